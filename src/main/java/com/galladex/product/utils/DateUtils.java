/*
 * Converts between date strings, Date values and epoch timestamps in several fixed patterns, and
 * reports facts about today such as its date, weekday, month boundaries and week layout. All
 * methods are static and independent: none shares state, and each builds its own SimpleDateFormat
 * or Calendar per call, so call order does not matter. Most read the clock and the JVM default
 * time zone through new Date() or Calendar.getInstance(), so their output shifts with the system
 * zone. Parse failures are handled three ways: thrown as ParseException, wrapped in
 * IllegalArgumentException, or printed with a fallback result returned.
 */
package com.galladex.product.utils;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * @Title: DateUtils.java
 * @Package com.galladex.product.utils
 * @Description: 日期处理工具类
 */
public class DateUtils {

    /**
     * Every method but getDaySub uses the default time zone and locale. A new SimpleDateFormat is
     * created per call because instances are not thread-safe and must not be shared as static
     * fields.
     */
    public static final String DAFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Fourteen digits with no separators, shared by parseOfDateTime and getDefaultCurrentDate1.
     */
    public static final String DATETIME_FORMAT = "yyyyMMddHHmmss";
    public static final String DATE_FORMAT2 = "yyyy-MM-dd";

    /**
     * Eight-digit date used by getDaySub, getDateBefore and both getCurrentDate variants that
     * produce yyyyMMdd.
     */
    public static final String DATE_FORMAT = "yyyyMMdd";
    public static final String TIME_FORMAT = "HHmmss";

    /**
     * 将yyyy/MM/dd格式的日期转换为yyyyMMdd格式
     *
     * @return yyyyMMdd格式
     */
    public static String getYyyyMMdd(String str) throws ParseException {
        // SimpleDateFormat is lenient by default, so "2018/9/5" parses and an out-of-range value
        // rolls over, e.g. "2018/13/01" becomes 20190101.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date date = sdf.parse(str);
        SimpleDateFormat sdfFormat = new SimpleDateFormat(DATE_FORMAT);//yyyyMMdd
        return sdfFormat.format(date);
    }

