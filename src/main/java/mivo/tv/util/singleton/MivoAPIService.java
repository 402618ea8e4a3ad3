/*
 * Declares the app's REST endpoints for Retrofit 1, which builds a proxy that turns each call into
 * an HTTP request and hands the parsed reply to the trailing Callback. Every method therefore
 * returns void and runs asynchronously. The calls cover sign-in and accounts, push registration,
 * the shop (catalogue, checkout, addresses, payment, orders, reviews), video upload and voting,
 * the gig market, partner earnings and withdrawals, and premium top-ups. Signed-in calls take the
 * Authorization header value as a plain argument. Checkout calls share one id: buyProduct,
 * addAdress and addCoupon all answer with MivoCheckOutResponseModel, while addAdress, addCoupon,
 * payProduct and payByEspay take a checkout_id.
 */
package mivo.tv.util.singleton;

import com.google.gson.JsonObject;

import mivo.tv.ui.live.model.response.AuthorizeResponse;
import mivo.tv.ui.topup.MivoSendTopupPlan;
import mivo.tv.ui.upload.model.response.MivoGetUploadVideoResponse;
import mivo.tv.ui.upload.model.response.MivoUploadVideoData;
import mivo.tv.util.api.MivoGigResponseModel;
import mivo.tv.util.api.MivoItemPlanResponseModel;
import mivo.tv.util.api.MivoVotingPredefineResponseModel;
import mivo.tv.util.api.MivoWinnerResponseModel;
import mivo.tv.util.api.download.MivoGetDownloadVideoResponse;
import mivo.tv.util.api.eccomerce.MivoAddressResponseModel;
import mivo.tv.util.api.eccomerce.MivoBankResponseModel;
import mivo.tv.util.api.eccomerce.MivoCategoryResponseModel;
import mivo.tv.util.api.eccomerce.MivoCheckOutResponseModel;
import mivo.tv.util.api.eccomerce.MivoCurrencyResponseModel;
import mivo.tv.util.api.eccomerce.MivoEccomerceProductResponseModel;
import mivo.tv.util.api.eccomerce.MivoOrderEspayResponseModel;
import mivo.tv.util.api.eccomerce.MivoOrderResponseModel;
import mivo.tv.util.api.eccomerce.MivoOrderStatusResponseModel;
import mivo.tv.util.api.eccomerce.MivoReviewProductResponseModel;
import mivo.tv.util.api.eccomerce.MivoStateResponseModel;
import mivo.tv.util.api.eccomerce.MivoVariantResponseModel;
import mivo.tv.util.api.login.MivoCheckInResponseModel;
import mivo.tv.util.api.login.MivoPreLoginResponseModel;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.api.login.MivoUserResponseModel;
import mivo.tv.util.api.main.videopartner.MivoAccountBankVideoPartnerResponseModel;
import mivo.tv.util.api.main.videopartner.MivoReturnInfoResponseModel;
import mivo.tv.util.api.main.videopartner.MivoSendBookingPartner;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerResponseModel;
import mivo.tv.util.api.main.withdrawal.MivoWithdrawalResponseModel;
import mivo.tv.util.api.region.MivoCityGeneralResponseModel;
import mivo.tv.util.api.region.MivoCountryGeneralResponseModel;
import mivo.tv.util.api.region.MivoLanguangeResponseModel;
import mivo.tv.util.api.region.MivoStateGeneralResponseModel;
import mivo.tv.util.api.talent.MivoCategoryTalentResponseModel;
import mivo.tv.util.api.transactionpartner.MivoAffiliateResponseModel;
import mivo.tv.util.api.transactionpartner.MivoTransactionTalentResponseModel;
import mivo.tv.util.api.transactionpartner.MivopendingBalanceResponseModel;
import mivo.tv.util.api.vod.MivoGigSubmissionResponseModel;
import mivo.tv.util.api.vod.MivoMyGigResponseModel;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Only declarations live here; paths are relative to the endpoint of the adapter that creates the
 * proxy. In Retrofit 1 a null Query, Field or Header argument is skipped rather than sent, while a
 * null Path argument fails the call before any request is made. Primitive int, float and boolean
 * arguments are therefore always sent, and boxed ones are optional.
 */
public interface MivoAPIService {

    /**
     * A cart item of a product without variants has no variant id; it is then left out.
     */
    @GET("/commerce/product/variant_detail")
    public void getVaraint(
                           @Query("product_id") int product_id,
                           @Query("variant_id") Integer variant_id,
                           Callback<MivoVariantResponseModel> callback);

    /**
     * Sends a Facebook token as the only form field and answers with the same user response model
     * as loginFacebook, which posts the same field to a different route.
     */
    @FormUrlEncoded
    @POST("/users/auth/facebook")
    public void loginNewFacebook(
            @Field("token") String token,
            Callback<MivoUserResponseModel> callback);

