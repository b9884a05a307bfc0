package jp.co.weltalin.android.mobileinsight.util;

/**
 * String constants.
 * 
 */
public class StringUtil {
	/**
	 * Starting value of every string field: left out of the event data until it is set.
	 */
	public static final String EMPTY = "";
}
