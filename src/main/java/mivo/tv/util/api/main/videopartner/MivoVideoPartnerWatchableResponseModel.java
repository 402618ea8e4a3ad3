/*
 * Serializable response model whose data list holds partner watchables, alongside whatever the
 * root response model carries. The list starts empty, so getData returns a non-null list unless
 * setData replaces it.
 */
package mivo.tv.util.api.main.videopartner;

import java.io.Serializable;
import java.util.ArrayList;

import mivo.tv.util.api.MivoRootResponseModel;
import mivo.tv.util.api.MivoWatchable;

public class MivoVideoPartnerWatchableResponseModel extends MivoRootResponseModel implements Serializable{

    public ArrayList<MivoVideoPartnerWatchable> data = new ArrayList<>();

    public ArrayList<MivoVideoPartnerWatchable> getData() {
        return data;
    }

    public void setData(ArrayList<MivoVideoPartnerWatchable> data) {
        this.data = data;
    }
}
