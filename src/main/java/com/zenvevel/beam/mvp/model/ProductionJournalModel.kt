/*
 * Model half of the production journal host page. Dagger builds it with the repository manager and
 * then fills the Gson and Application fields, but nothing in this class reads them.
 */
package com.zenvevel.beam.mvp.model

import android.app.Application

import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import javax.inject.Inject

import com.zenvevel.beam.mvp.contract.ProductionJournalContract

/**
 * Lives for one production journal fragment; it makes no requests.
 */
@FragmentScope
class ProductionJournalModel
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), ProductionJournalContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    // Teardown is left entirely to BaseModel.
    override fun onDestroy() {
        super.onDestroy()
    }
}
