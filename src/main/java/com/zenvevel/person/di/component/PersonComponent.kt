/*
 * Dagger component for PersonActivity. It combines PersonModule, constructed around the view, with
 * the bindings AppComponent exposes.
 */
package com.zenvevel.person.di.component

import com.zenvevel.person.di.module.PersonModule
import com.zenvevel.person.mvp.ui.activity.PersonActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [PersonModule::class])
interface PersonComponent {
    fun inject(activity: PersonActivity)
}
