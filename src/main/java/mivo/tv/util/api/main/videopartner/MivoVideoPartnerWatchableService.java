/*
 * Declares the Retrofit endpoints for watchable content: video and stream lookups, gig trending
 * and TV channel lists, a partner's videos, the home feed and the caller's own videos. Each void
 * method with a Callback runs asynchronously, and every one sends the bearer token, is_android and
 * app_version. Paging values are strings here, and the list calls that take screen_size add it as
 * a query. Some paths are shared by methods with different reply types, so the method chosen
 * decides which model the same JSON is parsed into.
 */
package mivo.tv.util.api.main.videopartner;

import mivo.tv.util.api.MivoPartnerWatchableResponseModel;
import mivo.tv.util.api.MivoWatchableResponseModel;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

public interface MivoVideoPartnerWatchableService {




    /**
     * Looks a video up by its slug, which sits before a fixed /slug suffix.
     */
    @GET("/videos/{slug}/slug")
    void getDeatilVideoPartnerWatchable(
            @Header("Authorization") String bearer,
            @Query("is_android") String is_android,
            @Query("app_version") String app_version,
            @Path("slug") String slug,
            Callback<MivoVideoPartnerWatchableSingleResponseModel> response
    );

    /**
     * Both watchable_type and slug come from the path, so a type of live and a slug of news give
     * /streams/live/news; the reply is one watchable.
     */
    @GET("/streams/{watchable_type}/{slug}")
    void getVideoPartnerWatchable(
            @Header("Authorization") String bearer,
            @Query("is_android") String is_android,
            @Query("app_version") String app_version,
            @Path("watchable_type") String watchable_type,
            @Path("slug") String slug,
            Callback<MivoVideoPartnerWatchableSingleResponseModel> response
    );



    /**
     * Paged gig trending list, sized by screen_size.
     */
    @GET("/videos/watchables/gig")
    void retrieveGigTrendingList(
            @Header("Authorization") String bearer,
            @Query("is_android") String is_android,
            @Query("app_version") String app_version,
            @Query("page") String page,
            @Query("per_page") String per_page,
            @Query("screen_size") String screen_size,
            Callback<MivoWatchableResponseModel> response);

    /**
     * TV channel listing, paged and sized the same way as the gig list.
     */
    @GET("/channels/watchable/list")
    void getTVChannel(
            @Header("Authorization") String bearer,
            @Query("is_android") String is_android,
            @Query("app_version") String app_version,
            @Query("page") String page,
            @Query("per_page") String per_page,
            @Query("screen_size") String screen_size,
            Callback<MivoWatchableResponseModel> response);

    /**
     * Parses this path into MivoWatchableResponseModel. retrieveVideoPartnerWatchables calls the
     * same path for a different model.
     */
    @GET("/video_partners/{video_partner_id}/watchables")
    void retrieveVideoPartnerWatchableList(
            @Header("Authorization") String bearer,
            @Query("is_android") String is_android,
            @Query("app_version") String app_version,
            @Query("page") String page,
            @Query("per_page") String per_page,
            @Query("screen_size") String screen_size,
            @Path("video_partner_id") String video_partner_id,
            Callback<MivoWatchableResponseModel> response);

    /**
     * The same list, answered as partner watchables.
     */
    @GET("/video_partners/{video_partner_id}/watchables")
    void retrieveVideoPartnerWatchables(
            @Header("Authorization") String bearer,
            @Query("is_android") String is_android,
            @Query("app_version") String app_version,
            @Query("page") String page,
            @Query("per_page") String per_page,
            @Query("screen_size") String screen_size,
            @Path("video_partner_id") String video_partner_id,
            Callback<MivoVideoPartnerWatchableResponseModel> response);

    /**
     * Home feed for the token's user; it takes no screen_size.
     */
    @GET("/watchables/me/home")
    void retrieveHomeWatchableList(
            @Header("Authorization") String bearer,
            @Query("is_android") String is_android,
            @Query("app_version") String app_version,
            @Query("page") String page,
            @Query("per_page") String per_page,
            Callback<MivoWatchableResponseModel> response);


    /**
     * Lists the caller's own watchables, found from the token rather than from an id.
     */
    @GET("/video_partners/me/watchables")
    void retrieveMyWatchableList(
            @Header("Authorization") String bearer,
            @Query("is_android") String is_android,
            @Query("app_version") String app_version,
            @Query("page") String page,
            @Query("per_page") String per_page,
            Callback<MivoWatchableResponseModel> response);

    /**
     * Shares its path with getVideoPartnerByUsername in MivoVideoPartnerService, but adds paging
     * and screen_size and parses into MivoPartnerWatchableResponseModel.
     */
    @GET("/video_partners/name/{name}/watchables")
    void retrievePartnerDetailAndWatchableList(
            @Header("Authorization") String bearer,
            @Query("is_android") String is_android,
            @Query("app_version") String app_version,
            @Query("page") String page,
            @Query("per_page") String per_page,
            @Query("screen_size") String screen_size,
            @Path("name") String name,
            Callback<MivoPartnerWatchableResponseModel> response);

    /**
     * Fetches further pages of one partner's gig watchables by name, using the same path plus
     * /gig.
     */
    @GET("/video_partners/name/{name}/watchables/gig")
    void retrieveloadMoreWatchableGigList(
            @Header("Authorization") String bearer,
            @Query("is_android") String is_android,
            @Query("app_version") String app_version,
            @Query("page") String page,
            @Query("per_page") String per_page,
            @Query("screen_size") String screen_size,
            @Path("name") String name,
            Callback<MivoWatchableResponseModel> response);





}
