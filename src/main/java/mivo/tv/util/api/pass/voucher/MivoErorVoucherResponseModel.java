/*
 * Response body carrying one MivoResultScanVoucher in data beside the shared root fields; data
 * starts as a freshly built result, so getData returns non-null until setData changes it.
 */
package mivo.tv.util.api.pass.voucher;

import java.io.Serializable;

import mivo.tv.ui.pass.voucher.MivoResultScanVoucher;
import mivo.tv.util.api.MivoRootResponseModel;

public class MivoErorVoucherResponseModel extends MivoRootResponseModel implements Serializable {

    public MivoResultScanVoucher data = new MivoResultScanVoucher();

    public MivoResultScanVoucher getData() {
        return data;
    }

    public void setData(MivoResultScanVoucher data) {
        this.data = data;
    }
}
