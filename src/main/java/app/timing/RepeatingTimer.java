/*
 * Runs a callback on a background thread started by the constructor, once or repeatedly, at a
 * fixed interval measured on the uptime clock. Each pass checks the elapsed time, fires if due,
 * records the time and then sleeps for the full interval, so the first firing comes about one
 * interval after creation. cancel clears the flag that the loop polls. A non-repeating timer calls
 * cancel itself after its single firing, and finalize calls it as well.
 */
package app.timing;

import android.os.SystemClock;

import java.util.Date;

import app.logging.Logger2;

public class RepeatingTimer {
    private long intervalMillis;
    private TimerCallback callback;
    private Object[] arguments;
    private boolean repeating;
    /**
     * Volatile so that a cancel from another thread is seen by the loop. It starts true because
     * the thread begins polling from inside the constructor.
     */
    private volatile boolean running = true;
    private Thread thread;

    /**
     * The constructor's Date must carry a value on the SystemClock.uptimeMillis scale, because the
     * loop subtracts this field from that clock.
     */
    private long lastFireTime;
    private long currentTime;

    public static interface TimerCallback {
        void onFire(RepeatingTimer timer, Object[] arguments);
    }

    public RepeatingTimer(Date date, float timeInSeconds, TimerCallback callback, Object[] arguments, boolean repeats) {
        super();
        // Seconds become whole milliseconds by truncation: 1.5f gives 1500, and anything under
        // 0.001 gives 0, which makes every pass fire with no pause.
        this.intervalMillis = (long) (timeInSeconds * 1000);
        this.callback = callback;
        this.arguments = arguments;
        this.repeating = repeats;
        lastFireTime = date.getTime();
        thread = new Thread(new Runnable() {

            @Override
            public void run() {
                while (running) {
                    currentTime = SystemClock.uptimeMillis();
                    if (currentTime - lastFireTime >= intervalMillis) {
                        try {
                            // Throwables from the callback are logged and swallowed, so one
                            // failure does not end the loop.
                            RepeatingTimer.this.callback.onFire(RepeatingTimer.this, RepeatingTimer.this.arguments);
                        } catch (Throwable t) {
                            Logger2.error("NSTimer::run", t);
                        }
                        // A one-shot timer cancels itself, so the loop ends after its pending
                        // sleep.
                        if (!repeating) {
                            RepeatingTimer.this.cancel();
                        }
                    }
                    // Runs on every pass, whether or not the callback fired. With a 500 ms
                    // interval and a start at T, the pass at T does not fire and the pass near
                    // T+500 does.
                    lastFireTime = currentTime;
                    try {
                        Thread.sleep(intervalMillis);
                    } catch (Throwable t) {
                    }
                }
            }
        });
        // Fields assigned above are visible to the new thread, because starting it comes after
        // those writes.
        thread.start();
    }

    public static RepeatingTimer create(float timeInSeconds, TimerCallback callback, Object[] arguments, boolean repeats) {
        // Uses the current uptime as the start, matching the clock the loop compares against.
        return new RepeatingTimer(new Date(SystemClock.uptimeMillis()), timeInSeconds, callback, arguments, repeats);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            cancel();
        } catch (Throwable t) {
        }
        super.finalize();
    }

    /**
     * Clearing callback and arguments drops references the thread would otherwise keep. The loop
     * stops at its next check of running, not at once.
     */
    public void cancel() {
        running = false;
        thread = null;
        callback = null;
        arguments = null;
    }
}
