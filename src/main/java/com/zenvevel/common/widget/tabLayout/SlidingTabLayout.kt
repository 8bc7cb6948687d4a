/*
 * attach installs a FragmentPagerAdapter on the pager, registers a page listener and rebuilds one
 * FrameLayout tab per title, each holding a centred title and a hidden badge. The page listener
 * feeds two paths: onPageScrolled stores the position and offset that dispatchDraw uses to place
 * the indicator, and onPageSelected recolours the titles and tells the listener. Tab taps and
 * setCurrentTab only move the pager, so a selection reaches the listener through the page
 * listener. titleViews and badgeViews line up with the tab children by index and are rebuilt
 * together on each attach.
 */
package com.zenvevel.common.widget.tabLayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zenvevel.common.R

/**
 * Tabs of equal width over a ViewPager, one per title, with an indicator line under the current
 * tab that follows the pager while it scrolls, and a count badge per tab ([showMsg]).
 */
class SlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Null until attach; until then setCurrentTab and tab taps do nothing and currentItem reads 0.
     */
    private var viewPager: ViewPager? = null
    private var listener: OnTabSelectListener? = null
    /**
     * Entry i belongs to tab i, which showMsg and updateTabs rely on when they index these lists.
     */
    private val titleViews = mutableListOf<TextView>()
    private val badgeViews = mutableListOf<TextView>()

    private val density = resources.displayMetrics.density
    private val colorSelected = ContextCompat.getColor(context, R.color.color_theme)
    private val colorNormal = ContextCompat.getColor(context, R.color.color_tv_aux)
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = colorSelected }
    /**
     * Last values from onPageScrolled: the indicator sits (scrollPosition + scrollOffset) tab
     * widths from the left edge.
     */
    private var scrollPosition = 0
    private var scrollOffset = 0f

    /** The current page, 0 before a pager is attached. */
    val currentItem: Int
        get() = viewPager?.currentItem ?: 0

    init {
        orientation = HORIZONTAL
        setWillNotDraw(false)
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        this.listener = listener
    }

    /**
     * Shows [fragments] in [viewPager] under one tab per title. Pages are told when they become
     * visible (setUserVisibleHint), so IBaseFragment pages load when first shown.
     */
    @Suppress("DEPRECATION")
    fun attachViewPager(viewPager: ViewPager, titles: List<String>, fragments: List<Fragment>, activity: FragmentActivity) {
        attach(viewPager, titles, fragments, activity, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT)
    }

    /**
     * Like [attachViewPager], but only the current page is resumed and no visibility hints are
     * given, so every page loads as soon as it is created (the callers keep all pages alive with
     * offscreenPageLimit).
     */
    fun attachViewPager2(viewPager: ViewPager, titles: List<String>, fragments: List<Fragment>, activity: FragmentActivity) {
        attach(viewPager, titles, fragments, activity, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
    }

    fun setCurrentTab(position: Int, smoothScroll: Boolean) {
        viewPager?.setCurrentItem(position, smoothScroll)
    }

    /** Shows [count] on the badge of tab [position] ("99+" above 99); 0 or less hides it. */
    fun showMsg(position: Int, count: Int) {
        // Positions with no tab, including every position before attach, are ignored.
        val badge = badgeViews.getOrNull(position) ?: return
        badge.visibility = if (count > 0) VISIBLE else GONE
        // The text is set even when the badge is hidden, so a count of 0 leaves "0" on a gone
        // badge; 150 shows "99+".
        badge.text = if (count > 99) "99+" else count.toString()
    }

    private fun attach(viewPager: ViewPager, titles: List<String>, fragments: List<Fragment>, activity: FragmentActivity, behavior: Int) {
        this.viewPager = viewPager
        // The adapter uses the activity's fragment manager, so the given fragments are managed at
        // activity level.
        viewPager.adapter = object : FragmentPagerAdapter(activity.supportFragmentManager, behavior) {
            override fun getItem(position: Int): Fragment = fragments[position]
            override fun getCount(): Int = fragments.size
            // Titles missing for a page give an empty title instead of throwing.
            override fun getPageTitle(position: Int): CharSequence = titles.getOrElse(position) { "" }
        }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // positionOffset runs from 0 to 1 while the pager moves from position towards
                // position + 1. invalidate redraws the indicator only; the title colours change in
                // onPageSelected.
                scrollPosition = position
                scrollOffset = positionOffset
                invalidate()
            }

            override fun onPageSelected(position: Int) {
                updateTabs(position)
                listener?.onTabSelect(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // The starting state is set by hand, because a newly added page listener does not fire for
        // the page that is already current.
        addTabs(titles)
        scrollPosition = viewPager.currentItem
        scrollOffset = 0f
        updateTabs(viewPager.currentItem)
    }

    private fun addTabs(titles: List<String>) {
        // Removing the views and clearing both lists together keeps a second attach from leaving
        // stale tabs or misaligned indexes.
        removeAllViews()
        titleViews.clear()
        badgeViews.clear()
        titles.forEachIndexed { index, title ->
            val tab = FrameLayout(context)
            val tv = TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            }
            tab.addView(tv, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            val badge = TextView(context).apply {
                visibility = GONE
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(context, R.color.white))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                minWidth = (16 * density).toInt()
                setPadding((4 * density).toInt(), 0, (4 * density).toInt(), 0)
                background = GradientDrawable().apply {
                    cornerRadius = 8 * density
                    setColor(ContextCompat.getColor(context, R.color.red))
                }
            }
            // The badge has a fixed 16dp height with an 8dp corner radius, giving a pill shape. It
            // sits in the tab's top-end corner, 4dp in from each edge.
            tab.addView(badge, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (16 * density).toInt(), Gravity.TOP or Gravity.END).apply {
                topMargin = (4 * density).toInt()
                marginEnd = (4 * density).toInt()
            })
            tab.setOnClickListener {
                val pager = viewPager ?: return@setOnClickListener
                // A tap on the current tab reports a reselect. Any other tap only moves the pager,
                // and onPageSelected then reports the selection.
                if (pager.currentItem == index) listener?.onTabReselect(index)
                else pager.currentItem = index
            }
            // Width 0 with weight 1 splits the width equally among the tabs, which dispatchDraw's
            // width / childCount assumes.
            addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            titleViews.add(tv)
            badgeViews.add(badge)
        }
    }

    private fun updateTabs(position: Int) {
        titleViews.forEachIndexed { index, tv ->
            tv.setTextColor(if (index == position) colorSelected else colorNormal)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // With no tabs yet there is nothing to mark, and this also avoids dividing by zero.
        if (childCount == 0) return
        val tabWidth = width.toFloat() / childCount
        val lineWidth = tabWidth / 3
        val left = (scrollPosition + scrollOffset) * tabWidth + (tabWidth - lineWidth) / 2
        canvas.drawRect(left, height - 2 * density, left + lineWidth, height.toFloat(), indicatorPaint)
    }
}
