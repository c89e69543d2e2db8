/*
 * Derives pregnancy dates from a last-menstruation date and returns them as string lists of year,
 * month, day and week count. getEDCDateMethod adds 14 days for the conception date and 266 more
 * for the due date. It counts whole weeks from conception to today and then passes the due date to
 * analysisDate. setDefaultValue instead steps back one cycle length from today and reports 0
 * weeks.
 */
package com.oblario.modou.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class EDCCalcuateUtils {

    /**
     * 根据最后一次月经时间计算预产期时间及已怀孕周数
     *
     * @param lastMensesYear （最后一次月经年）
     * @param lastMensesMonth （最后一次月经月）
     * @param lastMensesDay（最后一次月经日）
     * @param AverageMensesPeriod（平均月经周期）
     */
    public static ArrayList<String> getEDCDateMethod(String lastMensesYear, String lastMensesMonth, String lastMensesDay, String AverageMensesPeriod) {

        int year = Integer.parseInt(lastMensesYear);
        int month = Integer.parseInt(lastMensesMonth);
        int day = Integer.parseInt(lastMensesDay);

        Integer.parseInt(AverageMensesPeriod);

        int intervalWeeks = 0;

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar ca = Calendar.getInstance();

        //根据传进来的 年月日 设置日期
        ca.set(year, month - 1, day);
        //算出最后一次月经之后计算的 孕期第一天 的日期
        int m = ca.get(ca.DATE) + 14;
        // Calendar is lenient by default, so a day past the month's end rolls over: in a 31-day
        // month, day 20 plus 14 is 34, which becomes day 3 of the next month.
        ca.set(ca.DATE, m);
        //算出最后一次月经之后计算的 孕期第一天 的日期 = 日期
        Date fertilizationDate = ca.getTime();
        
        // Reparsing this string below drops the time of day, so the subtraction counts whole days.
        String fertilizationStr = sf.format(fertilizationDate);
        Logger.d("sport_list", "受孕时间 = " + fertilizationStr);
        //算出最后一次月经之后计算的 预产期 的日期
        int m2 = ca.get(ca.DATE) + 266;
        // ca already holds the +14 date, so this lands 280 days after the input date.
        ca.set(ca.DATE, m2);
        //算出最后一次月经之后计算的 预产期 的日期 = 日期
        Date predictBirthDate = ca.getTime();
        
        String predictBirthStr = sf.format(predictBirthDate);
        Logger.d("sport_list", "预计出生时间时间 = " + predictBirthStr);

        //算出现在日期
        String currentTime = TimeUtils.DATE_FORMAT_DATE.format(new Date());
        Logger.d("sport_list", "当前时间 = " + currentTime);

        // A ParseException is only printed, which leaves intervalWeeks at 0.
        try {
            //算出受孕日期与当前日期相差的时间
            long minis = sf.parse(currentTime).getTime() - sf.parse(fertilizationStr).getTime();
            // Integer division by 86,400,000 ms gives whole days, and 20 days then gives 20 / 7 =
            // 2 weeks. A conception date still ahead of today gives zero or a negative count.
            long hours = minis / (1000 * 60 * 60 * 24);
            int days = (int) hours;
            intervalWeeks = days / 7;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return analysisDate(predictBirthStr, intervalWeeks);

    }

    /**
     * 没有计算 预产期时间
     *
     * @param averageMensesPeriod（平均经期周期） 获取当前时间  拿出年 月 日
     */
    public static ArrayList<String> setDefaultValue(int averageMensesPeriod) {

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        int year = c.get(c.YEAR);
        int month = c.get(c.MONTH);
        int day = c.get(c.DATE);
        c.set(year, month, day);
        // Subtracting a cycle length of 28 gives the date 28 days before today.
        c.add(c.DATE, -averageMensesPeriod);
        Date nextMensesDate = c.getTime();
        String lastDate = sf.format(nextMensesDate);
        Logger.d("sport_list", "末次月经的时间是 lastDate = " + lastDate);
        return analysisDate(lastDate, 0);

    }


    /**
     * 解析日期 ，取出年 月 日
     *
     * @param date 日期字符串
     * @return list
     */
    public static ArrayList<String> analysisDate(String date, int weeks) {

        // Expects a yyyy-MM-dd string: the year is the text before the first dash, and the month
        // is the text between the dashes.
        String year = date.substring(0, date.indexOf("-"));
        String month = date.substring(date.indexOf("-") + 1, date.lastIndexOf("-"));
        //把不必要的 0 去掉
        if (date.charAt(date.lastIndexOf("-") + 1) == '0') {
            date = date.substring(0, date.lastIndexOf("-") + 1) + date.substring(date.lastIndexOf("-") + 2);
        }

        String day = date.substring(date.lastIndexOf("-") + 1, date.length());

        ArrayList<String> edcDateStr = new ArrayList<String>();

        edcDateStr.add(year);
        edcDateStr.add(month);
        edcDateStr.add(day);

        edcDateStr.add(weeks + "");

        return edcDateStr;

    }

}
