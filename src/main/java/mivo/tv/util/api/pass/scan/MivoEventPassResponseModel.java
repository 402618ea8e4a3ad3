/*
 * Response body whose data is a list of MivoEventMivoPass entries beside the shared root response
 * fields; the list starts empty, so getData returns an empty list until setData replaces it.
 */
package mivo.tv.util.api.pass.scan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mivo.tv.ui.pass.scan.MivoEventMivoPass;
import mivo.tv.util.api.MivoRootResponseModel;

public class MivoEventPassResponseModel extends MivoRootResponseModel implements Serializable {

    public List<MivoEventMivoPass> data = new ArrayList<MivoEventMivoPass>();

    public List<MivoEventMivoPass> getData() {
        return data;
    }

    public void setData(List<MivoEventMivoPass> data) {
        this.data = data;
    }
}
