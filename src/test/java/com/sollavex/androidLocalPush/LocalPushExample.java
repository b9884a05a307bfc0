/*
 * Drives the receiver as a game would and prints what Android ends up showing, without asserting
 * anything. All alarms are sent first and the main looper is idled once, so every queued broadcast
 * runs together. Only after that are the active notifications read.
 */
package com.sollavex.androidLocalPush;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.unity3d.player.UnityPlayerActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/**
 * The game's part: starts the game, schedules two notifications, goes to the background, and
 * lets Android fire the alarms. Run with: mvn test -Dtest=LocalPushExample
 */
@RunWith(RobolectricTestRunner.class)
public class LocalPushExample {

	@Test
	public void run() throws Exception {
		// The controller is kept so the same activity can be paused and stopped later.
		ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		AlarmReceive push = new AlarmReceive();
		push.RegistLocalNotification("1", "daily_bonus", "Daily bonus", "Your bonus is ready", "2030/01/01/09/00",
				255, 255, 140, 0);
		// Repeats every 1 day, an interval of 86400000 ms.
		push.RegistLocalNotificationRepeat("2", "stamina", "Stamina", "Your stamina is full", "2030/01/01/12/30", 1,
				255, 0, 120, 255);

		// Moves the activity to stopped; the cached process entry set below is what tells the
		// receiver the game is in the background.
		game.pause().stop();
		RunningAppProcessInfo process = new RunningAppProcessInfo();
		process.processName = game.get().getPackageName();
		process.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) game.get().getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(Collections.singletonList(process));

		AlarmManager alarms = (AlarmManager) game.get().getSystemService(Context.ALARM_SERVICE);
		// getNextScheduledAlarm removes the earliest alarm on each pass and returns null when none
		// remain, which ends the loop.
		for (ScheduledAlarm alarm; (alarm = shadowOf(alarms).getNextScheduledAlarm()) != null;) {
			alarm.operation.send();
		}
		shadowOf(Looper.getMainLooper()).idle();

		NotificationManager notifications = (NotificationManager) game.get().getSystemService(Context.NOTIFICATION_SERVICE);
		for (StatusBarNotification posted : notifications.getActiveNotifications()) {
			Notification notification = posted.getNotification();
			// %08x prints the ARGB colour as eight hex digits, so argb(255, 255, 140, 0) shows as
			// ffff8c00.
			System.out.println("notification " + posted.getId() + ": "
					+ notification.extras.getString(Notification.EXTRA_TITLE) + " - "
					+ notification.extras.getString(Notification.EXTRA_TEXT)
					+ String.format(" (colour #%08x) opens ", notification.color)
					+ shadowOf(notification.contentIntent).getSavedIntent().getComponent().getShortClassName()
					+ " with NotificationKey "
					+ shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("NotificationKey"));
		}
	}
}
