/*
 * Opens a full-screen search dialog and passes its result list and each submitted keyword to a
 * caller-supplied Callback. In the dialog's bind step the list is handed to initListView, the
 * search field gets focus and the soft keyboard is raised. When the keyboard's search action
 * fires, the list is shown, the keyboard is hidden and newSearch receives the typed text. The
 * cancel button dismisses the dialog and hides the keyboard.
 */
package com.zenvevel.common.view.layer

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.zenvevel.common.R
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.jess.arms.utils.DeviceUtils
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

class SearchViewLayer {

    companion object {
        fun show(context: Context, callback: Callback) {
            AnyLayer.dialog(context)
                    .contentView(R.layout.anylayer_search_layout)
                    .backgroundColorRes(R.color.color_dialog_background)
                    .contentAnimator(searchViewContentAnimator())
                    .bindData { layer ->
                        val searchTv = layer.getView<EditText>(R.id.tvSearch)
                        val listView = layer.getView<RefreshRecyclerView>(R.id.searchListView)
                        // The list goes to the callback before any search, so the caller can set
                        // it up once per opened dialog; every later newSearch gets that same
                        // instance.
                        callback.initListView(listView)
                        with(searchTv) {
                            setOnEditorActionListener { view, key, event ->
                                return@setOnEditorActionListener if (key == EditorInfo.IME_ACTION_SEARCH) {
                                    // Nothing here hides the list again, so once shown it stays
                                    // visible for later searches in the same dialog.
                                    listView?.visibility = View.VISIBLE
                                    KeyBoardUtil.hideSoftInput(context, searchTv)
                                    // The text is passed untrimmed, so an empty or blank query
                                    // still reaches newSearch.
                                    callback.newSearch(searchTv.text.toString(), listView)
                                    true
                                } else false
                            }
                            requestFocus()
                        }

                        // Focus is requested first so the keyboard opens onto the search field.
                        DeviceUtils.showSoftKeyboard(context, searchTv)
                    }
                    .onClickToDismiss(searchViewDismissListener(context), R.id.btnCancel)
                    .show()

        }

        // Fades the search content in and out
        private fun searchViewContentAnimator() = object : Layer.AnimatorCreator {
            override fun createInAnimator(target: View): Animator =
                    ObjectAnimator.ofFloat(target, "alpha", 0f, 1f)

            override fun createOutAnimator(target: View): Animator =
                    ObjectAnimator.ofFloat(target, "alpha", 1f, 0f)
        }

        // Hides the soft keyboard when the dialog is dismissed via cancel
        private fun searchViewDismissListener(context: Context) = Layer.OnClickListener { _, v ->
            KeyBoardUtil.hideSoftInput(context, v)
        }
    }


    /**
     * Implemented by the caller of show: initListView runs once per bind, newSearch once per
     * search action.
     */
    interface Callback {
        fun initListView(listView: RefreshRecyclerView)
        fun newSearch(keyword: String, listView: RefreshRecyclerView)
    }
}
