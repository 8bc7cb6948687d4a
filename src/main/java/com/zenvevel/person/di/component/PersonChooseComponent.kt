/*
 * Injects PersonChooseActivity. PersonChooseModule must be passed to the builder with the view;
 * shared app-wide objects come from AppComponent.
 */
package com.zenvevel.person.di.component

import com.zenvevel.person.di.module.PersonChooseModule
import com.zenvevel.person.mvp.ui.activity.PersonChooseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [PersonChooseModule::class])
interface PersonChooseComponent {
    fun inject(activity: PersonChooseActivity)
}
