/*
 * Gson wrapper that holds increment results under the JSON key data. The list starts empty, so a
 * response without the key yields an empty list rather than null.
 */
package mivo.tv.util.api.main.videopartner;

import java.io.Serializable;
import java.util.ArrayList;

import mivo.tv.util.api.MivoRootResponseModel;

public class MivoIncrementResponseModel extends MivoRootResponseModel implements Serializable {

    public ArrayList<MivoIncrement> data = new ArrayList<>();


    public ArrayList<MivoIncrement> getData() {
        return data;
    }

    public void setData(ArrayList<MivoIncrement> data) {
        this.data = data;
    }
}
