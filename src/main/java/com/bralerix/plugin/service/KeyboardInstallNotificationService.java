package com.bralerix.plugin.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.compat.resources.InstallManager;

import com.bralerix.plugin.activity.SplashActivity;
import com.bralerix.plugin.manager.App;
import com.ikeyboard.emoji.scary.halloween.R;

/**
 * Reminder to install the keyboard. An alarm starts this service a day after scheduleReminder; if
 * still no keyboard is installed it posts a notification whose tap opens SplashActivity.
 */
public class KeyboardInstallNotificationService extends Service {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private static final long DELAY_MS = 24 * 60 * 60 * 1000L;
    private static final int NOTIFICATION_ID = 1001;

    public static void scheduleReminder() {
        Context context = App.getAppContext();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Every call uses the same PendingIntent, so scheduling again moves the one alarm rather
        // than adding a second. RTC_WAKEUP wakes the device.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + DELAY_MS, reminderIntent(context, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * The alarm's PendingIntent exists exactly while the reminder is pending.
     */
    public static boolean isScheduled(Context context) {
        // FLAG_NO_CREATE returns null instead of creating one when none matches.
        return reminderIntent(context, PendingIntent.FLAG_NO_CREATE) != null;
    }

    public static void cancelReminder(Context context) {
        PendingIntent pendingIntent = reminderIntent(context, PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
            // The PendingIntent is cancelled too, so isScheduled reports false afterwards.
            pendingIntent.cancel();
        }
    }

    private static PendingIntent reminderIntent(Context context, int flags) {
        Intent intent = new Intent(context, KeyboardInstallNotificationService.class);
        // Request code 0 and the same intent mean every call addresses the same reminder.
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
        return PendingIntent.getService(context, 0, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The alarm has fired, so the reminder is no longer pending.
        cancelReminder(this);
        // The state is checked when the alarm fires, so a keyboard installed in the meantime gets
        // no notification.
        if (InstallManager.getInstance().getState(this).getStatus() == 1) {
            Intent splash = new Intent(this, SplashActivity.class);
            splash.putExtra("IS_LOCAL_PUSH", true);
            NotificationPoster.post(this, NOTIFICATION_ID, R.string.notify_reminder_title, R.string.notify_reminder_text, splash);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
