/*
 * Static helpers that take date and time strings and reformat them for display or check them
 * against the device clock. Most of them split the input on a space, then on "-" for the date and
 * ":" for the time, and pick fields by position. Most of them catch any exception and return a
 * fallback instead: "" for the formatters, "00:00:01" for getchangetime and "2" for
 * liveOrLookback. getchangetime relies on getlong to cut a fractional seconds string down to its
 * whole part. No state is kept between calls.
 */
package com.cmcc.migutvtwo.dao;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期转换类
 */
public class SearchTimeChangeHelper {
	
	
	/** 
	* 处理日期的格式(2018-02-05 ==》2月5日)
	*/
	public static String searchdata(String data){
		// Month and day stay null unless the input splits into exactly three parts.
		String month = null;
		String day=null;
		String resultData ="";
		try {
			if(data==null||"".equals(data))
				return "";
			String[] state = data.split("-");
			if(state.length==3){
				// A part that is not numeric throws here, and the catch turns the result into "".
				int moth = Integer.valueOf(state[1]);
				if(moth<10){
					int lenghtMoth = state[1].length();
					if(lenghtMoth==2){
						// Drops the leading zero only from a two-character value below 10. For
						// example, "2018-11-07" gives month "11" and day "7", so the result is
						// "11月7日".
						month = state[1].substring(1, 2);
					}else {
						month = state[1];
					}
				}else {
					month = state[1];
				}
				
				int days = Integer.valueOf(state[2]);
				if(days<10){
					int lenghtDay = state[2].length();
					if(lenghtDay==2){
						day = state[2].substring(1, 2);
					}else {
						day = state[2];
					}
				}else {
					day =  state[2];
				}
			}
			resultData =	month+"月"+day+"日";
		} catch (Exception e) {
			resultData = "";
		}
		return resultData;
	}
	
	/**
	* 播放时间转换（秒数 ==》HH:mm:ss）
	*/
	public static String getchangetime(String time){
		String resultTime = "00:00:01";
		try {
			if(time!=null&&!"".equals(time)){
				SimpleDateFormat formatter = new SimpleDateFormat ("HH:mm:ss"); 
				// The zone is fixed at GMT so that a count of seconds formats as a plain duration
				// with no local offset. Only the hour of the day is printed, so 90000 seconds
				// wraps around to "01:00:00".
				formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
				// For example, "3725.4" becomes "3725" in getlong; times 1000 that is 3725000 ms,
				// which formats as "01:02:05".
				Long seconds = Long.valueOf(getlong(time));
				resultTime = formatter.format(seconds*1000);
			}else {
				resultTime ="00:00:01";
			}
		} catch (Exception e) {
			resultTime ="00:00:01";
		}
		return resultTime;
	}

