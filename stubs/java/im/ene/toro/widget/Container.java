/*
 * Stand-in for Container of Toro: a RecyclerView that plays the video of its items. Items whose
 * view holder is a ToroPlayer are initialised when they want to play (e.g. fully visible); of
 * those, the one with the lowest player order plays and the others pause. This is settled after
 * an item is attached, after layout and when scrolling stops. An item that leaves the screen is
 * paused and released; its playback info is kept (under its player order) and handed back when
 * it is initialised again.
 */
package im.ene.toro.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;

public class Container extends RecyclerView {

    private final List<ToroPlayer> players = new ArrayList<ToroPlayer>();
    private final Set<ToroPlayer> initialized = Collections.newSetFromMap(new IdentityHashMap<ToroPlayer, Boolean>());
    private final Map<Object, PlaybackInfo> playbackInfos = new HashMap<Object, PlaybackInfo>();

    private final Runnable dispatch = new Runnable() {
        @Override
        public void run() {
            dispatchPlayers();
        }
    };

    public Container(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Container(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof ToroPlayer) {
            players.add((ToroPlayer) holder);
            scheduleDispatch();
        }
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof ToroPlayer && players.remove(holder)) {
            releasePlayer((ToroPlayer) holder);
            scheduleDispatch();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scheduleDispatch();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            scheduleDispatch();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(dispatch);
        for (ToroPlayer player : new ArrayList<ToroPlayer>(players)) {
            releasePlayer(player);
        }
        players.clear();
        super.onDetachedFromWindow();
    }

    private void scheduleDispatch() {
        removeCallbacks(dispatch);
        post(dispatch);
    }

    private void dispatchPlayers() {
        if (getScrollState() != SCROLL_STATE_IDLE) {
            return;
        }
        ToroPlayer chosen = null;
        for (ToroPlayer player : players) {
            if (!player.wantsToPlay()) {
                continue;
            }
            if (initialized.add(player)) {
                player.initialize(this, playbackInfoOf(player));
            }
            if (chosen == null || player.getPlayerOrder() < chosen.getPlayerOrder()) {
                chosen = player;
            }
        }
        for (ToroPlayer player : players) {
            if (player != chosen && player.isPlaying()) {
                playbackInfos.put(keyOf(player), player.getCurrentPlaybackInfo());
                player.pause();
            }
        }
        if (chosen != null && !chosen.isPlaying()) {
            chosen.play();
        }
    }

    private void releasePlayer(ToroPlayer player) {
        if (initialized.remove(player)) {
            playbackInfos.put(keyOf(player), player.getCurrentPlaybackInfo());
            if (player.isPlaying()) {
                player.pause();
            }
            player.release();
        }
    }

    private PlaybackInfo playbackInfoOf(ToroPlayer player) {
        PlaybackInfo info = playbackInfos.get(keyOf(player));
        return info != null ? info : new PlaybackInfo();
    }

    private Object keyOf(ToroPlayer player) {
        return player.getPlayerOrder();
    }
}
