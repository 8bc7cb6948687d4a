package com.zenvevel.common.config

/**
 * Routes opened with extras set beforehand: `C.ROUTER_VIDEO_PREVIEW[key] = value`, then
 * `C.ROUTER_VIDEO_PREVIEW.navigation()`.
 */
object C {

    /** Extra keys, used by their [name]. */
    enum class NAME { URL }

    /** The video preview screen; its extras are sent with the next navigation and then dropped. */
    object ROUTER_VIDEO_PREVIEW {
        private const val PATH = "/common/VideoPreviewActivity"
        /**
         * One shared map: setting a key twice keeps the last value, and extras set without
         * navigating go out with the next navigation.
         */
        private val extras = LinkedHashMap<String, String>()

        operator fun set(key: String, value: String) {
            extras[key] = value
        }

        fun navigation() {
            val postcard = NavigateUtil.newIntent(PATH)
            extras.forEach { (key, value) -> postcard.withString(key, value) }
            extras.clear()
            postcard.navigation()
        }
    }
}
