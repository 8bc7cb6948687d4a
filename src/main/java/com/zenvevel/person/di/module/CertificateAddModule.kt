/*
 * Binds the certificate form's view, passed in by the activity, and its model under the contract
 * interface types.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.CertificateAddContract
import com.zenvevel.person.mvp.model.CertificateAddModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class CertificateAddModule(private val view: CertificateAddContract.View) {

    @ActivityScope
    @Provides
    fun provideCertificateAddView() = view

    @ActivityScope
    @Provides
    fun provideCertificateAddModel(model: CertificateAddModel) = model as CertificateAddContract.Model
}
