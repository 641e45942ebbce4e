// Stand-in for countdowntask's CountDownTask (com.github.erehmi:countdowntask), which no registry
// here serves: starts countdowns that run on the main looper (see CountDownTimers).
package io.github.erehmi.countdown;

import android.os.SystemClock;
import android.view.View;

public class CountDownTask {

    private final CountDownTimers timers = new CountDownTimers();

    public static CountDownTask create() {
        return new CountDownTask();
    }

    /** The clock that deadlines are given on. */
    public static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public CountDownTask until(View view, long deadline, long interval, CountDownTimers.OnCountDownListener listener) {
        timers.start(view, deadline, interval, listener);
        return this;
    }

    /** Stops every countdown this task started. */
    public void cancel() {
        timers.cancelAll();
    }
}
