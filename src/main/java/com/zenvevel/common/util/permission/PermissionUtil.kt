package com.zenvevel.common.util.permission

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Android runtime permissions: granted ones answer at once, the others are asked through a
 * headless fragment that receives the system's answer.
 */
object PermissionUtil {
    private var application: Application? = null

    fun init(application: Application) {
        this.application = application
    }

    fun requestStorage(activity: FragmentActivity, callBack: PermissionCallBack) =
        requestPermission(activity, callBack, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    fun requestStorage(fragment: Fragment, callBack: PermissionCallBack) =
        requestPermission(fragment, callBack, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    fun requestCamera(activity: FragmentActivity, callBack: PermissionCallBack) =
        requestPermission(activity, callBack, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    fun requestCamera(fragment: Fragment, callBack: PermissionCallBack) =
        requestPermission(fragment, callBack, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    fun requestLocate(activity: FragmentActivity, callBack: PermissionCallBack) =
        requestPermission(activity, callBack, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    fun requestPermission(fragment: Fragment, callBack: PermissionCallBack, vararg permissions: String) =
        requestPermission(fragment.requireActivity(), callBack, *permissions)

    fun requestPermission(activity: FragmentActivity, callBack: PermissionCallBack, vararg permissions: String) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callBack.onGranted()
            return
        }
        val fm: FragmentManager = activity.supportFragmentManager
        val asker = RequestFragment()
        asker.callBack = callBack
        asker.permissions = missing.toTypedArray()
        fm.beginTransaction().add(asker, RequestFragment::class.java.name).commitNowAllowingStateLoss()
    }

    /**
     * Opens the app's system settings, where denied permissions can be granted by hand.
     */
    fun toSetPage(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)),
            requestCode
        )
    }

    interface PermissionCallBack {
        fun onGranted()
        fun onFail()
    }

    class RequestFragment : Fragment() {
        var callBack: PermissionCallBack? = null
        var permissions: Array<String> = arrayOf()

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            if (callBack == null) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            @Suppress("DEPRECATION")
            requestPermissions(permissions, 1)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            if (granted) callBack?.onGranted() else callBack?.onFail()
        }
    }
}
