/*
 * Response body wrapping a single MivoScanResult in data beside the shared root response fields;
 * data starts as an empty result instead of null.
 */
package mivo.tv.util.api.pass.scan;

import java.io.Serializable;

import mivo.tv.ui.pass.scan.MivoScanResult;
import mivo.tv.util.api.MivoRootResponseModel;

public class MivoErorScanResponseModel extends MivoRootResponseModel implements Serializable {

    public MivoScanResult data = new MivoScanResult();

    public MivoScanResult getData() {
        return data;
    }

    public void setData(MivoScanResult data) {
        this.data = data;
    }
}
