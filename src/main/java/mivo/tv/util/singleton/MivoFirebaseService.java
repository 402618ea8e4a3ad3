/*
 * Declares the Retrofit endpoints for sending a chat message and creating a voting session. Each
 * call is asynchronous, carries an Authorization header supplied by the caller, and delivers a
 * MivoUserModel to the given Callback.
 */
package mivo.tv.util.singleton;

import retrofit.mime.TypedOutput;

import mivo.tv.util.api.login.MivoUserModel;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Header;
import retrofit.http.POST;

public interface MivoFirebaseService {
    /**
     * Form-encoded, so message, name and chatroom travel as URL-encoded fields. The Accept header
     * is also supplied by the caller.
     */
    @FormUrlEncoded
    @POST("/sendChatMessageV2")
    void sendChatMessage(@Header("Authorization") String authorization,
                         @Header("Accept") String accept,
                         @Field("message") String message,
                         @Field("name") String name,
                         @Field("chatroom") String chatroom,
                         Callback<MivoUserModel> mivoUserModelCallback);

    /**
     * Sends a raw TypedOutput body, so the caller passes the Content-Type header explicitly.
     */
    @POST("/createVotingSession")
    void sendVote(@Header("Content-Type") String contentType,
                  @Header("Authorization") String authorization,
                  @Body TypedOutput body,
                  Callback<MivoUserModel> mivoUserModelCallback);
}