    /**
     * Needs a signed-in Authorization value; the phone number, acckit_code and code go as form
     * fields. Any of them passed as null is dropped from the form, and the reply arrives as a raw
     * JsonObject.
     */
    @FormUrlEncoded
    @POST("/users/redeem")
    public void redeem(
            @Header("Authorization") String token,
            @Field("is_android") String is_android,
            @Field("app_version") String app_version,
            @Field("phone_number") String phone_number,
            @Field("acckit_code") String acckit_code,
            @Field("code") String code,
            Callback<JsonObject> callback);

    /**
     * Only the email is posted; the reply is not mapped to a model, so callers read fields from
     * the JsonObject themselves.
     */
    @FormUrlEncoded
    @POST("/users/forget_password")
    public void forgotPassword(
            @Field("email") String email,
            Callback<JsonObject> callback);

    /**
     * Posts the token to the firebase route and answers with the same MivoUserResponseModel as the
     * other sign-in calls, so one handler can process every login reply.
     */
    @FormUrlEncoded
    @POST("/oauth/firebase/beta")
    public void loginGoogle(
            @Field("token") String token,
            Callback<MivoUserResponseModel> callback);

    /**
     * Sends just an email and gets a MivoPreLoginResponseModel, the same type that
     * checkUserByEmailOrPhone returns.
     */
    @FormUrlEncoded
    @POST("/users/pre-login")
    public void preLoginEmail(
            @Field("email") String email,
            Callback<MivoPreLoginResponseModel> callback);

    /**
     * Every field, ts included, is declared as a String, so the caller must format values before
     * the call. Null fields are omitted from the form.
     */
    @FormUrlEncoded
    @POST("/users/register/email")
    public void registerAccount (
                                 @Field("email") String email,
                                 @Field("name") String name,
                                 @Field("password") String password,
                                 @Field("device") String device,
                                 @Field("aid") String aid,
                                 @Field("asg") String asg,
                                 @Field("ts") String ts,
                                 Callback<MivoUserResponseModel> callback);

    /**
     * Posts credentials plus a device string to the email login route. Unlike loginSignIn, it
     * answers with the wrapped user response rather than a bare MivoUserModel.
     */
    @FormUrlEncoded
    @POST("/users/login/email")
    public void loginEmail(
                           @Field("email") String email,
                           @Field("password") String password,
                           @Field("device") String device,
                           Callback<MivoUserResponseModel> callback);

    /**
     * Posts a token and a state string as two form fields, and answers with the user response
     * model.
     */
    @FormUrlEncoded
    @POST("/users/auth/accountkit/register")
    public void registerAccountKit (
                                    @Field("token") String token,
                                    @Field("state") String state,
                                    Callback<MivoUserResponseModel> callback);

    /**
     * Like many calls here, it passes is_android and app_version as strings; for POST they travel
     * as form fields and for GET as query parameters.
     */
    @FormUrlEncoded
    @POST("/users/login")
    public void checkIn (
            @Header("Authorization") String token,
            @Field("is_android") String is_android,
            @Field("app_version") String app_version,
            Callback<MivoCheckInResponseModel> callback);

    /**
     * As a GET, the is_android and app_version pair is appended to the URL. The reply is requested
     * as a String instead of a model.
     */
    @GET("/ip")
    public void getIP (
            @Header("Authorization") String token,
            @Query("is_android") String is_android,
            @Query("app_version") String app_version,
            Callback<String> callback);

    /**
     * Answers with a bare MivoUserModel, not the MivoUserResponseModel wrapper that the login
     * calls use.
     */
    @GET("/users")
    public void getUser (
            @Header("Authorization") String token,
            Callback<MivoUserModel> callback);

    /**
     * Posts email and password to the signin route and, like getUser, answers with a bare
     * MivoUserModel.
     */
    @FormUrlEncoded
    @POST("/users/signin")
    public void loginSignIn (
            @Field("email") String email,
            @Field("password") String password,
            Callback<MivoUserModel> callback);

    @GET("/users/auth/email-phone-check")
    public void checkUserByEmailOrPhone (
            @Query("email") String email,
            @Query("phone") String phone,
            Callback<MivoPreLoginResponseModel> callback);

    /**
     * Posts a single token field to the email register route.
     */
    @FormUrlEncoded
    @POST("/users/auth/email/register")
    public void registerUserEmail(
                                  @Field("token") String token,
                                  Callback<MivoUserResponseModel> callback);

    /**
     * Both password and name are posted together under an Authorization header, so a null name
     * drops only that field.
     */
    @FormUrlEncoded
    @POST("/users/auth/email/set-password")
    public void setPassword(
                            @Header("Authorization") String token,
                            @Field("password") String password,
                            @Field("name") String name,
                            Callback<MivoUserResponseModel> callback);

