/*
 * A multi-item list view that gathers photo or video paths and shows them as items. XML attributes
 * choose the item creator for the base list. They also decide what tapping the add item does:
 * record video, open the camera, open the watermark camera, show a choice dialog, or open the
 * gallery. Every capture path asks for storage and camera permission first. Results arrive through
 * onActivityResult, which the host must forward here, and they are split on commas and appended.
 */
package com.zenvevel.common.widget.multiview

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.zenvevel.common.R
import com.zenvevel.common.util.PicSelUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.permission.PermissionUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.WaterCamera2Activity
import com.jess.arms.integration.AppManager
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

class PhotoPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    MultiView(context, attrs, defStyle) {

    private var mOnlyCamera = false//只允许拍照 否则拍照或相册
    private var mAddWaterMark = false//拍摄时添加字印
    private var mShowAdd = false//显示添加icon
    internal var mAddIcon: Int = 0//添加icon
    private var mIsVideo = false//录制视频
    /**
     * Defaults to PicSelUtil.RESULT_PICTURE_CODE and can be overridden by the request_code
     * attribute. It is both sent with the gallery request and matched in onActivityResult, so one
     * value serves both ends.
     */
    private var mRequestCode = PicSelUtil.RESULT_PICTURE_CODE
    private val mChildRatio = 0.7f//比例
    private lateinit var mContext: Context

