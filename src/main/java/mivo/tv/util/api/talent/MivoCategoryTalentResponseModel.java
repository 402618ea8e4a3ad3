/*
 * Response body for a list of talent categories: the inherited root fields plus a data list.
 */
package mivo.tv.util.api.talent;

import java.io.Serializable;
import java.util.ArrayList;

import mivo.tv.ui.talent.MivoCategoryTalent;
import mivo.tv.util.api.MivoRootResponseModel;

public class MivoCategoryTalentResponseModel extends MivoRootResponseModel implements Serializable {
    /**
     * Starts as an empty list, so it is non-null until setData is given null.
     */
    public ArrayList<MivoCategoryTalent> data = new ArrayList<MivoCategoryTalent>();

    public ArrayList<MivoCategoryTalent> getData() {
        return data;
    }

    public void setData(ArrayList<MivoCategoryTalent> data) {
        this.data = data;
    }
}