	/**
	 * 取小数点前的整数部分，整数部分为0时返回"1"
	 */
	public static String getlong(String time){
		String wholePart = time;
		if(time!=null){
			// A string with no dot splits into one part and is returned unchanged, so "12" stays
			// "12" and "0" stays "0". Only exactly two parts are trimmed: "12.7" gives "12" and
			// "0.5" gives "1". A null input returns null.
			String[] dd = time.split("\\.");
			if(dd!=null){
				if(dd.length==2){
					if("0".equals(dd[0])){
						wholePart ="1";
					}else {
						wholePart = dd[0];
					}
				}
			}else {
				wholePart ="1";
			}
		}
		return wholePart;
	}
	/**
	 * 判断是直播还是回看
	 */
	public static String liveOrLookback(String startTime, String endTime) {
		// The results follow the branch comments below: "3" for a programme that has not started,
		// "1" for one to be played back, and "2" for live. "2" is also what any parse failure
		// caught below returns.
		String playStatus = "2";
		try {
			if (startTime != null && !"".equals(startTime)) { // 节目的开始时间不为空
				String startTimeYear = null; // 开始的年份
				String starTimeMonth = null; // 开始的月份
				String startTimeDey = null;// 开始的天
				String startTimeHours = null;// 开始几时
				String startMinute = null;// 开始多少分
				// Inputs are "yyyy-MM-dd HH:mm…". The year is compared first.
				String[] time = startTime.split(" ");
				if (time != null && time.length > 1) {
					String[] Month = time[0].split("-");
					if (Month != null && Month.length > 1) {
						startTimeYear = Month[0];
						starTimeMonth = Month[1];
						// An input that splits on "-" into only two parts throws here, and the
						// catch then returns "2".
						startTimeDey = Month[2];
					}
					if (time[1] != null) {
						String[] data = time[1].split(":");
						if (data != null && data.length > 1) {
							startTimeHours = data[0];
							startMinute = data[1];
						}
					}
				}
				if (endTime != null && !"".equals(endTime)) {// 节目的结束时间不为空
					String endTimeMonth = null; // 结束的月份
					String endDey = null;// 结束的天
					String endHouers = null;// 结束的几时
					String endTimeMinute = null; // 结束多少分
					String[] times = endTime.split(" ");
					if (times != null && times.length > 1) {
						if (times[0] != null) {
							String[] Month = times[0].split("-");
							if (Month != null && Month.length > 1) {
								endTimeMonth = Month[1];
								endDey = Month[2];
							}
						}
						if (times[1] != null) {
							String[] data = times[1].split(":");
							if (data != null && data.length > 1) {
								endHouers = data[0];
								endTimeMinute = data[1];
							}
						}
					}
					Date date = new Date(System.currentTimeMillis());
					// The current month, day, hour and minute are read through the default time
					// zone of SimpleDateFormat, and compared as strings parsed to numbers.
					SimpleDateFormat formatter = new SimpleDateFormat(
							"MM-dd HH:mm");
					String dateString = formatter.format(date);// 获取当前时间
					String nowtimeMonth = null; // 当前时间的月份
					String nowtimeDay = null;// 当前时间的天
					String nowtimeHouers = null;// 当前时间的几时
					String nowtimeMinute = null;// 当前时间的几分
					if (dateString != null) { // 判断当前时间的小时和分钟
						String[] split = dateString.split(" ");
						if (split != null && split.length > 1) {
							if (split[0] != null) {
								String[] data = split[0].split("-");
								if (data != null && data.length > 1) {
									nowtimeMonth = data[0];
									nowtimeDay = data[1];
								}
							}
							if (split[1] != null) {
								String[] d = split[1].split(":");
								if (d != null && d.length > 1) {
									nowtimeHouers = d[0];
									nowtimeMinute = d[1];
								}
							}
						}
					}
					// The checks run year first, then month, then day, then hour. For example, with start
					// "2018-05-30 20:00:00" and end "2018-05-30 21:30:00", a now of 05-30 21:10
					// gives "2" and 05-30 22:05 gives "1".
					int nowtimeYear = Integer.valueOf(new SimpleDateFormat("yyyy").format(date));
					if (Integer.valueOf(startTimeYear) != nowtimeYear) {
						playStatus = Integer.valueOf(startTimeYear) > nowtimeYear ? "3" : "1";
					} else if (Integer.valueOf(starTimeMonth) > Integer
							.valueOf(nowtimeMonth)) {
						playStatus = "3";
					} else if (Integer.valueOf(starTimeMonth) == Integer
							.valueOf(nowtimeMonth)) {
						if (Integer.valueOf(startTimeDey) > Integer
								.valueOf(nowtimeDay)) {
							playStatus = "3";
						} else if (Integer.valueOf(startTimeDey) == Integer
								.valueOf(nowtimeDay)) {
							Log.d("lwb", "liveOrLookback: "
									+ nowtimeHouers
									+ "+"
									+ startTimeHours
									+ "+"
									+ endHouers);
							// Within the same day, only the start hour is checked, not the start
							// minute. For example, with a 20:00–21:30 programme, a now of 19:50
							// gives "3" and a now of 21:45 gives "1", because the hours match and
							// 45 is greater than 30.
							if (Integer.valueOf(nowtimeHouers) < Integer
									.valueOf(startTimeHours)) {
								playStatus = "3";// 未来
							} else if (Integer.valueOf(nowtimeHouers) > Integer
									.valueOf(endHouers)
									|| (Integer.valueOf(nowtimeHouers).equals(Integer.valueOf(endHouers))
											&& Integer.valueOf(nowtimeMinute) > Integer.valueOf(endTimeMinute))) {
								playStatus = "1";// 回看
							} else if (Integer.valueOf(nowtimeHouers) >= Integer
									.valueOf(startTimeHours)
									&& Integer.valueOf(nowtimeHouers) <= Integer
											.valueOf(endHouers)) {
								playStatus = "2";// 直播
							}else {
								playStatus = "2";
							}
						} else {
							playStatus = "1";// 回看
						}
					} else {
						playStatus = "1";// 回看
					}
				} else {
					playStatus = "1";// 节目的结束时间为空，就是回看
				}
			} else {// 节目的开始时间为空，就是回看
				playStatus = "1";// 回看
			}
		} catch (Exception e) {
			playStatus = "2";
		}
		return playStatus;
	}

