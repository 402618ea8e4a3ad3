/*
 * Response body carrying a list of MivoQrCode entries in data, which starts empty; there is no
 * setter, so the public field is assigned directly.
 */
package mivo.tv.util.api.pass.scan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mivo.tv.ui.pass.scan.MivoQrCode;
import mivo.tv.util.api.MivoRootResponseModel;

public class MivoQrCodeResponseModel extends MivoRootResponseModel implements Serializable {

    public List<MivoQrCode> data = new ArrayList<MivoQrCode>();

    public List<MivoQrCode> getData() {
        return data;
    }
}