    /**
     * Uses a token-based route; forgotPassword instead posts an email to /users/forget_password.
     */
    @FormUrlEncoded
    @POST("/users/auth/forgot-password")
    public void forgetPassword(
                               @Field("token") String token,
                               Callback<MivoUserResponseModel> callback);

    /**
     * Old and new passwords go as form fields, and the reply is a raw JsonObject.
     */
    @FormUrlEncoded
    @POST("/users/change_password")
    public void changePassword(
                               @Header("Authorization") String token,
                               @Field("old_password") String old_password,
                               @Field("new_password") String new_password,
                               Callback<JsonObject> callback);

    /**
     * Declares no form fields or body. The only input is the Authorization header.
     */
    @POST("/users/setup_streamer")
    public void streamersRegister(
                                  @Header("Authorization") String token,
                                  Callback<MivoUserResponseModel> callback);

    /**
     * Sends just is_android with the header and maps the reply to AuthorizeResponse.
     */
    @FormUrlEncoded
    @POST("/streamers/authorize")
    public void authorize(
            @Header("Authorization") String token,
            @Field("is_android") String is_android,
            Callback<AuthorizeResponse> callback);


    /**
     * The push registration id travels in the sns_registration_id field, along with the platform
     * flag and app version.
     */
    @FormUrlEncoded
    @POST("/push_notif/android/register")
    public void registerPushNotif(
            @Header("Authorization") String token,
            @Field("is_android") String is_android,
            @Field("app_version") String app_version,
            @Field("sns_registration_id") String sns_registration_id,
            Callback<JsonObject> callback);

    /**
     * Takes the same four arguments as registerPushNotif and differs only in the route.
     */
    @FormUrlEncoded
    @POST("/push_notif/android/unregister")
    public void unregisterPushNotif(
            @Header("Authorization") String token,
            @Field("is_android") String is_android,
            @Field("app_version") String app_version,
            @Field("sns_registration_id") String sns_registration_id,
            Callback<JsonObject> callback);

    /**
     * Takes no arguments. The category ids the reply carries are the kind that
     * getProductListCategory and searchProductList take as category_id.
     */
    @GET("/commerce/category/list")
    public void getCategoryList(
            Callback<MivoCategoryResponseModel> callback);

    /**
     * category_id is substituted into the path, so it must not be null. page and per_page are
     * primitives and always sent; for example, 5, 2 and 20 give
     * /commerce/product/5/category?page=2&per_page=20.
     */
    @GET("/commerce/product/{category_id}/category")
    public void getProductListCategory(
            @Path("category_id") Integer category_id,
            @Query("page") int page,
            @Query("per_page") int per_page,
            Callback<MivoEccomerceProductResponseModel> callback);

    /**
     * Pages through all products; both paging values are primitive ints, so they are always part
     * of the query.
     */
    @GET("/commerce/product/list")
    public void getProductList(
            @Query("page") int page,
            @Query("per_page") int per_page,
            Callback<MivoEccomerceProductResponseModel> callback);

    /**
     * The keyword, sort fields and both ids are objects, so each is omitted when null, while page
     * and per_page are always sent. For example, "shoe" with null ids gives
     * ?keyword=shoe&page=1&per_page=10 plus any sort values given.
     */
    @GET("/commerce/product/search")
    public void searchProductList(
            @Query("keyword") String keyword,
            @Query("sort_by") String sort_by,
            @Query("sort_direction") String sort_direction,
            @Query("category_id") Integer category_id,
            @Query("brand_id") Integer brand_id,
            @Query("page") int page,
            @Query("per_page") int per_page,
            Callback<MivoEccomerceProductResponseModel> callback);

    /**
     * All four lookup values are boxed or strings, so a caller can send only the identifiers it
     * has, such as a slug alone. A null token drops the header.
     */
    @GET("/commerce/product/detail")
    public void getProductDetail(
            @Header("Authorization") String token,
            @Query("shop_id") Integer shop_id,
            @Query("product_id") Integer product_id,
            @Query("slug") String slug,
            @Query("watchable_type") String watchable_type,
            Callback<MivoEccomerceProductResponseModel> callback);

    /**
     * product_id is a primitive int and is therefore always in the query, alongside the paging
     * values and the app version pair.
     */
    @GET("/commerce/reviews/list")
    public void getProductReview(
            @Header("Authorization") String token,
            @Query("is_android") String is_android,
            @Query("app_version") String app_version,
            @Query("page") int page,
            @Query("per_page") int per_page,
            @Query("product_id") int product_id,
            Callback<MivoReviewProductResponseModel> callback);

