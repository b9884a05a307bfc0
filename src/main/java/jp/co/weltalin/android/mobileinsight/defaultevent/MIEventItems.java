package jp.co.weltalin.android.mobileinsight.defaultevent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An item of a cart, a favorite or a check out.
 * 
 */
public class MIEventItems {
	/**
	 * The JSON keys are "id", "price" and "quantity". A field that is not set is left out.
	 */
	private b<String> mId = new b<String>("id", null);
	private b<Double> mPrice = new b<Double>("price", null);
	private b<Integer> mQuantity = new b<Integer>("quantity", null);
	
	/**
	 * Sets the item ID.
	 * 
	 * @param id The item ID
	 * @return MIEventItems
	 */
	public MIEventItems setId(String id) {
		mId.a(id);
		return this;
	}
	
	/**
	 * Sets the price of one item.
	 * 
	 * @param price The price
	 * @return MIEventItems
	 */
	public MIEventItems setPrice(double price) {
		mPrice.a(Double.valueOf(price));
		return this;
	}
	
	/**
	 * Sets the quantity.
	 * 
	 * @param quantity The quantity
	 * @return MIEventItems
	 */
	public MIEventItems setQuantity(int quantity) {
		mQuantity.a(Integer.valueOf(quantity));
		return this;
	}
	
	JSONObject toJSONObject() throws JSONException {
		return new JSONObject()
				.putOpt(mId.a(), mId.b())
				.putOpt(mPrice.a(), mPrice.b())
				.putOpt(mQuantity.a(), mQuantity.b());
	}
}
