/*
 * Response body for a list of transactions, adding a data list to the inherited root fields.
 */
package mivo.tv.util.api.transactionpartner;

import java.io.Serializable;
import java.util.ArrayList;

import mivo.tv.ui.transactionpartner.MivoTransaction;
import mivo.tv.util.api.MivoRootResponseModel;

public class MivoTransactionTalentResponseModel extends MivoRootResponseModel implements Serializable {
    /**
     * Starts as an empty list, so callers get no transactions rather than null until setData
     * changes it.
     */
    public ArrayList<MivoTransaction> data = new ArrayList<MivoTransaction>();

    public ArrayList<MivoTransaction> getData() {
        return data;
    }

    public void setData(ArrayList<MivoTransaction> data) {
        this.data = data;
    }
}
