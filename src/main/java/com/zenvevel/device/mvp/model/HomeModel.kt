package com.zenvevel.device.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.device.mvp.contract.HomeContract
import javax.inject.Inject

/**
 * Model of the device home screen, which asks the server for nothing.
 */
@ActivityScope
class HomeModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), HomeContract.Model {
}
