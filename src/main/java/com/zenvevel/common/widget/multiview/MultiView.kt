/*
 * Lays out child views in one horizontal row, each sized to a share of the given width, and lets
 * the user drag the row sideways, snapping to a child boundary on release. Item views come from a
 * MultiViewCreator: setNewData, addItem and remove change the data list, create views for new
 * entries, keep an optional footer as the last child while there is room, and rebind every item
 * view to its entry. Drags scroll directly, releases start a Scroller animation that computeScroll
 * advances, and taps no child consumes become onItemClick or onAddClick callbacks.
 */
package com.zenvevel.common.widget.multiview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Scroller
import com.zenvevel.common.R
import kotlin.math.abs
import kotlin.math.min

/**
 * 横向滚动的子view容器, 子view由 [MultiViewCreator] 创建, 可带一个添加用的尾部view
 */
open class MultiView : ViewGroup {
    private val touchSlop: Int
    private val scroller: Scroller
    /**
     * X of the last scroll anchor in view coordinates; it moves only when a drag step passes
     * touchSlop, and the tap hit test reads it.
     */
    private var eventX: Int = 0
    /**
     * Raw screen x of the last ACTION_DOWN, compared on release to tell a tap from a drag.
     */
    var downX = 0F
    /**
     * True when the last drag step moved the finger right, so a release snaps back to the previous
     * child boundary instead of the next.
     */
    private var scrollLeft: Boolean = false
    /**
     * Width granted by the parent spec, or 0 when unspecified; the child size and the scroll
     * bounds derive from it.
     */
    private var maxViewWidth = 0
    private var childWidth = 0
    private var childHeight = 0
    /**
     * Total row width of all children including spacing; seeWidth is this capped at maxViewWidth.
     */
    private var maxWidth = 0
    private var seeWidth = 0

    //子view的高宽比, 高 = 宽 * childRatio
    protected var childRatio = 1F
    //一行总数, 最大允许加几, 外部设置
    private var lineCount: Int = 3
    private var maxCount: Int = 4
    private var hasFooter: Boolean = false
    @JvmField
    protected val data = ArrayList<Any>()

