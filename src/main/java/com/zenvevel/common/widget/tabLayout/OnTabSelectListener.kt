package com.zenvevel.common.widget.tabLayout

/**
 * Both calls get the tab index, which is also the page index.
 */
interface OnTabSelectListener {
    /** a page became the current one, by a tap on its tab, a swipe or setCurrentTab */
    fun onTabSelect(position: Int)

    /** the tab of the current page was tapped again */
    fun onTabReselect(position: Int)
}
