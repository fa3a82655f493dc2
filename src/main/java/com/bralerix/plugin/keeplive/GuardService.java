package com.bralerix.plugin.keeplive;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keep-alive service: sticky, so the system restarts it and with it the process.
 */
public class GuardService extends Service {
    public static void start(Context context) {
        context.startService(new Intent(context, GuardService.class));
    }

    /**
     * START_STICKY has the system recreate the service after its process is killed, and the intent
     * may then be null.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
