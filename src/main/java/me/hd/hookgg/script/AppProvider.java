package me.hd.hookgg.script;

import android.content.Context;

import me.hd.hookgg.MyApp;

/**
 * The module app, for code that has no context of its own.
 */
public abstract class AppProvider {
    /**
     * Gives a usable value only after MyApp.onCreate has set the instance.
     */
    public static Context provideApp() {
        return MyApp.instance;
    }

    public static Context appContext() {
        return provideApp();
    }
}
