/*
 * Response body for a list of pending balances, adding a data list to the inherited root fields.
 */
package mivo.tv.util.api.transactionpartner;

import java.io.Serializable;
import java.util.ArrayList;

import mivo.tv.ui.transactionpartner.MivoPendingBalance;
import mivo.tv.util.api.MivoRootResponseModel;

public class MivopendingBalanceResponseModel extends MivoRootResponseModel implements Serializable{
    /**
     * Starts as an empty list, so it is non-null until setData is given null.
     */
    public ArrayList<MivoPendingBalance> data = new ArrayList<MivoPendingBalance>();

    public ArrayList<MivoPendingBalance> getData() {
        return data;
    }

    public void setData(ArrayList<MivoPendingBalance> data) {
        this.data = data;
    }
}
