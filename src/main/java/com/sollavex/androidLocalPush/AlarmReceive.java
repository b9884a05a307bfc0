/*
 * Schedules local notifications through AlarmManager and posts them when the alarm broadcast comes
 * back to this same receiver. The Regist methods pack title, message, push ID, notification key
 * and ARGB colour into an Intent aimed at this class, and onReceive reads those extras back out.
 * The parsed push ID ties the pieces together: it is the alarm's PendingIntent request code, the
 * notification ID and the tap intent's request code. RemoveLocalNotification cancels an alarm by
 * that same code, while CancelAll clears notifications already shown.
 */
package com.sollavex.androidLocalPush;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Calendar;
import java.util.List;

public class AlarmReceive extends BroadcastReceiver {

	public void RegistLocalNotification(String _strPushID, String notification_key, String _strTitle, 
			String _strMessage, String _strDate, int _a, int _r, int _g, int _b)
	{
		Calendar cal = Calendar.getInstance();

		Log.d("sollavex_push", _strDate);
		//2015/01/03/05/10
		//2015 01 03 05 10
		String[] strArray = _strDate.split("/");
		// The date must be five slash-separated numbers, year/month/day/hour/minute. Calendar
		// months count from zero, so "2015/01/03/05/10" becomes January 3, 05:10:00.000 local
		// time. Fewer than five parts throws ArrayIndexOutOfBoundsException, and a non-numeric
		// part throws NumberFormatException.
		cal.set(Calendar.YEAR, Integer.parseInt(strArray[0]));
		cal.set(Calendar.MONTH, Integer.parseInt(strArray[1]) - 1);
		cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(strArray[2]));
		cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(strArray[3]));
		cal.set(Calendar.MINUTE, Integer.parseInt(strArray[4]));
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		Intent intent = new Intent(UnityPlayer.currentActivity, AlarmReceive.class);
        intent.putExtra("Title", _strTitle);
        intent.putExtra("Message", _strMessage);

        // _strPushID must parse as an int. It is parsed again below as the request code, so the
        // extra and the PendingIntent always carry the same number.
        intent.putExtra("PushId", Integer.parseInt(_strPushID));
        intent.putExtra("NotificationKey", notification_key);
        
        intent.putExtra("Alpha", _a);
        intent.putExtra("Red", _r);
        intent.putExtra("Green", _g);
        intent.putExtra("Blue", _b);

        AlarmManager am = (AlarmManager)UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE);

        // Clears any alarm already held under this request code before the new one is set, so
        // registering an ID twice leaves only the latest schedule.
        am.cancel(PendingIntent.getBroadcast(UnityPlayer.currentActivity, Integer.parseInt(_strPushID), intent, PendingIntent.FLAG_UPDATE_CURRENT));
        // RTC uses wall-clock time and does not wake the device. A time already in the past fires
        // at once.
        am.set(AlarmManager.RTC,
               cal.getTimeInMillis(),
               PendingIntent.getBroadcast(UnityPlayer.currentActivity, Integer.parseInt(_strPushID), intent, PendingIntent.FLAG_UPDATE_CURRENT));

	}

	public void RegistLocalNotificationRepeat(String _strPushID, String notification_key, String _strTitle, 
			String _strMessage, String _strDate, int _day, int _a, int _r, int _g, int _b)
	{
		Calendar cal = Calendar.getInstance();

		Log.d("sollavex_push", _strDate);
		//2015/01/03/05/10
		//2015 01 03 05 10
		String[] strArray = _strDate.split("/");
		cal.set(Calendar.YEAR, Integer.parseInt(strArray[0]));
		cal.set(Calendar.MONTH, Integer.parseInt(strArray[1]) - 1);
		cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(strArray[2]));
		cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(strArray[3]));
		cal.set(Calendar.MINUTE, Integer.parseInt(strArray[4]));
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		Intent intent = new Intent(UnityPlayer.currentActivity, AlarmReceive.class);
        intent.putExtra("Title", _strTitle);
        intent.putExtra("Message", _strMessage);

        intent.putExtra("PushId", Integer.parseInt(_strPushID));
        intent.putExtra("NotificationKey", notification_key);
        
        intent.putExtra("Alpha", _a);
        intent.putExtra("Red", _r);
        intent.putExtra("Green", _g);
        intent.putExtra("Blue", _b);

        AlarmManager am = (AlarmManager)UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE);

        am.cancel(PendingIntent.getBroadcast(UnityPlayer.currentActivity, Integer.parseInt(_strPushID), intent, PendingIntent.FLAG_UPDATE_CURRENT));
        // INTERVAL_DAY is a long, so large _day values do not overflow int.
        am.setRepeating(AlarmManager.RTC,
                           cal.getTimeInMillis(),
                           AlarmManager.INTERVAL_DAY * _day,
                           PendingIntent.getBroadcast(UnityPlayer.currentActivity, Integer.parseInt(_strPushID), intent, PendingIntent.FLAG_UPDATE_CURRENT));

	}

	public void RemoveLocalNotification(String _strPushID)
	{
        // No extras are needed here, because PendingIntent matching ignores extras. The target
        // class plus the request code is enough to find the alarm set by either Regist method.
        Intent intent = new Intent(UnityPlayer.currentActivity, AlarmReceive.class);

        AlarmManager am = (AlarmManager)UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE);

        am.cancel(PendingIntent.getBroadcast(UnityPlayer.currentActivity, Integer.parseInt(_strPushID), intent, PendingIntent.FLAG_UPDATE_CURRENT));

	}

    public void CancelAll()
    {

        NotificationManager notificationManager = (NotificationManager)UnityPlayer.currentActivity.getApplicationContext().getSystemService(
                Context.NOTIFICATION_SERVICE);
        // Removes notifications that are already showing but leaves scheduled alarms in place; use
        // RemoveLocalNotification to stop those.
        notificationManager.cancelAll();

    }
	
	@Override
	public void onReceive(Context context, Intent alarmIntent) {

		// While this package is the foreground process, the alarm is only logged and no
		// notification is posted.
		if(isRunningProcess(context, context.getPackageName()))
		{
            Log.d("sollavex_push", "App is Running");
		}
        else
        {
            NotificationManager notiManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent = new Intent(context, UnityPlayerActivity.class);
            
            Log.d("FTS_Push", "Push ID : " + alarmIntent.getIntExtra("PushId", 0));
            // PushId and NotificationKey are copied onto the launch intent so the activity opened
            // by a tap can tell which notification started it.
            intent.putExtra("PushId", alarmIntent.getIntExtra("PushId", 0));
            Log.d("FTS_Push", "Notification Key" + alarmIntent.getStringExtra("NotificationKey"));
            intent.putExtra("NotificationKey", alarmIntent.getStringExtra("NotificationKey"));
            
            // The push ID is the request code, so each notification's tap intent keeps its own
            // PushId and NotificationKey.
            PendingIntent pender = PendingIntent.getActivity(context, alarmIntent.getIntExtra("PushId", 0), intent, PendingIntent.FLAG_UPDATE_CURRENT);

            int id;            
            // The icon is looked up by name, "push_icon" on Lollipop and later and "app_icon"
            // before it, so the drawable must exist under that name; getIdentifier returns 0 when
            // it is missing.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) id = context.getResources().getIdentifier("push_icon", "drawable", context.getPackageName());
            else                                                      id = context.getResources().getIdentifier("app_icon", "drawable", context.getPackageName());
                    
            NotificationCompat.Builder notify = new NotificationCompat.Builder(context)
                    .setTicker(alarmIntent.getStringExtra("Message"))
                    .setContentTitle(alarmIntent.getStringExtra("Title"))
                    .setContentText(alarmIntent.getStringExtra("Message"))
                    .setSmallIcon(id)
                    .setColor(Color.argb(alarmIntent.getIntExtra("Alpha", 255),
                                         alarmIntent.getIntExtra("Red", 128),
                                         alarmIntent.getIntExtra("Green", 128),
                                         alarmIntent.getIntExtra("Blue", 128)))
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pender)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_SOUND);

            // Using PushId as the notification ID means each firing of a repeating alarm replaces
            // the earlier notification with that ID instead of stacking a new one.
            notiManager.notify(alarmIntent.getIntExtra("PushId", 0), notify.build());
        }
		

	}

    // True when the first listed process is this package and it is in the foreground
    public static boolean isRunningProcess(Context context, String pkgName) {
        ActivityManager actMng = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

        List<RunningAppProcessInfo> list = actMng.getRunningAppProcesses();

        // An empty process list counts as not running, so the notification is posted.
        if(list.isEmpty()) return false;

        // Only the first entry in the list is checked, and it must match the package name and have
        // foreground importance.
        return list.get(0).processName.equals(pkgName) && list.get(0).importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

}
