package jp.co.weltalin.android.mobileinsight.defaultevent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

import jp.co.weltalin.android.mobileinsight.MICurrency;
import jp.co.weltalin.android.mobileinsight.MobileInsightException;
import jp.co.weltalin.android.mobileinsight.util.OptionalBoolean;
import jp.co.weltalin.android.mobileinsight.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the default events: the event's name and ID, and the writing of its fields into the
 * event data. A field that still holds its starting value is left out.
 * 
 */
public abstract class MIDefaultEvent {
	private String mEventName;
	private int mEventId;
	
	void setEventName(String eventName) {
		mEventName = eventName;
	}
	
	void setEventId(int eventId) {
		mEventId = eventId;
	}
	
	/**
	 * @return The event data
	 */
	abstract JSONObject toJSONObject() throws JSONException, MobileInsightException;
	
	/**
	 * @return true when the event may be sent
	 */
	abstract boolean isSendable();
	
	/**
	 * Appends an item to the field's list, making the list on the first add.
	 * 
	 * @return The field
	 */
	EventField<List<MIEventItems>> add(EventField<List<MIEventItems>> items, MIEventItems item) {
		return add(items, Collections.singletonList(item));
	}
	
	/**
	 * Appends the items to the field's list, making the list on the first add.
	 * 
	 * @return The field
	 */
	EventField<List<MIEventItems>> add(EventField<List<MIEventItems>> items, List<MIEventItems> list) {
		if (items.getValue() == null) {
			items.setValue(new ArrayList<MIEventItems>());
		}
		items.getValue().addAll(list);
		return items;
	}
	
	void setEventDataToJSONObject(JSONObject eventData, String key, String value)
			throws JSONException, MobileInsightException {
		if (value == null) {
			throw new MobileInsightException(key + " is null");
		}
		if (!StringUtil.EMPTY.equals(value)) {
			eventData.put(key, value);
		}
	}
	
	void setEventDataToJSONObject(JSONObject eventData, String key,
			OptionalBoolean value) throws JSONException {
		if (value.isSet()) {
			eventData.put(key, value.getValue());
		}
	}
	
	void setEventDataToJSONObject(JSONObject eventData, String key, int value) throws JSONException {
		if (value != -1) {
			eventData.put(key, value);
		}
	}
	
	void setEventDataToJSONObject(JSONObject eventData, String key, List<MIEventItems> items)
			throws JSONException {
		if (items != null) {
			JSONArray array = new JSONArray();
			for (MIEventItems item : items) {
				array.put(item.toJSONObject());
			}
			eventData.put(key, array);
		}
	}
	
	void setEventDataToJSONObject(JSONObject eventData, MICurrency currency)
			throws JSONException, MobileInsightException {
		if (currency != null) {
			try {
				Currency.getInstance(currency.getCurrencyCode());
			} catch (IllegalArgumentException | NullPointerException e) {
				throw new MobileInsightException("currency " + currency.getCurrencyCode() + " is unknown");
			}
			eventData.put("currency", currency.getCurrencyCode());
		}
	}
}
