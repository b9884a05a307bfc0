package jp.co.weltalin.android.mobileinsight.util;

/**
 * Starting values of event fields.
 * 
 */
public class g {
	/**
	 * Starting value of every string field: left out of the event data until it is set.
	 */
	public static final String a = "";
}
