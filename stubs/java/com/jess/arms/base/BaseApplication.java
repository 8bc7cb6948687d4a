/** Stand-in for MVPArms (com.jess.arms): the Application named in the manifest, running the app's ConfigModules; written from the app's calls. */
package com.jess.arms.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.base.delegate.IActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.IntelligentCache;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

/**
 * attachBaseContext: creates every ConfigModule named in the manifest's {@code <application>} meta-data
 * ({@code <meta-data android:name="<class name>" android:value="ConfigModule"/>}), collects their
 * AppLifecycles, ActivityLifecycleCallbacks and FragmentLifecycleCallbacks, and calls each
 * AppLifecycles.attachBaseContext.
 * onCreate: starts AppManager and the default EventBus empty (a new Application is a new process; under
 * Robolectric their statics outlive a test), runs every applyOptions on one GlobalConfigModule.Builder, builds the {@link AppComponent}
 * (by hand), registers its own activity callbacks (AppManager bookkeeping; the fragment callbacks on
 * each FragmentActivity whose useFragment() is true, recursively) and the modules' activity callbacks,
 * then calls each AppLifecycles.onCreate. onTerminate calls each AppLifecycles.onTerminate.
 */
public class BaseApplication extends Application implements App {
    private final List<ConfigModule> modules = new ArrayList<>();
    private final List<AppLifecycles> appLifecycles = new ArrayList<>();
    private final List<ActivityLifecycleCallbacks> activityLifecycles = new ArrayList<>();
    private final List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles = new ArrayList<>();
    private AppComponent appComponent;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        modules.addAll(parseConfigModules(base));
        for (ConfigModule module : modules) {
            module.injectAppLifecycle(base, appLifecycles);
            module.injectActivityLifecycle(base, activityLifecycles);
            module.injectFragmentLifecycle(base, fragmentLifecycles);
        }
        for (AppLifecycles lifecycle : appLifecycles) lifecycle.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalConfigModule.Builder builder = new GlobalConfigModule.Builder();
        for (ConfigModule module : modules) module.applyOptions(this, builder);
        AppManager.getAppManager().init(this);
        EventBus.getDefault().clear();
        appComponent = new Component(this, builder.build());
        registerActivityLifecycleCallbacks(new Bookkeeping());
        for (ActivityLifecycleCallbacks callbacks : activityLifecycles) registerActivityLifecycleCallbacks(callbacks);
        for (AppLifecycles lifecycle : appLifecycles) lifecycle.onCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Unlike MVPArms, whose onTerminate also unregisters the activity lifecycle callbacks it
        // registered, this stub only forwards onTerminate to each AppLifecycles.
        for (AppLifecycles lifecycle : appLifecycles) lifecycle.onTerminate(this);
    }

    @Override
    public AppComponent getAppComponent() {
        if (appComponent == null) throw new IllegalStateException("AppComponent is built in BaseApplication.onCreate");
        return appComponent;
    }

    private static List<ConfigModule> parseConfigModules(Context context) {
        List<ConfigModule> result = new ArrayList<>();
        Bundle metaData;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Cannot read the manifest meta-data", e);
        }
        if (metaData == null) return result;
        for (String key : metaData.keySet()) {
            if (!"ConfigModule".equals(String.valueOf(metaData.get(key)))) continue;
            try {
                Object module = Class.forName(key, true, context.getClassLoader()).getDeclaredConstructor().newInstance();
                if (!(module instanceof ConfigModule)) throw new IllegalStateException(key + " is not a ConfigModule");
                result.add((ConfigModule) module);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create ConfigModule " + key, e);
            }
        }
        return result;
    }

    /** Keeps AppManager current and puts the modules' fragment callbacks on each FragmentActivity. */
    private final class Bookkeeping implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            AppManager.getAppManager().addActivity(activity);
            AppManager.getAppManager().setCurrentActivity(activity);
            boolean useFragment = !(activity instanceof IActivity) || ((IActivity) activity).useFragment();
            if (useFragment && activity instanceof FragmentActivity) {
                FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
                for (FragmentManager.FragmentLifecycleCallbacks callbacks : fragmentLifecycles) {
                    manager.registerFragmentLifecycleCallbacks(callbacks, true);
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            AppManager.getAppManager().setCurrentActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (AppManager.getAppManager().getCurrentActivity() == activity) {
                AppManager.getAppManager().setCurrentActivity(null);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            AppManager.getAppManager().removeActivity(activity);
        }
    }

    /** The app-wide objects, built once. */
    private static final class Component implements AppComponent {
        private final Application application;
        private final Gson gson;
        private final RepositoryManager repositoryManager;
        private final RxErrorHandler rxErrorHandler;
        private final Cache<String, Object> extras = new IntelligentCache<>(150);

        Component(Application application, GlobalConfigModule config) {
            this.application = application;
            GsonBuilder gsonBuilder = new GsonBuilder();
            if (config.getGsonConfiguration() != null) config.getGsonConfiguration().configGson(application, gsonBuilder);
            this.gson = gsonBuilder.create();
            this.repositoryManager = new RepositoryManager(application, config, gson);
            this.rxErrorHandler = new RxErrorHandler(application, config.getResponseErrorListener());
        }

        @Override public Application application() { return application; }
        @Override public AppManager appManager() { return AppManager.getAppManager(); }
        @Override public Gson gson() { return gson; }
        @Override public IRepositoryManager repositoryManager() { return repositoryManager; }
        @Override public RxErrorHandler rxErrorHandler() { return rxErrorHandler; }
        @Override public Cache<String, Object> extras() { return extras; }
    }
}
