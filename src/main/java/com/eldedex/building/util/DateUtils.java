/*
 * Date helpers: formatting a millisecond timestamp string, reading the current year from the
 * default Calendar, and the Gregorian day count of a month.
 */
package com.eldedex.building.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

	/**
	 * The timestamp must be epoch milliseconds in decimal. Text that won't parse as a long prints
	 * a trace and returns "".
	 */
	public static String formatTimestamp(String timestamp, String format) {
		SimpleDateFormat myFmt = new SimpleDateFormat(format);
		try {
			long millisSecond = Long.parseLong(timestamp);
			return myFmt.format(new Date(millisSecond));

		} catch (NumberFormatException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static int getCurrentYear() {
		Calendar now = Calendar.getInstance();
		return now.get(Calendar.YEAR);//获取年
	}

	/**
	 * Months are 1 to 12. Any value not listed, including out-of-range ones such as 0 or 13, falls
	 * to the default of 31.
	 */
	public static int getDaysInMonth(int year, int month) {

		switch (month) {
			case 4:
			case 6:
			case 9:
			case 11:
				return 30;

			case 2:
				// && binds tighter than ||, so this is the Gregorian rule. 2024 → 29, 1900 → 28
				// (divisible by 100), 2000 → 29 (divisible by 400).
				return ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0) ? 29 : 28);

			default:
				return 31;
		}
	}
}
