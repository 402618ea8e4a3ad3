/*
 * Declares Retrofit endpoints for a flow keyed by a phone number (msisdn): list the plans for that
 * number, subscribe to one plan, and fetch the country. Each call sends the Authorization header
 * plus is_android and app_version. Each is asynchronous and reports its result or failure through
 * the trailing Callback.
 */
package mivo.tv.util.api.inapp.codapay;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

public interface MivoCodaPayService {

    /**
     * A GET request, so the values travel as URL query parameters rather than in a form body.
     */
    @GET("/premium/list_plan")
    void getListPlan(@Header("Authorization") String token,
                     @Query("is_android") String is_android,
                     @Query("app_version") String app_version,
                     @Query("msisdn") String msisdn,
                     Callback<MivoPlanResponseModel> response
    );

    /**
     * A form-encoded POST; the int fields are sent as their decimal text. The response wraps a
     * list of MivoSubscriptionCodaPay records.
     */
    @FormUrlEncoded
    @POST("/premium/subscription")
    void subscribe(@Header("Authorization") String token,
                   @Field("is_android") String is_android,
                   @Field("app_version") String app_version,
                   @Field("msisdn") String msisdn,
                   @Field("subscription_plan_id") int subscription_plan_id,
                   @Field("activity") String activity,
                   @Field("video_partner_id") int video_partner_id,
                   @Field("video_id") int video_id,
                   Callback<MivoSubscriptionCodaPayResponseModel> response
    );

    /**
     * The callback receives the body typed as a String rather than as a response model.
     */
    @GET("/country")
    void getCountry(@Header("Authorization") String token,
                     @Query("is_android") String is_android,
                     @Query("app_version") String app_version,
                     Callback<String> response
    );
}
