/*
 * Declares the Retrofit endpoints for video partners: profile lookups, paged and bookable
 * listings, following, reviews, profile updates and username changes. Each void method with a
 * trailing Callback runs asynchronously, and Retrofit hands the parsed model or an error to that
 * callback. Most calls send the bearer token as the Authorization header plus is_android and
 * app_version as query strings. updateVideoPartner and updateUserName send only the token, and
 * getInfoPartner sends no header at all. Single-partner lookups such as getVideoPartnerById still
 * arrive wrapped in a list.
 */
package mivo.tv.util.api.main.videopartner;

import mivo.tv.util.api.review.MivoReviewResponseModel;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface MivoVideoPartnerService {




    /**
     * Resolves the partner tied to the token itself, with no id in the path.
     */
    @GET("/users/me/video_partner")
    void getVideoPartnerByAuth(
            @Header("Authorization") String bearer,
            @Query("is_android") String is_android,
            @Query("app_version") String app_version,
            Callback<MivoVideoPartnerResponseModel> response
    );

    /**
     * page and per_page are ints here, while the watchable service passes them as strings;
     * Retrofit writes both as query text.
     */
    @GET("/video_partners")
    void retrieveVideoPartnerList(
            @Header("Authorization") String bearer,
            @Query("is_android") String is_android,
            @Query("app_version") String app_version,
            @Query("page") int page,
            @Query("per_page") int per_page,
            Callback<MivoVideoPartnerResponseModel> response
    );

    /**
     * Even for one id, the reply is parsed into the list wrapper.
     */
    @GET("/video_partners/{id}")
    void getVideoPartnerById(
            @Header("Authorization") String bearer,
            @Query("is_android") String is_android,
            @Query("app_version") String app_version,
            @Path("id") Integer id,
            Callback<MivoVideoPartnerResponseModel> response
    );


    /**
     * Adds screen_size to the paging query.
     */
    @GET("/video_partners/bookable")
    void getVideoPartnerBookable(
            @Header("Authorization") String bearer,
            @Query("is_android") String is_android,
            @Query("app_version") String app_version,
            @Query("page") int page,
            @Query("per_page") int per_page,
            @Query("screen_size") String screen_size,
            Callback<MivoVideoPartnerResponseModel> response
    );


    /**
     * category_id fills the path segment between bookable and categories, so 7 gives
     * /video_partners/bookable/7/categories.
     */
    @GET("/video_partners/bookable/{category_id}/categories")
    void getVideoPartnerBookableByCategoryId(
            @Header("Authorization") String bearer,
            @Query("is_android") String is_android,
            @Query("app_version") String app_version,
            @Query("page") int page,
            @Query("per_page") int per_page,
            @Query("screen_size") String screen_size,
            @Path("category_id") Integer category_id,
            Callback<MivoVideoPartnerResponseModel> response
    );



    /**
     * The only endpoint here that parses into VideoPartnerResponseModel, whose items are
     * VideoPartner rather than MivoVideoPartner.
     */
    @GET("/video_partners/recommended")
    void getVideoPartnerByRecomendation(
            @Header("Authorization") String bearer,
            @Query("is_android") String is_android,
            @Query("app_version") String app_version,
            @Query("page") int page,
            @Query("per_page") int per_page,
            Callback<VideoPartnerResponseModel> response
    );


    @GET("/video_partners/me/following")
    void getVideoPartnerByFollowing(
            @Header("Authorization") String bearer,
            @Query("is_android") String is_android,
            @Query("app_version") String app_version,
            Callback<MivoVideoPartnerResponseModel> response
    );

    /**
     * Puts the partner's name in the path instead of an id, and the reply parses as
     * MivoReviewResponseModel.
     */
    @GET("/video_partners/{name}/review")
    void getVideoPartnerReview(
            @Header("Authorization") String bearer,
            @Query("is_android") String is_android,
            @Query("app_version") String app_version,
            @Query("page") int page,
            @Query("per_page") int per_page,
            @Path("name") String name,
            Callback<MivoReviewResponseModel> response
    );

    /**
     * The whole MivoSendVideoPartner object is converted into the request body, and no is_android
     * or app_version query is sent.
     */
    @POST("/users/me/video_partner/bookable/update")
    void updateVideoPartner(
            @Header("Authorization") String bearer,
            @Body MivoSendVideoPartner data,
            Callback<MivoVideoPartnerResponseModel> response
    );

    /**
     * Uses the same path as retrievePartnerDetailAndWatchableList in
     * MivoVideoPartnerWatchableService, but without paging or screen_size, and parses into the
     * single-partner wrapper.
     */
    @GET("/video_partners/name/{name}/watchables")
    void getVideoPartnerByUsername(
            @Header("Authorization") String bearer,
            @Query("is_android") String is_android,
            @Query("app_version") String app_version,
            @Path("name") String name,
            Callback<MivoVideoPartnerSingleResponseModel> response
    );

    /**
     * Sends no Authorization header and no version query, only the name in the path.
     */
    @GET("/video_partners/name/{name}/information")
    void getInfoPartner(@Path("name") String name,
                        Callback<MivoVideoPartnerInfoResponseModel> response
    );


    /**
     * Form-encoded PUT that sends password, username, chanelname and name as body fields under
     * exactly those keys, next to the token header.
     */
    @FormUrlEncoded
    @PUT("/video_partners/update/username")
    void updateUserName(
            @Header("Authorization") String bearer,
            @Field("password") String password,
            @Field("username") String username,
            @Field("chanelname") String chanelname,
            @Field("name") String name,
            Callback<MivoVideoPartnerResponseModel> response
    );
}
