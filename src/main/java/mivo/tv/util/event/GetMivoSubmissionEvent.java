/*
 * Carries one submission and any Retrofit error from the request that fetched it.
 */
package mivo.tv.util.event;

import mivo.tv.ui.gigs.MivoSubmission;

import retrofit.RetrofitError;

public class GetMivoSubmissionEvent {
    public RetrofitError retrofitError;
    private MivoSubmission mivoSubmission;

    /**
     * Both arguments are stored as given; either may be null, and nothing here checks that one of
     * them is set.
     */
    public GetMivoSubmissionEvent(RetrofitError retrofitError, MivoSubmission mivoSubmission) {
        this.retrofitError = retrofitError;
        this.mivoSubmission = mivoSubmission;
    }

    public MivoSubmission getMivoSubmission() {
        return mivoSubmission;
    }
}
