package jp.co.weltalin.android.mobileinsight.defaultevent;

import jp.co.weltalin.android.mobileinsight.MobileInsightException;
import jp.co.weltalin.android.mobileinsight.util.LogUtil;
import jp.co.weltalin.android.mobileinsight.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Custom event
 * 
 */
public class MICustomEvent1 extends MIDefaultEvent {
	/**
	 * Four free-form string values under the JSON keys "key1" to "key4". Each field starts with
	 * the value given here until its setter is called.
	 */
	private EventField<String> mKey1 = new EventField<String>("key1", StringUtil.EMPTY);
	private EventField<String> mKey2 = new EventField<String>("key2", StringUtil.EMPTY);
	private EventField<String> mKey3 = new EventField<String>("key3", StringUtil.EMPTY);
	private EventField<String> mKey4 = new EventField<String>("key4", StringUtil.EMPTY);
	
	/**
	 * The event name and ID are set together. Each event class here uses a different pair.
	 */
	public MICustomEvent1(){
		setEventName("custom1");
		setEventId(20);
	}
	
	/**
	 * Sets any value for keyed value.
	 * 
	 * @param key1 The keyed value
	 * @return MICustomEvent1
	 */
	public MICustomEvent1 setKey1(String key1) {
		mKey1.setValue(key1);
		return this;
	}
	
	/**
	 * Sets any value for keyed value.
	 * 
	 * @param key2 The keyed value
	 * @return MICustomEvent1
	 */
	public MICustomEvent1 setKey2(String key2) {
		mKey2.setValue(key2);
		return this;
	}
	
	/**
	 * Sets any value for keyed value.
	 * 
	 * @param key3 The keyed value
	 * @return MICustomEvent1
	 */
	public MICustomEvent1 setKey3(String key3) {
		mKey3.setValue(key3);
		return this;
	}
	
	/**
	 * Sets any value for keyed value.
	 * 
	 * @param key4 The keyed value
	 * @return MICustomEvent1
	 */
	public MICustomEvent1 setKey4(String key4) {
		mKey4.setValue(key4);
		return this;
	}

	/* (Non Javadoc)
	 * see MIEvent#toJSONObject
	 */
	@Override
	JSONObject toJSONObject() throws JSONException, MobileInsightException {
		// Keys are written in the order key1 to key4. The first failure stops the sequence, and
		// the later keys are not added.
		JSONObject eventData = new JSONObject();
		
		try {
			setEventDataToJSONObject(eventData, mKey1.getKey(), mKey1.getValue());
			setEventDataToJSONObject(eventData, mKey2.getKey(), mKey2.getValue());
			setEventDataToJSONObject(eventData, mKey3.getKey(), mKey3.getValue());
			setEventDataToJSONObject(eventData, mKey4.getKey(), mKey4.getValue());
		} catch (JSONException e) {
			// Logs which event failed, then rethrows the same exception so the caller still sees
			// the original type.
			LogUtil.e("Failed to add custom event1 data because of parse error");
			throw e;
		} catch (MobileInsightException e) {
			LogUtil.e("Failed to add custom event1 data because or validation error");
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
