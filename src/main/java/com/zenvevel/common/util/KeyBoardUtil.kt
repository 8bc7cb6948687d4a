/*
 * Keeps an activity's content above the soft keyboard and offers static helpers to show and hide
 * the input method. The constructor takes the first child of android.R.id.content and registers a
 * global layout listener on it. The first layout records that child's full height. On each later
 * layout, the bottom of the visible window frame is compared with the root view height. When the
 * gap is more than a quarter of the root height, the child's layout height shrinks to the visible
 * height; otherwise it goes back to the recorded height. Construct it after the content view is
 * set, or there is no child to watch.
 */
package com.zenvevel.common.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout

/**
 * 处理activity软键盘显示隐藏并属性界面的工具类
 */
class KeyBoardUtil(val activity: Activity) {

    private var mChildOfContent: View? = null
    private var usableHeightPrevious = 0
    private var frameLayoutParams: FrameLayout.LayoutParams? = null
    private var contentHeight: Int = 0
    private var statusBarHeight: Int = 0
    /**
     * Ensures contentHeight is captured only on the first layout pass, taken as the height without
     * a keyboard.
     */
    private var isfirst = true

    init {
        //获取activity的根视图
        val content = activity.findViewById<View>(android.R.id.content) as FrameLayout
        mChildOfContent = content.getChildAt(0)
        mChildOfContent?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (isfirst) {
                    contentHeight = mChildOfContent!!.height
                    isfirst = false
                }
                possiblyResizeChildOfContent()
            }
        })
        // These params are changed in place by possiblyResizeChildOfContent, followed by
        // requestLayout.
        frameLayoutParams = mChildOfContent?.layoutParams as FrameLayout.LayoutParams?
    }

    private fun possiblyResizeChildOfContent() {
        val usableHeightNow = computeUsableHeight()
        // Acting only when the visible bottom changes stops the requestLayout call from resizing
        // again on every layout pass.
        if (usableHeightNow != usableHeightPrevious) {
            val usableHeightSansKeyboard = mChildOfContent?.rootView?.height ?: 0
            val heightDifference = usableHeightSansKeyboard - usableHeightNow
            // With a root height of 1920 and a visible bottom of 1100, the gap is 820, which is
            // more than 480, so the height becomes 1100. A bottom of 1800 leaves a gap of 120, and
            // the recorded height is restored.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // keyboard probably just became visible
                frameLayoutParams?.height = usableHeightSansKeyboard - heightDifference
            } else {
                frameLayoutParams?.height = contentHeight
            }
            mChildOfContent?.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }


    private fun computeUsableHeight(): Int {
        val r = Rect()
        mChildOfContent?.getWindowVisibleDisplayFrame(r)
        // Only the bottom edge is used, so the value is measured from the top of the screen, in
        // the same terms as the root view height.
        return r.bottom
    }

    companion object {
        /**
         * Returns true only when the touch falls outside an EditText's bounds in the window; edge
         * pixels count as outside because the comparisons are strict, and views that are not
         * EditText return false.
         */
        private fun isShouldHideInput(v: View, event: MotionEvent): Boolean {
            if (v is EditText) {
                val l = intArrayOf(0, 0)
                v.getLocationInWindow(l)
                val left = l[0]
                val top = l[1]
                val bottom = top + v.height
                val right = left + v.width
                return !(event.x > left && event.x < right
                        && event.y > top && event.y < bottom)
            }
            return false
        }

        /**
         * 隐藏输入法
         */
        fun hideSoftInput(context: Context?, v: View?) {
            if (context != null && v != null) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hiding is attempted only while the input method is active, using the given
                // view's window token.
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }

        /**
         * 显示输入法
         */
        fun showSoftInput(view: View) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_IMPLICIT asks for the keyboard as a hint rather than as an explicit user
            // request.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
