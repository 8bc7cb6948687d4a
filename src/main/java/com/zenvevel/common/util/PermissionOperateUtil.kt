/*
 * Fetches the operation permissions of the account stored under accountId, caches them on the
 * device, and answers whether modules allow an action. requestPermission is the one data path
 * behind both queryPermission overloads. It picks cached or fresh data, merges hidden-action
 * details on refresh, and clears action lists where a visible-detail list is present. It then
 * hands the list to a callback. One overload turns the list into a yes/no for a single module, and
 * the other filters an array of modules down to those granted. Both always send the request, but
 * they use a non-empty cache in place of the reply.
 */
package com.zenvevel.common.util

import android.content.Context

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.view.entity.OperatePermissionE
import com.zenvevel.common.view.request.ROperatePermission
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.RxLifecycleUtils

import io.reactivex.Observable

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

object PermissionOperateUtil{

    /**
     * Module identifiers. Each key must equal the module_parent_eng string of a permission entry,
     * since both checks match by plain string equality. Only the array overload treats NOT_JUDGE
     * specially.
     */
    enum class ModuleParentEng(val key: String) {
        /**
         * 不判断权限
         */
        NOT_JUDGE("not_judge"),
        /**
         * BIM&GIS
         */
        BIM_GIS("BIM_GIS"),
        /**
         * 账户信息
         */
        Account("Account"),
        /**
         * 人员考勤
         */
        WorkerAppAttend("WorkerAppAttend"),
        /**
         * 人员请假
         */
        WorkerLeave("WorkerLeave"),
        /**
         * 消息中心
         */
        MessageMsg("MessageMsg"),
        /**
         * 证件管理
         */
        WorkerCredentials("WorkerCredentials"),
        /**
         * 安全教育
         */
        SafeEducation("SafeEducation"),
        /**
         * 巡回检查App
         */
        SafeDailyInspection("SafeDailyInspection"),
        /**
         * 安全整改
         */
        SafeRectify("SafeRectify"),
        /**
         * 安全整改回复
         */
        SafeRectifyReply("SafeRectifyReply"),
        /**
         * 安全培训教育
         */
        SafeEducationAndInspection("SafeEducationAndInspection"),
        /**
         * 安全例行检查表
         */
        SafeExamine("SafeExamine"),
        /**
         * 安全交底
         */
        SafeCommunicate("SafeCommunicate"),
        /**
         * 安全智能安防
         */
        SafeSmartCapture("SafeSmartCapture"),
        /**
         * 萤石云视频
         */
        YsyVideo("YsyVideo"),
        /**
         * 质量巡回检查App
         */
        QualityDailyInspection("QualityDailyInspection"),
        /**
         * 质量整改
         */
        QualityRectify("QualityRectify"),
        /**
         * 质量整改回复
         */
        QualityRectifyReply("QualityRectifyReply"),
        /**
         * 质量例行检查表
         */
        QualityProcessInspection("QualityProcessInspection"),
        /**
         * 智慧T梁梁场安全检查
         */
        WisdomBeamBeamField("WisdomBeamBeamField"),
        /**
         * 智慧T梁梁场日进度
         */
        WisdomBeamDailyProgress("WisdomBeamDailyProgress"),
        /**
         * 智慧T梁梁场日进度详情
         */
        WisdomBeamDailyProgressInfo("WisdomBeamDailyProgressInfo"),
        /**
         * 智慧T梁梁场月进度
         */
        WisdomBeamMonthlyPlan("WisdomBeamMonthlyPlan"),
        /**
         * 智慧T梁梁场月进度详情
         */
        WisdomBeamMonthlyPlanInfo("WisdomBeamMonthlyPlanInfo"),
        /**
         * 设备子模块
         */
        EquipmentDevice("EquipmentDevice"),
        /**
         * 设备保养
         */
        EquipmentMaintain("EquipmentMaintain"),
        /**
         * 智慧物资进场计数
         */
        MaterialManagementApproachCount("MaterialManagementApproachCount"),
        /**
         * 智慧物资用量预警
         */
        MaterialManagementDosageWarning("MaterialManagementDosageWarning"),
        /**
         * 智慧物资盘点
         */
        MaterialManagementInventoryCheck("MaterialManagementInventoryCheck"),
        /**
         * 智慧物资材料信息
         */
        MaterialManagementMaterialInformation("MaterialManagementMaterialInformation"),
        /**
         * 智慧物资供货单位
         */
        MaterialManagementSupplyUnit("MaterialManagementSupplyUnit"),
        /**
         * 智慧物资用量统计
         */
        MaterialManagementUsageStatistics("MaterialManagementUsageStatistics"),
        /**
         * 项目信息.项目文档
         */
        ProjectInfoProjectDoc("ProjectInfoProjectDoc"),
        /**
         * 新闻资讯
         */
        ArticleNews("ArticleNews"),
        /**
         * 进度.梁场开始构建
         */
        ProgressBridgeBuild("ProgressBridgeBuild"),
        /**
         * 进度.施工日进度明细
         */
        ProgressRateRateDailyProgressDetail("ProgressRateRateDailyProgressDetail"),
        /**
         * 进度.施工日进度
         */
        ProgressRateRateDailyProgress("ProgressRateRateDailyProgress"),
        /**
         * 进度.施工月计划明细
         */
        ProgressRateRateMonthPlanDetail("ProgressRateRateMonthPlanDetail"),
        /**
         * 进度.施工月进度
         */
        ProgressRateRateMonthPlan("ProgressRateRateMonthPlan"),
        /**
         * 进度.桥梁开始构建
         */
        RateBridgeProgress("RateBridgeProgress"),
        /**
         * 进度模块
         */
        ProgressRateSummary("ProgressRateSummary"),
        /**
         * 安全隐患排查 隐患信息
         */
        SafeTrouble("SafeTrouble"),
        /**
         * 质量隐患排查 隐患信息
         */
        QualityTrouble("QualityTrouble"),
        /**
         * 环境监测APP
         */
        Environmental("Environmental")
    }

