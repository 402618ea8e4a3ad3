/*
 * Holds a fixed table of drawable resource ids for menu icons and hands it out through getPict.
 */
package mivo.tv.old;

import mivo.tv.R;

public class DropMenuController {

    private int[] pict = {
            R.drawable.ic_ads_off_state,
            R.drawable.ic_newsupdate_state,
            R.drawable.ic_settings_state,
            R.drawable.ic_qr_state,
            R.drawable.ic_qr_state
    };
    
    /**
     * Returns the internal array itself, so a caller that writes into it changes what every later
     * call sees.
     */
    public int[] getPict(){
        return pict;
    }
}
