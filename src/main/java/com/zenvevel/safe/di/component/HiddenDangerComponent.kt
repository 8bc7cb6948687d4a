/*
 * Dagger component that injects HiddenDangerActivity from HiddenDangerModule and AppComponent; the
 * module must be passed in when the component is built, because its constructor takes the view.
 */
package com.zenvevel.safe.di.component

import com.zenvevel.safe.di.module.HiddenDangerModule
import com.zenvevel.safe.mvp.ui.activity.HiddenDangerActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [HiddenDangerModule::class], dependencies = [AppComponent::class])
interface HiddenDangerComponent {
    fun inject(activity: HiddenDangerActivity?)
}
