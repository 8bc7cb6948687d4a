/*
 * Once registered with the application, fills in the shared toolbar of each activity as it starts.
 */
package com.zenvevel.common.config

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zenvevel.common.R

/**
 * The shared toolbar: its title shows the activity's title, its back button closes the activity.
 */
class ActivityLifecycleCallbacksImpl : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    /**
     * This runs in onActivityStarted and not in onActivityCreated. That way a title and a layout
     * set during the activity's own onCreate are already in place. Layouts without these ids are
     * skipped by the safe calls.
     */
    override fun onActivityStarted(activity: Activity) {
        activity.findViewById<TextView>(R.id.toolbar_title)?.text = activity.title
        activity.findViewById<View>(R.id.toolbar_back)?.setOnClickListener { activity.onBackPressed() }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
