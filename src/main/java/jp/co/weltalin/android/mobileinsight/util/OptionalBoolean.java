package jp.co.weltalin.android.mobileinsight.util;

/**
 * A boolean that may be unset.
 * 
 */
public class OptionalBoolean {
	private boolean mSet;
	private boolean mValue;
	
	/**
	 * Unset.
	 */
	public OptionalBoolean() {
	}
	
	/**
	 * @param value The value
	 */
	public OptionalBoolean(boolean value) {
		mSet = true;
		mValue = value;
	}
	
	/**
	 * @return true when a value is set
	 */
	public boolean isSet() {
		return mSet;
	}
	
	/**
	 * @return The value
	 */
	public boolean getValue() {
		return mValue;
	}
}
