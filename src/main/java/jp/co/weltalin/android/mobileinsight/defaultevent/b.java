package jp.co.weltalin.android.mobileinsight.defaultevent;

/**
 * One field of an event: its JSON key and its value.
 * 
 */
class b<T> {
	private String mKey;
	private T mValue;
	
	/**
	 * @param key The JSON key
	 * @param initial The value until the field is set
	 */
	b(String key, T initial) {
		mKey = key;
		mValue = initial;
	}
	
	/**
	 * @return The JSON key
	 */
	String a() {
		return mKey;
	}
	
	/**
	 * @return The value
	 */
	T b() {
		return mValue;
	}
	
	/**
	 * @param value The new value
	 */
	void a(T value) {
		mValue = value;
	}
}
