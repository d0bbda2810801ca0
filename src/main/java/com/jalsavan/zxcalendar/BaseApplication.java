/*
 * On application start, stores the instance and a main-thread Handler in static fields and sets
 * IsShow by comparing today's date with a fixed date; getSdkVersion reads the platform level by
 * reflection once and caches it.
 */
package com.jalsavan.zxcalendar;

import android.app.Application;
import android.os.Build;
import android.os.Handler;

import com.jalsavan.zxcalendar.util.DateUtil;

import java.util.Calendar;

public class BaseApplication extends Application {
	public static BaseApplication Instance;
	public static boolean IsShow;
	public static Handler uiHandler;

	@Override
	public void onCreate() {
		Instance = this;
		super.onCreate();

		uiHandler = new Handler();


		final Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int montn = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based, and it is passed to getRealDate unadjusted.
		String cv = DateUtil.getRealDate(year, montn, day);
		if (DateUtil.compareDate(cv, "2016-1-4") > 0) {
			IsShow = true;
		}
		else {
			IsShow = false;
		}


	}

	protected static Integer sdkVersion;

	public static int getSdkVersion() {
		if(sdkVersion == null) {
			try {
				sdkVersion = (Integer) Build.VERSION.class.getField(
						"SDK_INT").get(new Build.VERSION());
			} catch (Exception e) {
				e.printStackTrace();
				// sdkVersion stays null here, so later calls retry the reflective lookup.
				return -1;
			}
		}
		return sdkVersion;
	}
}
