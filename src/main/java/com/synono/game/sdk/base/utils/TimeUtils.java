package com.synono.game.sdk.base.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * 获取时间戳 (毫秒)
     *
     */
    public static long getTimeStamp(){
        Date date = new Date();
        return date.getTime();
    }

    /**
     * 获取现在时间，yyyy-MM-dd HH:mm:ss
     *
     * @return 返回字符串格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getStringDate() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(currentTime);
    }

    /**
     * 是否在限定的日期段内<yyyyMMdd> 都是正包含在内，如 [minDate <= nowDate <= maxDate]
     *
     * @param nowDate  当前时间
     * @param minDate  最小时间
     * @param maxDate  最大时间
     */
    public static boolean isLimitDateInRange(long nowDate, int minDate, int maxDate) {
        // A bound of zero or less counts as unset; with no valid bounds, or nowDate of zero or
        // less, the result is true. Values are meant as yyyyMMdd numbers, for example 20240101.
        if (nowDate > 0 && minDate > 0 && maxDate > 0) {
            return nowDate >= minDate && nowDate <= maxDate;
        } else if (nowDate > 0 && minDate > 0) {
            return nowDate >= minDate;
        } else if (nowDate > 0 && maxDate > 0) {
            return nowDate <= maxDate;
        }else {
            return true;
        }
    }

    /**
     * 是否在限定的时间段内，包含本身 (小时分)
     *
     * @param minTime 最小时间，格式：03:00
     * @param maxTime 最大时间，格式：03:00
     */
    public static boolean isLimitTimeInRange(long nowTime, String minTime, String maxTime) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nowTime);
        // Minutes since midnight in the local time zone, for example 14:30 gives 870.
        int now = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);

        int min = -1;
        if(!TextUtils.isEmpty(minTime)){
            String[] minTimes = minTime.split(":");
            if(minTimes != null && minTimes.length == 2){
                // Text other than digits throws NumberFormatException; any other shape, such as
                // "3", leaves the bound unset at -1.
                min = Integer.parseInt(minTimes[0]) * 60 + Integer.parseInt(minTimes[1]);
            }
        }

        int max = -1;
        if(!TextUtils.isEmpty(maxTime)){
            String[] maxTimes = maxTime.split(":");
            if(maxTimes != null && maxTimes.length == 2){
                max = Integer.parseInt(maxTimes[0]) * 60 + Integer.parseInt(maxTimes[1]);
            }
        }

        // The range is not treated as wrapping past midnight: min 22:00 and max 02:00 never match.
        if(now >= 0 && min >= 0 && max >= 0){
            return now >= min && now <= max;
        }else if(now >= 0 && min >= 0){
            return now >= min;
        }else if(now >= 0 && max >= 0){
            return now <= max;
        }

        return true;

    }

    /**
     * 是否与当前时间是同一天
     *
     * @param time
     *            unix时间戳（秒或毫秒）
     */
    public static boolean isSameDay(long time) {
        // Ten digits or fewer is taken as seconds and scaled to milliseconds; 1700000000 has 10
        // digits and becomes 1700000000000.
        if (String.valueOf(time).length() <= 10) {
            time = time * 1000L;
        }
        Date oldDate = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // Compares local calendar dates, not a 24 hour window.
        if (sdf.format(oldDate).equals(sdf.format(new Date())))
            return true;
        return false;
    }

    /**
     * 时间戳 (毫秒) -> 年-月-日
     *
     */
    public static String timeMillisTransformDateByDay(long date){
        Date d = new Date(date);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(d);
    }

    /**
     * 时间戳 (毫秒) -> 年-月-日 小时
     *
     */
    public static String timeMillisTransformDateByHour(long date){
        Date d = new Date(date);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH");
        return sf.format(d);
    }

    /**
     * 时间戳 (毫秒) -> 年-月-日 小时:分
     *
     */
    public static String timeMillisTransformDateByMinute(long date){
        Date d = new Date(date);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sf.format(d);
    }

    /**
     * 时间戳 (毫秒) -> 年-月-日 小时:分:秒
     *
     */
    public static String timeMillisTransformDateBySecond(long date){
        Date d = new Date(date);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(d);
    }

}
