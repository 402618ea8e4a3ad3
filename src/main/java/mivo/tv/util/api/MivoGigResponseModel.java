/*
 * Response model that adds a list of MivoGig under data to MivoRootResponseModel; the list starts
 * empty, so getData returns non-null until it is replaced.
 */
package mivo.tv.util.api;

import java.io.Serializable;
import java.util.ArrayList;

import mivo.tv.ui.gigs.MivoGig;

public class MivoGigResponseModel extends MivoRootResponseModel implements Serializable {

    public ArrayList<MivoGig> data = new ArrayList<MivoGig>();

    public ArrayList<MivoGig> getData() {
        return data;
    }

    public void setData(ArrayList<MivoGig> data) {
        this.data = data;
    }

}
