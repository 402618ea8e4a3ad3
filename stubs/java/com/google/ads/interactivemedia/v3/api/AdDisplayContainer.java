// Stand-in for the Google IMA SDK v3 (video ads need their maker's servers): where an ad shows (a view group and the player).
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

public class AdDisplayContainer {

    private ViewGroup adContainer;
    private VideoAdPlayer player;

    public void setAdContainer(ViewGroup container) { this.adContainer = container; }

    public ViewGroup getAdContainer() { return adContainer; }

    public void setPlayer(VideoAdPlayer player) { this.player = player; }

    public VideoAdPlayer getPlayer() { return player; }
}
