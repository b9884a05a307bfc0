package jp.co.weltalin.android.mobileinsight.defaultevent;

import java.util.List;

import jp.co.weltalin.android.mobileinsight.MICurrency;
import jp.co.weltalin.android.mobileinsight.MobileInsightException;
import jp.co.weltalin.android.mobileinsight.util.LogUtil;
import jp.co.weltalin.android.mobileinsight.util.OptionalBoolean;
import jp.co.weltalin.android.mobileinsight.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Event that occurs when an item is added to a favorite
 * 
 */
public class MIAddFavoriteEvent extends MIDefaultEvent {
	/**
	 * The JSON keys are "nc", "currency", "in", "out" and "items". Each field starts with the
	 * value given here until its setter is called.
	 */
	private EventField<OptionalBoolean> mNc = new EventField<OptionalBoolean>("nc",
			new OptionalBoolean());
	private EventField<MICurrency> mCurrency = new EventField<MICurrency>("currency", null);
	private EventField<String> mIn = new EventField<String>("in", StringUtil.EMPTY);
	private EventField<String> mOut = new EventField<String>("out", StringUtil.EMPTY);
	private EventField<List<MIEventItems>> mItems = new EventField<List<MIEventItems>>("items", null);
	
	/**
	 * The event name and ID are set together. Each event class here uses a different pair.
	 */
	public MIAddFavoriteEvent(){
		setEventName("add_favorite");
		setEventId(9);
	}
	
	/**
	 * Sets the newCustomer flag.<br>
	 * Sets the parameter when the transaction was done to the flag of new customer.<br>
	 * If you use getter to get the parameter which has set by this method, you cannot get the value.
	 * 
	 * @param newCustomer The new customer flag
	 * @return MIAddFavoriteEvent
	 */
	public MIAddFavoriteEvent setNewCustomer(boolean newCustomer) {
		mNc.setValue(new OptionalBoolean(newCustomer));
		return this;
	}
	
	/**
	 * Sets a currency object.
	 * 
	 * 
	 * 
	 * @param currency The currency object
	 * @return MIAddFavoriteEvent
	 */
	public MIAddFavoriteEvent setCurrency(MICurrency currency) {
		mCurrency.setValue(currency);
		return this;
	}
	
	/**
	 * Sets the originator.<br>
	 * (Use this method when the object wishes to describe the originator.)<br>
	 * 
	 * e.g.) "1234", "yahoo", etc.<br>
	 * 
	 * @param in The originator
	 * @return MIAddFavoriteEvent
	 */
	public MIAddFavoriteEvent setIn(String in) {
		mIn.setValue(in);
		return this;
	}
	
	/**
	 * Sets sharing target.<br>
	 * (Use this method when the object wishes to describe the sharing target.)<br>
	 * 
	 * e.g.) "mixi", "twitter", "facebook", etc. <br>
	 * 
	 * @param out The sharing target
	 * @return MIAddFavoriteEvent
	 */
	public MIAddFavoriteEvent setOut(String out) {
		mOut.setValue(out);
		return this;
	}
	
	/**
	 * Adds a MIEventItems object.
	 * 
	 * 
	 * 
	 * @param items The MIEventItems object
	 * @return MIAddFavoriteEvent
	 */
	public MIAddFavoriteEvent addItem(MIEventItems items) {
		// mItems is replaced by whatever add returns, so the field must be reassigned rather than
		// left as is.
		mItems = add(mItems, items);
		return this;
	}
	
	/**
	 * Adds a List&lt MIEventItems &gt
	 * 
	 * 
	 * 
	 * @param list The list of MIEventItems
	 * @return MIAddFavoriteEvent
	 */
	public MIAddFavoriteEvent addItem(List<MIEventItems> list) {
		mItems = add(mItems, list);
		return this;
	}

	/* (Non Javadoc)
	 * see MIEvent#toJSONObject
	 */
	@Override
	JSONObject toJSONObject() throws JSONException, MobileInsightException {
		// Fields are written in the order in, out, nc, currency, items. The first failure stops
		// the sequence, and the later fields are not added.
		JSONObject eventData = new JSONObject();
		
		try {
			setEventDataToJSONObject(eventData, mIn.getKey(), mIn.getValue());
			setEventDataToJSONObject(eventData, mOut.getKey(), mOut.getValue());
			setEventDataToJSONObject(eventData, mNc.getKey(), mNc.getValue());
			// Currency is passed without a key name, unlike the other fields.
			setEventDataToJSONObject(eventData, mCurrency.getValue());
			setEventDataToJSONObject(eventData, mItems.getKey(), mItems.getValue());
		} catch (JSONException e) {
			// Logs which event failed, then rethrows the same exception so the caller still sees
			// the original type.
			LogUtil.e("Failed to add Add Favorite event data because of parse error");
			throw e;
		} catch (MobileInsightException e) {
			LogUtil.e("Failed to add Add Favorite event data because of validation error");
			throw e;
		}
		
		return eventData;
	}
	
	/* (Non Javadoc)
	 * see MIEvent#isSendable
	 */
	@Override
	boolean isSendable() {
		// Always true, so this event is never held back by this check.
		return true;
	}
	
	
}
