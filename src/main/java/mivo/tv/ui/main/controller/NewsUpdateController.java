/*
 * Holds one news-update response model; the getter returns null until setmNewsUpdate is called,
 * since the field has no initial value.
 */
package mivo.tv.ui.main.controller;

import mivo.tv.util.api.main.newsupdate.MivoNewsUpdateResponseModel;

public class NewsUpdateController {
    MivoNewsUpdateResponseModel mNewsUpdate;

    public NewsUpdateController() {
    }

    public MivoNewsUpdateResponseModel getmNewsUpdate() {
        return mNewsUpdate;
    }

    public void setmNewsUpdate(MivoNewsUpdateResponseModel mNewsUpdate) {
        this.mNewsUpdate = mNewsUpdate;
    }
}
