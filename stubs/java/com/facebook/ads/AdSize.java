// Stand-in for Facebook Audience Network: banner and video ad sizes.
package com.facebook.ads;

public class AdSize {

    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(-1, 250);

    public AdSize(int width, int height) {
    }
}
