/*
 * Hands each destroyed fragment to a RefWatcher fetched from the app component's extras.
 */
package com.zenvevel.pdf.config

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.jess.arms.integration.cache.IntelligentCache
import com.jess.arms.utils.ArmsUtils
import com.squareup.leakcanary.RefWatcher

internal class FragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {

    //内存泄露检查
    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        // No activity means no context for the app component.
        if (f.activity == null)
            return
        // A missing entry gives null, skipping the watch.
        val refWatcher = ArmsUtils.obtainAppComponentFromContext(f.activity).extras().get(IntelligentCache.getKeyOfKeep(RefWatcher::class.java.name)) as RefWatcher?
        refWatcher?.watch(f)
    }
}
