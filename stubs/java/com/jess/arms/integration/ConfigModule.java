/** Stand-in for MVPArms (com.jess.arms): the per-module configuration the Application runs, written from the app's implementations. */
package com.jess.arms.integration;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;

import java.util.List;

/**
 * Declared in the manifest as {@code <meta-data android:name="<class name>" android:value="ConfigModule"/>}
 * inside {@code <application>}; {@link com.jess.arms.base.BaseApplication} creates each one with its
 * no-argument constructor.
 */
public interface ConfigModule {
    void applyOptions(Context context, GlobalConfigModule.Builder builder);

    void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles);

    void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles);

    void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);
}