    /**
     * Property initializers run before this block, so the defaults above are already set when
     * initAttrs uses them as fallbacks.
     */
    init {
        mContext = context
        initAttrs(context, attrs)
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.PhotoPicker)
        mOnlyCamera = array.getBoolean(R.styleable.PhotoPicker_only_camera, mOnlyCamera)
        mAddWaterMark = array.getBoolean(R.styleable.PhotoPicker_add_water_mark, mAddWaterMark)
        mShowAdd = array.getBoolean(R.styleable.PhotoPicker_show_add, mShowAdd)
        // Falls back to R.mipmap.icon_safe_img when the attribute is absent.
        mAddIcon = array.getResourceId(R.styleable.PhotoPicker_add_icon, R.mipmap.icon_safe_img)
        mIsVideo = array.getBoolean(R.styleable.PhotoPicker_is_video, mIsVideo)
        mRequestCode = array.getInteger(R.styleable.PhotoPicker_request_code, mRequestCode)
        array.recycle()
        initView(context)
    }

    private fun initView(context: Context) {

        // In video mode without show_add, setAdapter is not called at all.
        if (mIsVideo) {
            if (mShowAdd) {
                setAdapter(DefaultVideoPickerCreator())
            }
        } else {
            // Camera-only picture mode uses DefaultPickerViewCreator even when show_add is false.
            if (mShowAdd || mOnlyCamera) {
                setAdapter(DefaultPickerViewCreator())
            } else {
                setAdapter(DefaultViewCreator())
            }
        }
        childRatio = mChildRatio
        setListener(object : MultiView.OnItemClickListener {
            override fun onItemClick(position: Int) {
                if (mIsVideo) {
                    // Uses AppManager's current activity and casts the tapped item to String. The
                    // !! throws if there is no current activity.
                    PicSelUtil.previewVideo(
                        AppManager.getAppManager().currentActivity!!,
                        data!![position] as String
                    )
                } else {
                    // Previews every picture, starting at the tapped position, from a fresh
                    // ArrayList copy of getData2().
                    PicSelUtil.previewPic(context, position, ArrayList(getData2()))
                }
            }

            override fun onAddClick() {
                requestPermissions()
            }
        })
    }


    private fun requestPermissions() {
        // The current activity must be a FragmentActivity, or this cast throws.
        PermissionUtil.requestPermission(AppManager.getAppManager().currentActivity as FragmentActivity, object : PermissionUtil.PermissionCallBack {
            override fun onGranted() {
                if (mIsVideo) {
                    takeVideo()
                } else {
                    selPicture()
                }
            }

            override fun onFail() {
                ToastUtil.show(mContext, mContext.getString(R.string.need_permission))
                // The settings page is opened with code 1112. When it returns RESULT_OK,
                // onActivityResult asks for permission again.
                PermissionUtil.toSetPage(AppManager.getAppManager().currentActivity!!, 1112)
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    }

    private fun takeVideo() {
        PicSelUtil.takeVideo(AppManager.getAppManager().currentActivity!!, 15)
    }

    /**
     * With only_camera plus watermark, the watermark camera opens, and with only_camera alone, the
     * plain camera. With watermark alone, a chooser dialog appears. Otherwise the gallery opens,
     * limited to getFreeSize() items and using mRequestCode.
     */
    private fun selPicture() {
        if (mOnlyCamera) {
            if (mAddWaterMark)
                toWaterPrinter()
            else
                PicSelUtil.takePhoto(AppManager.getAppManager().currentActivity!!)
        } else {
            if (mAddWaterMark) {
                showLayer()
            } else {
                PicSelUtil.selPicture(AppManager.getAppManager().currentActivity!!, getFreeSize(), resultCode = mRequestCode)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results are dropped, including a return from the settings page.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            1112 -> requestPermissions()
            // 3013 is handled alongside the configurable code, so a result under 3013 is parsed
            // whatever mRequestCode is; this branch has already matched the code.
            PicSelUtil.RESULT_VIDEO_CODE, mRequestCode -> PicSelUtil.parseIntent(resultCode, data)?.apply {
                addItem(this)
            }
            PicSelUtil.RESULT_PICTURE_PRINTER_CODE -> {
                // The watermark camera returns its path in the "filepath" extra. A missing extra
                // adds nothing.
                val s = data?.getStringExtra("filepath")
                if (s != null) {
                    addItem(s, ",")
                }
            }
        }
    }


    /**
     * Replaces all data rather than appending. For example, "a.jpg,b.jpg" becomes two items. Null
     * or empty input is ignored.
     */
    @JvmOverloads
    fun addNewItem(item: String?, split: String = ",") {
        if (item == null || item.isEmpty()) return
        setNewData(item.split(split))
        if (mShowAdd) {
            smoothScrollToPosition(childCount - 1)
        }
    }

    /**
     * Appends the split pieces after the existing data. For example, "c.jpg" adds one item.
     */
    @JvmOverloads
    fun addItem(item: String?, split: String = ",") {
        if (item == null || item.isEmpty()) return
        addItem(item.split(split))
        if (mShowAdd) {
            smoothScrollToPosition(childCount - 1)
        }
    }


    /**
     * After each data change with show_add on, it scrolls to the last attached child.
     */
    override fun <T> setNewData(d: List<T>) {
        super.setNewData(d)
        if (mShowAdd) {
            smoothScrollToPosition(childCount - 1)
        }
    }


    override fun <T> addItem(d: List<T>) {
        super.addItem(d)
        if (mShowAdd) {
            smoothScrollToPosition(childCount - 1)
        }
    }

    override fun <T> addItem(d: T) {
        super.addItem(d)
        if (mShowAdd) {
            smoothScrollToPosition(childCount - 1)
        }
    }

    private fun showLayer() {
        // A bottom dialog that closes on an outside tap, on back, or when either button is
        // pressed.
        AnyLayer.dialog(context).contentView(R.layout.dialog_photo_picker).gravity(Gravity.BOTTOM)
            .backgroundColorRes(R.color.color_dialog_background).cancelableOnTouchOutside(true).cancelableOnClickKeyBack(true)
            .contentAnimator(DialogUtil.unifyAnimatorBottom)
            .onClickToDismiss(Layer.OnClickListener { _, view ->
                if (view.id == R.id.btnPrinter) {
                    toWaterPrinter()
                } else {
                    // gallery only, without the in-gallery camera entry
                    PicSelUtil.selPicture(AppManager.getAppManager().currentActivity!!, getFreeSize(), cameraEnable = false)
                }
            }, R.id.btnPrinter, R.id.btnGallery).show()
    }

    private fun toWaterPrinter() {
        val activity = AppManager.getAppManager().currentActivity!!
        // The path comes back only if the host activity forwards its onActivityResult to this
        // view.
        activity.startActivityForResult(Intent(activity, WaterCamera2Activity::class.java), PicSelUtil.RESULT_PICTURE_PRINTER_CODE)
    }
}
