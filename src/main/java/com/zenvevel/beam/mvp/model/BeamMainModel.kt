/*
 * Activity-scoped MVP model for the beam main screen: Dagger builds it with the repository manager
 * and injects Gson and the Application into its fields, and it sends no requests of its own.
 */
package com.zenvevel.beam.mvp.model

import android.app.Application

import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import javax.inject.Inject

import com.zenvevel.beam.mvp.contract.BeamMainContract

@ActivityScope
class BeamMainModel
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), BeamMainContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }
}
