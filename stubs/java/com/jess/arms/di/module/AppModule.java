/** Stand-in for MVPArms (com.jess.arms): holder of the Gson configuration hook, written from the app's calls. */
package com.jess.arms.di.module;

import android.content.Context;

import com.google.gson.GsonBuilder;

public final class AppModule {
    private AppModule() {
    }

    /** Adjusts the app-wide Gson before it is built. */
    public interface GsonConfiguration {
        void configGson(Context context, GsonBuilder builder);
    }
}
