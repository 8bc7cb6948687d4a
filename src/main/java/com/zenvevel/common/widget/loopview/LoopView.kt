package com.zenvevel.common.widget.loopview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.Scroller
import androidx.core.content.ContextCompat
import com.zenvevel.common.R
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * @function: 滚轮选择器
 *
 * A wheel picker. The position is kept in pixels (item index * itemHeight), so currentItem is
 * right as soon as it or the list is set, without waiting for a layout or a draw. Dragging
 * scrolls, a fling keeps going and always stops on a row, and the listener hears the row once
 * the wheel has settled after a touch.
 **/

class LoopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnItemSelectedListener {
        fun onItemSelected(index: Int)
    }

    private val items = ArrayList<String>()
    private var loop = true
    private var listener: OnItemSelectedListener? = null

    /**
     * The measured height holds exactly this many rows, with the chosen one in the middle.
     */
    private val visibleCount = 7
    private val itemTextSize = sp(16f)
    /**
     * For example, 16sp at a density of 3 is 48px, so a row is 120px high.
     */
    private val itemHeight = (itemTextSize * 2.5f).roundToInt()

    private val colorSelect = ContextCompat.getColor(context, R.color.color_theme)
    private val colorNormal = ContextCompat.getColor(context, R.color.color_tv_aux)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.color_line_bac)
        strokeWidth = dp(1f)
    }

    /** Item i sits in the centre when scrollPx == i * itemHeight. */
    private var scrollPx = 0f
    private val scroller = Scroller(context)
    private var velocityTracker: VelocityTracker? = null
    private val touchSlop: Int
    private val minFling: Int
    private val maxFling: Int
    private var downY = 0f
    private var lastY = 0f
    private var dragging = false

    init {
        val config = ViewConfiguration.get(context)
        touchSlop = config.scaledTouchSlop
        minFling = config.scaledMinimumFlingVelocity
        maxFling = config.scaledMaximumFlingVelocity
    }

    /**
     * Reading gives the row nearest the centre; writing jumps there at once (clamped into the
     * list, 0 when it is empty) without calling the listener.
     */
    var currentItem: Int
        get() = indexAt(scrollPx)
        set(value) {
            // Stopping first keeps a running fling from overwriting the jump and reporting its own
            // row.
            stopScroll()
            scrollPx = (clampIndex(value) * itemHeight).toFloat()
            invalidate()
        }

    /**
     * Replaces the rows and goes back to the first one.
     */
    fun setArrayList(list: List<String>) {
        items.clear()
        items.addAll(list)
        // A pending scroll step would otherwise move the new list and report a row from it.
        stopScroll()
        scrollPx = 0f
        requestLayout()
        invalidate()
    }

    /**
     * Turns wrap-around off; the wheel then stops at the first and last rows.
     */
    fun setNotLoop() {
        // The index is read while looping still applies, because indexAt depends on it. Writing it
        // back moves scrollPx into 0..maxScroll. Example with 10 rows: scrollPx at 13 rows reads
        // as row 3, but with the loop off it would read as row 9.
        val index = currentItem
        loop = false
        currentItem = index
    }

    /**
     * currentItem is always a valid index when the list is not empty.
     */
    fun getCurrentItemValue(): String = if (items.isEmpty()) "" else items[currentItem]

    fun setListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    /** Lists no longer than the visible rows never wrap, so a row is not drawn twice. */
    private val looping: Boolean
        get() = loop && items.size > visibleCount

    private fun clampIndex(index: Int) = if (items.isEmpty()) 0 else index.coerceIn(0, items.size - 1)

    private fun indexAt(px: Float): Int {
        if (items.isEmpty()) return 0
        // roundToInt picks the nearest row: 2.6 rows gives 3. mod stays non-negative, so -1
        // becomes 9 with 10 rows.
        val i = (px / itemHeight).roundToInt()
        return if (looping) i.mod(items.size) else i.coerceIn(0, items.size - 1)
    }

    /**
     * Lists of 0 or 1 rows cannot scroll at all.
     */
    private fun maxScroll() = ((items.size - 1).coerceAtLeast(0) * itemHeight).toFloat()

    private fun bound(px: Float) = if (looping) px else px.coerceIn(0f, maxScroll())

    /**
     * Only rounds to a row and does not wrap, so while looping the result may be negative or past
     * the list; onSettled folds it back.
     */
    private fun snap(px: Float) = ((px / itemHeight).roundToInt() * itemHeight).toFloat()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With nothing to scroll the view behaves as a plain View, and no tracker is created.
        if (items.isEmpty() || !isEnabled) return super.onTouchEvent(event)
        // Created on the first event of a gesture and recycled at its end.
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                stopScroll()
                downY = event.y
                lastY = event.y
                dragging = false
                // Keeps a scrolling parent from taking over the vertical drag.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // The slop is measured from downY, so small jitter during a tap does not scroll.
                if (!dragging && abs(event.y - downY) > touchSlop) dragging = true
                if (dragging) {
                    // A finger moving up lowers event.y and raises scrollPx, bringing later rows
                    // to the centre.
                    scrollPx = bound(scrollPx + lastY - event.y)
                    invalidate()
                }
                // lastY follows the finger even before dragging starts, so the first drag step
                // does not jump by the whole slop.
                lastY = event.y
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    // Pixels per second, capped at the platform's maximum fling speed.
                    tracker.computeCurrentVelocity(1000, maxFling.toFloat())
                    val velocity = tracker.yVelocity
                    // Negated because scrollPx grows as the finger moves up. A slow release just
                    // settles on the nearest row.
                    if (abs(velocity) > minFling) fling(-velocity) else smoothScrollTo(snap(scrollPx))
                } else {
                    // A tap brings the tapped row to the centre.
                    val rows = ((event.y - height / 2f) / itemHeight).roundToInt()
                    smoothScrollTo(snap(scrollPx) + rows * itemHeight)
                    performClick()
                }
                dragging = false
                recycleTracker()
            }
            MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // A cancelled gesture still ends on a row and still reports it.
                smoothScrollTo(snap(scrollPx))
                recycleTracker()
            }
        }
        // Claiming every event keeps the rest of the gesture coming to this view.
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun recycleTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    /**
     * The fling's end is moved onto the nearest row, so it needs no second settle step.
     */
    private fun fling(velocity: Float) {
        // Half the Int range leaves room for the fling distance and the snap without overflow.
        val min = if (looping) Int.MIN_VALUE / 2 else 0
        val max = if (looping) Int.MAX_VALUE / 2 else maxScroll().toInt()
        scroller.fling(0, scrollPx.roundToInt(), 0, velocity.toInt(), 0, 0, min, max)
        // maxScroll is a whole number of rows, so clamping after the snap still ends on a row.
        scroller.finalY = snap(scroller.finalY.toFloat()).toInt().coerceIn(min, max)
        startStep()
    }

    private fun smoothScrollTo(target: Float) {
        val start = scrollPx.roundToInt()
        val dy = bound(target).roundToInt() - start
        // Already on a row: settle at once so the listener still hears about it.
        if (dy == 0) {
            onSettled()
            return
        }
        // The settle animation lasts 250 ms.
        scroller.startScroll(0, start, 0, dy, 250)
        startStep()
    }

    /**
     * Steps the scroller once a frame. It runs outside the draw pass, so the listener may change
     * other views from here.
     */
    private val scrollStep = object : Runnable {
        override fun run() {
            // Returns false once the scroller was finished, for example by stopScroll, which ends
            // the chain of steps.
            if (!scroller.computeScrollOffset()) return
            scrollPx = scroller.currY.toFloat()
            invalidate()
            // The last step reports the row; earlier steps post the next frame.
            if (scroller.isFinished) onSettled() else postOnAnimation(this)
        }
    }

    private fun startStep() {
        // Removing first ensures only one step is ever pending.
        removeCallbacks(scrollStep)
        postOnAnimation(scrollStep)
    }

    private fun stopScroll() {
        // The wheel stays where it is; only the animation stops.
        scroller.forceFinished(true)
        removeCallbacks(scrollStep)
    }

    /**
     * Puts the wheel exactly on its row (and back into the list's range when looping), then
     * reports the row.
     */
    private fun onSettled() {
        // Example with 10 rows while looping: scrollPx at -2 rows becomes row 8 at 8 rows. The
        // listener fires on every settle, even when the row did not change.
        val index = currentItem
        scrollPx = (index * itemHeight).toFloat()
        invalidate()
        listener?.onItemSelected(index)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        textPaint.textSize = itemTextSize
        // Measured at the normal size; the larger chosen row is scaled down in onDraw if it does
        // not fit.
        val textWidth = items.maxOfOrNull { textPaint.measureText(it) } ?: 0f
        val w = (textWidth + dp(32f)).roundToInt() + paddingLeft + paddingRight
        // The height is fixed at visibleCount rows plus padding.
        val h = itemHeight * visibleCount + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    /**
     * The row nearest the centre is drawn larger in the theme colour between two lines; the
     * others fade with their distance from the centre.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f
        val half = itemHeight / 2f
        canvas.drawLine(0f, centerY - half, width.toFloat(), centerY - half, linePaint)
        canvas.drawLine(0f, centerY + half, width.toFloat(), centerY + half, linePaint)
        if (items.isEmpty()) return
        val centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val available = width - paddingLeft - paddingRight - dp(4f)
        // floor keeps offset in 0 until itemHeight even when scrollPx is negative. Example: -0.25
        // rows gives base -1 and offset 0.75 rows.
        val base = floor(scrollPx / itemHeight).toInt()
        val offset = scrollPx - base * itemHeight
        // Enough rows to cover half the height plus partly visible rows: a view 7 rows high draws
        // 5 on each side.
        val rows = height / itemHeight / 2 + 2
        for (i in -rows..rows) {
            var index = base + i
            // Without looping, rows past either end are left blank.
            if (looping) index = index.mod(items.size) else if (index !in items.indices) continue
            val y = centerY + i * itemHeight - offset
            val distance = abs(y - centerY)
            val selected = distance < half
            val text = items[index]
            textPaint.textSize = if (selected) itemTextSize * 1.1f else itemTextSize
            val textWidth = textPaint.measureText(text)
            // The text is shrunk to fit the width. The available > 0 check skips this while there
            // is no usable width.
            if (available > 0 && textWidth > available) textPaint.textSize = textPaint.textSize * available / textWidth
            textPaint.color = if (selected) colorSelect else colorNormal
            // Example: centerY is 3.5 rows and half is 0.5 rows; a row 2 rows away gets 230 * (1 -
            // 2/4) = 115, always kept between 40 and 230.
            textPaint.alpha = if (selected) 255 else (230 * (1f - distance / (centerY + half))).toInt().coerceIn(40, 230)
            val fm = textPaint.fontMetrics
            // Moves the baseline so the text's vertical middle sits on y.
            canvas.drawText(text, centerX, y - (fm.ascent + fm.descent) / 2, textPaint)
        }
    }

    private fun dp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    private fun sp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)
}
