/** Stand-in for MVPArms (com.jess.arms): the list of live activities, written from the app's calls. */
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One instance for the process ({@link #getAppManager()}; AppComponent.appManager() returns the same one).
 * {@link com.jess.arms.base.BaseApplication} keeps it current: an activity is added when created and removed
 * when destroyed; the current activity is the one last created or resumed, cleared when it stops.
 */
public final class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();
    private Activity currentActivity;
    private Application application;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    /** Called by BaseApplication.onCreate: a new Application starts with no live activities. */
    public synchronized void init(Application application) {
        this.application = application;
        activities.clear();
        currentActivity = null;
    }

    public Application getApplication() {
        return application;
    }

    public synchronized Activity getCurrentActivity() {
        return currentActivity;
    }

    public synchronized void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }

    /** A copy of the live activities, oldest first. */
    public synchronized List<Activity> getActivityList() {
        return new ArrayList<>(activities);
    }

    public synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) currentActivity = null;
    }

    /** Finishes every live activity of exactly this class. */
    public void killActivity(Class<?> activityClass) {
        for (Activity activity : getActivityList()) {
            if (activity.getClass() == activityClass) activity.finish();
        }
    }

    /** Finishes every live activity except those of exactly the given classes. */
    public void killAll(Class<?>... excludes) {
        List<Class<?>> keep = Arrays.asList(excludes == null ? new Class<?>[0] : excludes);
        for (Activity activity : getActivityList()) {
            if (!keep.contains(activity.getClass())) activity.finish();
        }
    }

    /** True when a live activity is of this class or a subclass of it. */
    public synchronized boolean activityClassIsLive(Class<?> activityClass) {
        for (Activity activity : activities) {
            if (activityClass.isInstance(activity)) return true;
        }
        return false;
    }
}
