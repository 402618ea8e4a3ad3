/*
 * Response wrapper for a list of watchable items, with helpers that stamp the same value onto
 * every item in data. The constructor starts with an empty list.
 */
package mivo.tv.util.api;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.io.Serializable;
import java.util.ArrayList;

public class MivoWatchableResponseModel extends MivoRootResponseModel implements Serializable {

    public ArrayList<MivoWatchable> data;

    public MivoWatchableResponseModel() {
        data = new ArrayList<MivoWatchable>();
    }


    public ArrayList<MivoWatchable> getData() {
        return data;
    }

    public void setData(ArrayList<MivoWatchable> data) {
        this.data = data;
    }

    /**
     * Gives every item the same partner id; a null or empty list leaves nothing to change.
     */
    public void setVideoPartnerId(int id) {
        if (data != null && !data.isEmpty()) {
            for (MivoWatchable w : data) {
                w.setVideoPartnerId(id);
            }
        }
    }

	/**
	 * A RuntimeException in the loop is logged to Crashlytics at error level, not rethrown, so
	 * items before the failing one keep the new flag and later ones stay unchanged.
	 */
	public void setTrendingWatchable(boolean trending) {
        try {
            if (data != null && !data.isEmpty()) {
                for (MivoWatchable w : data) {
                    w.setTrendingWatchable(trending);
                }
            }
        } catch (RuntimeException e) {
            Crashlytics.log(Log.ERROR, "cast setTrendingWatchable ", e.getMessage());
        }
	}

}
