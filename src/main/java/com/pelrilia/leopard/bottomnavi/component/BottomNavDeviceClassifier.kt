/*
 * Classifies the running device for bottom navigation layout using several independent signals:
 * the configuration's smallest width, pixel width divided by display density, a declared system
 * feature, a system property read by reflection, Build identifiers, and FoldableManager.
 * Package-manager and reflection lookups are wrapped in runCatching, so failures yield false or an
 * empty string instead of throwing. isTabletDevice rules out foldables first. isLargeScreenDevice
 * and isFoldableLargeScreen combine a device verdict with the width test.
 */
package com.pelrilia.leopard.bottomnavi.component

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.utils.FoldableManager
import java.util.Locale

/**
 * 设备分类器：判定是否为平板、宽屏、大屏等。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
)
internal object BottomNavDeviceClassifier {

    /** 判断字符串是否包含任一关键词。 */
    fun containsAny(text: String, vararg needles: String): Boolean {
        for (needle in needles) {
            if (text.contains(needle)) return true
        }
        return false
    }

    /** 通过反射读取系统属性并转为小写，失败时返回空字符串。 */
    fun getSystemProperty(key: String): String {
        // SystemProperties is reached by reflection. Any lookup, access or invoke failure falls
        // through to getOrDefault, so callers get the same empty string as for an unset key.
        return runCatching {
            val systemProperties = Class.forName("android.os.SystemProperties")
            val method = systemProperties.getMethod("get", String::class.java)
            (method.invoke(null, key) as? String).orEmpty().lowercase(Locale.getDefault())
        }.getOrDefault("")
    }

    /** 判断是否声明某系统 feature（如 android.hardware.type.pc），异常时返回 false。 */
    fun hasFeature(context: Context, feature: String): Boolean {
        return runCatching { context.packageManager.hasSystemFeature(feature) }.getOrDefault(false)
    }

    /** 根据屏幕宽度（px）与屏幕密度计算是否属于宽屏，≥600dp 视为宽屏。 */
    fun isWideScreen(context: Context, screenWidthPx: Int): Boolean {
        val density = context.resources.displayMetrics.density
        // Without a positive density, px cannot be turned into dp, so the configuration's smallest
        // width decides instead.
        if (density <= 0f) return isSmallestWidthTablet(context.resources.configuration)
        // For example, 1080 px at density 2.75 is about 392.7 dp (not wide), while 1600 px at
        // density 2.0 is 800 dp (wide).
        val screenWidthDp = screenWidthPx / density
        return screenWidthDp >= 600f
    }

    /** 是否为可折叠设备，委托给 FoldableManager。 */
    fun isFoldableDevice2(context: Context): Boolean {
        // A context whose application context is not an Application is reported as not foldable.
        val app = context.applicationContext as? Application ?: return false
        return FoldableManager.getInstance(app).isFoldableDevice()
    }

    /** 是否为可折叠大屏（折叠且宽屏）。 */
    fun isFoldableLargeScreen(context: Context, screenWidthPx: Int): Boolean {
        return isFoldableDevice2(context) && isWideScreen(context, screenWidthPx)
    }

    /** 根据 Configuration 的最小宽度判断是否为平板（≥600dp）。 */
    fun isSmallestWidthTablet(configuration: Configuration): Boolean {
        return configuration.smallestScreenWidthDp >= 600
    }

    /** 综合多种方式判定是否为平板设备（排除可折叠屏后）。 */
    fun isTabletDevice(context: Context): Boolean {
        // A foldable is never counted as a tablet here, even when later checks would match.
        if (isFoldableDevice2(context)) return false
        if (hasFeature(context, PackageManager.FEATURE_PC)) return true
        val characteristics = getSystemProperty("ro.build.characteristics")
        if (containsAny(characteristics, "tablet", "pad")) return true
        val hints = listOf(Build.MODEL, Build.DEVICE, Build.PRODUCT)
            .firstOrNull { it.lowercase(Locale.getDefault()).contains("pad") }
        return hints != null
    }

    /** 是否为大屏设备：平板或宽屏满足其一即可。 */
    fun isLargeScreenDevice(context: Context, screenWidthPx: Int): Boolean {
        return isTabletDevice(context) || isWideScreen(context, screenWidthPx)
    }
}
