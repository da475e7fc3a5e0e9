// The changed Compose resources this was written for has the context provider public; the served one keeps it internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.alipay.multiplatform.kmp.utils

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.os.Build
import android.os.Looper
import android.util.DisplayMetrics
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager

import androidx.compose.runtime.config.ComposeConfigManager
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.quinox.asynctask.AsyncTaskExecutor
import com.alipay.multiplatform.kmp.service.config.ConfigService

import kotlinx.atomicfu.atomic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

import org.jetbrains.compose.resources.AndroidContextProvider

import androidx.compose.ui.text.font.createFontFamilyResolver

// TYPE_VIEW_SELECTED | TYPE_VIEW_SCROLLED | TYPE_ANNOUNCEMENT
const val SCREEN_READER_EVENT_TYPE_MASK = 20484

/**
 * Upper-case device model names. The names must stay upper-case because the lookup compares them
 * exactly against the upper-cased Build.MODEL.
 */
private val sDefaultBlackRenderNodeModel = setOf(
    "16S",
    "AGS2-AL00HN",
    "ANE-AL00",
    "ARE-AL10",
    "ARS-AL00",
    "BKL-AL20",
    "CLT-AL00",
    "COL-AL10",
    "DUK-AL20",
    "HLTE217T",
    "HMA-AL00",
    "HWI-AL00",
    "INE-AL00",
    "JKM-AL00A",
    "JKM-AL00B",
    "LLD-AL00",
    "LON-AL00",
    "LYA-AL00",
    "MHA-AL00",
    "MI 6",
    "MI 6X",
    "MI 8",
    "MIX 2",
    "MI NOTE 3",
    "PAR-AL00",
    "PCHM30",
    "PCT-AL10",
    "PDBM00",
    "RVL-AL09",
    "REDMI NOTE 5",
    "REDMI NOTE 8 PRO",
    "SM-G9550",
    "STF-AL00",
    "STF-AL10",
    "V1809A",
    "V1814A",
    "V1901A",
    "V1901T",
    "V1913A",
    "V1934A",
    "V1945A",
    "VKY-AL00",
    "VTR-AL00",
)
/**
 * Computed once on the first read through getSCachedDeviceModel or enableLayerFallback, then
 * reused for the rest of the process.
 */
private val sCachedDeviceModel = lazy { Build.MODEL.uppercase() }

/**
 * Set to true by the first warmupKtxPool call that wins the compare-and-set and never reset, so
 * the warmup runs at most once per process.
 */
private val warmup = atomic(false)

/**
 * Always returns null on this platform, so callers get no memory reading here.
 */
fun getKNMemoryInfoPlatform(): Float? {
    return null
}

/**
 * Reads the pixel dimensions of the default display through whichever context context() returns:
 * the top activity if there is one, otherwise the application context.
 */
fun getScreenSizePlatform(): Size {
    val displayMetrics = DisplayMetrics()
    val windowsManager = context()?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowsManager.defaultDisplay.getMetrics(displayMetrics)
    return Size(
        width = displayMetrics.widthPixels.toFloat(),
        height = displayMetrics.heightPixels.toFloat(),
    )
}

/**
 * Fixed to false on this platform.
 */
fun isCancellationExceptionOptEnablePlatform(): Boolean {
    return false
}

/**
 * Decision order: the one excluded appId and an active screen reader both give false first. After
 * that, a missing config gives true, and enable=true gives true for every app. Otherwise only
 * appIds listed in whiteList give true. Example: with {"enable":false,"whiteList":["A"]}, "A"
 * gives true and "B" gives false.
 */
fun disableAcci(appId: String): Boolean {
    if (appId == "20000008") {
        Logger.i("PlatformUtils", "disableAcci disable for login page.")
        return false
    }
    if (isAccessibilityEnabledPlatform()) {
        Logger.i("PlatformUtils", "disableAcci disable for acci using.")
        return false
    }

    val jsonObject = ConfigService.getConfigJSONObject("ig_disable_acci")
    if (jsonObject != null) {
        if (jsonObject["enable"]?.jsonPrimitive?.booleanOrNull == true) {
            Logger.i("PlatformUtils", "disableAcci enable")
            return true
        }
        jsonObject["whiteList"]?.let { whiteList ->
            whiteList.jsonArray?.forEach { appIdElement ->
                val configApp = appIdElement.jsonPrimitive.content
                if (appId == configApp) {
                    Logger.i("PlatformUtils", "disableAcci enable.")
                    return true
                }
            }
        }
    } else {
        // With no "ig_disable_acci" config at all the answer is true. A config that is present but
        // has no match falls through to false instead.
        return true
    }
    return false
}

fun startupOptimizeEnablePlatform(): Boolean {
    return true
}

