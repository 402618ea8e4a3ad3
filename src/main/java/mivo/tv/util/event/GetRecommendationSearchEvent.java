/*
 * Carries a video partner response for a recommendation search, with the Retrofit error if any.
 * Both are public and set once in the constructor.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.main.videopartner.VideoPartnerResponseModel;

import retrofit.RetrofitError;

public class GetRecommendationSearchEvent {
    public VideoPartnerResponseModel videoPartnerResponseModel;
    public RetrofitError retrofitError;

    public GetRecommendationSearchEvent(VideoPartnerResponseModel videoPartnerResponseModel, RetrofitError error) {
        this.videoPartnerResponseModel = videoPartnerResponseModel;
        this.retrofitError = error;
    }
}
