/*
 * Measures and empties the internal and external cache folders. The size is the sum over every
 * file found recursively, formatted by FileUtil.
 */
package com.zenvevel.common.util

import android.content.Context
import java.io.File

/**
 * Size and clearing of the app's cache folders.
 */
object CacheClearUtil {

    fun getCacheSize(context: Context): String =
        FileUtil.formatFileSize(cacheDirs(context).sumOf { sizeOf(it) })

    fun clearCache(context: Context) {
        // Deletes each folder's contents but keeps the folder. A missing external cache is dropped
        // by listOfNotNull.
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun cacheDirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0 else file.length()
}