/**
 * Blocks the calling thread until the font preload finishes. Nothing happens when there is no top
 * activity. Any error is only logged, so callers never see it.
 */
fun preloadAssetsFontPlatform(path: String) {
    runBlocking {
        try {
            val topActivity = LauncherApplicationAgent.getInstance()
                .microApplicationContext.topActivity.get()
            if (topActivity != null) {
                val start = System.currentTimeMillis()
                val assetsFontFamily = FontFamily(
                    Font(path, topActivity.assets)
                )
                // The family passed to preload holds the single font loaded from the asset at
                // path, and the resolver is built from the top activity.
                createFontFamilyResolver(topActivity).preload(assetsFontFamily)
                Logger.d(
                    "AUPlatform",
                    "preloadAssetsFont success. cost:${System.currentTimeMillis() - start}, $path"
                )
            }
        } catch (error: Throwable) {
            Logger.w("AUPlatform", "preloadAssetsFont error: ", error)
        }
    }
}

/**
 * Each flag appends one string to ComposeConfigManager. "enable-create-stack" is added unless its
 * config is explicitly false. The bring-to-view string is added only when its config is true.
 */
fun setupComposeConfigPlatform() {
    if (ConfigService.getConfigBoolean("ig_disable_bring2view_fix", false)) {
        ComposeConfigManager.instance.appendConfig("disable-bring-to-view-fix")
    }
    if (ConfigService.getConfigBoolean("ig_enable_create_stack", true)) {
        ComposeConfigManager.instance.appendConfig("enable-create-stack")
    }
}

/**
 * Off unless "ig_cache_wincomposer" is set to true.
 */
fun cacheWindowRecomposer(): Boolean {
    return ConfigService.getConfigBoolean("ig_cache_wincomposer", false)
}

/**
 * The created resolver is discarded. It is built only when a context is available.
 */
fun preCreateFontFamilyResolverPlatform() {
    context()?.let { createFontFamilyResolver(it) }
}

fun warmupKtxPool() {
    // Fast path once the flag is already set; the compare-and-set below decides the winner among
    // concurrent first callers.
    if (warmup.value) {
        // 已经初始化
        return
    }
    // 原子修改为预热中
    if (!warmup.compareAndSet(false, true)) {
        // 并发修改，避免重复预热
        return
    }
    // 触发framework预热
    Logger.i("AUPlatform", "warmupKtxPool begin")
    // Touches each dispatcher once with a trivial logging job so its threads get started. The
    // Unconfined block runs at once on the calling thread until its first suspension.
    CoroutineScope(Dispatchers.IO).launch {
        Logger.i("AUPlatform", "warmupKtxPool IO")
    }
    CoroutineScope(Dispatchers.Default).launch {
        Logger.i("AUPlatform", "warmupKtxPool Default")
    }
    CoroutineScope(Dispatchers.Unconfined).launch {
        Logger.i("AUPlatform", "warmupKtxPool Unconfined")
    }
}

/**
 * Returns true when accessibility is on and either the check is switched off by config, or some
 * enabled service listens for an event type in SCREEN_READER_EVENT_TYPE_MASK. Any exception,
 * including a missing context, is logged and gives false.
 */
fun isAccessibilityEnabledPlatform(): Boolean {
    try {
        val manager = context()!!.getSystemService(Context.ACCESSIBILITY_SERVICE)
            as AccessibilityManager
        if (manager.isEnabled) {
            // With "ig_enable_acsb_check" set to false, any enabled accessibility service counts,
            // with no event-type filtering.
            if (!ConfigService.getConfigBoolean("ig_enable_acsb_check", true)) {
                return true
            }
            for (info in manager.getEnabledAccessibilityServiceList(
                AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
            ) {
                // Example: a service whose eventTypes holds only TYPE_VIEW_CLICKED (1) gives 1 AND
                // 20484 = 0, so it is skipped.
                if (info != null &&
                    (info.eventTypes and SCREEN_READER_EVENT_TYPE_MASK) != 0
                ) {
                    Logger.i("PlatformUtils", "screen reader mode is opening.")
                    return true
                }
            }
        }
    } catch (e: Throwable) {
        Logger.i("PlatformUtils", "isAccessibility Enabled Throwable e = $e")
    }
    return false
}

internal fun trySetupResourceContext() {
    // Fills the Compose resources Android context only while it is still unset, so a context set
    // earlier is kept. The visibility suppression at the top of the file lets this assignment
    // compile.
    if (AndroidContextProvider.ANDROID_CONTEXT == null) {
        AndroidContextProvider.ANDROID_CONTEXT = LauncherApplicationAgent.getInstance().applicationContext
        Logger.i("PlatformUtils", "trySetupResourceContext setup application context.")
    }
}

/**
 * Prefers the current top activity over the application context, so the kind of context returned
 * can change between calls. It is null only when both are absent.
 */
fun context(): Context? {
    return (LauncherApplicationAgent.getInstance().microApplicationContext.topActivity.get()
        ?: LauncherApplicationAgent.getInstance().applicationContext)
}

fun getBrandNamePlatform(): String {
    return LoggerFactory.getDeviceProperty().brandName
}

/**
 * Falls back to 60 when the context or window service is unavailable. The refresh rate is
 * truncated, so 59.94 becomes 59.
 */
fun getDeviceFrameRatePlatform(): Int {
    return try {
        (context()!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay.refreshRate.toInt()
    } catch (e: Throwable) {
        Logger.i("PlatformUtils", "getDeviceFrameRatePlatform Throwable e = $e")
        60
    }
}

fun getRomVersionPlatform(): String {
    return LoggerFactory.getDeviceProperty().romVersion
}

fun tryUseFrameworkExecutorWhenStartup(block: Runnable) {
    // On the main thread the block goes to the framework executor, with warmupKtxPool running
    // before it. Off the main thread it runs in a new IO coroutine without the warmup.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        AsyncTaskExecutor.getInstance().executor.execute {
            warmupKtxPool()
            block.run()
        }
    } else {
        CoroutineScope(Dispatchers.IO).launch { block.run() }
    }
}

