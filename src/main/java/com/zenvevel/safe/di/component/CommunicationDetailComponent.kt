/*
 * Dagger component for CommunicationDetailActivity, combining CommunicationDetailModule with
 * AppComponent's bindings under ActivityScope.
 */
package com.zenvevel.safe.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.safe.mvp.ui.activity.CommunicationDetailActivity
import com.zenvevel.safe.di.module.CommunicationDetailModule
import dagger.Component

@ActivityScope
@Component(modules = [CommunicationDetailModule::class], dependencies = [AppComponent::class])
interface CommunicationDetailComponent {
    /**
     * Injects the activity's fields, which all share one scoped instance per component.
     */
    fun inject(activity: CommunicationDetailActivity)
}
