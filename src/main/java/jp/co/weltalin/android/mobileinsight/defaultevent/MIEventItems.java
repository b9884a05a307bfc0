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
	private EventField<String> mId = new EventField<String>("id", null);
	private EventField<Double> mPrice = new EventField<Double>("price", null);
	private EventField<Integer> mQuantity = new EventField<Integer>("quantity", null);
	
	/**
	 * Sets the item ID.
	 * 
	 * @param id The item ID
	 * @return MIEventItems
	 */
	public MIEventItems setId(String id) {
		mId.setValue(id);
		return this;
	}
	
	/**
	 * Sets the price of one item.
	 * 
	 * @param price The price
	 * @return MIEventItems
	 */
	public MIEventItems setPrice(double price) {
		mPrice.setValue(price);
		return this;
	}
	
	/**
	 * Sets the quantity.
	 * 
	 * @param quantity The quantity
	 * @return MIEventItems
	 */
	public MIEventItems setQuantity(int quantity) {
		mQuantity.setValue(quantity);
		return this;
	}
	
	JSONObject toJSONObject() throws JSONException {
		return new JSONObject()
				.putOpt(mId.getKey(), mId.getValue())
				.putOpt(mPrice.getKey(), mPrice.getValue())
				.putOpt(mQuantity.getKey(), mQuantity.getValue());
	}
}
