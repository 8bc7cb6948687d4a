package com.zenvevel

import android.content.Context
import com.jess.arms.base.BaseApplication
import java.io.File
import java.net.JarURLConnection

/**
 * The manifest's Application as the Robolectric host starts it. ARouter finds its generated route
 * classes by scanning the APK's dex files, which a JVM has none of; outside debug mode it reads
 * the same list from its preference cache while the app's version is unchanged, so the host
 * writes that cache before the app starts. Robolectric keeps a library's static state from one
 * test's Application to the next, where a device starts a new process: ARouter is marked as not
 * yet started, so that it starts with this Application.
 */
class HostApplication : BaseApplication() {

    override fun onCreate() {
        // The stored version name and code must equal the app's own, or ARouter will not take the
        // cached route list.
        val info = packageManager.getPackageInfo(packageName, 0)
        // versionCode is deprecated but is the value stored beside the version name.
        @Suppress("DEPRECATION")
        getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
            .putStringSet("ROUTER_MAP", routeClasses())
            .putString("LAST_VERSION_NAME", info.versionName)
            .putInt("LAST_VERSION_CODE", info.versionCode)
            .commit()
        // Both the public launcher and the internal one keep their own started flag, so both are
        // reset.
        for (cls in listOf("com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter")) {
            Class.forName(cls).getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
        // super.onCreate runs last: the cache is written and the flags are reset before ARouter
        // starts.
        super.onCreate()
    }

    private fun routeClasses(): Set<String> {
        val pkg = "com/alibaba/android/arouter/routes"
        val names = mutableSetOf<String>()
        // The route classes may lie in a class directory or inside a jar, so both URL protocols
        // are read.
        for (url in javaClass.classLoader!!.getResources(pkg)) {
            // In a jar, an entry directly in the routes package has exactly five '/'
            // (com/alibaba/android/arouter/routes/X), so subpackages are skipped.
            when (url.protocol) {
                "file" -> File(url.toURI()).list()?.forEach { names += it }
                "jar" -> (url.openConnection() as JarURLConnection).jarFile.entries().asSequence()
                    .map { it.name }.filter { it.startsWith("$pkg/") && it.count { c -> c == '/' } == 5 }
                    .forEach { names += it.substringAfterLast('/') }
            }
        }
        // Only names of the form ARouter$$word$$word.class are kept, which excludes nested classes
        // with a further '$'.
        val route = Regex("""ARouter\$\$\w+\$\$\w+\.class""")
        return names.filter { route.matches(it) }
            .map { "com.alibaba.android.arouter.routes." + it.removeSuffix(".class") }.toSet()
    }
}
