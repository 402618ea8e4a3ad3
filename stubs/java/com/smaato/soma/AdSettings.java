// Stand-in for the Smaato SOMA ad SDK (ads need their maker's servers): the publisher and ad space of a request.
package com.smaato.soma;

public class AdSettings {

    private long publisherId;
    private long adspaceId;

    public void setPublisherId(long publisherId) { this.publisherId = publisherId; }

    public long getPublisherId() { return publisherId; }

    public void setAdspaceId(long adspaceId) { this.adspaceId = adspaceId; }

    public long getAdspaceId() { return adspaceId; }
}
