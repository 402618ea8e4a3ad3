/*
 * Retrofit interface for the premium tracking endpoint. track sends a form-encoded POST to
 * /premium/tracking with the Authorization header and the four fields. It returns void and
 * delivers the parsed response, or the error, to the callback.
 */
package mivo.tv.util.api.activitytracking;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Header;
import retrofit.http.POST;

public interface MivoTrackingService {

    @FormUrlEncoded
    @POST("/premium/tracking")
    void track(@Header("Authorization") String token,
               @Field("platform") String platform,
               @Field("state") boolean status,
               @Field("comment") String comment,
               @Field("action") String action,
               Callback<MivoTrackingResponseModel> cb
    );

}
