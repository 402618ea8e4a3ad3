/*
 * Response body listing MivoVoucher entries in data beside the shared root response fields; the
 * list starts empty, and setData keeps the reference it is given.
 */
package mivo.tv.util.api.pass.voucher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mivo.tv.ui.pass.voucher.MivoVoucher;
import mivo.tv.util.api.MivoRootResponseModel;

public class MivoVoucherListResponseModel extends MivoRootResponseModel implements Serializable {

    public List<MivoVoucher> data = new ArrayList<MivoVoucher>();

    public List<MivoVoucher> getData() {
        return data;
    }

    public void setData(List<MivoVoucher> data) {
        this.data = data;
    }
}
