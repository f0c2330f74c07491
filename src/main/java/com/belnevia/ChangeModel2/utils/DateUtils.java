/*
 * Date helpers built on SimpleDateFormat with the default locale and time zone: a relative
 * time-ago label, whole-minute comparisons, a leap-year test for the current year, parse and
 * format wrappers, and current-time strings in fixed or caller-given patterns. The methods that
 * take a caller's pattern catch the exception an invalid pattern throws and fall back to the
 * pattern text or the raw millis, and legalRules uses the same construction to test a pattern.
 */
package com.belnevia.ChangeModel2.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {

    /**
     * Buckets the gap in whole minutes, truncated by integer division: under 1 gives the just-now
     * label, then minutes under an hour, hours under a day, days under a week, otherwise fromDate
     * as a date. Example: a 150-minute gap gives 150/60 = 2 hours. A future fromDate gives a
     * negative count and so the just-now label; toDate must not be null.
     */
    public static String humanInterval(Date fromDate, Date toDate) {
        if (fromDate == null)
            return "";

        long from = fromDate.getTime();
        long to = toDate.getTime();
        long minutes = (to - from) / (1000 * 60);
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes >= 1 && minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes >= 60 && minutes < 60 * 24) {
            return minutes / 60 + "小时前";
        } else if (minutes >= 60 * 24 && minutes < 60 * 24 * 7){
            return minutes / (60 * 24) + "天前";
        } else {
            return dateToString(fromDate, "yyyy-MM-dd");
        }
    }

    public static String humanInterval(Date date) {
        return humanInterval(date, new Date());
    }

    /**
     * True when both times fall in the same whole minute since the epoch, not within 60 seconds of
     * each other: 59999 ms and 60000 ms are in different minutes. A null on either side gives
     * false.
     */
    public static boolean inSameMinute(Date date1, Date date2) {
        if (date1 == null || date2 == null)
            return false;
        return date1.getTime()/60000 == date2.getTime()/60000;
    }

    public static boolean inSameMinuteByLong(long date1, long date2) {
        return date1/60000 == date2/60000;
    }

    /**
     * Gregorian rule for the current year: divisible by 400 is leap, otherwise divisible by 4 but
     * not by 100. Example: 1900 is not leap, 2000 and 2024 are.
     */
    public static boolean isLeapYear(){

        boolean leap = false;

        Date date = new Date();

        GregorianCalendar calendar = (GregorianCalendar) Calendar.getInstance();

        calendar.setTime(date);

        int year = calendar.get(Calendar.YEAR);

        if(year%400==0)

            leap = true;

        else if(year%4==0)

            leap = year%100 != 0;

        return leap;

    }


    /**
     * 功能描述：日期解析
     *
     * @param dateString
     *            输入日期
     * @param pattern
     *            日期格式
     * @return 解析得到的日期
     */
    public static Date stringToDate(String dateString, String pattern) {
        // This parse overload returns null on unparseable input instead of throwing; an invalid
        // pattern still throws IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.parse(dateString, new ParsePosition(0));
    }

    /**
     *功能描述：按指定格式格式化日期
     *@param date 被格式化的日期
     *@param pattern 日期格式
     *@return String 格式化后的日期
     */

    public static String dateToString(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /**
     * Cases 2 and 6 insert the morning or afternoon word as literal text, chosen from the hour at
     * call time, before a 12-hour hh; any choice outside 1 to 7 returns Date.toString().
     */
    public static String getNowTime(int choose) {
        SimpleDateFormat sDateFormat;
        switch (choose) {
            case 1:sDateFormat   =   new SimpleDateFormat("yyyy-MM-dd HH:mm");break;
            case 2:sDateFormat   =   new SimpleDateFormat("yyyy年MM月dd日 " + ((Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) < 12 ? "上午" : "下午") + "hh:mm");break;
            case 3:sDateFormat   =   new SimpleDateFormat("yyyyMMdd_HHmmss");break;
            case 4:sDateFormat   =   new SimpleDateFormat("yyyyMMddHHmmss");break;
            case 5:sDateFormat   =   new SimpleDateFormat("hh:mm");break;
            case 6:sDateFormat   =   new SimpleDateFormat(((Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) < 12 ? "上午" : "下午") + "hh:mm");break;
            case 7:sDateFormat   =   new SimpleDateFormat("HH:mm");break;
            default:return new java.util.Date().toString();
        }
        return sDateFormat.format(new java.util.Date());
    }

    public static String getNowTime(String timeFormat) {
        SimpleDateFormat simpleDateFormat;
        String time = "";
        try {
            simpleDateFormat = new SimpleDateFormat(timeFormat);
            time = simpleDateFormat.format(new java.util.Date()) ;

        } catch (Exception e) {
            // An invalid pattern makes the constructor throw, so the pattern text itself is
            // returned.
            time = timeFormat;
        }
        return time;
    }

    public static String getTime(String timeFormat,long time) {
        SimpleDateFormat simpleDateFormat;
        String timeStr = "";
        try {
            simpleDateFormat = new SimpleDateFormat(timeFormat);
            timeStr = simpleDateFormat.format(time) ;

        } catch (Exception e) {
            // An invalid pattern falls back to the epoch millis as a decimal string.
            timeStr = time +"";
        }
        return timeStr;
    }

    /**
     * A pattern counts as legal when it both constructs and formats the current date without
     * throwing.
     */
    public static boolean legalRules(String timeFormat) {
        SimpleDateFormat simpleDateFormat;
        try {
            simpleDateFormat = new SimpleDateFormat(timeFormat);
            simpleDateFormat.format(new Date());
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
