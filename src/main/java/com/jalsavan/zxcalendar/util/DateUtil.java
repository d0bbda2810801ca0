package com.jalsavan.zxcalendar.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * All dates take one form, such as "2016-1-4": no leading zeros, month counted from 1.
 */
public class DateUtil {

	/**
	 * month is Calendar's, counted from 0.
	 */
	public static String getRealDate(int year, int month, int day) {
		return year + "-" + (month + 1) + "-" + day;
	}

	/**
	 * Negative, zero or positive as date a is before, equal to or after date b.
	 */
	public static int compareDate(String a, String b) {
		String[] x = a.split("-");
		String[] y = b.split("-");
		for (int i = 0; i < 3; i++) {
			int diff = Integer.parseInt(x[i]) - Integer.parseInt(y[i]);
			if (diff != 0) {
				return diff;
			}
		}
		return 0;
	}

	public static String getNowDate() {
		return getCurrentTime().split(" ")[0];
	}

	/**
	 * Today's date, one space, then the time.
	 */
	public static String getCurrentTime() {
		return new SimpleDateFormat("yyyy-M-d HH:mm").format(new Date());
	}
}
