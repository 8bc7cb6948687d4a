/*
 * Tests permission checks against a local backend, with account 1 marked as signed in before each
 * test and the backend stopped after it. ask turns the asynchronous callback of queryPermission
 * into a plain return value by waiting in AppRun.until. refresh does the same for
 * requestPermission. The tests cover which actions the permission list allows, answers read from
 * the cache after a refresh, and a restriction picked up by a later refresh.
 */
package com.zenvevel.common.util

import com.google.gson.JsonParser
import com.zenvevel.AppRun
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.util.PermissionOperateUtil.Action
import com.zenvevel.common.util.PermissionOperateUtil.ModuleParentEng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PermissionOperateUtilTest {
    private lateinit var server: BackendServer
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun signedIn() {
        server = Backend.start()
        DataHelper.setIntergerSF(context, "accountId", 1)
    }

    @After
    fun stopBackend() = server.stop()

    private fun ask(module: ModuleParentEng, action: Action): Boolean {
        // Stays null until the callback fires; the wait below ends on the first answer.
        var answer: Boolean? = null
        PermissionOperateUtil.queryPermission(context, module, action) { answer = it }
        AppRun.until { answer != null }
        return answer!!
    }

    @Test
    fun answersOnlyForAnActionInThePermissionList() {
        // EquipmentDevice may be deleted. ArticleNews may not, and the refusal shows that action's
        // tip as a toast. RateBridgeProgress may not even be queried.
        assertEquals(true, ask(ModuleParentEng.EquipmentDevice, Action.DELETE))
        assertEquals(false, ask(ModuleParentEng.ArticleNews, Action.DELETE))
        assertEquals(Action.DELETE.tip, ShadowToast.getTextOfLatestToast())
        assertEquals(false, ask(ModuleParentEng.RateBridgeProgress, Action.QUERY))
    }

    private fun refresh() {
        var got: List<*>? = null
        // Waits until the callback delivers a list, whatever its size.
        PermissionOperateUtil.requestPermission(context, true, null, { got = it })
        AppRun.until { got != null }
    }

    @Test
    fun aRefreshFillsTheCacheThatLaterChecksRead() {
        refresh()
        // The module is removed from the server only after the refresh. The check still returning
        // true shows that it reads the cached list.
        server.table("PrivateAction").removeIf { it.get("module_parent_eng").asString == "EquipmentDevice" }
        assertEquals(true, ask(ModuleParentEng.EquipmentDevice, Action.QUERY))
    }

    @Test
    fun aRestrictionTheServerNowSendsOutlivesTheRefresh() {
        refresh()
        // Marks delete as hidden for EquipmentDevice on the server. After the second refresh the
        // check must see it, so a refresh replaces the cached entry instead of keeping the old
        // one.
        server.table("PrivateAction").first { it.get("module_parent_eng").asString == "EquipmentDevice" }
            .add("action_invisible_detail_list", JsonParser.parseString("[{\"action_eng\": \"delete\"}]"))
        refresh()
        assertEquals(false, ask(ModuleParentEng.EquipmentDevice, Action.DELETE))
    }
}
