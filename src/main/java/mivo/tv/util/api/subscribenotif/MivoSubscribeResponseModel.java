package mivo.tv.util.api.subscribenotif;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mivo.tv.util.api.MivoRootResponseModel;

public class MivoSubscribeResponseModel extends MivoRootResponseModel implements Serializable {
    /**
     * Starts empty. setData keeps the caller's list itself, so later changes to it show here.
     */
    private List<MivoSubscription> data = new ArrayList<>();

    public List<MivoSubscription> getData() {
        return data;
    }

    public void setData(List<MivoSubscription> data) {
        this.data = data;
    }
}
