/*
 * Retrofit endpoints for login, streaming and image upload. Each method returns void and delivers
 * its parsed response or error asynchronously through the given Callback. Authenticated calls take
 * the caller's token as the raw Authorization header value.
 */
package mivo.tv.ui.live;

import mivo.tv.ui.live.model.response.MivoGetUploadImageUrlResponse;
import mivo.tv.ui.live.model.response.MivoStreamResponse;
import mivo.tv.ui.live.model.response.MivoStreamersDetailResponse;
import mivo.tv.ui.live.model.response.MivoUserResponse;
import mivo.tv.ui.live.model.response.MivoWmsAuthResponse;
import mivo.tv.ui.live.model.response.PingResponse;

import retrofit.Callback;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface MivoAPIService {

    /**
     * FormUrlEncoded is required for the Field parameters to be sent as a form body.
     */
    @FormUrlEncoded
    @POST("/oauth/facebook/beta")
    void loginFacebook(
            @Field("token") String token,
            Callback<MivoUserResponse> callback
    );

    @GET("/streamers/details")
    void streamersDetail(
            @Header("Authorization") String token,
            Callback<MivoStreamersDetailResponse> callback
    );

    @GET("/streams/wms-auth")
    void getWmsAuth(
            @Header("Authorization") String token,
            Callback<MivoWmsAuthResponse> callback
    );

    /**
     * The title argument is sent under the form field name random, not title.
     */
    @FormUrlEncoded
    @POST("/streamers/streams/start")
    void startStreaming(
            @Header("Authorization") String token,
            @Field("random") String title,
            Callback<MivoStreamResponse> callback
    );

    @FormUrlEncoded
    @POST("/streamers/streams/ping")
    void ping(
            @Header("Authorization") String token,
            @Field("firebase_token") String firebaseToken,
            Callback<PingResponse> callback
    );

    /**
     * DELETE requests carry no form body here, so the title travels in the query string.
     */
    @DELETE("/streamers/streams/stop")
    void stopStreaming(
            @Header("Authorization") String token,
            @Query("title") String title,
            Callback<MivoStreamResponse> callback
    );

    /**
     * Both arguments become query parameters. The response type is the same one
     * getUrlforChangeThumbanail uses.
     */
    @GET("/s3/policy")
    void getUrlforUploadImage(
            @Header("Authorization") String token,
            @Query("original_name") String original_name,
            @Query("scope") String scope,
            Callback<MivoGetUploadImageUrlResponse> callback
    );

    /**
     * video_id is substituted into the path segment, while filename is appended as a query
     * parameter.
     */
    @GET("/videos/{video_id}/reupload_image/policy")
    void getUrlforChangeThumbanail(
            @Header("Authorization") String token,
            @Path("video_id") String video_id,
            @Query("filename") String filename,
            Callback<MivoGetUploadImageUrlResponse> callback
    );


}
