package com.zenvevel.device.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.device.mvp.contract.SpecialDeviceDetailContract
import javax.inject.Inject

/**
 * Model of the special-device detail screen, which asks the server for nothing.
 */
@ActivityScope
class SpecialDeviceDetailModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SpecialDeviceDetailContract.Model {
}
