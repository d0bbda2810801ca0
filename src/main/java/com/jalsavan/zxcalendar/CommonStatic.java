package com.jalsavan.zxcalendar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import adnetwork.AdNetwork;

public class CommonStatic {
	/** The date the calendar shows, in DateUtil's form. */
	public static String curShowDate;

	/** The offer-wall button shows only while adverts are allowed. */
	public static void setShowWallBtn(Button wallBtn) {
		wallBtn.setVisibility(BaseApplication.IsShow ? View.VISIBLE : View.GONE);
	}

	public static void openAdvert(Activity activity) {
		if (BaseApplication.IsShow) {
			AdNetwork.showAdvert(activity);
		}
	}

	/** The offer wall. */
	public static void openAZW(Activity activity) {
		if (BaseApplication.IsShow) {
			AdNetwork.showOfferWall(activity);
		}
	}

	public static void exitAdvert(Context context) {
		if (BaseApplication.IsShow) {
			AdNetwork.close(context);
		}
	}
}
