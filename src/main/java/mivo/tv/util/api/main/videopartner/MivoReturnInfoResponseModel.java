/*
 * Gson wrapper that holds return-info entries under the JSON key data, starting from an empty list
 * so that a missing key never leaves it null.
 */
package mivo.tv.util.api.main.videopartner;

import java.io.Serializable;
import java.util.ArrayList;

import mivo.tv.util.api.MivoRootResponseModel;

public class MivoReturnInfoResponseModel extends MivoRootResponseModel implements Serializable {
    public ArrayList<MivoReturnInfo> data = new ArrayList<>();

    public ArrayList<MivoReturnInfo> getData() {
        return data;
    }

    public void setData(ArrayList<MivoReturnInfo> data) {
        this.data = data;
    }
}
