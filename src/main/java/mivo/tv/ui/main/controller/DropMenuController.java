/*
 * Holds four menu drawable ids in a fixed order, set in the constructor and returned by getPict.
 */
package mivo.tv.ui.main.controller;

import mivo.tv.R;

public class DropMenuController {
    private int pict[];

    public DropMenuController() {
        pict = new int[] {
                R.drawable.ic_ads_off_state,
                R.drawable.ic_newsupdate_state,
                R.drawable.ic_settings_state,
                R.drawable.ic_qr_state
        };
    }

    public int[] getPict() {
        return pict;
    }
}
