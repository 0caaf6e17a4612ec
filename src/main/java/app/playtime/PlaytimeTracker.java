/*
 * Holds the playtime state shared by the lifecycle callbacks, which run on the main thread, and by
 * DayRolloverTask, which runs on the single background thread of timer; register hooks the
 * callbacks into the application.
 */
package app.playtime;

import android.app.Application;
import android.content.Context;

import com.synono.game.sdk.bi.JYBI;

import java.util.Timer;
import java.util.TimerTask;

public class PlaytimeTracker {
    public static volatile boolean running;

    public static volatile int count;

    public static volatile TimerTask timerTask;

    public static final Timer timer = new Timer();

    public static void register(Context context) {
        Application app = (Application) context.getApplicationContext();
        app.registerActivityLifecycleCallbacks(new PlaytimeLifecycleCallbacks());
    }

    public static void report() {
        reportAndReset();
    }


    /**
     * Sends the current count and then zeroes it, so the next report starts from nothing.
     */
    public static void reportAndReset() {
        JYBI.sendOnlineLog(count);
        count = 0;
    }

    public static int incrementCount() {
        count++;
        return count;
    }


}
