/*
 * Builds one filled-in event of each kind and prints its data for reading, with no asserts; a
 * MobileInsightException from any event ends the run.
 */
package jp.co.weltalin.android.mobileinsight.defaultevent;

import jp.co.weltalin.android.mobileinsight.MICurrency;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Fills in one event of each kind as an app does, and prints each one's data.
 * Run with: mvn test -Dtest=EventExample
 */
@RunWith(RobolectricTestRunner.class)
public class EventExample {

	@Test
	public void run() throws Exception {
		MIEventItems potion = new MIEventItems().setId("potion").setPrice(120).setQuantity(3);
		// The array is typed by the base class, and toJSONObject is reachable through it because
		// the example shares the events' package.
		MIDefaultEvent[] events = {
				new MIAddCartEvent().setIn("shop").setNewCustomer(true).setCurrency(new MICurrency("JPY")).addItem(potion),
				new MIAddFavoriteEvent().setOut("twitter").addItem(new MIEventItems().setId("sword")),
				new MICheckOutEvent().setNewCustomer(false).setCurrency(new MICurrency("USD")).addItem(potion),
				new MICustomEvent1().setKey1("tutorial").setKey2("skipped"),
				new MICustomEvent2().setKey1("gacha"),
				new MICustomEvent3().setKey4("night"),
				new MIDeepLinkEvent().setDeepLinkUri("game://stage/3"),
				new MIEndLevelEvent().setEvent("boss").setUiAchievement(40).setSuccess(true) };
		for (MIDefaultEvent event : events) {
			System.out.println(event.getClass().getSimpleName() + ": " + event.toJSONObject());
		}
	}
}
