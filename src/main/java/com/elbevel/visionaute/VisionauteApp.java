/*
 * Application class set up for Hilt; loads three native libraries when the class is first
 * initialized, and on creation installs a crash handler that logs the throwable, sets a crash flag
 * in private preferences, then passes the crash on to the handler that was installed before.
 */
package com.elbevel.visionaute;

import android.content.Context;
import android.util.Log;

import dagger.hilt.android.HiltAndroidApp;

@HiltAndroidApp
public class VisionauteApp extends Hilt_VisionauteApp {
    public static final String APP = "Visionaute";

    static {
        // Loaded in a static initializer, so the libraries are in place before onCreate or any
        // other code of this class runs.
        System.loadLibrary("RSSupport");
        System.loadLibrary("opencv_java4");
        System.loadLibrary("native-lib");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        System.gc();
        // Read before being replaced, so the new handler can chain to it afterwards.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(
                new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable throwable) {
                        Log.e(APP, "app crashed: ", throwable);
                        // Records the crash so it can be checked on the next launch; commit()
                        // writes to disk before the previous handler ends the process.
                        getSharedPreferences(APP, Context.MODE_PRIVATE).edit()
                                .putBoolean("KEY_APP_CRASHED", true)
                                .commit();
                        // When no handler was installed before, only the log entry and the flag
                        // are written.
                        if (defaultHandler != null) {
                            defaultHandler.uncaughtException(thread, throwable);
                        }
                    }
                });
    }
}
