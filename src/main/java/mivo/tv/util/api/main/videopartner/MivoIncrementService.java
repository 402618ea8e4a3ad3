/*
 * Declares the Retrofit call that posts a watch-count increment for the video named by slug. The
 * slug is URL-encoded into the path, and the platform values are sent as form fields.
 */
package mivo.tv.util.api.main.videopartner;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;

public interface MivoIncrementService {


    @FormUrlEncoded
    @POST("/videos/increment/watch_count/{slug}")
    void sendIncrement(
            @Header("Authorization") String access_token,
            @Field("is_android") String isAndroid,
            @Field("app_version") String appVersion,
            @Path("slug") String slug,
            Callback<MivoIncrementResponseModel> response
    );
}
