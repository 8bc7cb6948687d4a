/** Stand-in for MVPArms (com.jess.arms): small helpers, written from the app's calls. */
package com.jess.arms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

public final class ArmsUtils {
    private ArmsUtils() {
    }

    /** The AppComponent of the Application behind the context (the Application must implement {@link App}). */
    public static AppComponent obtainAppComponentFromContext(Context context) {
        Context app = context.getApplicationContext();
        if (!(app instanceof App)) {
            throw new IllegalStateException("The Application must implement com.jess.arms.base.App: " + app);
        }
        return ((App) app).getAppComponent();
    }

    /** Shows the text as a short Toast (on the main thread). */
    public static void snackbarText(final String text) {
        // Shows a Toast, unlike MVPArms, which shows a Snackbar on the current activity.
        final Context context = anyContext();
        Runnable show = () -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else new Handler(Looper.getMainLooper()).post(show);
    }

    /** Starts the activity from the current activity, or from the Application in a new task. */
    public static void startActivity(Intent intent) {
        Activity current = AppManager.getAppManager().getCurrentActivity();
        if (current != null) {
            current.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            anyContext().startActivity(intent);
        }
    }

    public static void startActivity(Class<?> activityClass) {
        Activity current = AppManager.getAppManager().getCurrentActivity();
        startActivity(new Intent(current != null ? current : anyContext(), activityClass));
    }

    private static Context anyContext() {
        Activity current = AppManager.getAppManager().getCurrentActivity();
        Context context = current != null ? current.getApplicationContext() : AppManager.getAppManager().getApplication();
        if (context == null) throw new IllegalStateException("No Application yet (BaseApplication.onCreate has not run)");
        return context;
    }
}