    /**
     * 获取当前日期
     *
     * @return yyyyMMdd格式
     */
    public static String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);//yyyyMMdd
        return sdf.format(new Date());
    }

    /**
     * 获取当前日期
     *
     * @return yyyy-MM-dd格式
     */
    public static String getCurrentDate2() {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT2);//yyyy-MM-dd
        return sdf.format(new Date());
    }

    /**
     * @param dateStr
     * @return long
     * @Title: parseOfDateTime
     * @Description: 精确到秒的时间转换
     */
    public static long parseOfDateTime(String dateStr) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(DATETIME_FORMAT);
        // The digits are read as a wall-clock time in the default zone and returned as epoch
        // milliseconds.
        return sdf.parse(dateStr).getTime();
    }

    /**
     * 根据时间取得日期（YYYYMMDD）
     *
     * @param date
     */
    public static String getCurrentDate(Date date) {
        // A null date yields null rather than an exception.
        if (date == null)
            return null;
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        return sdf.format(date);
    }

    /**
     * 根据时间取得时间（HHMMSS）
     *
     * @param date
     */
    public static String getCurrentTime(Date date) {
        if (date == null)
            return null;
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT);
        return sdf.format(date);
    }

    /**
     * 获取当前日期
     *
     * @return yyyy-MM-dd HH:mm:ss格式
     */
    public static String getDefaultCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat(DAFAULT_FORMAT);//yyyy-MM-dd HH:mm:ss
        return sdf.format(new Date());
    }

    /**
     * 获取当前日期
     *
     * @return HHmmss格式
     */
    public static String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT);//HHmmss
        return sdf.format(new Date());
    }

    /**
     * 精确到秒的当前日期时间格式
     *
     * @return yyyyMMddHHmmss
     */
    public static String getDefaultCurrentDate1() {
        SimpleDateFormat sdf = new SimpleDateFormat(DATETIME_FORMAT);//yyyyMMddHHmmss
        return sdf.format(new Date());
    }

    /**
     * 指定时间格式的当前日期时间
     */
    public static String getFormatCurrentDate(String format) {
        // The caller's pattern is used as given; an invalid pattern makes the constructor throw
        // IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date());
    }

    /**
     * @param time
     * @Description: 获取时间戳
     */
    public static Long getStringDate2TimeStamp(String time) {
        String formart = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(formart);
        long lt = 0L;
        try {
            // Dividing by 1000 truncates to whole epoch seconds; if parsing fails, lt stays 0, so
            // callers receive 0L instead of an exception.
            lt = (sdf.parse(time).getTime()) / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return lt;
    }

    /**
     * @param time
     * @Description: 获取时间戳
     */
    public static Long getStringDate2TimeStamp1(String time) {
        String formart = "yyyyMMddHHmmss";
        SimpleDateFormat sdf = new SimpleDateFormat(formart);
        long lt = 0L;
        try {
            // Same as getStringDate2TimeStamp but for fourteen-digit input; a parse failure also
            // returns 0L.
            lt = (sdf.parse(time).getTime()) / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return lt;
    }

    /**
     * @param timeStamp
     * @Description: 获取时间
     */
    public static String getStringTimeStamp2Date(String timeStamp) {
        String formart = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(formart);
        // Appending "000" turns seconds into milliseconds as text, e.g. "1536129558" becomes
        // 1536129558000; a non-numeric string throws NumberFormatException.
        Long lt = new Long(timeStamp + "000");
        Date date = new Date(lt);
        return sdf.format(date);
    }

    /**
     * @param startTime 起始日期（yyyyMMdd）
     * @param limitTime 指定日期（yyyyMMdd）
     * @return 两个日期相差的天数，-1：指定日期早于起始日期
     * @Descrption:判断起始日期距离指定日期的天数
     */
    public static int getDaySub(String startTime, String limitTime) {
        int dayd = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);//yyyyMMdd
            // Midnights in UTC are whole days apart: no daylight-saving hour is lost.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date start_date = null;
            Date limit_date = null;
            start_date = sdf.parse(startTime);
            limit_date = sdf.parse(limitTime);
            long millisBetween = limit_date.getTime() - start_date.getTime();
            //B减A两个时间的毫秒数相差 除以 1000 * 60 * 60 * 24 = 指定日期剩余天数
            dayd = (int) (millisBetween / (1000 * 60 * 60 * 24));
            // Every negative difference collapses to -1. A date that does not parse throws. For
            // example, 20180901 to 20180905 gives 4.
            if (dayd < 0) {
                return -1;
            }
        } catch (Exception e) {
            // Any failure, including a parse error, is rethrown unchecked with the cause attached
            // and a suffix on its message.
            throw new IllegalArgumentException(e.getMessage() + "日期格式转换错误", e);
        }
        return dayd;
    }

    /**
     * 获取指定日期之前的日期
     *
     * @param beforeTime yyyyMMdd
     * @param beforeNum  之前天数
     * @return yyyyMMdd
     */
    public static String getDateBefore(String beforeTime, int beforeNum) {
        // Subtracting from DATE relies on the lenient calendar to cross month and year ends: for
        // 20180303 with beforeNum 5, DATE becomes -2, which resolves to 20180226. A negative
        // beforeNum moves forward.
        SimpleDateFormat formart = new SimpleDateFormat(DATE_FORMAT);//yyyyMMdd
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(formart.parse(beforeTime));
            c.set(Calendar.DATE, c.get(Calendar.DATE) - beforeNum);
        } catch (ParseException e) {
            // Bad input surfaces as IllegalArgumentException, not as the checked ParseException.
            throw new IllegalArgumentException(e.getMessage() + "日期格式转换错误", e);
        }
        return formart.format(c.getTime());
    }

    /**
     * 获取指定日期之前的日期
     *
     * @param beforeTime yyyy-MM-dd
     * @param beforeNum  之前天数
     * @return yyyy-MM-dd
     */
    public static String getDateBefore1(String beforeTime, int beforeNum) {
        SimpleDateFormat formart = new SimpleDateFormat(DATE_FORMAT2);//yyyy-MM-dd
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(formart.parse(beforeTime));
            // Same rollover as getDateBefore, but reading and writing yyyy-MM-dd.
            c.set(Calendar.DATE, c.get(Calendar.DATE) - beforeNum);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e.getMessage() + "日期格式转换错误", e);
        }
        return formart.format(c.getTime());
    }

    /**
     * 获取当前系统时间，比如2014年9月18日
     */
    public static String getYearMonDay() {
        Calendar rightNow = Calendar.getInstance();
        int year = rightNow.get(Calendar.YEAR);
        int month = rightNow.get(Calendar.MONTH);
        int date = rightNow.get(Calendar.DATE);

        StringBuilder builder = new StringBuilder();
        // Calendar.MONTH is zero-based, so one is added before printing.
        builder.append(year).append("年").append(month + 1).append("月")
                .append(date).append("日");

        return builder.toString();
    }

    /**
     * 获取指定日
     *
     * @param day
     * @return 字符串形式的指定日期
     */
    public static String getAppointDay(int day) {

        Calendar c = Calendar.getInstance();
        c.setTime(new Date());

        // Values outside the month roll over: day 0 gives the last day of the previous month, and
        // 32 in a 31-day month gives the 1st of the next.
        c.set(Calendar.DAY_OF_MONTH, day);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String strDay = format.format(c.getTime());

        return strDay;
    }

    /**
     * 获取上月的第一天或上月的最后一天
     *
     * @param beginFlag 0:第一天 其他：最后一天
     */
    public static String getFirstLastDay(String beginFlag) {

        if ("0".equals(beginFlag)) {
            Calendar c = Calendar.getInstance();
            // Moving back a month first clamps the day when needed (March 31 becomes February 28),
            // and setting day 1 afterwards lands on the first of the previous month either way.
            c.add(Calendar.MONTH, -1);
            c.set(Calendar.DAY_OF_MONTH, 1);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String strDay = format.format(c.getTime());

            return strDay;
        } else {
            Calendar c = Calendar.getInstance();
            // Any flag other than "0", including null, lands here; day 0 resolves to the last day
            // of the previous month, e.g. 2018-02-28 when run in March 2018.
            c.set(Calendar.DAY_OF_MONTH, 0);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String strDay = format.format(c.getTime());

            return strDay;
        }
    }

    /**
     * 获取系统时间的当月的星期数
     */
    public static List<Map<String, Map<String, String>>> getWeekOfMonth() {

        // Returns one list entry per day of the current month, each mapping a week-number string
        // to a one-entry map from the date to its weekday name. It returns null if an exception
        // occurs before the list is created, and a partial list if one occurs during the loop.
        List<Map<String, Map<String, String>>> datelist = null;
        try {
            Calendar startTime = new GregorianCalendar();
            Calendar endTime = (Calendar) startTime.clone();
            // Names come from the default locale and are indexed directly by Calendar.DAY_OF_WEEK
            // values 1 to 7.
            String[] weeks = new DateFormatSymbols().getWeekdays();
            Calendar now = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String temp = simpleDateFormat.format(now.getTime());
            simpleDateFormat = new SimpleDateFormat("yyyy-M-d");
            // Formatting then reparsing strips the time of day from now, leaving midnight;
            // startTime and endTime are separate calendars and keep the current time.
            now.setTime(simpleDateFormat.parse(temp));
            /*
             * 当前年
             */
            int year = now.get(Calendar.YEAR);
            /*
             * 当前月(月份是从0开始计算的,月份值=显示月份-1)
             */
            int month = now.get(Calendar.MONTH) + 1;
            /*
             * 一个月的天数
             */
            int num[] = {0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

            // Index 0 of num is unused so months index it as 1 to 12; any year divisible by 4 gets
            // a 29-day February.
            if (0 == year % 4) {
                num[2] = 29;
            }
            String startYear = new SimpleDateFormat("yyyy").format(now.getTime());
            // The year goes through format and Integer.valueOf, so it matches year above.
            startTime.set(Integer.valueOf(startYear), month - 1, 1);// 设置本月第一天

            String endYear = new SimpleDateFormat("yyyy").format(now.getTime());
            endTime.set(Integer.valueOf(endYear), month - 1, num[month]);// 设置本月最后一天
            endTime.add(Calendar.DATE, 1);
            datelist = new ArrayList<Map<String, Map<String, String>>>();
            int j = 1;
            // endTime is one day past the last day of the month, so the loop includes the last
            // day. Both calendars keep the same time of day, so before() compares like with
            // like.
            while (startTime.before(endTime)) {
                Map<String, Map<String, String>> map = new HashMap<String, Map<String, String>>();
                Map<String, String> map1 = new HashMap<String, String>();
                // java.sql.Date prints as yyyy-mm-dd, so each inner key is the ISO date of that
                // day.
                map1.put(String.valueOf(new java.sql.Date(startTime.getTime().getTime())),
                        String.valueOf(weeks[startTime.get(Calendar.DAY_OF_WEEK)]));
                map.put(String.valueOf(j), map1);
                datelist.add(map);
                int day = startTime.get(Calendar.DAY_OF_WEEK);
                // The counter advances after a Sunday's entry is added, so the following Monday
                // starts the next number: if the 1st is a Saturday, the 1st and 2nd get "1" and
                // the 3rd gets "2".
                if (day == Calendar.SUNDAY) {// 周日为每周的第一天
                    j++;
                }
                startTime.add(Calendar.DATE, 1);
            }
        } catch (Exception e) {
            System.out.println("获取该月周数异常");
            e.printStackTrace();
        }
        return datelist;
    }

    /**
     * 获取当前日期是星期几
     *
     * @return String
     * @Title: getWeeks
     * @Description: 返回的是大写字母(例如：TUESDAY)
     */
    public static String getWeeks() {

        String[] weeks = {"SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY",
                "THURSDAY", "FRIDAY", "SATURDAY"};

        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes weeks
        // from 0 to 6.
        int i = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        return weeks[i];
    }

    /**
     * 获取指定日期是星期几
     *
     * @return String
     * @Title: getWeekByDateStr
     * @Description: 返回的是大写字母(例如：TUESDAY)
     */
    public static String getWeekByDateStr(String daystr) {

        String week = "";
        // Input needs at least ten characters with the year at 0-3, month at 5-6 and day at 8-9,
        // e.g. "2018-09-05 14:39:18" gives 2018, 9, 5. Separators are not checked, and shorter
        // input throws StringIndexOutOfBoundsException.
        String day = daystr.substring(0, 10);
        int year = Integer.parseInt(day.substring(0, 4));
        int month = Integer.parseInt(day.substring(5, 7));
        int date = Integer.parseInt(day.substring(8, 10));
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        // The calendar keeps the current time of day; only the date fields change before
        // DAY_OF_WEEK is recomputed.
        c.set(Calendar.DATE, date);

        int i = c.get(Calendar.DAY_OF_WEEK);

        switch (i) {
            case Calendar.SUNDAY:
                week = "SUNDAY";
                break;
            case Calendar.MONDAY:
                week = "MONDAY";
                break;
            case Calendar.TUESDAY:
                week = "TUESDAY";
                break;
            case Calendar.WEDNESDAY:
                week = "WEDNESDAY";
                break;
            case Calendar.THURSDAY:
                week = "THURSDAY";
                break;
            case Calendar.FRIDAY:
                week = "FRIDAY";
                break;
            case Calendar.SATURDAY:
                week = "SATURDAY";
                break;
            default:
                break;
        }

        return week;
    }

    /**
     * 获取当日某一时分秒的表示：2018-08-29 15:16:17
     *
     * @param hour
     * @param minute
     * @param second
     */
    public static String getDayTime(String hour, String minute, String second) {

        Calendar c = Calendar.getInstance();
        // Non-numeric parts throw NumberFormatException; the lenient calendar rolls large values
        // over, so hour "25" becomes 01:00 tomorrow. Milliseconds keep their current value but are
        // not printed.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DATE), Integer.valueOf(hour),
                Integer.valueOf(minute), Integer.valueOf(second));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(c.getTime());
    }

    /**
     * @param dateTime
     * @return String
     * @Title: getyMh2y_M_h
     * @Description 20180905143918 --> 2018-09-05 14:39:18
     */
    public static String getyMh2y_M_h(String dateTime) {
        // The pattern matches anywhere and input without fourteen digits in a row comes back
        // unchanged; a longer run rewrites only its first fourteen, so "201809051439181" becomes
        // "2018-09-05 14:39:181".
        dateTime = dateTime.replaceAll("(\\d{4})(\\d{2})(\\d{2})(\\d{2})(\\d{2})(\\d{2})", "$1-$2-$3 $4:$5:$6");
        return dateTime;
    }

    /**
     * @param dateTime
     * @return String
     * @Title: gety_M_h2ymh
     * @Description 2018-09-05 14:39:18 --> 20180905143918
     */
    public static String gety_M_h2ymh(String dateTime) {
        // Input not matching the spaced pattern is returned unchanged.
        dateTime = dateTime.replaceAll("(\\d{4})-(\\d{2})-(\\d{2}) (\\d{2}):(\\d{2}):(\\d{2})", "$1$2$3$4$5$6");
        return dateTime;
    }

    /**
     * @param timestamp
     * @return String
     * @Title: parseDateHHSSMM
     * @Description 时间戳换算
     */
    public static String parseDateHHSSMM(long timestamp) {
        // The raw zone offset is subtracted and formatting in the default zone adds it back, so
        // outside daylight saving the output is the UTC clock time of the seconds, e.g. 3661
        // prints as "01:01:01".
        Date date = new Date(timestamp * 1000 - TimeZone.getDefault().getRawOffset());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    /**
     * @param date1
     * @param date2
     * @return int
     * @Title: differDays
     * @Description 获取指定日期差值
     */
    public static int differDays(String date1, String date2) {
        String formart = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(formart);
        int days = 0;
        try {
            Date date_1 = sdf.parse(date1);
            Date date_2 = sdf.parse(date2);
            // Positive when date1 is later; the 1000L keeps the arithmetic in long and the
            // division truncates toward zero, so 22 hours apart gives 0. A parse failure leaves
            // days at 0.
            days = (int) ((date_1.getTime() - date_2.getTime()) / (1000L * 60 * 60 * 24));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

}
