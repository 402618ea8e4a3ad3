/*
 * Holds a list of MivoUserModel records on top of MivoRootResponseModel's fields. The list starts
 * empty rather than null unless setData replaces it.
 */
package mivo.tv.ui.live.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mivo.tv.util.api.MivoRootResponseModel;

public class MivoUserResponse extends MivoRootResponseModel implements Serializable {

    private List<MivoUserModel> data = new ArrayList<>();

    public void setData(List<MivoUserModel> data) {
        this.data = data;
    }

    public List<MivoUserModel> getData() {
        return data;
    }
}