    /**
     * Posts the order, product, title, text and rating as form fields; a null rating leaves the
     * field out entirely rather than sending zero.
     */
    @FormUrlEncoded
    @POST("/commerce/reviews/create")
    public void sendReviewProduct(
            @Header("Authorization") String token,
            @Field("order_id") Integer order_id,
            @Field("product_id") Integer product_id,
            @Field("title") String title,
            @Field("text") String text,
            @Field("rating") Integer rating,
            Callback<MivoReviewProductResponseModel> callback);

    /**
     * Takes no arguments and returns the currency list model.
     */
    @GET("/commerce/currency/list")
    public void getCurrencyList(
            Callback<MivoCurrencyResponseModel> callback);

    /**
     * Filters states by a country_code string in the query.
     */
    @GET("/commerce/country/state/list")
    public void getStateList (
            @Query("country_code") String country_code,
            Callback<MivoStateResponseModel> callback);

    /**
     * Looks up a selection by slug, with an optional Authorization header.
     */
    @GET("/commerce/product/selection")
    public void randomProduct(
            @Header("Authorization") String token,
            @Query("slug") String slug,
            Callback<MivoEccomerceProductResponseModel> callback);

    /**
     * Shipping details use bracket-style keys that group them under shipping_address, while
     * address_id and checkout_id stay top-level. The reply is the checkout model, the same type
     * buyProduct and addCoupon return.
     */
    @FormUrlEncoded
    @POST("/commerce/shipping/add_address")
    public void addAdress(
            @Header("Authorization") String token,
            @Field("address_id") String address_id,
            @Field("shipping_address[first_name]") String first_name,
            @Field("shipping_address[last_name]") String last_name,
            @Field("shipping_address[email]") String email,
            @Field("shipping_address[address]") String address,
            @Field("shipping_address[additional_address]") String additional_address,
            @Field("shipping_address[city]") String city,
            @Field("shipping_address[states_or_province]") String states_or_province,
            @Field("shipping_address[postcode]") String postcode,
            @Field("shipping_address[country]") String country,
            @Field("shipping_address[phone_number]") String phone_number,
            @Field("checkout_id") String checkout_id,
            Callback<MivoCheckOutResponseModel> callback);

    /**
     * PUT with flat field names, unlike the bracketed keys of addAdress. address_id names the
     * record to change, and null fields are not sent.
     */
    @FormUrlEncoded
    @PUT("/commerce/address/edit")
    public void editAddress(
            @Header("Authorization") String token,
            @Field("first_name") String first_name,
            @Field("last_name") String last_name,
            @Field("email") String email,
            @Field("address") String address,
            @Field("additional_address") String additional_address,
            @Field("city") String city,
            @Field("states_or_province") String states_or_province,
            @Field("postcode") String postcode,
            @Field("country") String country,
            @Field("phone_number") String phone_number,
            @Field("address_id") String address_id,
            Callback<MivoAddressResponseModel> callback);

    /**
     * The address id goes in the query, because the request carries no form body.
     */
    @DELETE("/commerce/delete_address")
    public void deleteAddress (
            @Header("Authorization") String token,
            @Query("address_id") String address_id,
            Callback<JsonObject> callback);


    /**
     * checkout_id fills the path and must be present. saved_credit is a primitive boolean, always
     * sent as "true" or "false", while null expiry values are dropped.
     */
    @FormUrlEncoded
    @POST("/commerce/pay/{checkout_id}")
    public void payProduct(
                           @Header("Authorization") String token,
                           @Path(value = "checkout_id") String checkout_id,
                           @Field("expiry_year") Integer expiry_year,
                           @Field("expiry_month") Integer expiry_month,
                           @Field("cvv") String cvv,
                           @Field("cardholder_name") String cardholder_name,
                           @Field("credit_card_number") String credit_card_number,
                           @Field("gateway") String gateway,
                           @Field("saved_credit") boolean saved_credit,
                           @Field("currency") String currency,
                           Callback<MivoOrderResponseModel> callback);

    /**
     * Carries the same card fields as payProduct but names an existing order in the order_id form
     * field. Its expiry values are primitive ints, so they are always sent.
     */
    @FormUrlEncoded
    @POST("/commerce/order/pay")
    public void payProductFromOrderDetail(
            @Header("Authorization") String token,
            @Field("order_id") String order_id,
            @Field("expiry_year") int expiry_year,
            @Field("expiry_month") int expiry_month,
            @Field("cvv") String cvv,
            @Field("cardholder_name") String cardholder_name,
            @Field("credit_card_number") String credit_card_number,
            @Field("gateway") String gateway,
            @Field("saved_credit") boolean saved_credit,
            @Field("currency") String currency,
            Callback<MivoOrderResponseModel> callback);

    /**
     * Takes no arguments and returns the order status list.
     */
    @GET("/commerce/order_status/list")
    public void getOrderStatusList(
                                   Callback<MivoOrderStatusResponseModel> callback);

