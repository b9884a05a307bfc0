package jp.co.weltalin.android.mobileinsight.defaultevent;

import jp.co.weltalin.android.mobileinsight.MobileInsightException;
import jp.co.weltalin.android.mobileinsight.util.LogUtil;
import jp.co.weltalin.android.mobileinsight.util.OptionalBoolean;
import jp.co.weltalin.android.mobileinsight.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Event that occurs at the end of the level
 * 
 */
public class MIEndLevelEvent extends MIDefaultEvent {
	/**
	 * Holds -1 until setUiAchievement is called. The setter always stores a boxed int, so it is
	 * never null.
	 */
	private EventField<Integer> mUiAchievement = new EventField<Integer>("ui_achievement", -1);
	private EventField<OptionalBoolean> mSuccess = new EventField<OptionalBoolean>("success",
			new OptionalBoolean());
	private EventField<String> mEvent = new EventField<String>("event", StringUtil.EMPTY);
	
	/**
	 * The event name and ID are set together. Each event class here uses a different pair.
	 */
	public MIEndLevelEvent(){
		setEventName("end_level");
		setEventId(17);
	}
	
	/**
	 * Sets any string to event value.
	 * 
	 * @param event
	 * @return MIEndLevelEvent
	 */
	public MIEndLevelEvent setEvent(String event) {
		mEvent.setValue(event);
		return this;
	}
	
	/**
	 * Sets achievement of level or level<br>
	 * (Set 40 when the cleared level is 40)<br>
	 * (Set 60 when Stage 2- 1 is cleared)<br>
	 * 
	 * @param uiAchievement Achievement of level or level
	 * @return MIEndLevelEvent
	 */
	public MIEndLevelEvent setUiAchievement(int uiAchievement) {
		mUiAchievement.setValue(uiAchievement);
		return this;
	}
	
	/**
	 * Sets the success or failure at the end of the level<br>
	 * (Use this method when the object wishes to describe the events and conditions)
	 * 
	 * @param success Success or failure at the end of the level
	 * @return MIEndLevelEvent
	 */
	public MIEndLevelEvent setSuccess(boolean success) {
		mSuccess.setValue(new OptionalBoolean(success));
		return this;
	}

	/* (Non Javadoc)
	 * see MIEvent#toJSONObject
	 */
	@Override
	JSONObject toJSONObject() throws JSONException, MobileInsightException {
		// Fields are written in the order event, ui_achievement, success. The first failure stops
		// the sequence, and the later fields are not added.
		JSONObject eventData = new JSONObject();
		
		try {
			setEventDataToJSONObject(eventData, mEvent.getKey(), mEvent.getValue());
			// The achievement is unboxed and passed as a plain int.
			setEventDataToJSONObject(eventData, mUiAchievement.getKey(), mUiAchievement.getValue());
			setEventDataToJSONObject(eventData, mSuccess.getKey(), mSuccess.getValue());
		} catch (JSONException e) {
			// Logs which event failed, then rethrows the same exception so the caller still sees
			// the original type.
			LogUtil.e("Failed to add endLevel event data because of parse error");
			throw e;
		} catch (MobileInsightException e) {
			LogUtil.e("Failed to add endLevel event data because of validation error");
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
