/*
 * Formats times as text: a timestamp in a caller-given pattern, and a millisecond duration as
 * zero-padded HH:mm:ss or mm:ss.
 */
package com.evtalio.onecollection.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	/**
	 * 根据时间戳生成指定格式的时间
	 * @param time          时间戳（毫秒）
	 * @param formatType    格式
	 * @return      指定格式时间
	 */
	public static String formatTimestamp(long time, String formatType) {
		// The formatter is built on each call with the default locale and time zone.
		SimpleDateFormat format = new SimpleDateFormat(formatType);
		Date date = new Date(time);
		return format.format(date);
	}

	/**
	 * Worked example: 3,725,000 ms gives hours 1, minutes 125,000/60,000 = 2 and seconds
	 * 5,000/1,000 = 5. That is "01:02:05" when type is "00:00:00", or "02:05" for any other type.
	 * The hour part has no upper limit, so 100 hours prints as "100:".
	 */
	public static String formatDuration(long duration, String type) {
		String HH = duration / (1000 * 60 * 60) + ":";
		if (duration / (1000 * 60 * 60) < 10) {
			HH = "0" + HH;
		}
		String mm = duration % (1000 * 60 * 60) / (1000 * 60) + "";
		if (duration % (1000 * 60 * 60) / (1000 * 60) < 10) {
			mm = "0" + mm;
		}
		String ss = duration % (1000 * 60) / (1000) + "";
		if (duration % (1000 * 60) / (1000) < 10) {
			ss = "0" + ss;
		}
		String result;
		// Only the exact string "00:00:00" picks the form with hours. In the other form the
		// minutes are the remainder within an hour.
		if ("00:00:00".equals(type)) {
			result = HH + mm + ":" + ss;
		} else {
			result = mm + ":" + ss;
		}
		return result;
	}

}
