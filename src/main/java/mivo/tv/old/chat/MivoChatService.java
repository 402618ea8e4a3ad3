/*
 * Retrofit 1 interface for channel chat. getHistoryChat fetches a channel's past messages, with
 * the channel filling the {channel} path segment. postChatBulk sends one message as a form-encoded
 * POST carrying the name, text, channel and image URL. Both send the Authorization header, and
 * results arrive later through the Callback.
 */
package mivo.tv.old.chat;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface MivoChatService {
    @GET("/users/chatController/{channel}/history")
    public void getHistoryChat(@Header("Authorization") String auth, @Query("is_android") String isAndroid,  @Query("app_version") String appVersion, @Path("channel") String channel, Callback<MivoChatResponseModel> result);

    @FormUrlEncoded
    @POST("/users/chatController/bulk")
    void postChatBulk(@Header("Authorization") String auth, @Field("is_android") String isAndroid,  @Field("app_version") String appVersion, @Field("name") String name, @Field("message") String message, @Field("channel") String channel, @Field("image_url")String imageurl, Callback<MivoPostChatResponseModel> callback);
}
