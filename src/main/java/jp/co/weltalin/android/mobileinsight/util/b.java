package jp.co.weltalin.android.mobileinsight.util;

/**
 * A boolean that may be unset.
 * 
 */
public class b {
	private boolean mSet;
	private boolean mValue;
	
	/**
	 * Unset.
	 */
	public b() {
	}
	
	/**
	 * @param value The value
	 */
	public b(boolean value) {
		mSet = true;
		mValue = value;
	}
	
	/**
	 * @return true when a value is set
	 */
	public boolean a() {
		return mSet;
	}
	
	/**
	 * @return The value
	 */
	public boolean b() {
		return mValue;
	}
}