    /**
     * A null order_status removes the filter from the query, while page and per_page are always
     * sent.
     */
    @GET("/commerce/order/list")
    public void getOrderList(
            @Header("Authorization") String token,
            @Query("order_status") String order_status,
            @Query("page") int page,
            @Query("per_page") int per_page,
            Callback<MivoOrderResponseModel> callback);

    /**
     * order_id is a primitive int here, so it is always present in the query.
     */
    @GET("/commerce/order/new_detail")
    public void getOrderDetail(
            @Header("Authorization") String token,
            @Query("order_id") int order_id,
            Callback<MivoOrderResponseModel> callback);

    /**
     * The order id is part of the path and must not be null. dispute_reason may be null, in which
     * case only order_status is posted.
     */
    @FormUrlEncoded
    @POST("/commerce/order/update/{order_id}")
    public void updateOrder(
            @Header("Authorization") String token,
            @Path(value = "order_id") Integer order_id,
            @Field("order_status") String order_status,
            @Field("dispute_reason") String dispute_reason,
            Callback<MivoOrderResponseModel> callback);

    /**
     * The shop id fills the path. quantity is always sent, whereas variant_id, coupon_code,
     * currency and identifier are dropped when null.
     */
    @FormUrlEncoded
    @POST("/commerce/buy/{shop_id}")
    public void buyProduct(
                           @Header("Authorization") String token,
                           @Path(value = "shop_id") Integer shop_id,
                           @Field("variant_id") Integer variant_id,
                           @Field("quantity") int quantity,
                           @Field("coupon_code") String coupon_code,
                           @Field("currency") String currency,
                           @Field("identifier") Integer identifier,
                           Callback<MivoCheckOutResponseModel> callback);

    /**
     * Attaches a coupon code to an existing checkout by its id and returns the updated checkout
     * model.
     */
    @FormUrlEncoded
    @POST("/commerce/checkout/add_coupon")
    public void addCoupon(
                          @Header("Authorization") String token,
                          @Field("checkout_id") String checkout_id,
                          @Field("coupon_code") String coupon_code,
                          Callback<MivoCheckOutResponseModel> callback);

    /**
     * Sends the checkout id and order id as form fields; either one is omitted when null.
     */
    @FormUrlEncoded
    @POST("/commerce/espay/pay")
    public void payByEspay(
                           @Header("Authorization") String token,
                           @Field("checkout_id") String checkout_id,
                           @Field("order_id") Integer order_id,
                           Callback<MivoOrderEspayResponseModel> callback);

    /**
     * Lists the signed-in user's addresses page by page.
     */
    @GET("/commerce/address/list")
    public void getAddressList(
            @Header("Authorization") String token,
            @Query("page") int page,
            @Query("per_page") int per_page,
            Callback<MivoAddressResponseModel> callback);

    /**
     * The submission id is placed in the path, so a null id fails before sending.
     */
    @GET("/video_market/submission_sourcefile/{submission_id}")
    public void downloadVideoGig (
            @Header("Authorization") String token,
            @Path(value = "submission_id") Integer submission_id,
            Callback<MivoGetDownloadVideoResponse> callback);

    /**
     * Only text metadata is posted to the policy route: the file's content type and name travel as
     * video_data fields, and no file part is declared. The voting and question fields are optional
     * and vanish when null.
     */
    @FormUrlEncoded
    @POST("/videos/policy")
    public void uploadVideo(
                            @Header("Authorization") String token,
                            @Field("title") String title,
                            @Field("name") String name,
                            @Field("description") String description,
                            @Field("video_data[content_type]") String content_type,
                            @Field("video_data[name]") String video_name,
                            @Field("tags") String tags,
                            @Field("vote_duration") String vote_duration,
                            @Field("vote_first_option") String vote_first_option,
                            @Field("vote_second_option") String vote_second_option,
                            @Field("vote_question") String vote_question,
                            @Field("question_id") Integer question_id,
                            @Field("unique") Boolean unique,
                            @Field("final_answer") String final_answer,
                            @Field("answer_timestamp") Integer answer_timestamp,
                            Callback<MivoGetUploadVideoResponse> callback);

    /**
     * Shares the PUT route with updateVideo but sends no description or is_private. This lets it
     * change the name and voting text without touching those settings, and vote_duration here is a
     * Long.
     */
    @FormUrlEncoded
    @PUT("/videos/{video_id}/edit")
    public void updateVideoTitle(
                            @Header("Authorization") String token,
                            @Path(value = "video_id") Integer video_id,
                            @Field("name") String name,
                            @Field("vote_question") String vote_question,
                            @Field("vote_first_option") String vote_first_option,
                            @Field("vote_second_option") String vote_second_option,
                            @Field("vote_duration") Long vote_duration,
                            Callback<JsonObject> callback);

