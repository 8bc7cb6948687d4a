/** Stand-in for MVPArms (com.jess.arms): the app-wide component, written from the app's calls and the Dagger factories' needs. */
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.cache.Cache;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * App-wide objects. A plain interface, built by hand in {@link com.jess.arms.base.BaseApplication};
 * the screens' Dagger components name it in {@code dependencies}, so each no-argument method here is a
 * binding Dagger can use (Application, AppManager, Gson, IRepositoryManager, RxErrorHandler, the extras cache).
 */
public interface AppComponent {
    Application application();

    AppManager appManager();

    Gson gson();

    IRepositoryManager repositoryManager();

    RxErrorHandler rxErrorHandler();

    /** App-wide cache any code may store into (e.g. the LeakCanary RefWatcher). */
    Cache<String, Object> extras();
}