/**
 * Gives the lazily upper-cased model string to internal callers.
 */
internal fun getSCachedDeviceModel(): String {
    return sCachedDeviceModel.value
}

internal fun getSDefaultBlackRenderNodeModel(): Set<String> {
    return sDefaultBlackRenderNodeModel
}

/**
 * A missing config or enable=true gives true. A present config without enable=true gives false,
 * and an appId in blackList returns false early with its own log line.
 */
fun enableFIContainCreatePage(appId: String): Boolean {
    val jsonObject = ConfigService.getConfigJSONObject("ig_enable_fi_ccp")
    if (jsonObject != null) {
        if (jsonObject["enable"]?.jsonPrimitive?.booleanOrNull == true) {
            Logger.i("PlatformUtils", "enableFIContainCreatePage enable")
            return true
        }
        jsonObject["blackList"]?.let { blackList ->
            blackList.jsonArray?.forEach { appIdElement ->
                val configApp = appIdElement.jsonPrimitive.content
                if (appId == configApp) {
                    Logger.i("PlatformUtils", "enableFIContainCreatePage disable.")
                    return false
                }
            }
        }
    } else {
        return true
    }
    return false
}

/**
 * Same decision shape as the config part of disableAcci: a missing config or enable=true means on
 * for every app, otherwise only appIds in whiteList.
 */
fun enablePreCreateComposition(appId: String): Boolean {
    val jsonObject = ConfigService.getConfigJSONObject("ig_precre_composition")
    if (jsonObject != null) {
        if (jsonObject["enable"]?.jsonPrimitive?.booleanOrNull == true) {
            Logger.i("PlatformUtils", "enablePreCreateComposition enable")
            return true
        }
        jsonObject["whiteList"]?.let { whiteList ->
            whiteList.jsonArray?.forEach { appIdElement ->
                val configApp = appIdElement.jsonPrimitive.content
                if (appId == configApp) {
                    Logger.i("PlatformUtils", "enablePreCreateComposition enable.")
                    return true
                }
            }
        }
    } else {
        return true
    }
    return false
}

/**
 * Follows the same rules as enablePreCreateComposition, reading the key "ig_owner_on_root_cmpv".
 */
fun enableSetViewTreeOwnerOnRootCompose(appId: String): Boolean {
    val jsonObject = ConfigService.getConfigJSONObject("ig_owner_on_root_cmpv")
    if (jsonObject != null) {
        if (jsonObject["enable"]?.jsonPrimitive?.booleanOrNull == true) {
            Logger.i("PlatformUtils", "enableSetViewTreeOwnerOnRootCompose enable")
            return true
        }
        jsonObject["whiteList"]?.let { whiteList ->
            whiteList.jsonArray?.forEach { appIdElement ->
                val configApp = appIdElement.jsonPrimitive.content
                if (appId == configApp) {
                    Logger.i("PlatformUtils", "enableSetViewTreeOwnerOnRootCompose enable.")
                    return true
                }
            }
        }
    } else {
        return true
    }
    return false
}

/**
 * True only for listed models. Example: Build.MODEL "Mi 8" becomes "MI 8" and matches, while "Mi 8
 * Lite" does not.
 */
fun enableLayerFallback(): Boolean {
    return sDefaultBlackRenderNodeModel.contains(getSCachedDeviceModel())
}
