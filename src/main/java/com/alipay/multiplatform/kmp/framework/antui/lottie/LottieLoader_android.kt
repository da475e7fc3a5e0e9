/*
 * Loads Lottie animation JSON from a directory on the device and reports it through a callback.
 * loadLottieDataByPath checks the path and resolves it with FileUtils. It then lists the
 * directory's .json entries using isJsonFile as the filter and reads the first match into bytes.
 * Each check that fails calls onResult with null data and a message, and success passes a null
 * message. When no JSON entry is found, delFile removes the whole directory before the error is
 * reported.
 */
package com.alipay.multiplatform.kmp.framework.antui.lottie

import android.text.TextUtils
import com.alipay.multiplatform.kmp.widgets.antui.excutor.lottie.LottieLoadCallback
import com.alipay.multiplatform.kmp.framework.antui.utils.FileUtils
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import java.io.File

/**
 * Deletes children depth-first so a directory is empty by the time its own delete runs; returns
 * false for a null or missing file and after logging an exception.
 */
fun delFile(file: File?): Boolean {
    try {
        if (file == null || !file.exists()) {
            return false
        }
        if (file.isDirectory) {
            val files = file.listFiles()
            if (files != null) {
                for (i in files) {
                    delFile(i)
                }
            }
        }
        return file.delete()
    } catch (e: Exception) {
        Logger.w("DownloadFileUtils", "删除文件失败：$e")
    }
    return false
}


/**
 * Load lottie data by path.
 */
fun loadLottieDataByPath(path: String, callback: LottieLoadCallback) {

    if (TextUtils.isEmpty(path)) {
        callback.onResult(null, "path is empty")
        return
    }

    val lottieUnzipDir = FileUtils.getFileByPath("${path}")

    if (lottieUnzipDir == null || !lottieUnzipDir.exists()) {
        callback.onResult(null, "lottieUnzipDir is null or not exists")
        return
    }

    // filter to only find json file
    val jsonFileList = lottieUnzipDir.listFiles { dir, name -> isJsonFile(dir, name) }
    if (jsonFileList.isNullOrEmpty()) {
        // try clean flag file to redownload
        delFile(lottieUnzipDir)
        callback.onResult(null, "lottieUnzipDir is null or not exists")
        return
    }

    // only get first json file
    val result = FileUtils.readFileByFile(jsonFileList[0])
    if (result == null) {
        callback.onResult(null, "read json file failed")
        return
    }
    callback.onResult(result, null)

}

fun isJsonFile(dir: File?, name: String?): Boolean = name!!.endsWith(".json")
