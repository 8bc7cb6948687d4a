/*
 * Injects RectificationActivity from RectificationModule and AppComponent under ActivityScope.
 */
package com.zenvevel.safe.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.safe.mvp.ui.activity.RectificationActivity
import com.zenvevel.safe.di.module.RectificationModule
import dagger.Component

@ActivityScope
@Component(modules = [RectificationModule::class], dependencies = [AppComponent::class])
interface RectificationComponent {
    /**
     * Must be called before the activity reads its injected fields.
     */
    fun inject(activity: RectificationActivity)
}
