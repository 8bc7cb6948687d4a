/*
 * Injects PartialChooseActivity from PartialChooseModule, which is built with the activity's view,
 * and from the bindings AppComponent exposes, all in activity scope.
 */
package com.zenvevel.person.di.component

import com.zenvevel.person.di.module.PartialChooseModule
import com.zenvevel.person.mvp.ui.activity.PartialChooseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [PartialChooseModule::class])
interface PartialChooseComponent {
    fun inject(activity: PartialChooseActivity)
}
