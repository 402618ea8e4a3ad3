package mivo.tv.util.singleton;

import okhttp3.RequestBody;

import mivo.tv.util.api.login.MivoUserModel;

import retrofit2.Callback;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit endpoints that report results through the Callback argument instead of returning a
 * value.
 */
public interface MivoFirebaseService {
    @FormUrlEncoded
    @POST("/sendChatMessageV2")
    void sendChatMessage(@Header("Authorization") String authorization,
                         @Header("Accept") String accept,
                         @Field("message") String message,
                         @Field("name") String name,
                         @Field("chatroom") String chatroom,
                         Callback<MivoUserModel> mivoUserModelCallback);

    /**
     * Sends a raw RequestBody, so the caller passes the Content-Type header explicitly.
     */
    @POST("/createVotingSession")
    void sendVote(@Header("Content-Type") String contentType,
                  @Header("Authorization") String authorization,
                  @Body RequestBody body,
                  Callback<MivoUserModel> mivoUserModelCallback);
}
