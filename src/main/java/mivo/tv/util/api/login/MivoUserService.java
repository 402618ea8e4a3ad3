/*
 * Declares the Retrofit 1 HTTP interface for sign-in, registration, session checks and
 * push-notification device registration, and Retrofit generates its implementation at run time.
 * Every method returns void and takes a Callback as its last parameter. The request therefore runs
 * asynchronously, and the parsed body or the failure is passed to that callback. Methods marked
 * @FormUrlEncoded send their @Field values as a form body, and the GET methods carry values as
 * query parameters. Calls made for a signed-in user pass a token in the Authorization header.
 */
package mivo.tv.util.api.login;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface MivoUserService {

    /**
     * Twitter sign-in uses the OAuth Echo header pair: the provider URL and the signed credentials
     * header are forwarded so the server can verify the session. The email travels as a form
     * field.
     */
    @POST("/oauth/twitter")
    @FormUrlEncoded
    void loginTwitter(
            @Header("X-Auth-Service-Provider") String authServiceProvider,
            @Header("X-Verify-Credentials-Authorization") String oauthHeader,
            @Field("email") String twitterEmail,
            Callback<MivoUserModel> login);


    /**
     * This overload of loginFacebook takes two arguments and posts only the token to
     * /oauth/facebook. Java picks between the two overloads by argument count, so adding a
     * parameter here changes which endpoint a call reaches.
     */
    @POST("/oauth/facebook")
    @FormUrlEncoded
    void loginFacebook(
            @Field("token") String fbToken,
            Callback<MivoUserModel> login);


    @GET("/users")
    void getUser(
            @Header("Authorization") String token,
            Callback<MivoUserModel> user);

    /**
     * The ping and IP calls take the same three values and differ only in path; both read the
     * response as a String.
     */
    @GET("/")
    void getPingServer(
            @Header("Authorization") String token,
            @Query("is_android") String isAndroid,
            @Query("app_version") String appVersion,
            Callback<String> ping);

    @GET("/ip")
    void getIP(
            @Header("Authorization") String token,
            @Query("is_android") String isAndroid,
            @Query("app_version") String appVersion,
            Callback<String> ip);

    @FormUrlEncoded
    @POST("/oauth/firebase/beta")
    void loginGoogle(
            @Field("token") String accessToken,
            Callback<MivoUserModel> login);

    /**
     * Email login returns a MivoUserResponseModel, while the older signin call below returns a
     * MivoUserModel directly.
     */
    @FormUrlEncoded
    @POST("/users/login/email")
    void loginEmail(
            @Field("email") String email,
            @Field("password") String password,
            @Field("device") String device,
            Callback<MivoUserResponseModel> mivoUserActiveResponseCallback);


    /**
     * The tag value is sent as a query parameter alongside the token.
     */
    @GET("/premium/status")
    void getUserPlan(
            @Header("Authorization") String token,
            @Query("tag") String tag,
            Callback<MivoUserResponseModel> checkUserPlan);


    @FormUrlEncoded
    @POST("/users/pre-login")
    void preLoginEmail(
            @Field("email") String email,
            Callback<MivoPreLoginResponseModel> preLogin);

    /**
     * Every one of the seven form values is a String, so numeric values such as ts must be turned
     * into text before the call.
     */
    @FormUrlEncoded
    @POST("/users/register/email")
    void registerAccount(
            @Field("email") String email,
            @Field("name") String username,
            @Field("password") String password,
            @Field("device") String device,
            @Field("aid") String aid,
            @Field("asg") String asg,
            @Field("ts") String ts,
            Callback<MivoUserResponseModel> register
    );


    @FormUrlEncoded
    @POST("/push_notif/android/register")
    void registerPushNotif(
            @Header("Authorization") String userToken,
            @Field("is_android") String isAndroid,
            @Field("app_version") String appVersion,
            @Field("sns_registration_id") String tokenSNS,
            @Field("phone_number") String phoneNumber,
            @Field("device_brand") String deviceBrand,
            Callback<JsonObject> register
    );


    @POST("/push_notif/android/unregister")
    @FormUrlEncoded
    void unregisterPushNotif(
            @Header("Authorization") String token,
            @Field("is_android") String isAndroid,
            @Field("app_version") String appVersion,
            @Field("sns_registration_id") String snsToken,
            Callback<JsonObject> unregister
    );

    /**
     * Retrofit substitutes deviceType into the URL path and URL-encodes it. The two bracketed
     * field names are sent as literal form keys beside the flat ones.
     */
    @FormUrlEncoded
    @POST("/fcm_device/{device_type}/register")
    void registerFCM(
            @Header("Authorization") String userToken,
            @Field("is_android") String isAndroid,
            @Field("app_version") String appVersion,
            @Path("device_type") String deviceType,
            @Field("fcm_registration_token") String tokenFCM,
            @Field("device_info[os_version]") String osVersion,
            @Field("device_info[device_name]") String deviceName,
            Callback<JsonObject> register
    );

    /**
     * Three path values build the URL: for example, action X, type Y and id 7 produce
     * /fcm_device/X/Y/7. Callers therefore pick subscribe or unsubscribe through the action string
     * rather than through separate methods.
     */
    @FormUrlEncoded
    @POST("/fcm_device/{action}/{subscribeable_type}/{subscribeable_id}")
    void subcribeUnsubcribe(
            @Header("Authorization") String token,
            @Field("is_android") String isAndroid,
            @Field("app_version") String appVersion,
            @Path("action") String action,
            @Path("subscribeable_type") String subscribeableType,
            @Path("subscribeable_id") String subscribeableId,
            Callback<JsonObject> subcribeOrunsubcribe
    );


    @FormUrlEncoded
    @POST("/users/signin")
    void loginSignIn(
            @Field("email") String email,
            @Field("password") String password,
            Callback<MivoUserModel> login);


    /**
     * Check-in needs only the token and the platform values, with no credentials, and returns its
     * own response model.
     */
    @FormUrlEncoded
    @POST("/users/login")
    void checkIn(
            @Header("Authorization") String token,
            @Field("is_android") String isAndroid,
            @Field("app_version") String appVersion,
            Callback<MivoCheckInResponseModel> mivoCheckInResponseModelCallback);

    /**
     * The forgot-password call returns the raw JsonObject, leaving the caller to read its keys.
     */
    @POST("/users/forget_password")
    @FormUrlEncoded
    void forgotPassword(
            @Field("email") String email,
            Callback<JsonObject> send
    );


    /**
     * This five-argument overload posts to /login/facebook, a different path from the two-argument
     * overload, and adds app name, device and version fields.
     */
    @POST("/login/facebook")
    @FormUrlEncoded
    void loginFacebook(
            @Field("app_name") String appName,
            @Field("token") String accessToken,
            @Field("device") String device,
            @Field("app_version") String app_version,
            Callback<MivoUserModel> loginFacebook);


}
