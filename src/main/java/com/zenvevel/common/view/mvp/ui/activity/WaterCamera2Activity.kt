package com.zenvevel.common.view.mvp.ui.activity

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.zenvevel.common.R
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.ToastUtil
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Takes a picture with the system camera into a file of the app, prints the time and, when known,
 * the place onto it, and returns the file's path under "filepath" (paths joined by commas).
 */
class WaterCamera2Activity : IBaseActivity<IPresenter>() {

    private var photo: File? = null

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initView(savedInstanceState: Bundle?) = 0

    override fun initData(savedInstanceState: Bundle?) {
        photo = savedInstanceState?.getString(KEY_PHOTO)?.let { File(it) }
        if (photo == null) takePicture()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        photo?.let { outState.putString(KEY_PHOTO, it.path) }
    }

    private fun takePicture() {
        val dir = File(filesDir, "pictures").apply { mkdirs() }
        val file = File(dir, "water_${System.currentTimeMillis()}.jpg")
        photo = file
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivityForResult(intent, REQUEST_CAMERA)
        } catch (e: ActivityNotFoundException) {
            ToastUtil.show(this, R.string.water_camera_unavailable)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CAMERA) return
        val file = photo
        if (resultCode == Activity.RESULT_OK && file != null && file.length() > 0 && addWaterMark(file)) {
            setResult(Activity.RESULT_OK, Intent().putExtra("filepath", file.path))
        } else {
            file?.delete()
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    /** Draws the time and place lines at the bottom left of the picture and saves it in place. */
    private fun addWaterMark(file: File): Boolean {
        val bitmap = decode(file) ?: return false
        val lines = listOfNotNull(
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date()),
            place()
        )
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = bitmap.width / 24f
            setShadowLayer(2f, 1f, 1f, Color.BLACK)
        }
        val canvas = Canvas(bitmap)
        var y = bitmap.height - paint.textSize * (lines.size - 1) - paint.textSize / 2
        for (line in lines) {
            canvas.drawText(line, paint.textSize / 2, y, paint)
            y += paint.textSize
        }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        bitmap.recycle()
        return true
    }

    /** The picture as a mutable bitmap, scaled down to at most about 1920 pixels a side. */
    private fun decode(file: File): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= 1920) sample *= 2
        val options = BitmapFactory.Options().apply {
            inSampleSize = sample
            inMutable = true
        }
        return BitmapFactory.decodeFile(file.path, options)
    }

    /** The last known position as text, when the location permission is granted. */
    private fun place(): String? {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) return null
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val location: Location = try {
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        } ?: return null
        return String.format(Locale.CHINA, "%.6f, %.6f", location.longitude, location.latitude)
    }

    companion object {
        private const val KEY_PHOTO = "photo"
        private const val REQUEST_CAMERA = 1
    }
}
