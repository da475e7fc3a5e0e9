/*
 * Reports device traits: total RAM in bytes, RAM rounded up to whole gigabytes, an OS version
 * cutoff, a memory tier and a brand check. The byte figure is cached after its first read.
 * isMidOrLowEndDevice chains the gigabyte reading into a configurable threshold.
 */
package com.pelrilia.leopard.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.spi.api.ServiceLoader

import java.util.Locale

import kotlin.math.ceil

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object DeviceInfoUtils {

    /**
     * Holds total RAM in bytes. It is filled on the first successful read and reused for every
     * later call and every context, without synchronization.
     */
    private var memorySize : Long? = null

    /**
     * 获取当前设备内存大小, 单位：字节
     */
    fun getMemoryByteSize(context: Context): Float {
        try {
            val am = context
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            if (memorySize == null){
                val mi = ActivityManager.MemoryInfo()
                am.getMemoryInfo(mi)
                memorySize = mi.totalMem
            }
            return memorySize!!.toFloat()

        } catch (throwable: Throwable) {
            //ignore
        }
        // Any exception gives 0, which the tier check then treats as low memory.
        return 0F
    }

    /**
     * 获取当前设备内存大小, 单位：G
     */
    fun getMemoryGBSize(context: Context): Any {
        try {
            // Float division keeps the fraction before rounding up, so 5.5 GiB becomes 6.
            return ceil(
                (getMemoryByteSize(context) / (1024 * 1024 * 1024))
                    .toDouble()
            ).toFloat().toInt()
        } catch (throwable: Throwable) {
            //ignore
        }
        // This fallback is a Float rather than an Int, so the `as? Int` cast in
        // isMidOrLowEndDevice yields null there and falls back to 0.
        return 0F
    }

    fun isLowerDevice(): Boolean {
        // True for API 28 (Android 9) and below.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
    }

    fun isMidOrLowEndDevice(context: Context): Boolean {
        val deviceMemorySize = getMemoryGBSize(context)
        val memorySize = deviceMemorySize as? Int ?: 0

        val configService : ConfigService = ServiceLoader.findGlobalService(ConfigService::class)
        // 中低配置机器内存限制默认10G以下
        val memoryLimit = configService.getConfigInt("LP_MID_LOW_END_DEVICE_MEMORY_THRESHOLD_GB", 10)

        // With the default limit of 10, an 8 GB device returns true and a 12 GB device returns
        // false. A failed memory read counts as 0 and returns true.
        return memorySize < memoryLimit
    }

    fun isXiaomiDevice(): Boolean {
        // Matches on brand "xiaomi" or manufacturer "redmi", ignoring case by lowercasing with a
        // fixed locale.
        return Build.BRAND.lowercase(Locale.ROOT) == "xiaomi"
                || Build.MANUFACTURER.lowercase(Locale.ROOT) == "redmi"
    }
}
