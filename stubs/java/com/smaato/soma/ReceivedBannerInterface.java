// Stand-in for the Smaato SOMA ad SDK (ads need their maker's servers): a received banner (its click URL).
package com.smaato.soma;

public interface ReceivedBannerInterface {

    String getClickUrl();
}
