/*
 * Declares the VOD network requests: top videos, pages, lookups by slug, partner videos,
 * subscribing and unsubscribing, and premium registration. Every method returns void, so each
 * result must reach the caller by some other path than a return value.
 */
package mivo.tv.ui.vod.mvp;

public interface MivoVODInteractor {

    void callAPIGetTopVideo(String token, String app_version, int page, int perPage, String title, String screen_size);

    void callAPIGetVideoBySlug(String authToken, String userAgent, String version, String id);

    void callAPIGetVideoPartnerBySlug(String authToken, String userAgent, String version, String id);

    void callAPIGetVideoPartnerWatchable(String token, String isAndroid, String version, String id, String page, String perPage);

    /**
     * Takes the same parameters as callAPIGetTopVideo.
     */
    void callAPIGetPagination(String token, String app_version, int page, int perPage, String title, String screen_size);

    void callAPISubscribe(String authToken, String userAgent, String version, int id);

    void callAPIunsubscribe(String authToken, String userAgent, String version, int channelId);

    void callAPIListSubscribe(String authToken, String userAgent, String version, int channelId);

    void callAPIRegisterPremium(String authToken, String userAgent, String version, String receipt, String signature);
}
