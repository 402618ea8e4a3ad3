/*
 * Declares one Retrofit GET call that fetches a fixed JSON path using the auth token and
 * client-platform query values, and passes the parsed update model to the callback asynchronously.
 */
package mivo.tv.util.api.main.newsupdate;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

public interface MivoNewsUpdateService {
    @GET("/newsupdate/testing/rev3.json")
    void getNewsUpdate(
            @Header("Authorization") String token,
            @Query("is_android") String isAndroid,
            @Query("app_version") String appVersion,
            Callback<MivoNewsUpdateResponseModel> callback);
}
