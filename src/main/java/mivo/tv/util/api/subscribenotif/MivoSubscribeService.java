/*
 * Retrofit interface for following users: listing the users the caller follows, and following or
 * unfollowing one user by numeric id. Each method returns at once and delivers a
 * MivoSubscribeResponseModel through its Callback. All three send the Authorization header,
 * app_version and is_android.
 */
package mivo.tv.util.api.subscribenotif;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface MivoSubscribeService {
    @GET("/users/followed")
    void getSubscribeList(@Header("Authorization") String auth,
                          @Query("is_android") String is_android,
                          @Query("app_version") String app_version,
                          @Query("service_type") String service_type,
                          Callback<MivoSubscribeResponseModel> callback);

    /**
     * Form-encoded POST: is_android and app_version travel as body fields while id fills the path,
     * so id 42 posts to /users/follow/42.
     */
    @FormUrlEncoded
    @POST("/users/follow/{id}")
    void subscribe(@Header("Authorization") String auth,
                   @Field("is_android") String is_android,
                   @Field("app_version") String app_version,
                   @Path("id") int id,
                   Callback<MivoSubscribeResponseModel> callback);

    @FormUrlEncoded
    @POST("/users/unfollow/{id}")
    void unsubscribe(@Header("Authorization") String auth,
            @Field("is_android") String is_android,
            @Field("app_version") String app_version,
            @Path("id") int id,
            Callback<MivoSubscribeResponseModel> callback);
}
