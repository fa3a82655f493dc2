package com.bralerix.plugin.manager;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * The application. Holds the application context and a Handler on one background thread.
 */
public class App extends Application {
    private static Context appContext;
    private static Handler workerHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set only here, so getAppContext returns null until the application is created.
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * The thread is started on first use; a thread that has ended (its looper quit) is replaced.
     */
    public static synchronized Handler getWorkerHandler() {
        if (workerHandler == null || !workerHandler.getLooper().getThread().isAlive()) {
            // HandlerThread.getLooper blocks until the thread has prepared its looper, so the
            // Handler never gets a null looper.
            HandlerThread thread = new HandlerThread("app-worker");
            thread.start();
            workerHandler = new Handler(thread.getLooper());
        }
        return workerHandler;
    }
}
