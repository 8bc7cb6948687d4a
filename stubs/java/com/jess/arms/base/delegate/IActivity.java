/** Stand-in for MVPArms (com.jess.arms): the hooks BaseActivity offers its subclasses, written from the app's overrides. */
package com.jess.arms.base.delegate;

import android.os.Bundle;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.cache.Cache;

public interface IActivity {
    /** Activity-wide cache (lazily created). */
    Cache<String, Object> provideCache();

    /** Builds the screen's Dagger component and injects the activity. */
    void setupActivityComponent(AppComponent appComponent);

    /** True: the activity is registered with org.simple.eventbus while it lives. */
    boolean useEventBus();

    /** Layout id set as content view; 0 means the subclass sets its content itself. */
    int initView(Bundle savedInstanceState);

    void initData(Bundle savedInstanceState);

    /** True: the ConfigModules' FragmentLifecycleCallbacks are registered on this activity's fragment manager. */
    boolean useFragment();
}
