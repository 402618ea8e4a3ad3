// Stand-in for Facebook Audience Network (ads need their maker's servers): an ad unit.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
