/*
 * Gives the app one shared Gson, created when the class loads and reached through
 * getInstance().getGson().
 */
package com.bralerix.plugin.manager;

import com.google.gson.Gson;

/**
 * The one Gson instance of the app.
 */
public class GsonHolder {
    private static final GsonHolder INSTANCE = new GsonHolder();
    private final Gson gson = new Gson();

    private GsonHolder() {
    }

    public static GsonHolder getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }
}
