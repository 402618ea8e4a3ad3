/*
 * Response body whose data holds a list of MivoScanResult entries beside the shared root fields;
 * it starts as an empty list, and setData stores the given list reference.
 */
package mivo.tv.util.api.pass.scan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mivo.tv.ui.pass.scan.MivoScanResult;
import mivo.tv.util.api.MivoRootResponseModel;

public class MivoScanResponseModel extends MivoRootResponseModel implements Serializable {

    public List<MivoScanResult> data = new ArrayList<MivoScanResult>();

    public List<MivoScanResult> getData() {
        return data;
    }

    public void setData(List<MivoScanResult> data) {
        this.data = data;
    }
    
}
