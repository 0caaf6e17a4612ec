/*
 * Counts foreground seconds for playtime reporting: the lifecycle callbacks run this task once a
 * second, and while tracking is on each run adds one to PlaytimeTracker.count and reports once the
 * count reaches 60 or the clock reads exactly 23:59:50.
 */
package app.playtime;

import com.synono.game.sdk.base.utils.LogUtils;
import com.synono.game.sdk.base.utils.TimeUtils;

import java.util.Calendar;
import java.util.TimerTask;

public class DayRolloverTask extends TimerTask {
    public DayRolloverTask(PlaytimeLifecycleCallbacks playTimeCallback) {
    }

    @Override
    public void run() {
        if (PlaytimeTracker.running) {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            // At exactly 23:59:50 the day's built-up seconds are sent and this tick's increment is
            // skipped.
            if (hour == 23 && minute == 59 && second == 50) {
                String dateTime = TimeUtils.getStringDate();
                LogUtils.d("当前系统时间：" + dateTime);
                LogUtils.d("当天（23：59：50）进行时长统计结算");
                LogUtils.d("APP在前台=>跨天=>时长统计：结算上一天时长");
                PlaytimeTracker.report();
                return;
            }
            PlaytimeTracker.incrementCount();
            // Example: count at 59 becomes 60 above, so report sends 60 and sets the count back to
            // 0.
            if (PlaytimeTracker.count >= 60) {
                PlaytimeTracker.report();
            }
        }
    }
}
