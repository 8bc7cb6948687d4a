/*
 * Passes each destroyed fragment to the RefWatcher kept in the app component's extras.
 */
package com.zenvevel.hardware.config

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.jess.arms.integration.cache.IntelligentCache
import com.jess.arms.utils.ArmsUtils
import com.squareup.leakcanary.RefWatcher

class RefWatcherFragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {

	override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
		// A fragment with no activity has no context to reach the app component, so it is skipped.
		val activity = f.activity ?: return
		// If nothing is stored under the getKeyOfKeep key, the cast yields null and watch is not
		// called.
		val refWatcher = ArmsUtils.obtainAppComponentFromContext(activity).extras()
				.get(IntelligentCache.getKeyOfKeep(RefWatcher::class.java.name)) as RefWatcher?
		refWatcher?.watch(f)
	}
}
