// Stand-in for the Google IMA SDK v3 (video ads need their maker's servers): where an ad shows (a view group).
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

public class AdDisplayContainer {

    public void setAdContainer(ViewGroup container) { }
}
