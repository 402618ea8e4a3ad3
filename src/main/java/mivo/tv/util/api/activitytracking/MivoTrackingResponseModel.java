/*
 * Response wrapper for tracking records; the constructor runs the parent constructor and then
 * seeds data with an empty list, so getData starts non-null.
 */
package mivo.tv.util.api.activitytracking;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mivo.tv.util.api.MivoRootResponseModel;

public class MivoTrackingResponseModel extends MivoRootResponseModel implements Serializable {

    private List<MivoTracking> data;

    public MivoTrackingResponseModel() {
        super();
        this.data = new ArrayList<>();
    }

    public List<MivoTracking> getData() {
        return data;
    }

    public void setData(List<MivoTracking> data) {
        this.data = data;
    }

}