    //子view间距
    private var spacing = 25

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        scroller = Scroller(context, null, true)
        // Attributes are read only when a context is given; otherwise the defaults above stay.
        context?.run {
            val ta = obtainStyledAttributes(attrs, R.styleable.MultiView)
            spacing = ta.getDimension(R.styleable.MultiView_space, spacing.toFloat()).toInt()
            lineCount = ta.getInteger(R.styleable.MultiView_line_count, lineCount)
            maxCount = ta.getInteger(R.styleable.MultiView_max, maxCount)
            childRatio = ta.getFloat(R.styleable.MultiView_child_ratio, childRatio)
            ta.recycle()
        }
    }

    /**
     * Children sit side by side at a pitch of childWidth + spacing; what lies beyond the visible
     * width is reached through scrollX.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount <= 0) return
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            val left = i * (childWidth + spacing)
            view.layout(left, 0, left + childWidth, childHeight)
        }
    }

    /**
     * With width 1000, lineCount 3 and spacing 25: childWidth = (1000 - 50) / 3 = 316, and five
     * children give maxWidth 5 * 316 + 4 * 25 = 1680, so seeWidth stays 1000. The sizes must be
     * set before measureChildren, which reads them in measureChild.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = childCount
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        maxViewWidth = measureWidth(widthMeasureSpec)
        childWidth = (maxViewWidth - (lineCount - 1) * spacing) / lineCount //最大允许宽度
        childHeight = (childWidth * childRatio).toInt()
        maxWidth = childWidth * size + spacing * (size - 1) //总宽度
        seeWidth = maxViewWidth //可见宽度
        if (maxWidth < maxViewWidth) seeWidth = maxWidth
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(seeWidth, childHeight)
    }

    override fun measureChild(child: View, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
        super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec)
        // The default measure is replaced by one that asks each child for exactly the computed
        // cell size where the parent spec allows it.
        val childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec, 0, childWidth)
        val childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec, 0, childHeight)
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    private fun measureWidth(measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        var specSize = MeasureSpec.getSize(measureSpec)
        when (specMode) {
            // Under AT_MOST the whole given width is the most there is; onMeasure then shrinks
            // the view to its content.
            MeasureSpec.EXACTLY, MeasureSpec.AT_MOST -> {
            }
            else -> specSize = 0
        }
        return specSize
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Returning true keeps the MOVE and UP events coming here even when no child takes the
            // down.
            MotionEvent.ACTION_DOWN -> {
                if (!scroller.isFinished) scroller.abortAnimation()
                eventX = event.x.toInt()
                downX = event.rawX
                super.dispatchTouchEvent(event)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // Moves below touchSlop fall through to the children; a larger one scrolls against
                // the finger and resets the anchor, so scrolling proceeds in steps above
                // touchSlop.
                val offset = (event.x - eventX).toInt()
                if (abs(offset) > touchSlop) {
                    scrollLeft = offset > 0
                    scrollBy(-offset, 0)
                    eventX = event.x.toInt()
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                //滚动状态
                val toScroll: Int
                // Past the end, the visible right edge is pulled back to the content end: scrollX
                // 800 with seeWidth 1000 and maxWidth 1680 gives toScroll -120.
                if (scrollX + seeWidth > maxWidth) {//最后一个不满, 滚到最后
                    toScroll = maxWidth - scrollX - seeWidth
                } else if (scrollX < 0) {
                    toScroll = -scrollX
                } else {
                    // Between the bounds, it snaps to a child boundary: with pitch 341 and scrollX
                    // 400, x is 59, so a left-moving finger goes on 282 to 682 and a right-moving
                    // one back 59 to 341.
                    val x = scrollX % (childWidth + spacing)
                    if (x <= 0) toScroll = 0
                    else {
                        if (scrollLeft) {
                            toScroll = -x
                        } else {
                            toScroll = childWidth + spacing - x
                        }
                    }
                }
                // A tap starts no snap animation; the toScroll worked out above goes unused in
                // that case.
                if (abs(event.rawX - downX) < touchSlop) {
                    //无滑动
                    if (!super.dispatchTouchEvent(event)) {
                        //子view无反应

                        //最后一个 添加
                        val cur = (scrollX + eventX) / (childWidth + spacing)

                        if (hasFooter && cur == childCount - 1) {
                            //添加点击 点击添加按钮
                            listener?.onAddClick()
                        } else {
                            listener?.onItemClick(cur)
                        }

                        return false
                    }
                    return super.dispatchTouchEvent(event)
                }
                // Started here and advanced frame by frame by computeScroll.
                scroller.startScroll(scrollX, 0, toScroll, 0, 500)
                postInvalidate()
                return true
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, 0)
            postInvalidate()
        }
    }

    fun smoothScrollToPosition(index: Int) {
        // Needs a measure pass first, since the target rests on the measured widths.
        if(maxViewWidth <= 0) return
        //尾 对齐末尾
        val endLoc = (childWidth + spacing) * (index + 1) - spacing
        val toScrollX = if(endLoc <= maxViewWidth) 0 - scrollX else endLoc - maxViewWidth - (scrollX)
        scroller.startScroll(scrollX, 0, toScrollX, 0, 500)

        postInvalidate()
    }

    /**
     * Creates views only for entries past the existing item views, inserting each at its data
     * index so the footer stays last, then adds or drops the footer and rebinds all items.
     */
    private fun addItemView() {
        adapter ?: return
        for (i in (if (hasFooter) childCount - 1 else childCount) until data.size) {
            addView(adapter!!.onCreateView(context, i, this), i)
        }
        showFooterView()
        removeFooter()
        notifyData()
    }

    private fun showFooterView() {
        adapter?.run {
            // The footer is added only while the children, items and all, number maxCount or
            // fewer, and only if the creator gives one.
            if (!hasFooter && childCount <= maxCount) {
                onCreateFooterView(context, this@MultiView)?.let {
                    hasFooter = true
                    addView(it)
                }
            }
        }
    }

    private fun removeFooter() {
        // With maxCount 4 and 3 items plus the footer, adding a fourth item makes 5 children, so
        // the footer is removed.
        if (hasFooter && childCount > maxCount) {
            removeViewAt(childCount - 1)
            hasFooter = false
        }
    }

    /**
     * Rebinds every item view with its current position and entry, so positions stay right after a
     * removal; it dereferences the adapter with !!.
     */
    private fun notifyData() {
        for (i in 0 until childCount) {
            if (hasFooter && i == childCount - 1) continue
            adapter!!.onBindView(getChildAt(i), this@MultiView, i, data[i])
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
        /**
         * Has an empty default, so a listener may handle item taps only.
         */
        fun onAddClick() {}
    }

    fun getFreeSize(): Int = maxCount - data.size

    private var adapter: MultiViewCreator? = null
    private var listener: OnItemClickListener? = null
    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun removeListener() {
        listener = null
    }

    /**
     * Neither setter triggers layout; the new value is read on the next add or measure pass.
     */
    fun setMaxCount(maxCount: Int) {
        this.maxCount = maxCount
    }

    fun setLineCount(lineCount: Int) {
        this.lineCount = lineCount
    }

    open fun <T> setNewData(d: List<T>) {
        data.clear()
        // The old item views and footer go with the old data; addItemView makes them anew.
        removeAllViews()
        hasFooter = false
        // Input beyond the free slots is dropped without notice; only the first getFreeSize()
        // entries are kept. Null entries are skipped.
        val delta = min(d.size, getFreeSize())
        data.addAll(d.subList(0, delta).filterNotNull())
        addItemView()
    }

    /**
     * Like setNewData but appends; input is cut to the free slots before nulls are dropped, so
     * fewer entries may be added.
     */
    open fun <T> addItem(d: List<T>) {
        val delta = min(d.size, getFreeSize())
        data.addAll(d.subList(0, delta).filterNotNull())
        addItemView()
    }

    open fun <T> addItem(d: T) {
        if (d != null && data.size < maxCount) {
            data.add(d)
            addItemView()
        }
    }

    fun remove(index: Int) {
        if (data.size <= 0) return
        if (index < 0 || index >= data.size) return
        removeViewAt(index)
        data.removeAt(index)
        // Freeing a slot can bring the footer back, e.g. 4 items without a footer drop to 3 and
        // the footer returns as the last child.
        showFooterView()
        notifyData()
    }

    fun setAdapter(adapter: MultiViewCreator) {
        this.adapter = adapter
        // Lets an empty view show the footer as soon as the creator is set.
        showFooterView()
    }

    fun getData2(): List<String> {
        return data.map { it.toString() }
    }

    fun getData(): ArrayList<Any> {
        // The live backing list; changing it directly adds or rebinds no views.
        return data
    }

    /** [getData2] for callers that read it as a property; a new list on every read. */
    @get:JvmName("data2List")
    val data2: MutableList<String>
        get() = data.mapTo(ArrayList()) { it.toString() }

    abstract class MultiViewCreator {
        /**
         * Called once for each data index that has no view yet.
         */
        abstract fun onCreateView(context: Context, position: Int, parent: MultiView): View
        abstract fun onBindView(view: View, parent: MultiView, position: Int, item: Any)
        open fun onCreateFooterView(context: Context, parent: MultiView): View? = null
    }


}
