/*
 * Puts a list of MivoDownloadVideoUrlModel under the data key on top of the shared envelope;
 * getData is the only accessor, and the public field may also be replaced directly.
 */
package mivo.tv.util.api.download;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.util.api.MivoRootResponseModel;

/**
 * The reply to a gig video download request.
 */
public class MivoGetDownloadVideoResponse extends MivoRootResponseModel {

    /**
     * Starts as an empty list, so a reply without a data key gives an empty list rather than null.
     */
    @SerializedName("data")
    @Expose
    public List<MivoDownloadVideoUrlModel> data = new ArrayList<>();

    public List<MivoDownloadVideoUrlModel> getData() {
        return data;
    }
}
