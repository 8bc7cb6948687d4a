/*
 * Dagger component injecting PdfDetailActivity from PdfDetailModule and AppComponent's exported
 * bindings; ActivityScope makes scoped providers yield one instance per component.
 */
package com.zenvevel.pdf.di.component

import com.zenvevel.pdf.di.module.PdfDetailModule
import com.zenvevel.pdf.mvp.ui.activity.PdfDetailActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [PdfDetailModule::class], dependencies = [AppComponent::class])
interface PdfDetailComponent {
    fun inject(activity: PdfDetailActivity)
}
