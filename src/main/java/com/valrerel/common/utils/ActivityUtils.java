/*
 * Tracks the activity most recently created or resumed, using lifecycle callbacks that init
 * registers once. It holds the activity through a weak reference, so a finished activity is not
 * kept alive by this class, and getActivity may return null.
 */
package com.valrerel.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Knows the activity in front: the application registers it once, and it follows each
 * activity's lifecycle.
 */
public class ActivityUtils {
    /**
     * Starts empty, so getActivity returns null rather than throwing before init or before any
     * activity exists.
     */
    private static WeakReference<Activity> sTop = new WeakReference<>(null);

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sTop = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resumed also replaces it, so going back to an earlier activity makes that one
                // the top again.
                sTop = new WeakReference<>(activity);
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
                // Clears only when the activity being destroyed is the one held; a background
                // activity's destruction leaves the front one in place.
                if (sTop.get() == activity) {
                    sTop.clear();
                }
            }
        });
    }

    public static Activity getActivity() {
        return sTop.get();
    }
}
