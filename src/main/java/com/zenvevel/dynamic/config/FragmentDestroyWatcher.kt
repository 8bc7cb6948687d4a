/*
 * Fragment lifecycle callback that, when a fragment is destroyed, reads a RefWatcher from the app
 * component's extras cache and asks it to watch that fragment.
 */
package com.zenvevel.dynamic.config

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.jess.arms.integration.cache.IntelligentCache
import com.jess.arms.utils.ArmsUtils
import com.squareup.leakcanary.RefWatcher

internal class FragmentDestroyWatcher : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        // A detached fragment has no activity to reach the app component through, so it is
        // skipped.
        if (f.activity == null)
            return
        // If the cache holds no entry under this key, the nullable cast yields null and the watch
        // below is skipped.
        val refWatcher = ArmsUtils.obtainAppComponentFromContext(f.activity as Context).extras()[IntelligentCache.getKeyOfKeep(RefWatcher::class.java.name)] as RefWatcher?
        refWatcher?.watch(f)
    }
}
