package com.zenvevel.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.luck.picture.lib.photoview.PhotoView

/**
 * A zoomable photo that, at its normal size, can be dragged down to close the preview: released
 * further down than a fifth of its height it calls the exit listener, otherwise it springs back.
 */
class DragPhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : PhotoView(context, attrs) {

    private var exitListener: OnExitListener? = null
    private var downY = 0f
    private var dragging = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    fun setOnExitListener(listener: OnExitListener) {
        exitListener = listener
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only at normal size or smaller and with one finger; a zoomed photo or a pinch goes to
        // PhotoView untouched.
        if (scale <= 1f && event.pointerCount == 1) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> downY = event.rawY
                MotionEvent.ACTION_MOVE -> {
                    val dy = event.rawY - downY
                    if (dy > 0 && (dragging || dy > touchSlop)) {
                        if (!dragging) {
                            dragging = true
                            // On the first drag move PhotoView gets a cancel, so it drops the
                            // gesture it began on the down; later moves return true and never
                            // reach it until release.
                            val cancel = MotionEvent.obtain(event).apply { action = MotionEvent.ACTION_CANCEL }
                            super.dispatchTouchEvent(cancel)
                            cancel.recycle()
                        }
                        translationY = dy
                        return true
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                    dragging = false
                    // For example, a view 1000 px high closes once released more than 200 px down;
                    // a shorter drag animates back to 0.
                    if (translationY > height / 5f) exitListener?.onExit() else animate().translationY(0f).start()
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    fun interface OnExitListener {
        fun onExit()
    }
}
