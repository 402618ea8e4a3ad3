/*
 * Wraps the plan list response as a list of MivoPlan entries. The list starts empty, so getData
 * returns non-null until setData replaces it.
 */
package mivo.tv.util.api.inapp.codapay;

import java.io.Serializable;
import java.util.ArrayList;

import mivo.tv.util.api.MivoRootResponseModel;

public class MivoPlanResponseModel extends MivoRootResponseModel implements Serializable {
    public ArrayList<MivoPlan> data = new ArrayList<MivoPlan>();

    public ArrayList<MivoPlan> getData() {
        return data;
    }

    public void setData(ArrayList<MivoPlan> data) {
        this.data = data;
    }
}
