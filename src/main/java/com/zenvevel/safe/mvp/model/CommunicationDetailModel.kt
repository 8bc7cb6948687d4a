package com.zenvevel.safe.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.safe.mvp.contract.CommunicationDetailContract
import javax.inject.Inject

/**
 * Activity-scoped model for a communication's detail, which shows the record it is given.
 */
@ActivityScope
class CommunicationDetailModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager),
        CommunicationDetailContract.Model