    /**
     * is_private is a primitive boolean, so every call sends it and sets the privacy flag along
     * with the other values. vote_duration is an Integer here, and null text fields are skipped.
     */
    @FormUrlEncoded
    @PUT("/videos/{video_id}/edit")
    public void updateVideo(
            @Header("Authorization") String token,
            @Path(value = "video_id") Integer video_id,
            @Field("name") String name,
            @Field("description") String description,
            @Field("is_private") boolean is_private,
            @Field("vote_duration") Integer vote_duration,
            @Field("vote_first_option") String vote_first_option,
            @Field("vote_second_option") String vote_second_option,
            @Field("vote_question") String vote_question,
            Callback<JsonObject> callback);

    /**
     * Mirrors uploadVideo's metadata fields but posts to the market route with a gig_id, and
     * answers with MivoUploadVideoData.
     */
    @FormUrlEncoded
    @POST("/video_market/submit_video")
    public void uploadVideoGIG(
            @Header("Authorization") String token,
            @Field("title") String title,
            @Field("name") String name,
            @Field("description") String description,
            @Field("video_data[content_type]") String content_type,
            @Field("video_data[name]") String video_name,
            @Field("gig_id") Integer gig_id,
            Callback<MivoUploadVideoData> callback);

    /**
     * Looks up winners for the voting session named by the key, with optional paging.
     */
    @GET("/videos/list_winner")
    public void getWinnerList(
            @Query("voting_session_key") String voting_session_key,
            @Query("page") Integer page,
            @Query("per_page") Integer per_page,
            Callback<MivoWinnerResponseModel> callback);

    /**
     * Filters predefined voting questions by a voting_type string, with optional paging.
     */
    @GET("/streamers/list_voting_question")
    public void getPredefineVoting(
            @Query("voting_type") String voting_type,
            @Query("page") Integer page,
            @Query("per_page") Integer per_page,
            Callback<MivoVotingPredefineResponseModel> callback);

    /**
     * The video id is placed in the path, and the reply is a raw JsonObject.
     */
    @DELETE("/videos/{video_id}")
    public void deleteVideo(
            @Header("Authorization") String token,
            @Path(value = "video_id") Integer video_id,
            Callback<JsonObject> callback);

    /**
     * question_id is a primitive int, so it is posted even when the question text is free-form.
     * expiry is an optional Integer.
     */
    @FormUrlEncoded
    @POST("/streamers/create_voting_session")
    public void createVoting(
            @Header("Authorization") String token,
            @Field("is_android") String is_android,
            @Field("app_version") String app_version,
            @Field("question_id") int question_id,
            @Field("question") String question,
            @Field("answer1") String answer1,
            @Field("answer2") String answer2,
            @Field("slug") String slug,
            @Field("expiry") Integer expiry,
            Callback<JsonObject> callback);

    /**
     * The streamer id fills the path; report_id and reason are posted as the report body.
     */
    @FormUrlEncoded
    @POST("/streamers/report/{streamer_id}")
    public void reportHost (
            @Header("Authorization") String token,
            @Path(value = "streamer_id") Integer streamer_id,
            @Field("report_id") Integer report_id,
            @Field("reason") String reason,
            Callback<JsonObject> callback);

    /**
     * It posts to the same route as forgotPassword with the same single field.
     */
    @FormUrlEncoded
    @POST("/users/forget_password")
    public void post (
                                  @Field("email") String email,
                                  Callback<JsonObject> callback);

    /**
     * Returns the partner's bank details as the same model type that addBankAccount answers with.
     */
    @GET("/video_partners/details")
    public void getaAccountBank (
            @Header("Authorization") String token,
            Callback<MivoAccountBankVideoPartnerResponseModel> callback);

    /**
     * country_id is a primitive int and is always sent. The state ids returned can be passed to
     * getCityGeneralList.
     */
    @GET("/video_partners/states")
    public void getStateGeneralList (
                                     @Query("country_id") int country_id,
                                     @Query("page") Integer page,
                                     @Query("per_page") Integer per_page,
                                     Callback<MivoStateGeneralResponseModel> callback);

    /**
     * state_id is boxed, so a null value drops the filter from the query.
     */
    @GET("/video_partners/cities")
    public void getCityGeneralList (
                                    @Query("state_id") Integer state_id,
                                    @Query("page") Integer page,
                                    @Query("per_page") Integer per_page,
                                    Callback<MivoCityGeneralResponseModel> callback);

    /**
     * Lists countries page by page; null paging values are omitted.
     */
    @GET("/video_partners/countries")
    public void getCountryGeneralList (
                                       @Query("page") Integer page,
                                       @Query("per_page") Integer per_page,
                                       Callback<MivoCountryGeneralResponseModel> callback);

