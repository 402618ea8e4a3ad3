// Stand-in for Google Mobile Ads (AdMob, not served): ad sizes.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();
}
