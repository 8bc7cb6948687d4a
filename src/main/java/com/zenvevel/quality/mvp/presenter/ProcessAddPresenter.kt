/*
 * Saves a process inspection from the add screen. The picture list goes through
 * RxUtils.getFileName, and the names it emits become process_inspection_pic of one RProcessAdd
 * request. That request goes to the model's update or upload call, depending on the page type. The
 * chain runs through the shared RxUtils.load transformer with this presenter and its view. The
 * view hears onSuccessful once the server call emits, and failures go to the injected
 * RxErrorHandler instead.
 */
package com.zenvevel.quality.mvp.presenter

import android.annotation.SuppressLint
import android.app.Application
import com.zenvevel.common.util.RxUtils
import com.zenvevel.quality.mvp.contract.ProcessAddContract
import com.zenvevel.quality.request.RProcessAdd
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

/**
 * One presenter per activity component; the model and view come from that activity's Dagger
 * module.
 */
@ActivityScope
class ProcessAddPresenter @Inject constructor(model: ProcessAddContract.Model, rootView: ProcessAddContract.View)
    : BasePresenter<ProcessAddContract.Model, ProcessAddContract.View>(model, rootView) {
    /**
     * Dagger sets this after construction, so submit can use it but the constructor cannot; every
     * failure in submit's chain is reported through it.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    /**
     * The context handed to RxUtils.getFileName.
     */
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    /**
     * Saves a process inspection. The pictures not yet on the server are uploaded first
     * ([oldFileNames] names those that are); then page type 2 (edit) updates record [itemId],
     * while 1 (new) and 3 (reapply) upload a new record.
     */
    @SuppressLint("CheckResult")
    fun submit(pageType: Int, pics: List<String>, oldFileNames: String, accountId: Int, itemId: Int,
               checkParts: String, content: String, organId: Int, state: Int, isHide: Int,
               lat: Double, lng: Double, approverId: Int, approvalState: Int = 1, submitTime: String,
               location: String, isReApproval: Int, itemOrganId: Int, itemNumber: String) {
        // The request is built inside flatMap, so it holds the names emitted by getFileName rather
        // than the raw pics list, and it sends itemId whatever the page type.
        RxUtils.getFileName(mApplication, pics, oldFileNames)
                .flatMap { names ->
                    val r = RProcessAdd(
                            process_inspection_id = itemId,
                            process_inspection_check_parts = checkParts,
                            process_inspection_content = content,
                            position_organ_id_union = organId,
                            process_inspection_state = state,
                            process_inspection_is_hide = isHide,
                            process_inspection_lat = lat,
                            process_inspection_lng = lng,
                            process_inspection_pic = names,
                            approval_account_id_union = approverId,
                            process_inspection_approval_state = approvalState,
                            account_id_union = accountId,
                            process_inspection_submit_time = submitTime,
                            process_inspection_submit_location = location,
                            process_inspection_is_re_approval = isReApproval,
                            process_inspection_item_organ_id_union = itemOrganId,
                            process_inspection_item_number = itemNumber
                    )
                    // Only pageType 2 calls update; any other value, such as 1 or 3, creates a new
                    // record through upload, with itemId still set in the request.
                    if (pageType == 2) mModel.updateQualityProcessInspection(r) else mModel.uploadQualityProcessInspection(r)
                }
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        // Runs once per emission of the model call; on an error it is skipped, so
                        // the view is not told of the failure here.
                        mRootView.onSuccessful()
                    }
                })
    }
}
