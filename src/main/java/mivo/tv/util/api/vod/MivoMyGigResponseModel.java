/*
 * Response body for a list of MivoMyGig entries beside the inherited root fields.
 */
package mivo.tv.util.api.vod;

import java.io.Serializable;
import java.util.ArrayList;

import mivo.tv.ui.gigs.mygig.MivoMyGig;
import mivo.tv.util.api.MivoRootResponseModel;

public class MivoMyGigResponseModel extends MivoRootResponseModel implements Serializable {

    /**
     * Starts empty, so it is non-null until setData is given null.
     */
    public ArrayList<MivoMyGig> data = new ArrayList<MivoMyGig>();

    public ArrayList<MivoMyGig> getData() {
        return data;
    }

    public void setData(ArrayList<MivoMyGig> data) {
        this.data = data;
    }
}
