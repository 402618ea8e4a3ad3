/*
 * Holds a list of MivoStreamersDetail records on top of MivoRootResponseModel's fields. The list
 * starts empty, so getData returns a usable list until setData replaces it.
 */
package mivo.tv.ui.live.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mivo.tv.util.api.MivoRootResponseModel;

public class MivoStreamersDetailResponse extends MivoRootResponseModel implements Serializable {

    private List<MivoStreamersDetail> data = new ArrayList<>();

    public void setData(List<MivoStreamersDetail> data) {
        this.data = data;
    }

    public List<MivoStreamersDetail> getData() {
        return data;
    }


}
