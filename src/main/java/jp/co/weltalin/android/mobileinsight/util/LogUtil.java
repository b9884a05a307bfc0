package jp.co.weltalin.android.mobileinsight.util;

import android.util.Log;

/**
 * Log output.
 * 
 */
public class LogUtil {
	private static final String TAG = "MobileInsight";
	
	/**
	 * Logs an error.
	 * 
	 * @param message The message
	 */
	public static void e(String message) {
		Log.e(TAG, message);
	}
}
