/*
 * Estimates an ovulation window from the start date of the last period and an average cycle
 * length, then packs the results into string lists for callers. getAMouthOvulationExpectMethod
 * adds the cycle length to get the next period and steps back 14 days to the ovulation day. It
 * then asks getAllOvulationDateMethod for six surrounding dates, filters them by month and hands a
 * comma-joined string to analysisDate. analysisDate splits formatted dates on '-', so
 * TimeUtils.DATE_FORMAT_DATE must put the year first and the day last. setDefaultValue and
 * getNextMensesDate use the same year-month-day string layout.
 */
package com.oblario.modou.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class OvulationCalculateUtils
{
	

	/**
	 * 获得 月经日的一个月排卵期
	 */
	public static ArrayList<String> getAMouthOvulationExpectMethod(String mensesYear,String mensesMouth,String mensesDay,String averageMensesPeriod)
	{
		int lastMensesYear = Integer.parseInt(mensesYear);
		int lastMensesMonth = Integer.parseInt(mensesMouth);
		int lastMensesDay = Integer.parseInt(mensesDay);
		
		int averagePeriod = Integer.parseInt(averageMensesPeriod);
		//月经期的日期
		ArrayList<Date> mensesDateList = new ArrayList<Date>();
		//排卵期 的日期
		ArrayList<Date> dateList = new ArrayList<Date>();
		
		//根据用户的 最后一次月经的时间，推算 下一次的 月经的时间
		Calendar calendar = Calendar.getInstance();
		// Calendar months are zero-based, so the input month (1 to 12) is lowered by one.
		calendar.set(lastMensesYear, lastMensesMonth - 1, lastMensesDay);
		calendar.add(Calendar.DATE, averagePeriod);
		
		Date nextMensesDate = calendar.getTime();
		
		String nextMensesDateStr = TimeUtils.DATE_FORMAT_DATE.format(nextMensesDate);
		
		Logger.d("sport_list", "月经日 = " + nextMensesDateStr);
		
		
		// The day of month minus 14 can be zero or negative, and a lenient Calendar then rolls
		// back into the previous month. For example, day 10 gives -4, which still lands 14 days
		// before the 10th.
		int day_ovulation = calendar.get(Calendar.DATE) - 14;
		
		calendar.set(Calendar.DATE, day_ovulation);
		
		Date currentOvulationDate = calendar.getTime();
		
		
		Logger.d("sport_list", "排卵日  = " + TimeUtils.DATE_FORMAT_DATE.format(currentOvulationDate));
		
		dateList = getAllOvulationDateMethod(currentOvulationDate);
		
		//不在上次月经月份的日期
		ArrayList<Date> removeDateList = new ArrayList<Date>();
		
		StringBuilder sb_all = new StringBuilder();
		StringBuilder sb_some = new StringBuilder();
		
		
			// getMonth is zero-based, hence the +1. Only the month is compared with the last
			// period's month; the year is not checked.
			for(int b =0;b<dateList.size();b++)
			{
				int mouth = dateList.get(b).getMonth() + 1;
				if(mouth != lastMensesMonth)
				{
					removeDateList.add(dateList.get(b));
				}
			}
			
				//如果它为6 则代表6天都不在上次月经的月份
				if(removeDateList.size() == 6)
				{
					// Reached when all six dates fall outside that month, so the whole window is
					// kept instead of returning nothing.
					for(int z = 0;z<dateList.size();z++)
					{
						sb_all.append(TimeUtils.DATE_FORMAT_DATE.format(dateList.get(z)) + ",");
					}
					return analysisDate(sb_all.toString(),nextMensesDateStr);
				}else
				{
					//获得不在其中的日期
					dateList.removeAll(removeDateList);
					
					// Each date gets a trailing comma. String.split drops the final empty piece,
					// so analysisDate receives only dates.
					for(int z = 0;z<dateList.size();z++)
					{
						sb_some.append(TimeUtils.DATE_FORMAT_DATE.format(dateList.get(z)) + ",");
					}
					return analysisDate(sb_some.toString(),nextMensesDateStr);
				}
				
				
	}
	
	
	
	/**
	 *   获取排卵日前3天及当天起3天, 共6个日期
	 */
	public static ArrayList<Date> getAllOvulationDateMethod(Date currentOvulationDate)
	{
		//将返回的排卵日期放到此数组
		ArrayList<Date> ovulationDateList = new ArrayList<Date>();
		
		
		boolean isGetbefore = true;
		
		// Runs two passes. The first adds offsets -3, -2 and -1 and clears isGetbefore; the second
		// adds 0, 1 and 2, giving six dates in ascending order.
		for(int i =1;i<=2;i++)
		{
			//之前3天
			if(isGetbefore)
			{
				int a = 3;
				
				for(int b =0;b<3;b++)
				{
					Date ovelutionTime = getNextDay(currentOvulationDate,- (a-b));
					
					ovulationDateList.add(ovelutionTime);
					
					if(b==2)
					{
						isGetbefore = false;
					}
					
				}
			}else
			{
				//当天及之后两天
				for(int b =0;b<3;b++)
				{
					Date ovelutionTime = getNextDay(currentOvulationDate,b);
					ovulationDateList.add(ovelutionTime);
				}
			}
		}
	
		
		return ovulationDateList;
	}
	
	/**
	 * 
	 * 解析日期，并将其放到数组当中
	 * @param allOvulationDateStr
	 * @param nextMensesDate
	 */
	public static ArrayList<String> analysisDate(String allOvulationDateStr,String nextMensesDate)
	{
		// The result holds the next-period string, then the year, then the month without a leading
		// zero, then one day string per date with any leading zero kept.
		ArrayList<String> expectOvulationDateList = new ArrayList<String>();
		String[] ovulationDate = allOvulationDateStr.split(",");
		
		Logger.d("sport_list", " nextMensesDate = " + nextMensesDate);
		
		expectOvulationDateList.add(nextMensesDate);
		
		// Year and month come from the first date only. The input must hold at least one
		// '-'-separated date, or substring fails on index -1.
		String firstDate = ovulationDate[0];
		
		Log.d("sport_list", " firstDate = " + firstDate);
		
		String year = firstDate.substring(0,firstDate.indexOf("-"));
		
		
		expectOvulationDateList.add(year);
		
		String mouth = firstDate.substring(firstDate.indexOf("-") + 1,firstDate.lastIndexOf("-"));
		
		if(mouth.startsWith("0"))
		{
			mouth = mouth.substring(1);
		}
		
		
		expectOvulationDateList.add(mouth);
		
		
		Log.d("sport_list", " year = " + year);
		Log.d("sport_list", " mouth = " + mouth);
		
		
		
		for(int i=0;i<ovulationDate.length;i++)
		{
			Log.d("sport_list",ovulationDate[i]);
			
			String day = ovulationDate[i].substring(ovulationDate[i].lastIndexOf("-") + 1, ovulationDate[i].length());
			
			expectOvulationDateList.add(day);
			
			Log.d("sport_list", " day = " + day);
			
		}
		
		Log.d("sport_list", " 数据长度" + ovulationDate.length);
		
		return expectOvulationDateList;
	}
	
	/**
	 *  获取下一天的日期
	 * @param date 根据某个date 得到他前后某天的值
	 * @param day 
	 */
	public static Date getNextDay(Date date, int day)
	{
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// add normalises across month and year ends, so a negative day count moves backwards.
		c.add(Calendar.DATE, day);

		return c.getTime();
	}
	
	
	
	/**
	 *  根据平均月经周期设置默认值
	 */
	
	public static ArrayList<String> setDefaultValue(int averageMensesPeriod)
	{
		Calendar systemTime = getSystemTime();
		// This is a day of month and may be zero or negative; a lenient Calendar resolves it into
		// an earlier month, so the date is the period length before today.
		int nextMensesday = systemTime.get(Calendar.DATE) - averageMensesPeriod;
		systemTime.set(Calendar.DATE, nextMensesday);
		Date nextMensesDate = systemTime.getTime();
		String formatData = TimeUtils.DATE_FORMAT_DATE.format(nextMensesDate);
		
		// With a single date and an empty first argument, the result is an empty string followed
		// by year, month and day.
		return analysisDate(formatData,"");
		
	}
	
	
	/**
	 *   获得系统当前时间
	 */
	
	public static Calendar  getSystemTime()
	{
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int moth = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		
		// Writing back the fields just read leaves hour, minute and second untouched, so the
		// result is the current instant.
		calendar.set(year, moth, day);
		
		return calendar;
	}
	
	
	/**
	 *  解析月经日的年月日 作为下次 来月经的日期
	 * @param nextMensesDate
	 */
	public static ArrayList<String> getNextMensesDate(String nextMensesDate)
	{
		String year = nextMensesDate.substring(0, nextMensesDate.indexOf("-"));
		String mouth = nextMensesDate.substring(nextMensesDate.indexOf("-")+1, nextMensesDate.lastIndexOf("-"));
		
		if(nextMensesDate.startsWith("0"))
		{
			nextMensesDate = nextMensesDate.substring(1);
		}
		
		// The day is everything after the last '-'. Unlike in analysisDate, the month here keeps
		// its leading zero.
		String day = nextMensesDate.substring(nextMensesDate.lastIndexOf("-")+1, nextMensesDate.length());
		
		ArrayList<String> nextMensesStr = new ArrayList<String>();
		nextMensesStr.add(year);
		nextMensesStr.add(mouth);
		nextMensesStr.add(day);
		
		
		return nextMensesStr;
	}
	
	
}
