/*
 * Lays out a list of image URLs as rows of square Glide-loaded thumbnails inside a vertical
 * LinearLayout, or as one image when the list has a single entry. The String and List forms of
 * setList clean up their input and hand off to the ArrayList form, which sizes the cells from
 * MAX_WIDTH and rebuilds all children in initView. While the width is still unknown, initView adds
 * only a placeholder child so that a measure pass runs. onMeasure then records the width and calls
 * setList again with the stored list. A tap goes to the registered OnItemClickListener, or else
 * opens PicturePreviewActivity with the whole list and the tapped index.
 */
package com.zenvevel.beam.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zenvevel.common.R
import com.zenvevel.common.view.mvp.ui.activity.PicturePreviewActivity
import com.jess.arms.integration.AppManager

class MultiImageView : LinearLayout {

    /**
     * Usable width in px, where 0 means not yet known; onMeasure fills it only while it is 0, so
     * cell sizes are fixed from the first measured width.
     */
    var MAX_WIDTH = 0

    /**
     * Number of columns per row. It must be positive because the sizing and row math divide by it,
     * and changing it through the setter affects only the next setList call.
     */
    private var MAX_PER_ROW_COUNT = 4

    //6dp是列之间的间隔
    private val pxImagePadding = dipToPx(context, 6F).toInt()

    private var imagesList: ArrayList<String> = ArrayList()
    private lateinit var imageViews: ArrayList<ImageView>

    /**
     * Read only in initImageLayoutParams, so it must be set before setList; when true, a single
     * image gets twice the grid cell side.
     */
    @get:JvmName("isNeedOneParam")
    var needOneParam = false

    private var pxMoreWandH = 0
    private var pxOneMaxWandH = 0

