// Stand-in for the Smaato SOMA ad SDK (ads need their maker's servers): told when a banner request is answered.
package com.smaato.soma;

import com.smaato.soma.exception.AdReceiveFailed;

public interface AdListenerInterface {
    void onReceiveAd(AdDownloaderInterface sender, ReceivedBannerInterface receivedBanner) throws AdReceiveFailed;
}
