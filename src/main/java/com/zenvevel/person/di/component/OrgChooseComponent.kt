/*
 * Dagger component for OrgChooseActivity. The builder takes an OrgChooseModule carrying the view;
 * other dependencies come from AppComponent.
 */
package com.zenvevel.person.di.component

import com.zenvevel.person.di.module.OrgChooseModule
import com.zenvevel.person.mvp.ui.activity.OrgChooseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [OrgChooseModule::class])
interface OrgChooseComponent {
    fun inject(activity: OrgChooseActivity)
}
