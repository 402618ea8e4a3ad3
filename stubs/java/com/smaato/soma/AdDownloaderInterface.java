// Stand-in for the Smaato SOMA ad SDK (ads need their maker's servers): the downloader that fetched a banner.
package com.smaato.soma;

public interface AdDownloaderInterface {
    AdSettings getAdSettings();
}
