/*
 * Callback contract for API results, each tagged with a MivoAPICallManager.APIRoute: a success
 * delivers a root response model, a channel list or a data key string, and a failure delivers the
 * RetrofitError.
 */
package mivo.tv.util.api;

import java.util.ArrayList;

import mivo.tv.old.channel.MivoChannel;

import retrofit.RetrofitError;

public interface MivoAPICallListener {
    void onAPICallSucceed(MivoAPICallManager.APIRoute route, MivoRootResponseModel responseModel);
    void onAPICallSucceedArray(MivoAPICallManager.APIRoute route, ArrayList<MivoChannel> data);
    void onAPICallSucceed(MivoAPICallManager.APIRoute route, String dataKey);
    void onAPICallFailed(MivoAPICallManager.APIRoute route, RetrofitError error);
    void onAPICallFailedArray(MivoAPICallManager.APIRoute route, RetrofitError error);
}
