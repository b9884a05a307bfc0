package jp.co.weltalin.android.mobileinsight.defaultevent;

import jp.co.weltalin.android.mobileinsight.MobileInsightException;
import jp.co.weltalin.android.mobileinsight.util.g;
import jp.co.weltalin.android.mobileinsight.util.l;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Custom event
 * 
 */
public class MICustomEvent3 extends MIDefaultEvent {
	/**
	 * Four free-form string values under the JSON keys "key1" to "key4". Each field starts with
	 * the value given here until its setter is called.
	 */
	private b<String> mKey1 = new b<String>("key1", g.a);
	private b<String> mKey2 = new b<String>("key2", g.a);
	private b<String> mKey3 = new b<String>("key3", g.a);
	private b<String> mKey4 = new b<String>("key4", g.a);
	
	/**
	 * The event name and ID are set together. Each event class here uses a different pair.
	 */
	public MICustomEvent3(){
		setEventName("custom3");
		setEventId(22);
	}
	
	/**
	 * Sets any value for keyed value.
	 * 
	 * @param key1 The keyed value
	 * @return MICustomEvent3
	 */
	public MICustomEvent3 setKey1(String key1) {
		mKey1.a(key1);
		return this;
	}
	
	/**
	 * Sets any value for keyed value.
	 * 
	 * @param key2 The keyed value
	 * @return MICustomEvent3
	 */
	public MICustomEvent3 setKey2(String key2) {
		mKey2.a(key2);
		return this;
	}
	
	/**
	 * Sets any value for keyed value.
	 * 
	 * @param key3 The keyed value
	 * @return MICustomEvent3
	 */
	public MICustomEvent3 setKey3(String key3) {
		mKey3.a(key3);
		return this;
	}
	
	/**
	 * Sets any value for keyed value.
	 * 
	 * @param key4 The keyed value
	 * @return MICustomEvent3
	 */
	public MICustomEvent3 setKey4(String key4) {
		mKey4.a(key4);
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
			setEventDataToJSONObject(eventData, mKey1.a(), mKey1.b());
			setEventDataToJSONObject(eventData, mKey2.a(), mKey2.b());
			setEventDataToJSONObject(eventData, mKey3.a(), mKey3.b());
			setEventDataToJSONObject(eventData, mKey4.a(), mKey4.b());
		} catch (JSONException e) {
			// Logs which event failed, then rethrows the same exception so the caller still sees
			// the original type.
			l.e("Failed to add custom event3 data because of parse error");
			throw e;
		} catch (MobileInsightException e) {
			l.e("Failed to add custom event3 data because or validation error");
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
