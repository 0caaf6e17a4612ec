/*
 * Drives playtime tracking from the activity lifecycle. Resume turns tracking on, schedules a
 * fresh DayRolloverTask on the shared timer and restamps the JYBI load, stage and login start
 * times. Pause turns tracking off, cancels the task, reports the pending count and adds each
 * elapsed span to its running sum. The other callbacks only log or do nothing.
 */
package app.playtime;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synono.game.sdk.base.utils.LogUtils;
import com.synono.game.sdk.base.utils.TimeUtils;
import com.synono.game.sdk.bi.JYBI;

public final class PlaytimeLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
    }


    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        LogUtils.d("Activity状态：" + activity.getLocalClassName() + " Destroyed");
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        LogUtils.d(activity.getLocalClassName());
        LogUtils.d("时长统计，Activity状态：" + activity.getLocalClassName() + " Paused");
        LogUtils.d("时长统计，暂停时间：" + TimeUtils.getStringDate());
        // Cleared before cancelling so that a tick starting after this point sees tracking off and
        // adds nothing.
        PlaytimeTracker.running = false;
        if (PlaytimeTracker.timerTask != null) {
            PlaytimeTracker.timerTask.cancel();
        }
        // Sends whatever seconds were counted since the last report, even a partial minute.
        PlaytimeTracker.report();

        // Example: stamped at 1000 on resume and paused at 4000, each sum grows by 3000 in
        // TimeUtils.getTimeStamp units.
        JYBI._sumLoadTTL += (TimeUtils.getTimeStamp() - JYBI._loadTime);
        JYBI._sumStageTTL += (TimeUtils.getTimeStamp() - JYBI._stageTime);
        JYBI._sumLoginTTL += (TimeUtils.getTimeStamp() - JYBI._loginTime);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        LogUtils.d("时长统计，Activity状态：" + activity.getLocalClassName() + " Resumed");
        LogUtils.d("时长统计，开始时间：" + TimeUtils.getStringDate());
        JYBI.sendShowLog();
        PlaytimeTracker.running = true;
        // A new task is needed on each resume because java.util.Timer rejects a task that was
        // cancelled or has already been scheduled.
        PlaytimeTracker.timerTask = new DayRolloverTask(this);
        if (PlaytimeTracker.timer != null) {
            PlaytimeTracker.timer.schedule(PlaytimeTracker.timerTask, 1000L, 1000L);
        }

        JYBI._loadTime = TimeUtils.getTimeStamp();
        JYBI._stageTime = TimeUtils.getTimeStamp();
        JYBI._loginTime = TimeUtils.getTimeStamp();
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        LogUtils.d("时长统计，Activity状态：" + activity.getLocalClassName() + " Started");
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        LogUtils.d("Activity状态：" + activity.getLocalClassName() + " Stopped");
    }
}
