/*
 * Activity-scoped camera-detail model that Dagger builds with the repository manager, Gson and
 * Application, and that adds no data calls.
 */
package com.zenvevel.hardware.mvp.model

import android.app.Application

import com.zenvevel.hardware.mvp.contract.CameraDetailContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import javax.inject.Inject

@ActivityScope
class CameraDetailModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager), CameraDetailContract.Model {

    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }
}
