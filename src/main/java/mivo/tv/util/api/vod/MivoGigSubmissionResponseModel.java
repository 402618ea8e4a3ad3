/*
 * Response body for a list of gig submissions beside the inherited root fields.
 */
package mivo.tv.util.api.vod;

import java.io.Serializable;
import java.util.ArrayList;

import mivo.tv.ui.gigs.MivoSubmission;
import mivo.tv.util.api.MivoRootResponseModel;

public class MivoGigSubmissionResponseModel extends MivoRootResponseModel implements Serializable {

    /**
     * Starts empty, so it is non-null until setData is given null.
     */
    public ArrayList<MivoSubmission> data = new ArrayList<MivoSubmission>();

    public ArrayList<MivoSubmission> getData() {
        return data;
    }

    public void setData(ArrayList<MivoSubmission> data) {
        this.data = data;
    }
}
