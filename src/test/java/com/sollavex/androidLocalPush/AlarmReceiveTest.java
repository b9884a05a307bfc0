/*
 * Tests the local notification receiver against Robolectric's alarm, notification and activity
 * manager shadows. Each test starts the game activity and schedules through the receiver's public
 * calls. It then reads back either the scheduled alarms or, after firing them, the posted
 * notifications. Firing takes two steps: sending the alarm's PendingIntent, then idling the main
 * looper. Whether the game counts as foreground or background is set beforehand through the
 * shadowed process list, and the tests expect posting to depend on it.
 */
package com.sollavex.androidLocalPush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;

import com.unity3d.player.UnityPlayerActivity;

import java.util.Calendar;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiveTest {
	private UnityPlayerActivity activity;
	private AlarmManager alarmManager;
	private NotificationManager notificationManager;
	private final AlarmReceive receive = new AlarmReceive();

	@Before
	public void startGame() {
		// setup() runs the activity through create, start and resume, giving the context that the
		// system services below come from.
		activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Replaces the shadow's process list with one entry for this package: IMPORTANCE_FOREGROUND
	 * marks the game as visible and IMPORTANCE_CACHED marks it as in the background.
	 */
	private void setForeground(boolean foreground) {
		RunningAppProcessInfo process = new RunningAppProcessInfo();
		process.processName = activity.getPackageName();
		process.importance = foreground ? RunningAppProcessInfo.IMPORTANCE_FOREGROUND
				: RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(Collections.singletonList(process));
	}

	/**
	 * send() only queues the broadcast; idling the main looper runs the receiver, so its
	 * notification exists before the asserts.
	 */
	private void fire(ScheduledAlarm alarm) throws Exception {
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * clear() zeroes the seconds and milliseconds, and Calendar months count from 0, so month 5 is
	 * set as 4; the time is taken in the default time zone.
	 */
	private static long minute(int year, int month, int day, int hour, int minute) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month - 1, day, hour, minute);
		return cal.getTimeInMillis();
	}

	@Test
	public void registSchedulesOneAlarmAtTheMinuteWithTheExtras() {
		// The id string "7" comes back as the int extra PushId 7, and the last of the four colour
		// values, 3, comes back as the Blue extra.
		receive.RegistLocalNotification("7", "key7", "Title", "Message", "2030/05/06/07/08", 255, 1, 2, 3);

		ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, alarm.getType());
		assertEquals(minute(2030, 5, 6, 7, 8), alarm.getTriggerAtMs());
		// An interval of 0 means a one-shot alarm.
		assertEquals(0, alarm.getIntervalMs());
		Intent intent = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(7, intent.getIntExtra("PushId", 0));
		assertEquals("key7", intent.getStringExtra("NotificationKey"));
		assertEquals("Title", intent.getStringExtra("Title"));
		assertEquals(3, intent.getIntExtra("Blue", 0));
		// getNextScheduledAlarm took the only one.
		assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
	}

	@Test
	public void registRepeatSchedulesAnAlarmEveryDayTimesDays() {
		receive.RegistLocalNotificationRepeat("8", "key8", "Title", "Message", "2030/12/31/23/59", 7, 255, 1, 2, 3);

		ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, alarm.getType());
		assertEquals(minute(2030, 12, 31, 23, 59), alarm.getTriggerAtMs());
		// 7 days times 86400000 ms per day gives 604800000 ms between repeats.
		assertEquals(7L * 86400000L, alarm.getIntervalMs());
	}

	@Test
	public void removeCancelsTheAlarmOfThatIdOnly() {
		receive.RegistLocalNotification("1", "key1", "One", "First", "2030/05/06/07/08", 255, 1, 2, 3);
		receive.RegistLocalNotification("2", "key2", "Two", "Second", "2030/05/06/07/09", 255, 1, 2, 3);

		receive.RemoveLocalNotification("1");

		// Only the alarm whose intent carries PushId 1 is cancelled, so the one left must carry id
		// 2.
		assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
		assertEquals(2, shadowOf(shadowOf(alarmManager).getNextScheduledAlarm().operation)
				.getSavedIntent().getIntExtra("PushId", 0));
	}

	@Test
	public void firedAlarmsInTheBackgroundPostNotificationsThatOpenTheGameWithTheirOwnIds() throws Exception {
		// The colour 255, 10, 20, 30 is checked below through Color.argb, which packs it to
		// 0xFF0A141E.
		receive.RegistLocalNotification("7", "key7", "Title", "Message", "2030/05/06/07/08", 255, 10, 20, 30);
		receive.RegistLocalNotification("9", "key9", "Later", "Second", "2030/05/06/07/09", 255, 1, 2, 3);
		setForeground(false);

		// Each getNextScheduledAlarm call removes and returns the earliest alarm, so id 7 fires
		// before id 9.
		fire(shadowOf(alarmManager).getNextScheduledAlarm());
		fire(shadowOf(alarmManager).getNextScheduledAlarm());

		// Notifications are looked up by PushId, so each fired alarm must post under its own id.
		Notification notification = shadowOf(notificationManager).getNotification(7);
		assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Message", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(Color.argb(255, 10, 20, 30), notification.color);
		assertEquals(activity.getResources().getIdentifier("push_icon", "drawable", activity.getPackageName()),
				notification.getSmallIcon().getResId());
		// FLAG_AUTO_CANCEL makes a tap dismiss the notification.
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		// The tap intent must open the game activity and carry the same PushId and NotificationKey
		// as the alarm.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(UnityPlayerActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals(7, tap.getIntExtra("PushId", 0));
		assertEquals("key7", tap.getStringExtra("NotificationKey"));
		assertEquals(9, shadowOf(shadowOf(notificationManager).getNotification(9).contentIntent)
				.getSavedIntent().getIntExtra("PushId", 0));
	}

	@Test
	public void firedAlarmInTheForegroundPostsNothing() throws Exception {
		receive.RegistLocalNotification("7", "key7", "Title", "Message", "2030/05/06/07/08", 255, 1, 2, 3);
		setForeground(true);

		fire(shadowOf(alarmManager).getNextScheduledAlarm());

		// In the foreground the fired alarm must post nothing.
		assertEquals(0, shadowOf(notificationManager).size());
	}

	@Test
	public void cancelAllRemovesShownNotifications() throws Exception {
		receive.RegistLocalNotification("7", "key7", "Title", "Message", "2030/05/06/07/08", 255, 1, 2, 3);
		setForeground(false);
		fire(shadowOf(alarmManager).getNextScheduledAlarm());
		// One notification is shown before CancelAll, so the zero after it proves it was removed.
		assertEquals(1, shadowOf(notificationManager).size());

		receive.CancelAll();

		assertEquals(0, shadowOf(notificationManager).size());
	}

	@Test
	public void dateWithFewerThanFiveFieldsThrowsAndSchedulesNothing() {
		try {
			// Only four fields are given where five are read. The expected
			// ArrayIndexOutOfBoundsException, and the empty alarm list after the catch, show that
			// parsing fails before any alarm is set.
			receive.RegistLocalNotification("7", "key7", "Title", "Message", "2030/05/06/07", 255, 1, 2, 3);
			fail();
		} catch (ArrayIndexOutOfBoundsException expected) {
		}
		assertEquals(0, shadowOf(alarmManager).getScheduledAlarms().size());
	}
}
