package com.zenvevel.common.view.layer

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.TextView
import com.jess.arms.utils.DeviceUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zenvevel.common.R
import com.zenvevel.common.config.Constans
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.mvp.ui.activity.SysWebViewActivity
import per.goweii.anylayer.Layer

// The pieces DialogUtil's layers are built from: binders fill a layer's views, listeners answer
// its buttons.

class TipBinder(private val content: String) : Layer.DataBinder {
    override fun bindData(layer: Layer) {
        layer.getView<TextView>(R.id.tvContent).text = content
    }
}

class AskBinder(private val content: String) : Layer.DataBinder {
    override fun bindData(layer: Layer) {
        layer.getView<TextView>(R.id.tvContent).text = content
    }
}

/**
 * btnEnsure confirms; any other button cancels.
 */
class AskClickListener(
    private val confirmListener: DialogUtil.ConfirmListener,
    private val cancelListener: DialogUtil.ConfirmListener?
) : Layer.OnClickListener {
    override fun onClick(layer: Layer, v: View) {
        if (v.id == R.id.btnEnsure) confirmListener.onConfirm() else cancelListener?.onConfirm()
    }
}

/**
 * A forced update offers only btnForce; otherwise the user may cancel.
 */
class VersionUpdateBinder(private val content: String, private val force: Boolean) : Layer.DataBinder {
    override fun bindData(layer: Layer) {
        layer.getView<TextView>(R.id.tvContent).text = content
        layer.getView<View>(R.id.btnForce).visibility = if (force) View.VISIBLE else View.GONE
        layer.getView<View>(R.id.btnCancel).visibility = if (force) View.GONE else View.VISIBLE
        layer.getView<View>(R.id.btnEnsure).visibility = if (force) View.GONE else View.VISIBLE
    }
}

class VersionUpdateClickListener(private val onSure: () -> Unit) : Layer.OnClickListener {
    override fun onClick(layer: Layer, v: View) {
        if (v.id == R.id.btnEnsure || v.id == R.id.btnForce) onSure()
    }
}

/**
 * Spins the loading icon while the layer is shown.
 */
class LoadingBinder(private val context: Context) : Layer.DataBinder {
    override fun bindData(layer: Layer) {
        ObjectAnimator.ofFloat(layer.getView<View>(R.id.ivLoading), View.ROTATION, 0f, 360f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }.start()
    }
}

class FailedBinder(private val tip: String) : Layer.DataBinder {
    override fun bindData(layer: Layer) {
        layer.getView<TextView>(R.id.tvTip).text = tip
    }
}

class SuccessBinder(private val tip: String) : Layer.DataBinder {
    override fun bindData(layer: Layer) {
        layer.getView<TextView>(R.id.tvTip).text = tip
    }
}

class SuccessDismissListener(private val dismissListener: DialogUtil.DismissListener?) : Layer.OnDismissListener {
    override fun onDismissing(layer: Layer) {}

    override fun onDismissed(layer: Layer) {
        dismissListener?.onDismissed()
    }
}

class ReasonBinder(private val title: String) : Layer.DataBinder {
    override fun bindData(layer: Layer) {
        layer.getView<TextView>(R.id.tvTitle).text = title
    }
}

/**
 * The keyboard opens with the reason field and closes with the layer.
 */
class ReasonVisibleListener : Layer.OnVisibleChangeListener {
    override fun onShow(layer: Layer) {
        val et = layer.getView<EditText>(R.id.etReason)
        et.requestFocus()
        DeviceUtils.showSoftKeyboard(et.context, et)
    }

    override fun onDismiss(layer: Layer) {
        val et = layer.getView<EditText>(R.id.etReason)
        DeviceUtils.hideSoftKeyboard(et.context, et)
    }
}

/**
 * An empty reason keeps the layer open with a tip; a given one is handed on and closes it.
 */
class ReasonClickListener(private val context: Context, private val listener: DialogUtil.OnDetermineListener) : Layer.OnClickListener {
    override fun onClick(layer: Layer, v: View) {
        val reason = layer.getView<EditText>(R.id.etReason).text.toString()
        if (reason.isBlank()) {
            ToastUtil.show(context, R.string.please_input_reason)
            return
        }
        listener.onDetermine(reason)
        layer.dismiss()
    }
}

class ShareBinder(private val shareAction: ShareAction) : Layer.DataBinder {
    override fun bindData(layer: Layer) {
        layer.getView<View>(R.id.btnWechat).setOnClickListener {
            shareAction.setPlatform(SHARE_MEDIA.WEIXIN).share()
            layer.dismiss()
        }
        layer.getView<View>(R.id.btnWechatCircle).setOnClickListener {
            shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share()
            layer.dismiss()
        }
    }
}

/**
 * A link in the privacy texts that opens a web page in the app.
 */
open class ProtocolLinkSpan(private val context: Context, private val url: String, private val title: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        context.startActivity(
            Intent(context, SysWebViewActivity::class.java).putExtra("url", url).putExtra("title", title)
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = Color.BLUE
    }
}

class PrivacyLinkSpan(context: Context) : ProtocolLinkSpan(context, Constans.REGISTER_PROTOCOL, "隐私政策")

class UserAgreementLinkSpan(context: Context) : ProtocolLinkSpan(context, Constans.REGISTER_PROTOCOL_USER, "用户协议")

class AgreementClickListener(private val onAgree: () -> Unit) : Layer.OnClickListener {
    override fun onClick(layer: Layer, v: View) {
        onAgree()
    }
}

/**
 * Centred layers fade and grow in, and fade and shrink out.
 */
class UnifyAnimator : Layer.AnimatorCreator {
    override fun createInAnimator(target: View): Animator = zoomAlpha(target, 0.8f, 1f, 0f, 1f)

    override fun createOutAnimator(target: View): Animator = zoomAlpha(target, 1f, 0.8f, 1f, 0f)

    private fun zoomAlpha(target: View, fromScale: Float, toScale: Float, fromAlpha: Float, toAlpha: Float): Animator =
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(target, View.SCALE_X, fromScale, toScale),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, fromScale, toScale),
                ObjectAnimator.ofFloat(target, View.ALPHA, fromAlpha, toAlpha)
            )
            duration = 200
        }
}

/**
 * Bottom sheets slide up in and down out.
 */
class UnifyAnimatorBottom : Layer.AnimatorCreator {
    override fun createInAnimator(target: View): Animator =
        ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, target.height.toFloat(), 0f).setDuration(200)

    override fun createOutAnimator(target: View): Animator =
        ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, 0f, target.height.toFloat()).setDuration(200)
}