    /**
     * Operation kinds. The key is matched against the strings in an entry's action_list, and tip
     * is the toast text shown when that action is denied.
     */
    enum class Action(val tip: String, val key: String) {
        /**
         * 检查
         */
        CHECK("您没有操作权限", "check"),
        /**
         * 删除
         */
        DELETE("您没有删除权限", "delete"),
        /**
         * 罚款.扣分
         */
        FINE("您没有操作权限","fine"),
        /**
         * 发起
         */
        REQUEST("您没有操作权限", "request"),
        /**
         * 修改
         */
        UPDATE("您没有修改权限", "update"),
        /**
         * 上传，新增
         */
        UPLOAD("您没有新增权限", "upload"),
        /**
         * 查看
         */
        QUERY("您没有查看权限", "query")
    }

    /**
     * Delivers the permission list to onGetPermission, or an error message to onError. With
     * refresh false, a non-empty cache is emitted instead of the reply. With refresh true, the
     * reply is merged with the old cache and saved. Passing a view adds a loading indicator and
     * binds the request to that view's lifecycle; without a view, neither is applied.
     */
    fun requestPermission(context: Context, refresh: Boolean, view: BaseView? = null,
                          onGetPermission: ((List<OperatePermissionE>) -> Unit)? = null,
                          onError: ((String) -> Unit)? = null){
        // The query is issued on every call; the cache is only consulted after the server answers,
        // inside flatMap.
        val upstream = CommonRequestUtils.getRepositoryManager(context).obtainRetrofitService(CommonApi::class.java)
                .queryAuthority(ROperatePermission(DataHelper.getIntergerSF(context, "accountId")))
                .flatMap {
                    // Unless refreshing, the cached list is used before the server reply, so a
                    // non-empty cache wins even when the request result is a failure.
                    val permissions = DataHelper.getDeviceData(context, Preferences.USER_Permission) as? MutableList<OperatePermissionE>

                    if (!refresh && permissions != null && permissions.isNotEmpty()) {
                        permissions.add(OperatePermissionE())
                        Observable.just(permissions)
                    } else if (it.isSuccess) {
                        // Without refresh, a successful reply is emitted but not saved, so in this
                        // code only refresh calls write the cache.
                        if (refresh) {
                            val oldPermissions = DataHelper.getDeviceData(context, Preferences.USER_Permission) as? MutableList<OperatePermissionE>
                            oldPermissions?.let { oPermissions ->
                                val newPermissions = it.list
                                // For each new module entry, hidden-action details that the old
                                // cache had but the reply lacks are appended, matched by
                                // module_parent_eng and then by action_eng. Example: old
                                // SafeRectify hides delete and update, and the new one hides
                                // update only; after the merge, the new entry hides update and
                                // delete. Modules missing from the reply are not carried over.
                                newPermissions.forEach { nPermission ->
                                    val oPermission = oPermissions.find { it.module_parent_eng == nPermission.module_parent_eng }
                                    if (oPermission != null) {
                                        // An old entry without invisible details leaves the new
                                        // entry's own, the server's current restriction, as they are.
                                        if (!oPermission.action_invisible_detail_list.isNullOrEmpty()) {
                                            if (nPermission.action_invisible_detail_list == null) {
                                                // Created so the old details have a list to go into
                                                // when the server sent none.
                                                nPermission.action_invisible_detail_list = mutableListOf()
                                            }
                                            oPermission.action_invisible_detail_list.forEach { oDetail ->
                                                val nDetail = nPermission.action_invisible_detail_list.find { it.action_eng == oDetail.action_eng }
                                                if (nDetail == null) {
                                                    nPermission.action_invisible_detail_list.add(oDetail)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The server list, with the old details merged in, becomes the cache.
                            DataHelper.saveDeviceData(context, Preferences.USER_Permission, it.list)
                        }
                        Observable.just(it.list)
                    } else {
                        // The exception passes through retryWhen, so a server-side failure also
                        // triggers the retries and the repeated request before it reaches onError.
                        throw ApiException(it.text)
                    }
                }
                .retryWhen(RetryWithDelay(2, 1))
                .map{it }
                .map{
                    // Any entry carrying a visible-detail list loses its action_list. The
                    // single-module check then denies it, and the array filter stops on it without
                    // adding it.
                    it.forEach {
                        if (it.action_visible_detail_list != null) {
                            it.action_list = null
                        }
                    }
                    it
                }
                .compose(RxUtils.io_main())

        (if (view != null) {
            // Loading is shown on subscribe and hidden in doFinally, which runs on completion,
            // error or disposal, so the indicator is cleared on every path.
            upstream.doOnSubscribe{
                view.showLoading()
            }
                    .doFinally {
                        view.hideLoading() }
                    .compose(RxLifecycleUtils.bindToLifecycle(view))
        } else {
            upstream
        }).subscribe(object : ErrorHandleSubscriber<List<OperatePermissionE>>(CommonRequestUtils.getRxErrorHandler(context)){
            override fun onNext(permissions: List<OperatePermissionE>) {
                if (onGetPermission != null) {
                    onGetPermission(permissions)
                }
            }

            // The global RxErrorHandler handles the error first. The caller then gets the message,
            // or an empty string when the throwable or its message is null.
            override fun onError(e: Throwable?) {
                super.onError(e)
                if (onError != null) {
                    onError(e?.message?:"")
                }
            }
        })
    }

    /**
     * 权限判断
     */
    fun queryPermission(context: Context, module_parent_eng: ModuleParentEng, action: Action,
                        needJudge: Boolean = true, needTip: Boolean = true, onActionGet: ((Boolean) -> Unit)? = null) {
        // needJudge false grants at once, with no request and no toast.
        if (!needJudge) {
            onActionGet?.invoke(true)
            return
        }

        // Always reads the cache first when it is non-empty. With onActionGet null, the request
        // still runs but its result is dropped.
        requestPermission(context, false, null, {
            if (onActionGet != null) {
                var powerGet = false

                // Every entry is scanned, because return@forEach only ends the current element.
                // Duplicate entries for the module are each checked, and any one of them can
                // grant. A matching entry grants only when it has no hidden-action details and its
                // action_list contains action.key.
                it.forEach {
                    if (module_parent_eng.key == it.module_parent_eng) {
                        if (it.action_invisible_detail_list == null || it.action_invisible_detail_list.isEmpty()) {
                            if (it.action_list != null && it.action_list.isNotEmpty()) {
                                it.action_list.forEach {
                                    // Each branch compares against its own constant's key, which
                                    // equals action.key, so the when acts as a single equality
                                    // test. Example: action_list [query, update] with
                                    // Action.UPDATE grants; with Action.DELETE it stays false.
                                    when (action) {
                                        Action.CHECK ->
                                            if (it == Action.CHECK.key) {
                                                powerGet = true
                                            }
                                        Action.DELETE ->
                                            if (it == Action.DELETE.key) {
                                                powerGet = true
                                            }
                                        Action.FINE ->
                                            if (it == Action.FINE.key) {
                                                powerGet = true
                                            }
                                        Action.REQUEST ->
                                            if (it == Action.REQUEST.key) {
                                                powerGet = true
                                            }
                                        Action.UPDATE ->
                                            if (it == Action.UPDATE.key) {
                                                powerGet = true
                                            }
                                        Action.QUERY ->
                                            if (it == Action.QUERY.key) {
                                                powerGet = true
                                            }
                                        Action.UPLOAD ->
                                            if (it == Action.UPLOAD.key) {
                                                powerGet = true
                                            }
                                    }
                                }
                            }
                        }
                        return@forEach
                    }
                }

                // A module missing from the list is denied as well; whether the tip toast appears
                // depends on needTip.
                if (!powerGet) {
                    if (needTip) {
                        ToastUtil.show(context, action.tip)
                    }
                    onActionGet.invoke(false)
                    return@requestPermission
                }

                onActionGet.invoke(true)
            }
        }, {error ->
            if (onActionGet != null) {
                // The message may be an empty string when the error carried none.
                if (needTip) {
                    ToastUtil.show(context, error)
                }
                onActionGet.invoke(false)
            }
        })
    }

    /**
     * 权限筛选
     */
    fun queryPermission(context: Context, module_parent_engs: Array<ModuleParentEng>, action: Action,
                        needJudge: Boolean = true, onActionGet: ((Array<ModuleParentEng>?) -> Unit)? = null) {
        // needJudge false returns the input unchanged, NOT_JUDGE entries included.
        if (!needJudge) {
            onActionGet?.invoke(module_parent_engs)
            return
        }

        requestPermission(context, false, null, {permissions ->
            if (onActionGet != null) {
                val _module_parent_engs1 = mutableListOf<ModuleParentEng>()
                val _module_parent_engs2 = mutableListOf<ModuleParentEng>()

                // NOT_JUDGE entries are dropped before checking and never appear in a filtered
                // result. When nothing else remains, including for an empty input, the original
                // array is returned untouched.
                module_parent_engs.forEach {
                    if (it != ModuleParentEng.NOT_JUDGE) {
                        _module_parent_engs1.add(it)
                    }
                }

                if (_module_parent_engs1.size == 0) {
                    onActionGet.invoke(module_parent_engs)
                    return@requestPermission
                }

                // A module is added when a matching entry without hidden details lists action.key.
                // Reaching a matching entry with hidden details or no action list ends the scan
                // with powerGet true but adds nothing, which also blocks the QUERY fallback below.
                _module_parent_engs1.forEach { moduleParentEng ->
                    var powerGet = false

                    for (operatePermit in permissions) {
                        if (moduleParentEng.key != operatePermit.module_parent_eng) {
                            continue
                        }

                        if (operatePermit.action_invisible_detail_list == null || operatePermit.action_invisible_detail_list.isEmpty()) {
                            if (operatePermit.action_list != null && operatePermit.action_list.isNotEmpty()) {
                                // a listed action grants this module; otherwise keep looking at further entries
                                for (actionKey in operatePermit.action_list) {
                                    if (actionKey == action.key) {
                                        _module_parent_engs2.add(moduleParentEng)
                                        powerGet = true
                                        break
                                    }
                                }
                                // This continue runs whether or not the key matched, so scanning
                                // goes on after a grant. A second granting entry for the same
                                // module adds it again.
                                continue
                            }
                        }
                        powerGet = true
                        break
                    }

                    // Only QUERY falls back to allowing modules that no entry granted. Example:
                    // QUERY over [SafeRectify, YsyVideo], where only SafeRectify is listed, with
                    // action_list [update]. Neither grants by key, so both fall back here and are
                    // returned.
                    if (!powerGet){
                        if (action == Action.QUERY) {
                            _module_parent_engs2.add(moduleParentEng)
                        }
                    }
                }

                // This overload has no needTip, so the denial toast always shows, and the caller
                // gets null rather than an empty array.
                if (_module_parent_engs2.isEmpty()) {
                    //权限拒绝
                    ToastUtil.show(context, action.tip)
                    onActionGet.invoke(null)
                    return@requestPermission
                }

                // Granted modules keep the order of the input array.
                onActionGet.invoke(_module_parent_engs2.toTypedArray())
            }
        }, {error ->
            if (onActionGet != null) {
                // Request errors always toast the message and report null, the same as a full
                // denial.
                ToastUtil.show(context, error)
                onActionGet.invoke(null)
            }
        })
    }
}