    private lateinit var morePara: LayoutParams
    private var moreParaColumnFirst: LayoutParams? = null
    private var onePicPara: LayoutParams? = null
    private var rowPara: LayoutParams? = null

    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * Rounds half away from zero; for example, 6dp at density 2.75 gives 16.5 + 0.5 = 17 px.
     */
    fun dipToPx(context: Context, dip: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dip * scale + if (dip >= 0) 0.5f else -0.5f).toInt()
    }

    fun setMAX_PER_ROW_COUNT(MAX_PER_ROW_COUNT: Int) {
        this.MAX_PER_ROW_COUNT = MAX_PER_ROW_COUNT
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    @Throws(IllegalArgumentException::class)
    fun setList(lists: ArrayList<String>?) {
        if (lists == null) {
            removeAllViews()
            throw IllegalArgumentException("imageList is null...")
        }
        imagesList = lists

        //<2>.每次设置前根据最大宽度计算图片尺寸
        if (MAX_WIDTH > 0) {
            // With MAX_WIDTH 1000, padding 17 and 4 per row, each cell is (1000 - 51) / 4 = 237 px
            // and the single-image side is 474 px.
            pxMoreWandH = (MAX_WIDTH - pxImagePadding * (MAX_PER_ROW_COUNT - 1)) / MAX_PER_ROW_COUNT//方形
            pxOneMaxWandH = pxMoreWandH * 2
            initImageLayoutParams()
        }
        // Runs even when the width is 0, in which case it only adds the measuring placeholder.
        initView()
    }

    @Throws(IllegalArgumentException::class)
    fun setList(lists: List<String>?) {
        // Null or empty input clears the view without throwing. The copy is an ArrayList, so the
        // call below resolves to the ArrayList overload instead of recursing.
        if (lists == null || lists.isEmpty()) {
            removeAllViews()
            return
        }
        val list = ArrayList<String>()
        for (i in lists.indices) {
            list.add(lists[i])
        }
        setList(list)
    }

    fun setList(imgs: String?, split:String = ",") {
        if (imgs.isNullOrEmpty()) {
            removeAllViews()
            return
        }
        // split always returns at least one element, so the result is non-empty and reaches the
        // ArrayList path.
        setList(imgs.split(split))
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        //<1>.获取最大宽度使用的是LinearLayout的LayoutParams
        // 初始化的时候可能无法获取宽度(这个时候宽度为0)所以放到onMeasure中
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        MAX_PER_ROW_COUNT = 4
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 计算最大宽度
        // 在构造函数中获取宽度回出现为0的情况
        if (MAX_WIDTH == 0) {
            // measureWidth returns 0 when the spec mode is UNSPECIFIED, so the width then stays 0
            // and no images are laid out.
            val width = measureWidth(widthMeasureSpec)
            if (width > 0) {
                MAX_WIDTH = width
                // Re-enters setList during measurement so the real children exist before
                // super.onMeasure measures them.
                if (imagesList.size > 0) {
                    setList(imagesList)
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Determines the width of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The width of the view, honoring constraints from measureSpec
     */
    private fun measureWidth(measureSpec: Int): Int {
        var result = 0
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize
        } else {
            if (specMode == MeasureSpec.AT_MOST) {
                // Use the most we were told we may be.
                result = specSize
            }
        }
        return result
    }


    /**
     * 初始化布局
     */
    private fun initImageLayoutParams() {
        // Only the single-image case uses onePicPara; the grid always uses the cell-sized params
        // below.
        if (needOneParam){
            onePicPara = LayoutParams(pxOneMaxWandH, pxOneMaxWandH)
        }else{
            onePicPara = LayoutParams(pxMoreWandH, pxMoreWandH)
        }


        // First-column cells get no left margin while the others get pxImagePadding, so gaps
        // appear only between cells.
        moreParaColumnFirst = LayoutParams(pxMoreWandH, pxMoreWandH)


        morePara = LayoutParams(pxMoreWandH, pxMoreWandH)
        morePara.setMargins(pxImagePadding, 0, 0, 0)

        rowPara = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private fun initView() {
        this.imageViews = ArrayList<ImageView>()

        setOrientation(VERTICAL)
        removeAllViews()


        // A zero-width layout cannot size cells, so this placeholder child makes the view take
        // part in measurement.
        if (MAX_WIDTH == 0) {
            //为了触发onMeasure()来测量MultiImageView的最大宽度
            addView(View(context))
            return
        }

        if (imagesList.size == 0) {
            return
        }
        if (imagesList.size == 1) {
            addView(createImageView(0, false))
        } else {
            val allCount = imagesList.size
            val numPerRow = MAX_PER_ROW_COUNT
            // 行数
            val rowCount = allCount / numPerRow + if (allCount % numPerRow > 0) 1 else 0
            var rowLayout: LinearLayout? = null
            for (rowCursor in 0 until rowCount) {
                rowLayout = LinearLayout(context)
                rowLayout!!.setOrientation(LinearLayout.HORIZONTAL)
                rowLayout!!.setLayoutParams(rowPara)
                if (rowCursor != 0) {
                    rowLayout!!.setPadding(0, pxImagePadding, 0, 0)
                }
                // 每行列数
                var columnCount = MAX_PER_ROW_COUNT
                // For 10 images the last row gets 10 % 4 = 2 columns; rows before it keep the full
                // count.
                if (allCount % columnCount != 0) {
                    if (rowCursor == rowCount - 1)
                    // 最后一行
                        columnCount = allCount % columnCount
                }
                if (rowCursor != rowCount - 1) {// 除了最后一行都是满列
                    columnCount = MAX_PER_ROW_COUNT
                }
                addView(rowLayout)
                // Row 2 at 4 per row starts at index 8, so its cells show positions 8 and 9.
                val rowOffset = rowCursor * MAX_PER_ROW_COUNT// 行偏移
                for (columnCursor in 0 until columnCount) {
                    val position = columnCursor + rowOffset
                    rowLayout!!.addView(createImageView(position, true))
                }
            }
        }
    }

    /**
     * Each view is added to imageViews in creation order, which matches its list position, so
     * click handlers can pass that list along with the index.
     */
    private fun createImageView(position: Int, isMultiImage: Boolean): ImageView {
        val url = imagesList[position]
        val imageView = ImageView(context)
        // 是多张图并且不是第一列
        if (isMultiImage) {
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // A position that is a multiple of the row width starts a row, so it uses the
            // margin-free params.
            if (position % MAX_PER_ROW_COUNT == 0)
                imageView.layoutParams = moreParaColumnFirst
            else
                imageView.layoutParams = morePara
        } else {
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.layoutParams = onePicPara
        }
        // Captures the position at creation time; the listener is recreated on every rebuild.
        imageView.setOnClickListener(ImageOnClickListener(position))
        Glide.with(context).load(url)
                .apply(RequestOptions()
                        .placeholder(R.mipmap.icon_safe_img)
                        .error(R.mipmap.icon_safe_img)
                ).into(imageView);
        this.imageViews.add(imageView)
        return imageView
    }

    private inner class ImageOnClickListener(private val position: Int) : OnClickListener {

        override fun onClick(v: View) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener?.onItemClick(v, position, imageViews)
            } else
                context.startActivity(PicturePreviewActivity.newIntent(AppManager.getAppManager().currentActivity!!, imagesList, position))
        }
    }

    /**
     * 图片的点击事件
     */
    interface OnItemClickListener {
        /**
         * Receives the view's own list of ImageViews as it stands after the last rebuild.
         */
        fun onItemClick(view: View, position: Int, imageViews: ArrayList<ImageView>)
    }
}
