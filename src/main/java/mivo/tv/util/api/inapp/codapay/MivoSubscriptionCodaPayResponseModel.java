/*
 * Wraps the subscription response as a list of MivoSubscriptionCodaPay records. The list starts
 * empty, so getData returns non-null until setData replaces it, possibly with null.
 */
package mivo.tv.util.api.inapp.codapay;

import java.io.Serializable;
import java.util.ArrayList;

import mivo.tv.util.api.MivoRootResponseModel;

public class MivoSubscriptionCodaPayResponseModel extends MivoRootResponseModel implements Serializable {
    public ArrayList<MivoSubscriptionCodaPay> data = new ArrayList<MivoSubscriptionCodaPay>();

    public ArrayList<MivoSubscriptionCodaPay> getData() {
        return data;
    }

    public void setData(ArrayList<MivoSubscriptionCodaPay> data) {
        this.data = data;
    }
}