    /**
     * Lists the signed-in partner's affiliates, optionally filtered by a status string.
     */
    @GET("/users/me/video_partner/affiliates")
    public void getAffiliateList (
                                  @Header("Authorization") String token,
                                  @Query("status") String status,
                                  @Query("page") Integer page,
                                  @Query("per_page") Integer per_page,
                                  Callback<MivoAffiliateResponseModel> callback);

    /**
     * Lists the signed-in partner's referrals page by page.
     */
    @GET("/users/me/video_partner/referrals")
    public void getReferralList (
                                 @Header("Authorization") String token,
                                 @Query("page") Integer page,
                                 @Query("per_page") Integer per_page,
                                 Callback<MivoVideoPartnerResponseModel> callback);

    /**
     * The item type and amount use bracket keys under item. total_value is a primitive float
     * rendered by Float.toString, so 150000f is sent as "150000.0" and values of ten million or
     * more switch to forms like "1.0E7".
     */
    @FormUrlEncoded
    @POST("/transaction/event")
    public void withdrawal(
                           @Header("Authorization") String token,
                           @Field("item[item_type]") String item_type,
                           @Field("item[amount]") Integer item_amount,
                           @Field("total_value") float total_value,
                           @Field("event_type") String event_type,
                           Callback<MivoWithdrawalResponseModel> callback);

    /**
     * Lists the signed-in partner's transactions filtered by status, with optional paging.
     */
    @GET("/transaction/list")
    public void getTransationPartner (
            @Header("Authorization") String token,
            @Query("status") String status,
            @Query("page") Integer page,
            @Query("per_page") Integer per_page,
            Callback<MivoTransactionTalentResponseModel> callback);

    /**
     * Same query shape as getTransationPartner, but the route returns the pending balance model.
     */
    @GET("/transaction/balance/pending")
    public void getPendingBalance (
            @Header("Authorization") String token,
            @Query("status") String status,
            @Query("page") Integer page,
            @Query("per_page") Integer per_page,
            Callback<MivopendingBalanceResponseModel> callback);


    /**
     * Posts the Facebook token to the beta oauth route rather than the users route that
     * loginNewFacebook uses.
     */
    @FormUrlEncoded
    @POST("/oauth/facebook/beta")
    public void loginFacebook(
                              @Field("token") String token,
                              Callback<MivoUserResponseModel> callback);

    /**
     * The four bank fields are posted as strings; the reply uses the same bank-details model as
     * getaAccountBank.
     */
    @FormUrlEncoded
    @POST("/transaction/bank_change")
    public void addBankAccount(
                               @Header("Authorization") String token,
                               @Field("bank_acc") String bank_acc,
                               @Field("bank_name") String bank_name,
                               @Field("bank_code") String bank_code,
                               @Field("bank_branch") String bank_branch,
                               Callback<MivoAccountBankVideoPartnerResponseModel> callback);

    /**
     * Takes no arguments and returns the bank list.
     */
    @GET("/transaction/bank_list")
    public void getBankList(
                            Callback<MivoBankResponseModel> callback);

    /**
     * All eleven filters are objects, so any null one is left out of the query. For example, only
     * a page of 1 and a per_page of 10 yields ?page=1&per_page=10.
     */
    @GET("/video_market/list")
    public void getGigList(
            @Query("time_limit") String time_limit,
            @Query("location") String location,
            @Query("gender") String gender,
            @Query("order_by") String order_by,
            @Query("state") String state,
            @Query("limitation") String limitation,
            @Query("language") Integer language,
            @Query("video_duration") Integer video_duration,
            @Query("page") Integer page,
            @Query("per_page") Integer per_page,
            @Query("screen_size") String screen_size,
            Callback<MivoGigResponseModel> callback);

    /**
     * gig_id is a query value, so a null id sends the request without it instead of failing.
     */
    @GET("/video_market/detail")
    public void getGigDetail(
            @Query("gig_id") Integer gig_id,
            Callback<MivoGigResponseModel> callback);

    /**
     * Posts the chosen gig id with the caller's Authorization header.
     */
    @FormUrlEncoded
    @POST("/video_market/pick_gig")
    public void pickGIG(
            @Header("Authorization") String token,
            @Field("gig_id") Integer gig_id,
            Callback<MivoGigResponseModel> callback);

    /**
     * The completion and publish status filters are each optional strings.
     */
    @GET("/video_market/my_posted_gig")
    public void getMyPostedGigList(
            @Header("Authorization") String token,
            @Query("completion_status") String completion_status,
            @Query("publish_status") String publish_status,
            @Query("page") Integer page,
            @Query("per_page") Integer per_page,
            Callback<MivoGigResponseModel> callback);

    /**
     * is_expired is a Boolean; it is sent as "true" or "false", or omitted when null.
     */
    @GET("/video_market/my_gig")
    public void getMyGigList(
            @Header("Authorization") String token,
            @Query("submission_status") String submission_status,
            @Query("approval_status") String approval_status,

            @Query("is_expired") Boolean is_expired,
            @Query("page") Integer page,
            @Query("per_page") Integer per_page,
            Callback<MivoMyGigResponseModel> callback);

