// Stand-in for countdowntask's CountDownTimers (com.github.erehmi:countdowntask), which no
// registry here serves: the running countdowns, one per view, ticking on the main looper.
package io.github.erehmi.countdown;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CountDownTimers {

    public interface OnCountDownListener {
        void onTick(View view, long millisUntilFinished);

        void onFinish(View view);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<View, Runnable> timers = new HashMap<>();

    /**
     * Counts down to deadline (on the SystemClock.elapsedRealtime clock), calling onTick every
     * interval and onFinish once at the deadline. A new countdown on the same view replaces the
     * running one.
     */
    void start(final View view, final long deadline, final long interval, final OnCountDownListener listener) {
        Runnable running = timers.remove(view);
        if (running != null) handler.removeCallbacks(running);
        Runnable step = new Runnable() {
            @Override
            public void run() {
                long left = deadline - SystemClock.elapsedRealtime();
                if (left <= 0) {
                    timers.remove(view);
                    listener.onFinish(view);
                } else {
                    listener.onTick(view, left);
                    handler.postDelayed(this, Math.min(interval, left));
                }
            }
        };
        timers.put(view, step);
        handler.post(step);
    }

    void cancelAll() {
        for (Runnable running : timers.values()) handler.removeCallbacks(running);
        timers.clear();
    }
}
