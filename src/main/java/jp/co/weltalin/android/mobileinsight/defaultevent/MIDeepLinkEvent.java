/*
 * Records a deep-link event whose only payload is the link URI, serialised under the key
 * "deeplink_uri".
 */
package jp.co.weltalin.android.mobileinsight.defaultevent;

import jp.co.weltalin.android.mobileinsight.MobileInsightException;
import jp.co.weltalin.android.mobileinsight.util.LogUtil;
import jp.co.weltalin.android.mobileinsight.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Default event class for DeepLink.
 * 
 */
public class MIDeepLinkEvent extends MIDefaultEvent {
	/**
	 * Until setDeepLinkUri is called, the value stays StringUtil.EMPTY.
	 */
	private EventField<String> mDeepLinkUri = new EventField<String>("deeplink_uri", StringUtil.EMPTY);
	
	public MIDeepLinkEvent(){
		setEventName("deeplink");
		// Event ID 19 is this event's numeric identifier, set next to the name "deeplink".
		setEventId(19);
	}
	
	/**
	 * Sets Uri of deep link.
	 * 
	 * @param deepLinkUri Uri of deep link
	 * @return MIDeepLinkEvent
	 */
	public MIDeepLinkEvent setDeepLinkUri(String deepLinkUri) {
		mDeepLinkUri.setValue(deepLinkUri);
		// Returns this instance so setter calls can be chained.
		return this;
	}

	/* (Non Javadoc)
	 * see MIEvent#toJSONObject
	 */
	@Override
	JSONObject toJSONObject() throws JSONException, MobileInsightException {
		JSONObject eventData = new JSONObject();
		
		try {
			// Failures are logged and then rethrown unchanged, so callers still receive the
			// original exception.
			setEventDataToJSONObject(eventData, mDeepLinkUri.getKey(), mDeepLinkUri.getValue());
		} catch (JSONException e) {
			LogUtil.e("Failed to add deep link event data because of parse error");
			throw e;
		} catch (MobileInsightException e) {
			LogUtil.e("Failed to add deep link event data because of validation error");
			throw e;
		}
		
		return eventData;
	}
	
	/* (Non Javadoc)
	 * see MIEvent#isSendable
	 */
	@Override
	boolean isSendable() {
		// Sendable whether or not a URI was set.
		return true;
	}
	
	
}
