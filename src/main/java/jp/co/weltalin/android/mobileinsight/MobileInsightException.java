package jp.co.weltalin.android.mobileinsight;

/**
 * Thrown when event data is not valid.
 * 
 */
public class MobileInsightException extends Exception {
	
	/**
	 * @param message What is not valid
	 */
	public MobileInsightException(String message) {
		super(message);
	}
}
