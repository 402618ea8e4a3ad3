/*
 * Stand-in for PlayerView of ExoPlayer 2: a FrameLayout showing a player. It holds the video frame
 * (an AspectRatioFrameLayout, black: the stand-in player draws no pictures) and over it the controls
 * (PlaybackControlView), to which the children the layout gives the view are moved (they are the
 * app's controller content, as an overriding controller layout would be). As with the library, the
 * controls start hidden; a tap shows them or (with hide-on-touch) hides them, and they show by
 * themselves when a player is set or playback pauses or ends (auto show).
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {

    private final AspectRatioFrameLayout contentFrame;
    private final PlaybackControlView controller;
    private final Player.EventListener listener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (useController && controllerAutoShow && (!playWhenReady
                    || playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED)) {
                controller.show();
            }
        }
    };

    private Player player;
    private boolean useController = true;
    private boolean controllerAutoShow = true;
    private boolean controllerHideOnTouch = true;

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentFrame = new AspectRatioFrameLayout(context);
        contentFrame.setBackgroundColor(Color.BLACK);
        addView(contentFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        controller = new PlaybackControlView(context);
        addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        controller.bindControls(this);
        controller.hide();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        while (getChildCount() > 2) {
            View child = getChildAt(2);
            removeViewAt(2);
            controller.addView(child);
        }
        controller.bindControls(this);
    }

    public void setPlayer(Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(listener);
        }
        this.player = player;
        controller.setPlayer(useController ? player : null);
        if (player != null) {
            player.addListener(listener);
            listener.onPlayerStateChanged(player.getPlayWhenReady(), player.getPlaybackState());
        }
    }

    public Player getPlayer() {
        return player;
    }

    public void setResizeMode(int resizeMode) {
        contentFrame.setResizeMode(resizeMode);
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        if (useController) {
            controller.setPlayer(player);
        } else {
            controller.hide();
            controller.setPlayer(null);
        }
    }

    public void setControllerAutoShow(boolean controllerAutoShow) {
        this.controllerAutoShow = controllerAutoShow;
    }

    public void setControllerHideOnTouch(boolean controllerHideOnTouch) {
        this.controllerHideOnTouch = controllerHideOnTouch;
    }

    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
        controller.setShowTimeoutMs(controllerShowTimeoutMs);
    }

    public void hideController() {
        controller.hide();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!useController || player == null || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (!controller.isVisible()) {
            controller.show();
        } else if (controllerHideOnTouch) {
            controller.hide();
        }
        return true;
    }
}
