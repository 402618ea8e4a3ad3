/*
 * Serializable response that extends MivoRootResponseModel and adds a list of MivoPingModel
 * entries. The list starts empty, so it is non-null unless replaced.
 */
package mivo.tv.ui.live.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mivo.tv.util.api.MivoRootResponseModel;

public class PingResponse extends MivoRootResponseModel implements Serializable {

    public void setData(List<MivoPingModel> data) {
        this.data = data;
    }

    private List<MivoPingModel> data = new ArrayList<>();

    public List<MivoPingModel> getData() {
        return data;
    }
}
