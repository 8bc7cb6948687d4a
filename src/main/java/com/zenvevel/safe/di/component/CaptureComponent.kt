/*
 * Wires CaptureActivity to CaptureModule and AppComponent; ActivityScope bindings live as long as
 * this component instance.
 */
package com.zenvevel.safe.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.safe.mvp.ui.activity.CaptureActivity
import com.zenvevel.safe.di.module.CaptureModule
import dagger.Component

@ActivityScope
@Component(modules = [CaptureModule::class], dependencies = [AppComponent::class])
interface CaptureComponent {
    /**
     * Must run before the activity touches its injected members.
     */
    fun inject(activity: CaptureActivity)
}
