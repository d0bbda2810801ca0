/*
 * Stand-in for the ad network's SDK, an ad service that is not rebuilt here: it takes the app's
 * three calls, logs each and shows no advert.
 */
package adnetwork;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class AdNetwork {
	private static final String TAG = "AdNetwork";

	public static void showAdvert(Activity activity) {
		Log.i(TAG, "showAdvert " + activity.getClass().getSimpleName());
	}

	public static void showOfferWall(Activity activity) {
		Log.i(TAG, "showOfferWall " + activity.getClass().getSimpleName());
		Toast.makeText(activity, "此处没有可用的积分墙", Toast.LENGTH_SHORT).show();
	}

	public static void close(Context context) {
		Log.i(TAG, "close");
	}
}
