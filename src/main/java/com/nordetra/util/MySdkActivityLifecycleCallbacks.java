/*
 * Feeds the statistics SDK from the activity lifecycle, reporting every resume with the activity's
 * class name as the page and every pause. All other lifecycle callbacks are left empty.
 */
package com.nordetra.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.nordetra.sdk.NordetraStatistics;

/** Reports every activity's resume and pause to the statistics SDK (the SDK's automatic page tracking). */
public class MySdkActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Stores the application context rather than the activity, so the SDK's static field does
        // not keep a finished activity alive.
        NordetraStatistics.mContext = activity.getApplicationContext();
        NordetraStatistics.onResume(activity, activity.getClass().getName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        NordetraStatistics.onPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
