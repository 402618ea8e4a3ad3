/*
 * Retrofit call that GETs /mivopass/validate/test with the token in the aid header and asg, ts and
 * message as query values, reporting a MivoPassResponseModel asynchronously through the Callback.
 */
package mivo.tv.util.api.pass;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

public interface MivoPassService {

    // Validate link
    @GET("/mivopass/validate/test")
    void getValidateLink(@Header("aid") String token,
                         @Query("asg") String sig,
                         @Query("ts") String ts,
                         @Query("message") String message,
                         Callback<MivoPassResponseModel> callback);

}
