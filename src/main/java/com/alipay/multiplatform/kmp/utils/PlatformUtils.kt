package com.alipay.multiplatform.kmp.utils

import androidx.compose.runtime.config.ComposeConfigManager
import androidx.compose.runtime.tooling.ComposeTrackStore
import androidx.compose.ui.geometry.Size
import app.model.ErrorEvent

/**
 * Fallback strips package and hash, e.g. "a.b.Foo@1f2e" becomes "Foo".
 */
fun Any.simpleName(): String =
    this::class.simpleName ?: toString().substringAfterLast(".").substringBefore("@")

/**
 * The platform facts and switches the KMP framework reads, each taken from its Android side (PlatformUtils_android).
 */
object PlatformUtils {
    /** Native memory in MB, when the platform samples it. */
    fun getKNMemoryInfo(): Float? = getKNMemoryInfoPlatform()

    fun getScreenSize(): Size = getScreenSizePlatform()

    fun getDeviceFrameRate(): Int = getDeviceFrameRatePlatform()

    fun startupOptimizeEnable(): Boolean = startupOptimizeEnablePlatform()

    fun isCancellationExceptionOptEnable(): Boolean = isCancellationExceptionOptEnablePlatform()

    fun setupComposeConfig() = setupComposeConfigPlatform()

    /** Frame info is kept while long-frame recording is switched on (ComposeMetricManager.setupComposeConfig). */
    fun enableFrameTrack(): Boolean = ComposeConfigManager.instance.hasConfig("enable-record-draw-cost-long-frame")

    /** The compose errors counted in the store (ComposeTrackStore.countError): event id to count. */
    fun getComposeErrorInfo(store: ComposeTrackStore): Map<String, String> =
        store.getEvents().filterIsInstance<ErrorEvent>().associate { it.eventId() to it.value() }

    /** The store's attributes and events as report entries: each event id to its value (a cost, a count, a duration). */
    fun getTrackEvent(store: ComposeTrackStore): Map<String, String> =
        store.getAttrsMap() + store.getEvents().associate { it.eventId() to it.value() }
}
