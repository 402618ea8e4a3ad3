/*
 * Retrofit interface for fetching watchables by id, by slug, and as paged trending lists. Each
 * method returns at once and delivers its result through the Callback. The slug lookup and the
 * trending list each have two methods on the same path that differ only in the model the body is
 * parsed into, MivoWatchableResponseModel or MivoPaginationResponseModel, so a caller picks the
 * method by the shape it needs.
 */
package mivo.tv.util.api.vod;

import mivo.tv.util.api.MivoWatchableResponseModel;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

public interface MivoVODService {

    /**
     * The id is a String here, so whatever text the caller passes is URL-encoded into the path.
     */
    @GET("/watchables/{id}")
    void getVideoById(@Header("Authorization") String auth,
                      @Query("is_android") String is_android,
                      @Query("app_version") String app_version,
                      @Path("id") String id,
                      Callback<MivoWatchableResponseModel> callback);

    /**
     * The slug comes before the fixed /slug suffix, so slug abc requests /watchables/abc/slug.
     */
    @GET("/watchables/{slug}/slug")
    void getWatchableBySlug(@Header("Authorization") String auth,
                            @Query("is_android") String is_android,
                            @Query("app_version") String app_version,
                            @Path("slug") String slug,
                            Callback<MivoWatchableResponseModel> callback);

    /**
     * Paged: page 2 with per_page 10 sends page=2&per_page=10. Unlike the id and slug lookups it
     * sends no is_android, and the android_version argument goes out as app_version; Retrofit
     * leaves a null title or screen_size out of the query.
     */
    @GET("/watchables/trending")
    void getTrendingWatchables(@Header("Authorization") String auth,
                               @Query("app_version") String android_version,
                               @Query("page") int page,
                               @Query("per_page") int per_page,
                               @Query("title") String title,
                               @Query("screen_size") String screen_size,
                               Callback<MivoWatchableResponseModel> callback);

    /**
     * The same trending list, answered as a page of the VOD screen's items.
     */
    @GET("/watchables/trending")
    void getTrendingVideos(@Header("Authorization") String auth,
                           @Query("app_version") String android_version,
                           @Query("page") int page,
                           @Query("per_page") int per_page,
                           @Query("title") String title,
                           @Query("screen_size") String screen_size,
                           Callback<MivoPaginationResponseModel> callback);

    /**
     * The same lookup as getWatchableBySlug, answered as a page of the VOD screen's items.
     */
    @GET("/watchables/{slug}/slug")
    void getVideoBySlug(@Header("Authorization") String auth,
                        @Query("is_android") String is_android,
                        @Query("app_version") String app_version,
                        @Path("slug") String slug,
                        Callback<MivoPaginationResponseModel> callback);

    /**
     * Another get request for finding trending cameo
     */
    @GET("/videos/watchables/trending")
    void getTrendingCameoWatchables(@Header("Authorization") String auth,
                               @Query("app_version") String android_version,
                               @Query("page") int page,
                               @Query("per_page") int per_page,
                               @Query("title") String title,
                               @Query("screen_size") String screen_size,
                               Callback<MivoWatchableResponseModel> callback);
}
