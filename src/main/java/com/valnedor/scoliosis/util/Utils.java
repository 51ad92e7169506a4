/*
 * Keeps the Application passed to init and a list of live activities, ordered by their latest
 * create, start or resume callback with the newest last. init must run before getApp is used, and
 * it clears the list and registers the lifecycle callbacks that maintain it. getTopActivityOrApp
 * walks the list from the end, so a finishing activity on top is passed over for the one below it.
 */
package com.valnedor.scoliosis.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * Holds the application and follows the activities through the lifecycle callbacks, so that the
 * one last created, started or resumed is known.
 */
public final class Utils {
    private static Application sApp;
    private static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();

    private Utils() {
    }

    public static void init(Context context) {
        sApp = (Application) context.getApplicationContext();
        ACTIVITIES.clear();
        sApp.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                setTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                setTop(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                setTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only destruction drops an activity; pause and stop leave it where it is. A
                // stopped activity can therefore still be returned as the top one while no newer
                // one has been resumed.
                ACTIVITIES.remove(activity);
            }
        });
    }

    private static void setTop(Activity activity) {
        // Removing first keeps each activity in the list at most once, so the start and resume
        // that follow a create just move it back to the end.
        ACTIVITIES.remove(activity);
        ACTIVITIES.addLast(activity);
    }

    public static Application getApp() {
        return sApp;
    }

    /**
     * The top activity that is not finishing, else the application.
     */
    public static Context getTopActivityOrApp() {
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            if (!ACTIVITIES.get(i).isFinishing()) {
                return ACTIVITIES.get(i);
            }
        }
        return sApp;
    }
}
