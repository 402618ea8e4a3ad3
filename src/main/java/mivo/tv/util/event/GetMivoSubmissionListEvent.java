/*
 * Carries a submission list with any Retrofit error from its request. The list is exposed through
 * a getter and the error as a public field.
 */
package mivo.tv.util.event;

import java.util.List;

import mivo.tv.ui.gigs.MivoSubmission;

import retrofit.RetrofitError;

public class GetMivoSubmissionListEvent {

    private List<MivoSubmission> mivoSubmissionList;
    public RetrofitError retrofitError;

    /**
     * Stores the list reference directly, without copying it.
     */
    public GetMivoSubmissionListEvent(RetrofitError retrofitError, List<MivoSubmission> mivoSubmissionList) {
        this.retrofitError = retrofitError;
        this.mivoSubmissionList = mivoSubmissionList;
    }

    public List<MivoSubmission> getMivoSubmissionList() {
        return mivoSubmissionList;
    }

}
