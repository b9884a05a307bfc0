package jp.co.weltalin.android.mobileinsight;

/**
 * Currency of an event, written into the event data under "currency".
 * 
 */
public class MICurrency {
	private String mCurrencyCode;
	
	/**
	 * @param currencyCode ISO 4217 currency code, e.g.) "JPY", "USD"
	 */
	public MICurrency(String currencyCode) {
		mCurrencyCode = currencyCode;
	}
	
	/**
	 * Gets the currency code.
	 * 
	 * @return The ISO 4217 currency code
	 */
	public String getCurrencyCode() {
		return mCurrencyCode;
	}
}
