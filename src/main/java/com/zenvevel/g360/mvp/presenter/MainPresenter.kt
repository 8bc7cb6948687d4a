/*
 * Loads figures for MainContract.View from MainContract.Model and supplies a fixed list of module
 * entries. Each query method builds its request, passes the model's observable through
 * RxUtils.load with the view and this presenter, optionally maps it with NetListExtFunc or
 * NetAnyFunc, and subscribes with an ErrorHandleSubscriber whose onNext pushes the result into one
 * view method. The device-count and bridge-unit queries read the node id saved under
 * "permission_node_id" via DataHelper. The query methods share no mutable state, only the injected
 * fields, which must be set before any of them runs.
 */
package com.zenvevel.g360.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.beam.entity.ProjectInfoBridgeUnitE as BridgeUnitE
import com.zenvevel.common.view.entity.Quadruple
import com.zenvevel.common.view.entity.VersionE
import com.zenvevel.common.view.request.RBridgeUnit
import com.zenvevel.common.view.request.RVersion
import com.zenvevel.g360.R
import com.zenvevel.g360.entity.ProgressE
import com.zenvevel.g360.entity.ProjectInfoE
import com.zenvevel.g360.mvp.contract.MainContract
import com.zenvevel.g360.request.RDevice
import com.zenvevel.g360.request.RProjectInfo
import com.zenvevel.g360.request.RQueryProgress
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.DeviceUtils

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class MainPresenter @Inject constructor(model: MainContract.Model, rootView: MainContract.View) :
        BasePresenter<MainContract.Model, MainContract.View>(model, rootView) {

    /**
     * ErrorHandleSubscriber routes errors from every subscription below to this handler, so the
     * onNext callbacks only see successful results.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    /**
     * Serves as the Context for the DataHelper and DeviceUtils lookups; because it is lateinit, it
     * must be injected before any query method runs.
     */
    @Inject
    lateinit var mApplication: Application

    /**
     * Builds a fresh list of seven entries on each call. Each Quadruple holds a label string
     * resource, an icon mipmap, a route path and a PermissionOperateUtil.ModuleParentEng value.
     * Four entries use NOT_JUDGE, and the pdf, project_dynamic and environmental_manage entries
     * each carry their own value.
     */
    fun getModules(): List<Quadruple<Int, Int, String, PermissionOperateUtil.ModuleParentEng>> {
        val list = mutableListOf<Quadruple<Int, Int, String, PermissionOperateUtil.ModuleParentEng>>()
        list.add(Quadruple(R.string.safe, R.mipmap.icon_home_safe, "/safe/HomeActivity", PermissionOperateUtil.ModuleParentEng.NOT_JUDGE))
        list.add(Quadruple(R.string.quality, R.mipmap.icon_home_quality, "/quality/HomeActivity", PermissionOperateUtil.ModuleParentEng.NOT_JUDGE))
        list.add(Quadruple(R.string.beam_field, R.mipmap.icon_home_field, "/field/BeamMainActivity", PermissionOperateUtil.ModuleParentEng.NOT_JUDGE))
        list.add(Quadruple(R.string.pdf, R.mipmap.icon_home_resource, "/pdf/HomeActivity", PermissionOperateUtil.ModuleParentEng.ProjectInfoProjectDoc))
        list.add(Quadruple(R.string.material_manage, R.mipmap.icon_home_material, "/material/HomeActivity", PermissionOperateUtil.ModuleParentEng.NOT_JUDGE))
        list.add(Quadruple(R.string.project_dynamic, R.mipmap.icon_home_project, "/dynamic/HomeActivity", PermissionOperateUtil.ModuleParentEng.ArticleNews))
        list.add(Quadruple(R.string.environmental_manage, R.mipmap.icon_home_progress, "/evi/EviMainActivity", PermissionOperateUtil.ModuleParentEng.Environmental))
        return list
    }

    /**
     * Only total_count from the NetListExt response is used, and the list contents are ignored.
     */
    fun queryPersonCount() {
        mModel.queryAccount()
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<Any>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<Any>) {
                        mRootView.updatePersonCount(t.total_count)
                    }
                })
    }

    fun queryDeviceCount() {
        // Reads the stored permission node id. The request asks for page 0, and as with the
        // account query, only total_count reaches the view.
        val node_id = DataHelper.getIntergerSF(mApplication, "permission_node_id")
        mModel.queryDeviceCount(RDevice(node_id = node_id, page = 0))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<Any>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<Any>) {
                        mRootView.setDeviceCount(t.total_count)
                    }
                })
    }

    fun getUnitProject() {
        val node_id = DataHelper.getIntergerSF(mApplication, "permission_node_id")
        // The same stored node id scopes the bridge-unit request, and NetListExtFunc unwraps the
        // response into the List<BridgeUnitE> handed to updateUnit.
        mModel.queryProjectInfoBridgeUnit(RBridgeUnit(permission_node_id = node_id))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<BridgeUnitE>>(mErrorHandler) {
                    override fun onNext(t: List<BridgeUnitE>) {
                        mRootView.updateUnit(t)
                    }
                })
    }

    fun getProjectProgress() {
        // RQueryProgress is sent with its default arguments, and NetAnyFunc unwraps the response
        // before it is reduced to its details list.
        mModel.queryProgressRateSummary(RQueryProgress())
                .compose(RxUtils.load(mRootView, this))
                .map(NetAnyFunc())
                .map { it.details }
                .subscribe(object : ErrorHandleSubscriber<List<ProgressE>>(mErrorHandler) {
                    override fun onNext(t: List<ProgressE>) {
                        if (t.isEmpty()) return
                        // Only the third detail entry is shown, so a list with one or two entries
                        // updates nothing; a four-entry list, for example, passes t[2] to the
                        // view.
                        if (t.size > 2) mRootView.updateProjectProgress(t[2])
                    }
                })
    }

    fun getProjectInfo() {
        mModel.queryProjectInfoProject(RProjectInfo())
                .compose(RxUtils.load(mRootView, this))
                .map(NetAnyFunc())
                .subscribe(object : ErrorHandleSubscriber<ProjectInfoE>(mErrorHandler) {
                    override fun onNext(t: ProjectInfoE) {
                        mRootView.updateProjectInfo(t)
                    }
                })
    }

    fun queryVersion() {
        // The endpoint comes from the g360.versionurl system property when it is set, and
        // otherwise from the literal URL; RVersion(44) is passed as given.
        mModel.queryVersion(System.getProperty("g360.versionurl") ?: "https://api.example/BackstageManagement?op=QueryFrontVersion", RVersion(44))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<VersionE>>(mErrorHandler) {
                    override fun onNext(t: List<VersionE>) {
                        if (t.isEmpty()) return
                        // Today's timestamp in the "yyyy-MM-dd HH:mm:ss" pattern is computed once
                        // and then compared against each entry's update_time.
                        val today = TimeUtil.getToday("yyyy-MM-dd HH:mm:ss")
                        for (e in t) {
                            // An entry qualifies when compareVersion of the installed version name
                            // against its front_version is negative and its update_time is less
                            // than today.
                            if (StringUtil.compareVersion(DeviceUtils.getVersionName(mApplication), e.front_version) < 0
                                    && e.update_time < today) {
                                mRootView.updateVersionInfo(e)
                                // The loop stops at the first qualifying entry, so the view hears
                                // about at most one version even when several match.
                                break
                            }
                        }
                    }
                })
    }

}
