/*
 * Builds IFileStat views of a file and refreshes a file's access time, choosing the path by
 * Android API level. android() hands FileStatImpl mode 0 on API 28 and above and mode 1 below it,
 * while jvm() passes 0 at every level. updateAccessTime takes the java.nio attribute-view route
 * through StatCalls on API 28 and above, and CFile below it. It catches every failure and writes
 * it to the trace log instead of throwing.
 */
package com.alipay.android.phone.mobilesdk.storagecenter.file

import android.os.Build
import android.system.ErrnoException
import com.alipay.android.phone.mobilesdk.storagecenter.compat.StatCalls
import com.alipay.android.phone.mobilesdk.storagecenter.impl.FileStatImpl
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.framework.MpaasClassInfo
import java.io.File
import java.nio.file.LinkOption

@MpaasClassInfo(ExportJarName = "unknown", Level = "lib", Product = "存储", BundleName = "android-phone-mobilesdk-storagecenter")
object FileStat {

    @JvmStatic
    @Throws(ErrnoException::class)
    fun android(file: File): IFileStat {
        if (Build.VERSION.SDK_INT >= 28) {
            return FileStatImpl(file, 0)
        }
        return FileStatImpl(file, 1)
    }

    @JvmStatic
    @Throws(ErrnoException::class)
    fun jvm(file: File): IFileStat {
        return FileStatImpl(file, 0)
    }

    /**
     * 7L.asMillis(0) gives 7000, while a null receiver returns defVal unscaled, so
     * null.asMillis(-1) is -1.
     */
    fun Long?.asMillis(defVal: Long): Long {
        if (this == null) {
            return defVal
        } else {
            return this * 1000
        }
    }

    fun updateAccessTime(file: File) {
        try {
            // A missing file returns quietly, so no error is logged for it.
            if (!file.exists()) {
                return
            }
            if (Build.VERSION.SDK_INT >= 28) {
                // Set the access time of the file to the current time
                StatCalls.setAccessTime(
                    StatCalls.castView(
                        StatCalls.getAttributeView(
                            StatCalls.toPath(file),
                            StatCalls.attributeViewClass(),
                            arrayOf<LinkOption>()
                        )
                    ),
                    StatCalls.toFileTime(StatCalls.now())
                )
            } else {
                CFile.updateAccessTime(file.absolutePath)
            }
        } catch (t: Throwable) {
            LoggerFactory.getTraceLogger().error("FileStat", "update atime failed", t)
        }
    }
}
