/*
 * Holds a list of MivoWatchableModel entries on top of the fields inherited from
 * MivoRootResponseModel. The list starts empty rather than null, though setData can still replace
 * it with null.
 */
package mivo.tv.ui.live.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mivo.tv.util.api.MivoRootResponseModel;

public class MivoStreamResponse extends MivoRootResponseModel implements Serializable {
    private List<MivoWatchableModel> data = new ArrayList<>();

    public void setData(List<MivoWatchableModel> data) {
        this.data = data;
    }

    public List<MivoWatchableModel> getData() {
        return data;
    }
}
