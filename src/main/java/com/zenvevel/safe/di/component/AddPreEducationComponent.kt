/*
 * Dagger component for AddPreEducationActivity. Its module takes the view, so the builder needs an
 * AddPreEducationModule instance as well as the AppComponent.
 */
package com.zenvevel.safe.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.safe.mvp.ui.activity.AddPreEducationActivity
import com.zenvevel.safe.di.module.AddPreEducationModule
import dagger.Component

@ActivityScope
@Component(modules = [AddPreEducationModule::class], dependencies = [AppComponent::class])
interface AddPreEducationComponent {
    fun inject(activity: AddPreEducationActivity)
}
