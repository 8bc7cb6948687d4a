package com.zenvevel.common.config

/**
 * The business modules a message or a message type belongs to, named as the server's module_eng
 * in upper case.
 */
object ModuleUtil {

    /**
     * Where a message of a module opens: the module's screen, with the extra it reads.
     */
    enum class MsgConfig(val path: String, val extra: String) {
        /**
         * Looked up by the upper-cased module_eng, so renaming a constant breaks that match; an
         * empty extra means the screen reads none.
         */
        PROGRESSCONTROL("/log/LogMainActivity", "progress"),
        PERSONMANAGE("/personnel/HomeActivity", ""),
        QUALITYMANAGE("/quality/HomeActivity", ""),
        ENVIRONMENTAL("/evi/EviMainActivity", ""),
        DEVICEMANAGEMENT("/device/HomeActivity", ""),
        SAFEMANAGE("/safe/HomeActivity", ""),
        MATERIALMANAGE("/material/HomeActivity", "")
    }

    enum class ModuleConfig(val title: String) {
        PROGRESSCONTROL("进度管理"),
        PERSONMANAGE("人员管理"),
        QUALITYMANAGE("质量管理"),
        ENVIRONMENTAL("环境监测"),
        DEVICEMANAGEMENT("设备管理"),
        SAFEMANAGE("安全管理"),
        MATERIALMANAGE("物资管理"),
        /**
         * OTHER has no MsgConfig entry, so its messages have no screen to open.
         */
        OTHER("其他")
    }
}