	/**
	 * 获取节目的具体开始结束时间
	 */
	public static String getAtartAndEnd(String startTime, String endTime) {
		String result = "";
		try {
			String strHour = null;
			String strmm = null;
			String endHour = null;
			String endMmm = null;
			if (startTime != null && !"".equals(startTime)) { // 节目的开始时间不为空
				String[] time = startTime.split(" ");
				if (time != null && time.length > 1) {
					if (time[1] != null) {
						String[] data = time[1].split(":");
						// A time part needs exactly three colon fields. For example, "2018-05-30
						// 20:00:00" and "2018-05-30 21:30:00" give "20:00-21:30".
						if (data != null&&data.length==3) {
							strHour = data[0];
							strmm = data[1];
						}
					}
				}
			}
			if (endTime != null && !"".equals(endTime)) { // 节目的结束时间不为空
				String[] time = endTime.split(" ");
				if (time != null && time.length > 1) {
					if (time[1] != null) {
						String[] data = time[1].split(":");
						if (data != null&&data.length==3) {
							endHour = data[0];
							endMmm = data[1];
						}
					}
				}
			}
			result = strHour+":"+strmm+"-"+endHour+":"+endMmm;
		} catch (Exception e) {
			result="";
		}
		return result;
	}

	/**
	 * 获取时间中的日期部分
	 */
	public static String getIntroducedTime(String introduced) {
		String result = null;
		try {
			// A null or empty input skips this block, so null is returned. Otherwise the result is
			// the text before the first space, for example "2018-05-30".
			if (introduced != null && !"".equals(introduced)) { // 开始时间不为空
				String[] time = introduced.split(" ");
				if (time != null && time.length > 0) {
					result = time[0];
				}else {
					result="";
				}
			}
		} catch (Exception e) {
			result = "";
		}
		return result;
	}

	/**
	 * 获取时间的小时，分钟
	 */
	public static String getIntroducedTimeAnchor(String introduced) {
		String result = "";
		try {
			String strHour = null;
			String strmm = null;
			if (introduced != null && !"".equals(introduced)) { // 节目的开始时间不为空
				String[] time = introduced.split(" ");
				// Requires exactly one space and three colon fields. "2018-05-30 20:05:00.0" still
				// gives "20:05", because the ".0" stays in the seconds field.
				if (time != null && time.length == 2) {
					if (time[1] != null) {
						String[] data = time[1].split(":");
						if (data != null && data.length == 3) {
							strHour = data[0];
							strmm = data[1];
						}
					}
				}
			} else {
				return "";
			}
			result = strHour + ":" + strmm;
		} catch (Exception e) {
			result = "";
		}
		return result;
	}

	/**
	 * 获得日期锚点：5月30日
	 */
	public static String getIntroducedDateAnchor(String introduced) {
		String month = null;
		String day = null;
		String resultData = "";
		try {
			if (introduced == null || "".equals(introduced))
				return "";
			String[] time = introduced.split(" ");
			if(time[0]==null)
				return "";
			// Only the date before the first space is used, and it is trimmed the same way as in
			// searchdata. For example, "2018-05-30 20:00:00" gives "5月30日".
			String[] state = time[0].split("-");
			if (state.length == 3) {
				int moth = Integer.valueOf(state[1]);
				if (moth < 10) {
					int lenghtMoth = state[1].length();
					if (lenghtMoth == 2) {
						month = state[1].substring(1, 2);
					} else {
						month = state[1];
					}
				} else {
					month = state[1];
				}
				int days = Integer.valueOf(state[2]);
				if (days < 10) {
					int lenghtDay = state[2].length();
					if (lenghtDay == 2) {
						day = state[2].substring(1, 2);
					} else {
						day = state[2];
					}
				} else {
					day = state[2];
				}
			}
			resultData = month + "月" + day + "日";
		} catch (Exception e) {
			resultData = "";
		}
		return resultData;
	}

	/**
	 * 开始时间转为 yyyyMMddHHmmss（"2018-05-30 20:00:00.0" ==》"20180530200000"），无法转换时返回""
	 */
	public static String getTimeLive(String startTime) {
		String digits = startTime == null ? "" : startTime.replaceAll("[-: ]", "");
		// Anything past 14 characters, such as the fractional seconds, is cut off. An input
		// without full seconds, such as "2018-05-30 20:00", leaves only 12 characters and so
		// returns "".
		return digits.length() >= 14 ? digits.substring(0, 14) : "";
	}

}
