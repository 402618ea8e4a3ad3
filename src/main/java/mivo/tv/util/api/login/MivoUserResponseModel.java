/*
 * Wraps a list of user records; registerPremiumOld parses its response into this type. It also
 * reports whether the first user is premium by comparing that user's premiumExpiryDate with the
 * current time.
 */
package mivo.tv.util.api.login;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import mivo.tv.util.api.MivoRootResponseModel;

public class MivoUserResponseModel extends MivoRootResponseModel implements Serializable {
    public ArrayList<MivoUserModel> data = new ArrayList<MivoUserModel>();


    public ArrayList<MivoUserModel> getData() {
        return data;
    }

    public void setData(ArrayList<MivoUserModel> data) {
        this.data = data;
    }

    /**
     * Looks only at the first record, and a null or empty list gives false. Unlike
     * MivoUserModel.isPremium, it has no special case for 0: an expiry of 0 becomes "0000", parses
     * to 0 ms, is never after now, and so yields false.
     */
    public boolean isUserPremium(){
        boolean status = false;
        if(getData()!=null && !getData().isEmpty()) {
            // For example, an expiry of 1500000000 becomes 1500000000000 ms. With this string
            // build a negative expiry stays negative, and any value above 9223372036854775 makes
            // parseLong throw NumberFormatException.
            long setDateLong = Long.parseLong(String.valueOf(getData().get(0).getPremiumExpiryDate()) + "000");
            Date now = new Date(System.currentTimeMillis());
            Date setDate = new Date(setDateLong);
            status = setDate.after(now);
        }
        return status;
    }
}
