/*
 * Checks the JSON each default event builds and the failures its validation reports. Expected
 * strings are compared with toString character for character, so key order, number formatting and
 * escaping all count. The test sits in the events' package because toJSONObject is
 * package-private.
 */
package jp.co.weltalin.android.mobileinsight.defaultevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import jp.co.weltalin.android.mobileinsight.MICurrency;
import jp.co.weltalin.android.mobileinsight.MobileInsightException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DefaultEventTest {
	/**
	 * Expected data shared by the three shop events: in, out, nc, currency and then items, with
	 * the price 1.5 and quantity 2 that sword() sets.
	 */
	private static final String SHOP = "{\"in\":\"1234\",\"out\":\"twitter\",\"nc\":true,\"currency\":\"JPY\","
			+ "\"items\":[{\"id\":\"sword\",\"price\":1.5,\"quantity\":2}]}";

	private static MIEventItems sword() {
		return new MIEventItems().setId("sword").setPrice(1.5).setQuantity(2);
	}

	@Test
	public void addCartGivesItsData() throws Exception {
		assertEquals(SHOP, new MIAddCartEvent().setIn("1234").setOut("twitter").setNewCustomer(true)
				.setCurrency(new MICurrency("JPY")).addItem(sword()).toJSONObject().toString());
	}

	@Test
	public void addFavoriteGivesItsData() throws Exception {
		assertEquals(SHOP, new MIAddFavoriteEvent().setIn("1234").setOut("twitter").setNewCustomer(true)
				.setCurrency(new MICurrency("JPY")).addItem(sword()).toJSONObject().toString());
	}

	@Test
	public void checkOutGivesItsData() throws Exception {
		assertEquals(SHOP, new MICheckOutEvent().setIn("1234").setOut("twitter").setNewCustomer(true)
				.setCurrency(new MICurrency("JPY")).addItem(sword()).toJSONObject().toString());
	}

	@Test
	public void customEventsGiveTheirKeys() throws Exception {
		String keys = "{\"key1\":\"a\",\"key2\":\"b\",\"key3\":\"c\",\"key4\":\"d\"}";
		assertEquals(keys, new MICustomEvent1().setKey1("a").setKey2("b").setKey3("c").setKey4("d").toJSONObject().toString());
		assertEquals(keys, new MICustomEvent2().setKey1("a").setKey2("b").setKey3("c").setKey4("d").toJSONObject().toString());
		assertEquals(keys, new MICustomEvent3().setKey1("a").setKey2("b").setKey3("c").setKey4("d").toJSONObject().toString());
	}

	@Test
	public void deepLinkGivesItsUri() throws Exception {
		assertEquals("{\"deeplink_uri\":\"game:\\/\\/stage\\/3\"}",
				new MIDeepLinkEvent().setDeepLinkUri("game://stage/3").toJSONObject().toString());
	}

	@Test
	public void endLevelGivesItsData() throws Exception {
		// The expected output holds success false, so a boolean set to false must be kept apart
		// from an unset one, which is left out.
		assertEquals("{\"event\":\"boss\",\"ui_achievement\":40,\"success\":false}",
				new MIEndLevelEvent().setEvent("boss").setUiAchievement(40).setSuccess(false).toJSONObject().toString());
	}

	@Test
	public void unsetFieldsAreLeftOut() throws Exception {
		// An event with nothing set gives {}, so none of its starting values may be written.
		assertEquals("{}", new MIAddCartEvent().toJSONObject().toString());
		assertEquals("{}", new MIEndLevelEvent().toJSONObject().toString());
		// putOpt skips the null price and quantity, leaving only the id.
		assertEquals("{\"items\":[{\"id\":\"shield\"}]}",
				new MICheckOutEvent().addItem(new MIEventItems().setId("shield")).toJSONObject().toString());
	}

	@Test
	public void itemsAddedOneByOneAndAsAListAreAllKept() throws Exception {
		// The first add makes the list and each later add, single or list, appends to it, so the
		// order stays a, b, c, d.
		MIAddCartEvent event = new MIAddCartEvent().addItem(new MIEventItems().setId("a"))
				.addItem(Arrays.asList(new MIEventItems().setId("b"), new MIEventItems().setId("c")))
				.addItem(new MIEventItems().setId("d"));
		assertEquals("{\"items\":[{\"id\":\"a\"},{\"id\":\"b\"},{\"id\":\"c\"},{\"id\":\"d\"}]}",
				event.toJSONObject().toString());
	}

	@Test
	public void nullStringAndUnknownCurrencyAreLoggedAndThrown() throws Exception {
		try {
			// A null in field must fail with a message that names the key, as in "in is null".
			new MIAddCartEvent().setIn(null).toJSONObject();
			fail();
		} catch (MobileInsightException e) {
			assertTrue(e.getMessage().contains("in"));
		}
		try {
			// XYZ is expected to be rejected by Currency.getInstance, which gives the message
			// "currency XYZ is unknown".
			new MICheckOutEvent().setCurrency(new MICurrency("XYZ")).toJSONObject();
			fail();
		} catch (MobileInsightException e) {
			assertTrue(e.getMessage().contains("XYZ"));
		}
		// Each failure is expected to log one line under the MobileInsight tag, in the order the
		// events failed.
		assertEquals("Failed to add addCart event data because of validation error",
				ShadowLog.getLogsForTag("MobileInsight").get(0).msg);
		assertEquals("Failed to add CheckOut event data because of validation error",
				ShadowLog.getLogsForTag("MobileInsight").get(1).msg);
	}
}
