/*
 * On each fragment destruction, fetches a RefWatcher from the framework's app-wide extras and asks
 * it to watch that fragment.
 */
package com.zenvevel.environmental.config

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.jess.arms.integration.cache.IntelligentCache
import com.jess.arms.utils.ArmsUtils
import com.squareup.leakcanary.RefWatcher

class FragmentWatcherCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        // Without an activity there is no context to reach the app component through, so nothing
        // is watched.
        if (f.activity == null) {
            return
        }

        //使用框架为我们提供的方式拿到 RefWatcher 并进行观察
        val refWatcher = ArmsUtils.obtainAppComponentFromContext(f.activity!!).extras()
            .get(IntelligentCache.getKeyOfKeep(RefWatcher::class.java.getName())) as RefWatcher?
        refWatcher?.watch(f)

    }
}
