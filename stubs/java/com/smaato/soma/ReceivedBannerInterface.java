// Stand-in for the Smaato SOMA ad SDK (ads need their maker's servers): a received banner (its status, error and click URL).
package com.smaato.soma;

public interface ReceivedBannerInterface {

    String STATUS_SUCCESS = "SUCCESS";
    String STATUS_ERROR = "ERROR";

    String getStatus();

    String getErrorMessage();

    String getClickUrl();
}
