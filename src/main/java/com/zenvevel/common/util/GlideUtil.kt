/*
 * Loads images into ImageViews with Glide, and all overloads except displayGif share options from
 * getOption, which cache everything on disk and turn off animation. The overloads differ in
 * placeholder (default_picture or one from the caller), an added blur, or, for GIFs, plain Glide
 * defaults.
 */
package com.zenvevel.common.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.zenvevel.common.R
import com.zenvevel.common.util.GlideTransform.BlurTransform

class GlideUtil {

    companion object {
        fun <T : ImageView> display(context: Context, url: Any, target: T) {
            Glide.with(context)
                    .load(url)
                    .apply(getOption(R.drawable.default_picture, DiskCacheStrategy.ALL)
                            .dontTransform().dontTransform())
                    .into(target)
        }

        fun <T : ImageView> display(context: Context, url: Any, target: T, holder: Int) {
            Glide.with(context)
                    .load(url)
                    .apply(getOption(holder, DiskCacheStrategy.ALL)
                            .dontTransform().dontTransform())
                    .into(target)
        }

        fun <T : ImageView> display(context: Context, url: Any, blur: Int, target: T) {
            // The BlurTransform is added after dontTransform, so it is the only transformation on
            // this request.
            Glide.with(context)
                    .load(url)
                    .apply(getOption(R.drawable.default_picture, DiskCacheStrategy.ALL)
                            .dontTransform().dontTransform()
                            .transform(BlurTransform(blur)))
                    .into(target)
        }

        /**
         * No options are applied, so there is no placeholder or error drawable and animation is
         * not disabled.
         */
        fun <T : ImageView> displayGif(context: Context, url: Any, target: T) {
            Glide.with(context)
                    .load(url)
                    .into(target)
        }


        /**
         * A holder of 0 means no placeholder or error drawable; any other resource id is used for
         * both.
         */
        private fun getOption(holder: Int, diskCacheStrategy: DiskCacheStrategy): RequestOptions = if (holder == 0)
            RequestOptions.diskCacheStrategyOf(diskCacheStrategy).dontAnimate()
        else RequestOptions.diskCacheStrategyOf(diskCacheStrategy)
                .placeholder(holder)
                .error(holder)
                .dontAnimate()

    }

}
