package mivo.tv.util.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * A task run once on the main thread after a delay (executeDelayedThread). Until it runs,
 * onTickRunnable is called once a second with the seconds left. A task that wants to repeat
 * schedules itself again from executeRunnableTask; removeRunnableTask cancels what is pending.
 */
public abstract class ThreadRunnableTask {

    private static final long TICK_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long dueAt;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(tick);
            executeRunnableTask();
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = dueAt - System.currentTimeMillis();
            if (left <= 0) return;
            onTickRunnable(String.valueOf((left + TICK_MS - 1) / TICK_MS));
            handler.postDelayed(this, Math.min(TICK_MS, left));
        }
    };

    /**
     * The work, run on the main thread when the delay has passed.
     */
    public abstract void executeRunnableTask();

    /**
     * Called once a second while the task waits, with the whole seconds left.
     */
    public void onTickRunnable(String secondsLeft) {
    }

    /**
     * Schedules the task after the delay, replacing a pending one. A negative delay counts as 0.
     */
    public void executeDelayedThread(int delayMillis) {
        removeRunnableTask();
        long delay = Math.max(0, delayMillis);
        dueAt = System.currentTimeMillis() + delay;
        handler.postDelayed(task, delay);
        if (delay > TICK_MS) handler.postDelayed(tick, TICK_MS);
    }

    /**
     * Cancels the pending task and its ticks.
     */
    public void removeRunnableTask() {
        handler.removeCallbacks(task);
        handler.removeCallbacks(tick);
    }
}
