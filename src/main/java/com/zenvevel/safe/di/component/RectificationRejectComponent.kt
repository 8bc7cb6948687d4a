/*
 * Injects RectificationRejectActivity using RectificationRejectModule and the bindings
 * AppComponent exposes.
 */
package com.zenvevel.safe.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.safe.mvp.ui.activity.RectificationRejectActivity
import com.zenvevel.safe.di.module.RectificationRejectModule
import dagger.Component

@ActivityScope
@Component(modules = [RectificationRejectModule::class], dependencies = [AppComponent::class])
interface RectificationRejectComponent {
    /**
     * Call it before the activity touches its injected members.
     */
    fun inject(activity: RectificationRejectActivity)
}
