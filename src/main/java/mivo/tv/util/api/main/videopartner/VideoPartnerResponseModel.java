/*
 * Wraps a list of VideoPartner items from the Parser package as the reply of the recommended
 * partners endpoint. data starts empty, so a missing list reads as empty rather than null.
 */
package mivo.tv.util.api.main.videopartner;

import java.io.Serializable;
import java.util.ArrayList;

import mivo.tv.util.Parser.VideoPartner;
import mivo.tv.util.api.MivoRootResponseModel;

public class VideoPartnerResponseModel extends MivoRootResponseModel  implements Serializable {
    public ArrayList<VideoPartner> data = new ArrayList<>();

    public ArrayList<VideoPartner> getData() {
        return data;
    }

    public void setData(ArrayList<VideoPartner> data) {
        this.data = data;
    }

}
