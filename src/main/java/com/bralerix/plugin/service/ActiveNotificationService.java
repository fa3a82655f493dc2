/*
 * Reminds the user to apply the theme. start() runs the service once; it posts the notification
 * only while the persisted activated flag is false, then stops itself. setActivated writes that
 * flag and, when it is true, removes the notification posted under the same id.
 */
package com.bralerix.plugin.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.bralerix.plugin.activity.MainActivity;
import com.bralerix.plugin.manager.App;
import com.ikeyboard.emoji.scary.halloween.R;

import support.data.local.prefs.PrefsUtil;

/**
 * Posts a notification that opens MainActivity to apply the theme, until setActivated(true)
 * marks the theme active (persisted) and removes it.
 */
public class ActiveNotificationService extends Service {
    private static final String KEY_ACTIVATED = "theme_activated";
    private static final int NOTIFICATION_ID = 1002;

    public static void start() {
        Context context = App.getAppContext();
        context.startService(new Intent(context, ActiveNotificationService.class));
    }

    public static void setActivated(boolean activated) {
        Context context = App.getAppContext();
        PrefsUtil.putBoolean(context, KEY_ACTIVATED, activated);
        if (activated) {
            NotificationPoster.cancel(context, NOTIFICATION_ID);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The flag defaults to false, so the notification is posted until the theme has been
        // marked active.
        if (!PrefsUtil.getBoolean(this, KEY_ACTIVATED, false)) {
            NotificationPoster.post(this, NOTIFICATION_ID, R.string.notify_active_title, R.string.notify_active_text, new Intent(this, MainActivity.class));
        }
        // Stopping by startId leaves the service running if a later start arrived meanwhile; it is
        // not sticky because the work finishes in one pass.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
