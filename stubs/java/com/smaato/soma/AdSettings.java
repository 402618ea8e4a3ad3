// Stand-in for the Smaato SOMA ad SDK (ads need their maker's servers): the publisher and ad space of a request.
package com.smaato.soma;

public class AdSettings {

    public void setPublisherId(long publisherId) { }

    public void setAdspaceId(long adspaceId) { }
}
