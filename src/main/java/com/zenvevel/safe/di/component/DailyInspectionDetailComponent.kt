/*
 * Graph for DailyInspectionDetailActivity: DailyInspectionDetailModule supplies the screen's own
 * bindings and AppComponent the app-wide ones.
 */
package com.zenvevel.safe.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.safe.mvp.ui.activity.DailyInspectionDetailActivity
import com.zenvevel.safe.di.module.DailyInspectionDetailModule
import dagger.Component

@ActivityScope
@Component(modules = [DailyInspectionDetailModule::class], dependencies = [AppComponent::class])
interface DailyInspectionDetailComponent {
    /**
     * Populates the activity's injected fields from that graph.
     */
    fun inject(activity: DailyInspectionDetailActivity)
}
