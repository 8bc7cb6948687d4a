/*
 * Activity-scoped Dagger component pairing MonthBeamModule with AppComponent. Calling inject fills
 * MonthBeamActivity's injected fields with bindings resolved within that scope.
 */
package com.zenvevel.beam.di.component

import com.zenvevel.beam.di.module.MonthBeamModule
import com.zenvevel.beam.mvp.ui.activity.MonthBeamActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [MonthBeamModule::class], dependencies = [AppComponent::class])
interface MonthBeamComponent {
    fun inject(activity: MonthBeamActivity)
}
