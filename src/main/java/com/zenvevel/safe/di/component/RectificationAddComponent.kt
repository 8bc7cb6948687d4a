/*
 * Graph for RectificationAddActivity: RectificationAddModule for the screen and AppComponent for
 * app-wide bindings.
 */
package com.zenvevel.safe.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.safe.mvp.ui.activity.RectificationAddActivity
import com.zenvevel.safe.di.module.RectificationAddModule
import dagger.Component

@ActivityScope
@Component(modules = [RectificationAddModule::class], dependencies = [AppComponent::class])
interface RectificationAddComponent {
    /**
     * Sets the activity's injected fields; a new component instance gives new scoped objects.
     */
    fun inject(activity: RectificationAddActivity)
}
