/*
 * Formats and parses times for display: patterned date strings, durations split into days, hours,
 * minutes and seconds, and relative labels such as today, yesterday or "n days ago". splitDuration
 * does the arithmetic for the duration formatters, and formatRelativeTime builds on isYesterday
 * and the date helpers. Each call creates its own SimpleDateFormat, so no formatter is shared
 * between calls, and the default time zone and locale apply throughout.
 */
package com.cmcc.migutvtwo.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间帮助类
 */
public class TimeUtils
{

	/**
	 * 86,400,000 ms; formatCountdown returns "" for anything above it.
	 */
	public static long   ONE_DAY_MILLIS = 60 * 60 * 24 * 1000;

	/**
	 * @param time
	 *            时间字符串
	 * @param pattern
	 *            传入的时间字符串的格式，详见SimpleDateFormat构造函数
	 * @return 时间戳（精确到毫秒）
	 */
	public static long parseTimeToMillis(String time, String pattern)
	{
		// Stays 0 for empty input or a failed parse, so a 0 result cannot be told apart from the
		// epoch.
		long result = 0;
		if (!TextUtils.isEmpty(time))
		{
			try
			{
				SimpleDateFormat date = new SimpleDateFormat(pattern);
				Date create = date.parse(time);
				result = create == null ? 0 : create.getTime();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * @param count
	 *            多少天
	 * @param pattern
	 *            传出的时间字符串的格式，详见SimpleDateFormat构造函数
	 * @return 当天之后的时间
	 */
	public static String formatDateAfterDays(int count, String pattern)
	{
		Calendar curC = Calendar.getInstance();
		// A negative count moves back; Calendar carries across month and year ends as needed.
		curC.add(Calendar.DATE, count);
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		String endDate = dateFormat.format(curC.getTime());
		return endDate;
	}

	/**
	 * @param millis
	 *            时间毫秒数
	 * @return 格式化为 ：天 小时 分钟 秒 的字符串
	 */
	public static String formatDurationChinese(long millis)
	{
		// The sub-second remainder is dropped: 90,500 ms gives 90 s, printed as "0天0小时1分钟30秒".
		long second = millis / 1000;
		int[] arr = splitDuration(second);
		StringBuilder sb = new StringBuilder();
		sb.append(arr[0]).append("天").append(arr[1]).append("小时").append(arr[2]).append("分钟").append(arr[3]).append("秒");
		return sb.toString();
	}

	public static String formatTimestamp(String Timestamp)
	{
		final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String result = null;
		// Timestamp is in seconds; empty, null or "0" formats the current time instead, and a
		// non-numeric value throws NumberFormatException.
		if (!TextUtils.isEmpty(Timestamp)&&!"0".equals(Timestamp)){
			Calendar cal2 = Calendar.getInstance();
			cal2.setTimeInMillis(Long.valueOf(Timestamp)*1000);
			Date date2 = cal2.getTime();
			result = simpleDateFormat.format(date2);
		}else {
			Calendar cal2 = Calendar.getInstance();
			Date date2 = cal2.getTime();
			result = simpleDateFormat.format(date2);
		}
		return result;
	}

	public static String formatWithTimeZoneShift(Date date, TimeZone from, TimeZone to, String format)
	{
		Date result = null;
		if (date != null)
		{
			// Uses raw offsets only, so daylight saving is ignored; from UTC+8 to UTC gives an 8 h
			// offset, and the instant is moved 8 hours earlier before formatting.
			int offset = from.getRawOffset() - to.getRawOffset();
			result = new Date(date.getTime() - offset);
		}
		return new SimpleDateFormat(format).format(result);
	}

	/**
	 * @param millis
	 *            时间毫秒数
	 * @return 格式化为 ：时 : 分 : 秒 的字符串
	 */
	public static String formatCountdown(long millis)
	{
		// The day field is left out of the output; exactly one day passes this check and prints
		// "0:0:0". Fields are not padded, so 3,725,000 ms gives "1:2:5".
		if (millis > ONE_DAY_MILLIS)
			return "";

		StringBuilder sb = new StringBuilder();
		long second = millis / 1000;
		int[] arr = splitDuration(second);
		sb.append(arr[1]).append(":").append(arr[2]).append(":").append(arr[3]);
		return sb.toString();
	}

	/**
	 * @param pattern
	 *            格式字符串，详见SimpleDateFormat
	 * @return 传出相应格式当前时间字符串
	 */
	public static String formatCurrentTime(String pattern)
	{
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/**
	 * @param second
	 *            时间秒数
	 * @return 格式化为 ：时 : 分 : 秒 的字符串
	 */
	public static String formatHms(long second)
	{
		int[] arr = splitDuration(second);
		// Days fold into hours: 90,061 s is 1 day, 1 h, 1 min and 1 s, and prints "25:01:01". Each
		// field gets a leading zero only when it is below 10.
		int hour = arr[0] > 0 ? arr[0] * 24 + arr[1] : arr[1];
		String hourStr = hour < 10 ? "0" + hour : hour + "";
		String minStr = arr[2] < 10 ? "0" + arr[2] : arr[2] + "";
		String secStr = arr[3] < 10 ? "0" + arr[3] : arr[3] + "";
		return hourStr + ":" + minStr + ":" + secStr;
	}

	/**
	 * @param second
	 *            秒数
	 * @return 将秒数拆分为：int[天，时，分，秒]
	 */
	public static int[] splitDuration(long second)
	{

		int[] arr = new int[4];
		// Takes each unit off the remaining seconds in turn: 3,725 s gives day 0, hour 1, minute 2
		// and second 5.
		int day = (int) (second / (60 * 60 * 24));
		arr[0] = day;
		int hour = (int) (second - day * 24 * 60 * 60) / (60 * 60);
		arr[1] = hour;
		int min = (int) (second - day * 24 * 60 * 60 - hour * 60 * 60) / 60;
		arr[2] = min;
		int sec = (int) (second - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
		arr[3] = sec;
		return arr;
	}

	/**
	 * @param longTime
	 *            时间毫秒数
	 * @return 格式化为 ：XX年XX月XX日
	 */
	public static String formatChineseDate(long longTime)
	{
		StringBuilder sb = new StringBuilder();

		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(longTime));
		sb.append(cal.get(Calendar.YEAR)).append("年");
		// Calendar months count from 0, hence the +1.
		sb.append((cal.get(Calendar.MONTH) + 1)).append("月");
		sb.append(cal.get(Calendar.DATE)).append("日");
		return sb.toString();
	}

	/**
	 * @param longTime
	 *            时间毫秒数
	 * @return 格式化为 ：HH : mm
	 */
	public static String formatHourMinute(long longTime)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("HH : mm");
		return sdf.format(new Date(longTime));
	}

	/**
	 * @param longTime
	 *            时间毫秒数
	 * @return 格式化为 ：MM月dd日
	 */
	public static String formatMonthDay(long longTime)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
		return sdf.format(new Date(longTime));
	}

	/**
	 * Compares local calendar dates as yyyyMMdd strings, so any time on the previous day matches,
	 * not only times within the last 24 hours.
	 */
	private static boolean isYesterday(long longTime)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		return sdf.format(yesterday.getTime()).equals(sdf.format(new Date(longTime)));
	}

	/**
	 * 传入毫秒数，使用相对日期：今天 HH : mm，昨天 HH : mm，其余 MM月dd日 HH : mm，往年则 XXXX年XX月XX日
	 * 
	 * @param longTime
	 * @return
	 */
	public static String formatRelativeTime(long longTime)
	{
		String delta = "";
		Date now = new Date(System.currentTimeMillis());
		Date firstStartDay = new Date(longTime);
		// Any earlier calendar year shows the full date, unless the time falls on yesterday's
		// date.
		if (now.getYear() - firstStartDay.getYear() > 0 && !isYesterday(longTime))
			delta = formatChineseDate(longTime);
		else
		{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

			Date d1 = new Date(System.currentTimeMillis());
			Date d2 = new Date(longTime);
			// Days are compared as yyyyMMdd numbers. Yesterday is matched by date, so it also holds
			// across a month or year boundary. Every other gap, and any future time, takes the
			// default branch.
			int diff = Integer.parseInt(sdf.format(d1)) - Integer.parseInt(sdf.format(d2));
			if (isYesterday(longTime))
				diff = 1;
			switch (diff)
			{
			case 0:
				delta = formatHourMinute(longTime);
				break;

			case 1:
				delta = "昨天 " + formatHourMinute(longTime);
				break;

			default:
				delta = formatMonthDay(longTime) + " " + formatHourMinute(longTime);
				break;
			}
		}
		return delta;
	}
	
	/**
	 * Buckets the time by the coarsest calendar unit that differs from now: an earlier year gives
	 * the full date, an earlier month gives MM月dd日, an earlier day gives days ago, an earlier hour
	 * gives hours ago, and anything else gives minutes ago.
	 */
	public static String formatFriendlyTime(long publish_time){

		Date now = new Date();
		Date startDate = new Date(publish_time);
		long millisecond = System.currentTimeMillis();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日");
		String nowYear = sdf.format(now);
		String firstYear = sdf.format(startDate);

		int y1 = Integer.parseInt(nowYear);
		int y2 = Integer.parseInt(firstYear);
		if (y2<y1){
			String date = sdf1.format(startDate);
			return date;
		}else {
			sdf = new SimpleDateFormat("yyyyMM");
			sdf1 = new SimpleDateFormat("MM月dd日");
			String nowMonth = sdf.format(now);
			String firstMonth = sdf.format(startDate);
			int m1 = Integer.parseInt(nowMonth);
			int m2 = Integer.parseInt(firstMonth);
			if (m2<m1){
				String date = sdf1.format(startDate);
				return date;
			}else {
				sdf = new SimpleDateFormat("yyyyMMdd");
				String nowDay = sdf.format(now);
				String firstDay = sdf.format(startDate);
				int d1 = Integer.parseInt(nowDay);
				int d2 = Integer.parseInt(firstDay);
				if (d2<d1){
					// Counts elapsed 24-hour spans rounded up, so a time 25 hours ago shows "2天前".
					int time = (int) Math.ceil((millisecond-publish_time)/((double)1000*60*60*24));
					return time+"天前";
				}else {
					sdf = new SimpleDateFormat("yyyyMMddHH");
					String nowHour = sdf.format(now);
					String firstHour = sdf.format(startDate);
					int h1 = Integer.parseInt(nowHour);
					int h2 = Integer.parseInt(firstHour);
					if (h2<h1){
						int time = (int) Math.ceil((millisecond-publish_time)/((double)1000*60*60));
						return time+"小时前";
					}else {
						// Rounded up, so a time 30 seconds ago shows "1分钟前", while the exact
						// current moment shows "0分钟前".
						int time = (int) Math.ceil((millisecond-publish_time)/((double)1000*60));
						return time+"分钟前";
					}
				}
			}
		}
	}
}