    /**
     * The gig id fills the submission route's path. The approval filter and paging are optional
     * query values.
     */
    @GET("/video_market/submission/{gig_id}")
    public void getGigBuyerDetail(
            @Header("Authorization") String token,
            @Path (value = "gig_id") Integer gig_id,
            @Query("approval_status") String approval_status,
            @Query("page") Integer page,
            @Query("per_page") Integer per_page,
            Callback<MivoMyGigResponseModel> callback);

    /**
     * The action string picks the endpoint segment and is URL-encoded into the path. The review
     * fields, including a Float rating, are each dropped when null.
     */
    @FormUrlEncoded
    @POST("/video_market/action/{action}")
    public void sendBuyerResponse(
            @Header("Authorization") String token,
            @Path (value = "action") String action,
            @Field("submission_id") Integer submission_id,
            @Field("rating_value") Float rating_value,
            @Field("review") String review,
            @Field("comment") String comment,
            @Field("allow_reentry") Boolean allow_reentry,
            Callback<MivoMyGigResponseModel> callback);

    /**
     * The booking model is serialized by the adapter's converter as the request body, so this call
     * is not form-encoded.
     */
    @POST("/video_market/cameo/book")
    public void bookTalent(
            @Header("Authorization") String token,
            @Body MivoSendBookingPartner bookingModel,
            Callback<MivoGigResponseModel> callback);

    /**
     * The submission id is in the path, and the comment is the single form field.
     */
    @FormUrlEncoded
    @POST("/video_market/deny/{submission_id}")
    public void rejectGig(
            @Header("Authorization") String token,
            @Path (value = "submission_id") Integer submission_id,
            @Field ("comment") String comment,
            Callback<JsonObject> callback);

    /**
     * The chatroom string is encoded into the path, so characters such as a slash do not add path
     * segments.
     */
    @GET("/video_market/submission_chatroom/{chatroom}")
    public void getGigSubmissionDetail(
                                       @Header("Authorization") String token,
                                       @Path (value = "chatroom") String chatroom,
                                       Callback<MivoGigSubmissionResponseModel> callback);

    /**
     * rating_value is a primitive float and is always posted; for example, 4.5f becomes "4.5".
     */
    @FormUrlEncoded
    @POST("/video_market/rate/{submission_id}")
    public void submitFeedback (
            @Header("Authorization") String token,
            @Path (value = "submission_id") Integer submission_id,
            @Field ("rating_value") float rating_value,
            @Field ("comment") String comment,
            Callback<JsonObject> callback);

    /**
     * Takes no arguments and returns the bookable talent categories.
     */
    @GET("/video_partners/bookable/category")
    public void getCategoryTalentList (
            Callback<MivoCategoryTalentResponseModel> callback);

    /**
     * Both city ids are primitive ints and are always sent. The reply is the return-shipping info
     * model.
     */
    @GET("/video_market/return_shipping")
    public void calculateFeeReturn (
                                    @Query("source_city_id") int source_city_id,
                                    @Query("destination_city_id") int destination_city_id,
                                    Callback<MivoReturnInfoResponseModel> callback);

    /**
     * Takes no arguments and returns the language list.
     */
    @GET("/video_market/language/list")
    public void getLanguangeList (
            Callback<MivoLanguangeResponseModel> callback);

    /**
     * Answers with MivoUserResponseModel, the same type the login calls return.
     */
    @GET("/premium/status")
    public void getUserPlan (
        @Header("Authorization") String token,
        Callback<MivoUserResponseModel> callback);

    /**
     * item_type and operator filter the plans; when null they are left out of the query.
     */
    @GET("/premium/list_plan")
    public void getPulsaPlan(
            @Header("Authorization") String token,
            @Query("is_android") String is_android,
            @Query("app_version") String app_version,
            @Query("item_type") String item_type,
            @Query("operator") String operator,
         Callback<MivoItemPlanResponseModel> callback);

    /**
     * The top-up plan object is sent as the serialized request body. Interface methods are public
     * even without the modifier.
     */
    @POST("/premium/espay/cart_submit")
    void payTopupByEspay (
                          @Header("Authorization") String token,
                          @Body MivoSendTopupPlan mivoSendTopupPlan,
                          Callback<MivoOrderEspayResponseModel> callback);

    /**
     * The gig id is declared as a String here, while the other gig calls take an Integer.
     */
    @FormUrlEncoded
    @POST("/video_market/payment/espay")
    public void payTalentByEspay(
            @Header("Authorization") String token,
            @Field("gig_id") String gig_id,
            Callback<MivoOrderEspayResponseModel> callback);
    }
