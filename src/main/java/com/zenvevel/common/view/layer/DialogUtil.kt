/*
 * Builds and shows the app's common overlays on top of the AnyLayer library: tip, confirm,
 * version-update, loading, failed and success dialogs, anchored popups, bottom pickers, a reason
 * editor, a share sheet and a two-stage privacy agreement dialog. Each entry point chains one
 * AnyLayer builder, choosing a layout, cancel rules, gravity and animator, and then hands view
 * setup to a binder and button handling to a click listener. Results reach the caller only through
 * the listener interfaces and lambdas it passes in. Only the loading and success entry points
 * return their layer, so the caller can dismiss it or, for success, show it.
 */
package com.zenvevel.common.view.layer

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.R
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.widget.DatePickerDialog
import com.zenvevel.common.widget.loopview.LoopView
import com.zenvevel.common.widget.singlepickview.AdapterSinglePick
import com.zenvevel.common.widget.singlepickview.SinglePickE
import com.umeng.socialize.ShareAction
import per.goweii.anylayer.Align
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

/**
 * Holds no instance state; callers reach every function through the companion object, and the
 * nested interfaces are the callback contracts those functions accept.
 */
class DialogUtil {

    companion object {

        /**
         * Plain tip dialog: it ignores outside touches and the back key, so only btnCancel closes
         * it.
         */
        fun showDialog(context: Context, content: String) {
            AnyLayer.dialog(context)
                    .contentView(R.layout.dialog_tip_layout)
                    .backgroundColorRes(R.color.color_dialog_background)
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .gravity(Gravity.CENTER)
                    .contentAnimator(unifyAnimator)
                    .onClickToDismiss(R.id.btnCancel)
                    .bindData(TipBinder(content))
                    .show()
        }



        /**
         * Anchors a popup to targetView, below it and horizontally centred by default, and keeps
         * it inside the window unless isInside is false. Unlike the centred dialogs, an outside
         * touch or the back key closes it. The caller supplies the layout and a binder that fills
         * it.
         */
        fun showPopupDialog(
                targetView: View,
                @LayoutRes contentViewId: Int,
                dataBinder: Layer.DataBinder,
                onClickListener: Layer.OnClickListener? = null,
                direction: Align.Direction = Align.Direction.VERTICAL,
                horizontal: Align.Horizontal = Align.Horizontal.CENTER,
                vertical: Align.Vertical = Align.Vertical.BELOW,
                isInside: Boolean = true
        ) {
            AnyLayer.popup(targetView)
                    .direction(direction)
                    .horizontal(horizontal)
                    .vertical(vertical)
                    .inside(isInside)
                    .contentView(contentViewId)
                    .cancelableOnTouchOutside(true)
                    .cancelableOnClickKeyBack(true)
                    .contentAnimator(unifyAnimator)
                    .onClickToDismiss(onClickListener)
                    .bindData(dataBinder)
                    .show()
        }

        /**
         * Both btnCancel and btnEnsure dismiss the dialog and route the click to AskClickListener,
         * which receives both callbacks. cancelListener may be null, so passing only a confirm
         * action is allowed.
         */
        fun showDialog(context: Context, content: String, confirmListener: ConfirmListener, cancelListener: ConfirmListener? = null) {
            AnyLayer.dialog(context)
                    .contentView(R.layout.dialog_ask_layout)
                    .backgroundColorRes(R.color.color_dialog_background)
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .gravity(Gravity.CENTER)
                    .contentAnimator(unifyAnimator)
                    .onClickToDismiss(AskClickListener(confirmListener, cancelListener), R.id.btnCancel, R.id.btnEnsure)
                    .bindData(AskBinder(content))
                    .show()
        }

        /**
         * The cancel, ensure and force buttons all dismiss and go to one listener holding onSure.
         * The force flag reaches only the binder, so how a forced update differs in the views is
         * decided there.
         */
        fun showVersionUpdate(context: Context, content: String, force: Boolean, onSure: () -> Unit) {
            AnyLayer.dialog(context)
                    .contentView(R.layout.dialog_version_update_layout)
                    .backgroundColorRes(R.color.color_dialog_background)
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .gravity(Gravity.CENTER)
                    .contentAnimator(unifyAnimator)
                    .onClickToDismiss(VersionUpdateClickListener(onSure), R.id.btnCancel, R.id.btnEnsure, R.id.btnForce)
                    .bindData(VersionUpdateBinder(content, force))
                    .show()
        }

        /**
         * The back key cancels the loading dialog but an outside touch does not. It sets no dim
         * background and no animator. The layer is returned so the caller can dismiss it when the
         * work ends.
         */
        fun showLoading(context: Context): Layer {
            val layer = AnyLayer.dialog(context)
                    .contentView(R.layout.dialog_loading_layout)
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(true)
                    .gravity(Gravity.CENTER)
                    .bindData(LoadingBinder(context))
            layer.show()
            return layer
        }


        /**
         * Resolves the optional string resource to text and defers to the String overload; a null
         * id gives a null tip.
         */
        fun showFailed(context: Context ,@StringRes tip: Int? = null) {
            val str = tip?.let { context.resources.getString(tip) }
            showFailed(context, str)
        }

        /**
         * Can be closed by an outside touch or the back key. A null or blank tip binds nothing, so
         * the layout's own text stays.
         */
        fun showFailed(context: Context, tip: String ? = null) {
            AnyLayer.dialog(context)
                    .contentView(R.layout.dialog_failed_layout)
                    .backgroundColorRes(R.color.color_dialog_background)
                    .cancelableOnTouchOutside(true)
                    .cancelableOnClickKeyBack(true)
                    .gravity(Gravity.CENTER)
                    .let {
                        if (!tip.isNullOrBlank()) {
                            it.bindData(FailedBinder(tip))
                        } else {
                            it
                        }
                    }
                    .show()
        }

        /**
         * Resolves the optional string resource and delegates; a null id yields a null tip.
         */
        fun showSuccess(context: Context, dismissListener: DismissListener? = null,@StringRes  tip: Int? = null): Layer {
            val str = tip?.let { context.resources.getString(tip) }
            return showSuccess(context,dismissListener,str)
        }

        /**
         * The layer is configured but not shown here, so the caller must call show() on the
         * result. SuccessDismissListener wraps the optional callback so it runs when the layer is
         * dismissed. As in showFailed, a blank or null tip skips the binder.
         */
        fun showSuccess(context: Context, dismissListener: DismissListener? = null, tip: String? = null): Layer {
            return AnyLayer.dialog(context)
                    .contentView(R.layout.dialog_success_layout)
                    .backgroundColorRes(R.color.color_dialog_background)
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .gravity(Gravity.CENTER)
                    .onDismissListener(SuccessDismissListener(dismissListener))
                    .let {
                        if (!tip.isNullOrBlank()) {
                            it.bindData(SuccessBinder(tip))
                        } else {
                            it
                        }
                    }
        }

        /**
         * Bottom sheet for choosing exactly one item from list; confirming requires a selection.
         */
        fun showSinglePickDialog(context: Context, title: String, list: List<String>, listener: OnItemSelectedListener) {
            val dataList = ArrayList<SinglePickE>()
            // Returns before any dialog is built, so an empty list only produces a toast.
            if (list.isEmpty()) {
                ToastUtil.show(context, context.getString(R.string.default_no_data))
                return
            }
            list.forEach {
                dataList.add(SinglePickE(it))
            }
            val pick = AdapterSinglePick()
            // Index of the selected row, shared by the item-click and confirm handlers through the
            // closure; -1 means nothing is chosen yet.
            var curPosition = -1
            AnyLayer.dialog(context)
                    .contentView(R.layout.dialog_single_pick)
                    .gravity(Gravity.BOTTOM)
                    .backgroundColorRes(R.color.color_dialog_background)
                    .cancelableOnTouchOutside(true)
                    .cancelableOnClickKeyBack(true)
                    .contentAnimator(unifyAnimatorBottom)
                    .bindData { layer ->
                        layer.getView<TextView>(R.id.tvSelectTitle).text = title
                        // btnDetermine is not registered with onClickToDismiss, so the sheet stays
                        // open until a row is picked and layer.dismiss() is called here.
                        layer.getView<TextView>(R.id.btnDetermine).setOnClickListener {
                            if (curPosition == -1) {
                                ToastUtil.show(context, context.getString(R.string.please_select_one))
                            } else {
                                // Passes the row's name and its index in the original list, since
                                // dataList keeps the list's order.
                                listener.onItemSelected(pick.data[curPosition].name, curPosition)
                                layer.dismiss()
                            }
                        }
                        val listView = layer.getView<RecyclerView>(R.id.listView)
                        // Keeps at most one row selected. For example, picking row 2 and then row
                        // 5 clears row 2, refreshes it, marks row 5 and sets curPosition to 5.
                        // Tapping the selected row again changes nothing, so a row cannot be
                        // deselected.
                        pick.setOnItemClickListener { _, _, position ->
                            if (curPosition != position) {
                                if (curPosition != -1) {
                                    pick.data[curPosition].setSelect(false)
                                    pick.notifyItemChanged(curPosition)
                                }
                                pick.data[position].setSelect(true)
                                pick.notifyItemChanged(position)
                                curPosition = position
                            }
                        }
                        // The layout manager and adapter are attached before setNewData, so the
                        // rows are built from the freshly prepared dataList.
                        listView.layoutManager = LinearLayoutManager(context)
                        listView.adapter = pick
                        pick.setNewData(dataList)
                    }
                    .onClickToDismiss(R.id.btnCancel)
                    .show()
        }

        /**
         * The default title is read from resources on every call that omits it.
         */
        fun showEditReasonDialog(
                context: Context,
                title: String = context.getString(R.string.please_input_approval_fail_reason),
                listener: OnDetermineListener
        ) {
            // ReasonClickListener is attached with onClick, not onClickToDismiss, so pressing
            // btnDetermine leaves the sheet open and closing it is left to that listener. Only
            // btnCancel dismisses directly.
            AnyLayer.dialog(context)
                    .contentView(R.layout.dialog_edit_reason)
                    .gravity(Gravity.BOTTOM)
                    .backgroundColorRes(R.color.color_dialog_background)
                    .cancelableOnTouchOutside(true)
                    .cancelableOnClickKeyBack(true)
                    .contentAnimator(unifyAnimatorBottom)
                    .onVisibleChangeListener(ReasonVisibleListener())
                    .bindData(ReasonBinder(title))
                    .onClick(ReasonClickListener(context, listener), R.id.btnDetermine)
                    .onClickToDismiss(R.id.btnCancel)
                    .show()
        }

        /**
         * Forwards every option to the date picker builder. The null date arrays are passed
         * through unchanged, and the year range defaults to 2018 through 2030 with time selection
         * on.
         */
        fun showDatePickerDialog(
                context: Context,
                listener: DatePickerDialog.OnDateSelectedListener,
                split: String = "-",
                preDate: IntArray? = null,
                maxDate: IntArray? = null,
                minDate: IntArray? = null,
                startYear: Int = 2018,
                endYear: Int = 2030,
                needTime: Boolean = true
        ) {
            DatePickerDialog.Builder(context)
                    .setOnDateSelectedListener(listener)
                    .setPreSelectedDate(preDate)
                    .setMaxDate(maxDate)
                    .setMinDate(minDate)
                    .setStartYear(startYear)
                    .setEndYear(endYear)
                    .setSplit(split)
                    .isNeedTime(needTime)
                    .create()
                    .show()
        }

        /**
         * The share layout is bound with the given ShareAction, and cancelTv is the only view that
         * dismisses it directly.
         */
        fun showShareDialog(context: Context, shareAction: ShareAction) {
            AnyLayer.dialog(context)
                    .contentView(R.layout.dialog_share)
                    .gravity(Gravity.BOTTOM)
                    .backgroundColorRes(R.color.color_dialog_background)
                    .cancelableOnTouchOutside(true)
                    .cancelableOnClickKeyBack(true)
                    .contentAnimator(unifyAnimatorBottom)
                    .bindData(ShareBinder(shareAction))
                    .onClickToDismiss(R.id.cancelTv)
                    .show()
        }

        /**
         * Neither an outside touch nor the back key can close the agreement dialog, so the user
         * must agree through btnEnsure or decline twice through btnCancel.
         */
        fun showAgreementDialog(context: Context, onAgree: () -> Unit, onDisAgree: () -> Unit) {
            AnyLayer.dialog(context)
                    .contentView(R.layout.dialog_agreement)
                    .backgroundColorRes(R.color.color_dialog_background)
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .gravity(Gravity.CENTER)
                    .contentAnimator(unifyAnimator)
                    .bindData(object : Layer.DataBinder {
                        override fun bindData(layer: Layer) {
                            val tvTitle = layer.getView<TextView>(R.id.tvTitle)
                            val tvContent = layer.getView<TextView>(R.id.tvContent)
                            val btnCancel = layer.getView<TextView>(R.id.btnCancel)
                            val btnEnsure = layer.getView<TextView>(R.id.btnEnsure)
                            val tvAgreement = layer.getView<TextView>(R.id.tvAgreement)
                            // LinkMovementMethod is needed for taps on the clickable spans from
                            // getStr to reach their handlers.
                            tvContent.movementMethod = LinkMovementMethod.getInstance()
                            tvContent.text = getStr(context, context.getText(R.string.agreement_content).toString())
                            tvAgreement.movementMethod = LinkMovementMethod.getInstance()
                            tvAgreement.text = getStr(context, context.getText(R.string.agreement_read_tip).toString())
                            // First tap on cancel shows a confirmation text; second tap really declines
                            btnCancel.setOnClickListener {
                                // tvContent's selected flag doubles as the dialog's stage marker.
                                // It starts false on each new layer, and the first cancel tap sets
                                // it, swapping the text and button labels. The swapped text comes
                                // straight from resources, so the link spans are no longer shown.
                                if (!tvContent.isSelected) {
                                    tvTitle.visibility = View.GONE
                                    tvContent.text = context.getText(R.string.agreement_disagree_tip)
                                    btnCancel.text = context.getText(R.string.agreement_disagree_quit)
                                    btnEnsure.text = context.getText(R.string.agreement_agree_continue)
                                    tvContent.isSelected = true
                                } else {
                                    // onDisAgree runs before the layer is dismissed.
                                    onDisAgree.invoke()
                                    layer.dismiss()
                                }
                            }
                        }
                    })
                    .onClickToDismiss(AgreementClickListener(onAgree), R.id.btnEnsure)
                    .show()
        }

        /**
         * Makes two marker phrases in str clickable. Each span starts where indexOf finds the
         * phrase and is six characters long, matching the phrase length. For example, a phrase at
         * index 10 gets a span covering characters 10 to 15.
         */
        private fun getStr(context: Context, str: String): SpannableString {
            val spanStr = str
            val index1 = spanStr.indexOf("《隐私政策》", 0, false)
            val index2 = spanStr.indexOf("《用户协议》", 0, false)
            val ss = SpannableString(spanStr)
            val what = Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            ss.setSpan(PrivacyLinkSpan(context), index1, index1 + 6, what)//前的边界值设为含（inclusive），而后的边界值设为不含（exclusive）
            ss.setSpan(UserAgreementLinkSpan(context), index2, index2 + 6, what)
            return ss
        }

        /**
         * The getter builds a new animator object on every read, so dialogs never share one
         * animator instance.
         */
        val unifyAnimator: Layer.AnimatorCreator
            get() = UnifyAnimator()

        /**
         * Also built fresh on every read; the bottom sheets here use this variant.
         */
        val unifyAnimatorBottom: Layer.AnimatorCreator
            get() = UnifyAnimatorBottom()


        /**
         * Wheel-style single picker that, like showSinglePickDialog, toasts and returns on an
         * empty list.
         */
        fun showSingleDialog2(context: Context, strs: List<String>, onSel: (String,Int) -> Unit) {
            if (strs.isEmpty()) {
                ToastUtil.show(context, context.getString(R.string.default_no_data))
                return
            }
            AnyLayer.dialog(context)
                    .contentView(R.layout.dialog_single_picker2)
                    .gravity(Gravity.BOTTOM)
                    .backgroundColorRes(R.color.color_dialog_background)
                    .cancelableOnTouchOutside(true)
                    .cancelableOnClickKeyBack(true)
                    .contentAnimator(unifyAnimatorBottom)
                    .bindData(object : Layer.DataBinder {
                        override fun bindData(layer: Layer) {
                            val loop = layer.getView<LoopView>(R.id.loopView)
                            // The wheel starts on the first entry with looping disabled, so
                            // scrolling stops at both ends of the list.
                            loop.setArrayList(strs)
                            loop.currentItem = 0
                            loop.setNotLoop()
                        }
                    })
                    .onClickToDismiss(object : Layer.OnClickListener{
                        // Both buttons dismiss the sheet, but only btn_determine reports a choice.
                        // It reads the wheel's current text and index, so cancel closes without
                        // calling onSel.
                        override fun onClick(layer: Layer, v: View) {
                            if (v.id == R.id.btn_determine) {
                                val loop = layer.getView<LoopView>(R.id.loopView)
                                val content = loop.getCurrentItemValue()
                                onSel(content,loop.currentItem)
                            }
                        }
                    }, R.id.btn_cancel, R.id.btn_determine)
                    .show()
        }

    }

    /**
     * Called by the success dialog's dismiss wrapper.
     */
    interface DismissListener {
        fun onDismissed()
    }

    /**
     * Used by the confirm dialog for both the confirm and the optional cancel action.
     */
    interface ConfirmListener {
        fun onConfirm()
    }

    /**
     * Declared as a fun interface so Kotlin callers can pass a lambda taking the item text and its
     * index.
     */
    fun interface OnItemSelectedListener {
        fun onItemSelected(selStr: String,position: Int)
    }

    /**
     * Contract for the reason editor's confirm handler, which is given the entered text.
     */
    interface OnDetermineListener {
        fun onDetermine(content: String)
    }


}
