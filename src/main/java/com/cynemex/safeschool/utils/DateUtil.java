/*
 * Formats and parses dates with the SimpleDateFormat patterns kept as constants. It converts
 * between the "yyyy年MM月" and dash forms, checks whether a chosen month lies after the current
 * month, and builds the Monday-to-Sunday dates for a week offset from today. It also renders a
 * millisecond span as days, hours and minutes. Each method builds its own SimpleDateFormat, so
 * calls share no formatter state. Parse failures are printed and then become "", false or, in
 * strYmdHmeToDate, null.
 */
package com.cynemex.safeschool.utils;

import com.cynemex.base.utils.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtil {

    /**
     * In these patterns MM is the month, mm the minute and HH the 24-hour hour. The _EN patterns
     * use dashes and colons; the _CH patterns use the Chinese year, month and day characters.
     */
    public final static String YYYY_MM_DD_EN = "yyyy-MM-dd";
    public final static String YYYY_MM_DD_CH = "yyyy年MM月dd日";

    public final static String YYYY_MM_CH = "yyyy年MM月";
    public final static String YYYY_MM_EN = "yyyy-MM";

    public final static String YYYY_MM_DD_HH_MM_SS_EN = "yyyy-MM-dd HH:mm:ss";
    public final static String YYYY_MM_DD_HH_MM_EN = "yyyy-MM-dd HH:mm";

    public final static String HH_MM_SS_EN = "HH:mm:ss";
    public final static String HH_MM_EN = "HH:mm";
    public final static String MM_DD_EN = "MM/dd";




    /**
     * yyyy-MM-dd HH:mm:ss  date转换为String
     */
    public static String dateToStrYMDHMSE(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(YYYY_MM_DD_HH_MM_SS_EN);
        return format.format(date);
    }

    /**
     * yyyy-MM-dd HH:mm   date转换为String
     */
    public static String dateToStrYMDHME(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(YYYY_MM_DD_HH_MM_EN);
        return format.format(date);
    }

    /**
     * yyyy年MM月dd日  date转换为String
     */
    public static String dateToStrYMDC(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(YYYY_MM_DD_CH);
        return format.format(date);
    }

    /**
     * yyyy年MM月  date转换为String
     */
    public static String dateToStrYMC(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(YYYY_MM_CH);
        return format.format(date);
    }

    /**
     * yyyy-MM-dd date转换为String
     */
    public static String dateToStrYMDE(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(YYYY_MM_DD_EN);
        return format.format(date);
    }

    /**
     * 2018-01 date转换为String
     */
    public static String dateToStrYME(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(YYYY_MM_EN);
        return format.format(date);
    }

    // 判断选择的日期是否超过当前月份：参数dateStr为yyyy年MM月 格式
    public static boolean isOverNow(String dateStr) {
        // Both the chosen month and the current month are parsed with the same pattern, so both
        // become midnight on day 1 of their month and only the month is compared. With the current
        // month at January 2018, "2018年02月" gives true and "2018年01月" gives false, because equal
        // is not greater. Unparseable input also gives false.
        SimpleDateFormat format1 = new SimpleDateFormat(YYYY_MM_CH);
        try {
            Date date = format1.parse(dateStr);
            long timeYmc = date.getTime();
            String nowStr = dateToStrYMC(new Date());
            Date date2 = format1.parse(nowStr);
            long timeNow = date2.getTime();
            LogUtil.e("选择月份:" + dateStr + ";时间" + timeYmc);
            LogUtil.e("当前月份:" + nowStr + ";时间" + timeNow);
            if (timeYmc > timeNow)
                return true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    // 判断选择的日期是否超过当前月份：参数dateStr为2018-01 格式
    public static boolean isOverNowEn(String dateStr) {
        // Works like isOverNow but on the dash form: "2018-02" against a current month of 2018-01
        // is true.
        SimpleDateFormat format1 = new SimpleDateFormat(YYYY_MM_EN);
        try {
            Date date = format1.parse(dateStr);
            long timeYmc = date.getTime();
            String nowStr = dateToStrYME(new Date());
            Date date2 = format1.parse(nowStr);
            long timeNow = date2.getTime();
            LogUtil.e("选择月份:" + dateStr + ";时间" + timeYmc);
            LogUtil.e("当前月份:" + nowStr + ";时间" + timeNow);
            if (timeYmc > timeNow)
                return true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 2018年01月 格式转换为 2018-01
     */
    public static String dateYmcToYme(String date) {
        SimpleDateFormat format1 = new SimpleDateFormat(YYYY_MM_CH);
        SimpleDateFormat format2 = new SimpleDateFormat(YYYY_MM_EN);
        try {
            // Goes through a Date, so "2018年01月" becomes "2018-01". Input that cannot be parsed
            // returns "".
            Date begin = format1.parse(date);
            return format2.format(begin);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 2018-01 格式转换为 2018年01月
     */
    public static String dateYmeToYmc(String date) {
        SimpleDateFormat format1 = new SimpleDateFormat(YYYY_MM_EN);
        SimpleDateFormat format2 = new SimpleDateFormat(YYYY_MM_CH);
        try {
            Date begin = format1.parse(date);
            return format2.format(begin);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * yyyy-MM-dd HH:mm:ss  转换为MM/dd
     */
    public static String dateYmdHmseTomde(String date) {
        SimpleDateFormat format1 = new SimpleDateFormat(YYYY_MM_DD_HH_MM_SS_EN);
        SimpleDateFormat format2 = new SimpleDateFormat(MM_DD_EN);
        try {
            // Drops the year and the time, so "2018-03-05 14:20:00" becomes "03/05".
            Date begin = format1.parse(date);
            return format2.format(begin);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * yyyy-MM-dd HH:mm   转换为 Date
     */
    public static Date strYmdHmeToDate(String date) {
        SimpleDateFormat format1 = new SimpleDateFormat(YYYY_MM_DD_HH_MM_EN);
        try {
            // Returns null instead of "" on a parse failure, so callers must check before using
            // the Date.
            return format1.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * yyyy-MM-dd HH:mm:ss  转换为HH:mm:ss
     */
    public static String dateYmdHmseToHmse(String date) {
        SimpleDateFormat format1 = new SimpleDateFormat(YYYY_MM_DD_HH_MM_SS_EN);
        SimpleDateFormat format2 = new SimpleDateFormat(HH_MM_SS_EN);
        try {
            Date begin = format1.parse(date);
            return format2.format(begin);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * yyyy-MM-dd HH:mm:ss  转换为HH:mm
     */
    public static String dateYmdHmseToHme(String date) {
        SimpleDateFormat format1 = new SimpleDateFormat(YYYY_MM_DD_HH_MM_SS_EN);
        SimpleDateFormat format2 = new SimpleDateFormat(HH_MM_EN);
        try {
            Date begin = format1.parse(date);
            return format2.format(begin);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * week counts whole weeks from today: 0 is the current week and -1 the previous one. The final
     * 1000L factor widens the product to long. The target day is formatted to yyyy-MM-dd and
     * re-parsed, which drops the time of day.
     */
    public static List<String> getWeekDateList(String name, int week) {
        SimpleDateFormat format2 = new SimpleDateFormat(YYYY_MM_DD_EN);
        long curTime = new Date().getTime();
        long targetTime = curTime + week * 7 * 24 * 60 * 60 * 1000L;
        return getWeekDate(format2.format(new Date(targetTime)));
    }


    /**
     * Fills seven yyyy-MM-dd strings from Monday to Sunday. If parsing fails, the list comes back
     * empty.
     */
    private static List<String> getWeekDate(String format) {
        List<String> days = new ArrayList<>();
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat(YYYY_MM_DD_EN);
            Date d = sdf.parse(format);
            cal.setTime(d);
            cal.setFirstDayOfWeek(Calendar.MONDAY);// 设置周一为开始
            // DAY_OF_WEEK numbers Sunday as 1 whatever the first day of the week is. Subtracting
            // from Monday (2) would therefore move a Sunday forward into the next week. Stepping
            // back one day first keeps it in the week that began six days earlier.
            if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) {// 如果是周日
                cal.add(Calendar.DATE, -1);
            }
            int day = cal.get(Calendar.DAY_OF_WEEK);
            // Moves back to Monday: a Thursday (5) shifts by 2 - 5 = -3 days.
            cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - day);
            days.add(sdf.format(cal.getTime()));
            // Six one-day steps add Tuesday through Sunday after the Monday.
            for (int i = 1; i < 7; i++) {
                cal.add(Calendar.DATE, 1);
                days.add(sdf.format(cal.getTime()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * timeLong is in milliseconds and leftover seconds are dropped. 90061000 gives 1 day, 61000 ms
     * remainder inside the hour, so "1 天 1 小时 1 分钟 ". Days are left out when zero, and hours too
     * when days are also zero. Anything under a minute gives "0 分钟 ".
     */
    public static String getTimeLongToStr(long timeLong) {
        long day = timeLong / (1000 * 60 * 60 * 24);
        long hour = (timeLong % ((1000 * 60 * 60 * 24))) / (1000 * 60 * 60);
        long minute = (timeLong % ((1000 * 60 * 60))) / (1000 * 60);
        if (day > 0) {
            return day + " 天 " + hour + " 小时 " + minute + " 分钟 ";
        }
        if (hour > 0) {
            return hour + " 小时 " + minute + " 分钟 ";
        }
        return minute + " 分钟 ";
    }

}
