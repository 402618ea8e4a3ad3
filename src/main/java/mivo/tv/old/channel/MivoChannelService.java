/*
 * Retrofit 1 callback interface for channel data. Each call sends the Authorization header plus
 * is_android and app_version query values, and the result arrives later in the Callback. The list
 * is parsed into MivoChannel objects, and the WMS auth key comes back as raw JSON.
 */
package mivo.tv.old.channel;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

public interface MivoChannelService {
    @GET("/channels")
    public void retrieveChannelList(@Header("Authorization") String auth, @Query("is_android") String isAndroid,  @Query("app_version") String appVersion, Callback<ArrayList<MivoChannel>> result);

    @GET("/streams/wms-auth")
    public void getWMSAuthKeyOld(@Header("Authorization") String auth,@Query("is_android") String isAndroid,  @Query("app_version") String appVersion, Callback<JsonObject> callback);
}
