/*
 * Dagger component for PersonAddActivity. Its graph joins PersonAddModule, which carries the view,
 * with what AppComponent exposes.
 */
package com.zenvevel.person.di.component

import com.zenvevel.person.di.module.PersonAddModule
import com.zenvevel.person.mvp.ui.activity.PersonAddActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [PersonAddModule::class])
interface PersonAddComponent {
    fun inject(activity: PersonAddActivity)
}
