/*
 * Builds and posts the services' notifications. On API 26 and up it first registers the
 * default-importance channel, then sets the title and text from resources and a tap intent that
 * opens the target and auto-cancels the notification. cancel removes a notification by the same
 * id.
 */
package com.bralerix.plugin.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ikeyboard.emoji.scary.halloween.R;

/**
 * Posts the services' notifications on one channel; a tap starts the given intent in a new task.
 */
final class NotificationPoster {
    private static final String CHANNEL_ID = "theme";

    private NotificationPoster() {
    }

    static void post(Context context, int id, int titleRes, int textRes, Intent target) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel that already exists changes nothing, so this can run on every
            // post.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.notify_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // A notification's tap starts the activity from outside an activity, which needs a new
        // task.
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The notification id is also the PendingIntent request code, so each id keeps its own
        // intent, and FLAG_UPDATE_CURRENT refreshes its extras.
        builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(context.getString(titleRes))
                .setContentText(context.getString(textRes))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, target, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.notify(id, builder.build());
    }

    static void cancel(Context context, int id) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }
}
