/*
 * Response model that adds a list of MivoItemPlan under data to MivoRootResponseModel; the list
 * starts empty, so a reply without data still gives getData an empty list.
 */
package mivo.tv.util.api;

import java.io.Serializable;
import java.util.ArrayList;

import mivo.tv.ui.topup.MivoItemPlan;

public class MivoItemPlanResponseModel extends MivoRootResponseModel implements Serializable {

    public ArrayList<MivoItemPlan> data = new ArrayList<MivoItemPlan>();

    public ArrayList<MivoItemPlan> getData() {
        return data;
    }

    public void setData(ArrayList<MivoItemPlan> data) {
        this.data = data;
    }

}
