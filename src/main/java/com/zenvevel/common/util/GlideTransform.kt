package com.zenvevel.common.util

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class GlideTransform {

    /**
     * Blurs a picture with a box blur of the given radius in pixels.
     */
    class BlurTransform(private val radius: Int) : BitmapTransformation() {

        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            val w = toTransform.width
            val h = toTransform.height
            val src = IntArray(w * h)
            toTransform.getPixels(src, 0, w, 0, 0, w, h)
            val tmp = IntArray(w * h)
            blur(src, tmp, h, w, w, 1)
            blur(tmp, src, w, h, 1, w)
            val out = pool.get(w, h, Bitmap.Config.ARGB_8888)
            out.setPixels(src, 0, w, 0, 0, w, h)
            return out
        }

        // One pass along lines of `len` pixels, `step` apart; lines start `lineStep` apart
        private fun blur(from: IntArray, to: IntArray, lines: Int, len: Int, lineStep: Int, step: Int) {
            val r = radius.coerceAtLeast(1)
            for (line in 0 until lines) {
                val base = line * lineStep
                for (i in 0 until len) {
                    var a = 0; var red = 0; var g = 0; var b = 0; var n = 0
                    for (k in maxOf(0, i - r)..minOf(len - 1, i + r)) {
                        val c = from[base + k * step]
                        a += c ushr 24; red += c shr 16 and 0xFF; g += c shr 8 and 0xFF; b += c and 0xFF; n++
                    }
                    to[base + i * step] = (a / n shl 24) or (red / n shl 16) or (g / n shl 8) or (b / n)
                }
            }
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update("BlurTransform$radius".toByteArray())
        }
    }
}
