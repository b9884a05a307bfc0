package jp.co.weltalin.android.mobileinsight.defaultevent;

/**
 * One field of an event: its JSON key and its value.
 * 
 */
class EventField<T> {
	private String mKey;
	private T mValue;
	
	/**
	 * @param key The JSON key
	 * @param initial The value until the field is set
	 */
	EventField(String key, T initial) {
		mKey = key;
		mValue = initial;
	}
	
	/**
	 * @return The JSON key
	 */
	String getKey() {
		return mKey;
	}
	
	/**
	 * @return The value
	 */
	T getValue() {
		return mValue;
	}
	
	/**
	 * @param value The new value
	 */
	void setValue(T value) {
		mValue = value;
	}
}
