/*
 * Response body for a list of reviews, adding a data list to the inherited root fields.
 */
package mivo.tv.util.api.review;

import java.io.Serializable;
import java.util.ArrayList;

import mivo.tv.ui.review.MivoReview;
import mivo.tv.util.api.MivoRootResponseModel;

public class MivoReviewResponseModel extends MivoRootResponseModel implements Serializable {
    /**
     * Starts as an empty list, so it is non-null until setData is given null.
     */
    public ArrayList<MivoReview> data = new ArrayList<MivoReview>();

    public ArrayList<MivoReview> getData() {
        return data;
    }

    public void setData(ArrayList<MivoReview> data) {
        this.data = data;
    }
}
