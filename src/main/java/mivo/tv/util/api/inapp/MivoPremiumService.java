/*
 * Declares the Retrofit endpoint for registering a premium purchase. It is a form-encoded POST
 * that carries the Authorization header, client flags, the purchase receipt and signature, and the
 * video partner and video ids. Both methods call the same path with the same fields and differ
 * only in the type the response body is parsed into.
 */
package mivo.tv.util.api.inapp;

import mivo.tv.util.api.login.MivoUserResponseModel;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Header;
import retrofit.http.POST;

public interface MivoPremiumService {

    /**
     * Asynchronous: a void return with a trailing Callback makes Retrofit run the request off the
     * calling thread. It then delivers a MivoPremiumResponseModel or a failure to the callback.
     */
    @FormUrlEncoded
    @POST("/premium/register")
    void registerPremium(@Header("Authorization") String token,
                         @Field("is_android") String is_android,
                         @Field("app_version") String app_version,
                         @Field("receipt") String receipt,
                         @Field("signature") String signature,
                         @Field("video_partner_id") int video_partner_id,
                         @Field("video_id") int video_id,
                         Callback<MivoPremiumResponseModel> response
    );


    /**
     * Sends the same request as registerPremium, but reads the body as a MivoUserResponseModel,
     * which gives plain user records without the premium period and date fields.
     */
    @FormUrlEncoded
    @POST("/premium/register")
    void registerPremiumOld(@Header("Authorization") String token,
                         @Field("is_android") String is_android,
                         @Field("app_version") String app_version,
                         @Field("receipt") String receipt,
                         @Field("signature") String signature,
                         @Field("video_partner_id") int video_partner_id,
                         @Field("video_id") int video_id,
                         Callback<MivoUserResponseModel> response
    );

}
