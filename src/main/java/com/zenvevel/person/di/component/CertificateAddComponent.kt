/*
 * Dagger component for CertificateAddActivity. inject fills its @Inject members from
 * CertificateAddModule, which the builder must be given because it holds the view, and from
 * bindings that AppComponent exposes.
 */
package com.zenvevel.person.di.component

import com.zenvevel.person.di.module.CertificateAddModule
import com.zenvevel.person.mvp.ui.activity.CertificateAddActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [CertificateAddModule::class])
interface CertificateAddComponent {
    fun inject(activity: CertificateAddActivity)
}
