/*
 * Turns raw device events from the host (avoid-area changes, fold state, rotation) into typed
 * values and forwards each one to every registered listener. Integer codes are mapped to enum
 * values, and an unknown code falls back to a default. Avoid-area details arrive as a JSON string,
 * which is parsed into an optional visibility flag and up to four optional rects. Listeners live
 * in a plain list that no lock guards. Events reach listeners in the order they were added.
 */
package com.alipay.multiplatform.kmp.framework.device

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.kmp_framework_compose.DeviceStatusSupplier
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import kotlinx.serialization.json.Json as b_2
import kotlinx.serialization.json.JsonElement as k
import kotlinx.serialization.json.JsonObject as f0
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import androidx.compose.ui.geometry.Rect as g

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_compose",
    ExportJarName = "unknown",
    Level = "base-component",
    Product = "CMP 框架"
)
class DeviceStatusMonitor constructor() {

    companion object {
        /**
         * Created on first access through the supplier, then reused for all later reads.
         */
        val instance: DeviceStatusMonitor by lazy(DeviceStatusSupplier() as () -> DeviceStatusMonitor)

        /**
         * Each call builds a new monitor with its own empty listener list. Listeners added to it
         * are not reached by events sent to the shared instance, and the reverse also holds.
         */
        @JvmStatic
        fun getInstance2(): DeviceStatusMonitor = DeviceStatusMonitor()
    }

    /**
     * Kept free of duplicates by equality, and the order here is the order of notification.
     */
    private var deviceStatusListeners: MutableList<DeviceStatusListener> = mutableListOf()

    fun addDeviceStatusListener(listener: DeviceStatusListener?) {
        // A null is ignored, and the contains check means a listener added twice is still called
        // once per event.
        if (listener != null && !deviceStatusListeners.contains(listener)) {
            deviceStatusListeners.add(listener)
        }
    }

    fun onAvoidAreaChanged(avoidAreaType: Int, avoidAreaInfoJsonString: String) {
        Logger.i("DeviceStatusMonitor", "onAvoidAreaChanged avoid area type: $avoidAreaType, avoid area info: $avoidAreaInfoJsonString")

        // Codes outside 0..4 fall back to SYSTEM. For example, 7 gives SYSTEM.
        val deviceAvoidAreaType = when (avoidAreaType) {
            0 -> DeviceAvoidAreaType.SYSTEM
            1 -> DeviceAvoidAreaType.CUTOUT
            2 -> DeviceAvoidAreaType.SYSTEM_GESTURE
            3 -> DeviceAvoidAreaType.KEYBOARD
            4 -> DeviceAvoidAreaType.NAVIGATION_INDICATOR
            else -> DeviceAvoidAreaType.SYSTEM
        }

        val json = b_2.Default
        json.serializersModule
        // Throws on malformed text or when the top-level value is not an object. When that
        // happens, no listener is notified.
        val infoJsonObject = json.decodeFromString(f0.serializer(), avoidAreaInfoJsonString) as f0

        val visibleValue = if (infoJsonObject.containsKey("visible")) {
            // Yields null if the key is missing or the value is not a boolean. A non-primitive
            // value, such as an object, makes jsonPrimitive throw.
            infoJsonObject["visible"]?.let { it.jsonPrimitive }?.let { it.booleanOrNull }
        } else null
        // Each side is read on its own terms, so a payload with only bottomRect gives nulls for
        // the other three.
        val leftRectValue = if (infoJsonObject.containsKey("leftRect")) formatRectValue(infoJsonObject["leftRect"]) else null
        val topRectValue = if (infoJsonObject.containsKey("topRect")) formatRectValue(infoJsonObject["topRect"]) else null
        val rightRectValue = if (infoJsonObject.containsKey("rightRect")) formatRectValue(infoJsonObject["rightRect"]) else null
        val bottomRectValue = if (infoJsonObject.containsKey("bottomRect")) formatRectValue(infoJsonObject["bottomRect"]) else null
        val deviceAvoidAreaInfo = DeviceAvoidAreaInfo(
            visibleValue,
            leftRectValue,
            topRectValue,
            rightRectValue,
            bottomRectValue
        )
        Logger.i("DeviceStatusMonitor", "onAvoidAreaChanged avoid area result: ${deviceAvoidAreaInfo.visible}, ${deviceAvoidAreaInfo.leftRect} ${deviceAvoidAreaInfo.topRect} ${deviceAvoidAreaInfo.rightRect} ${deviceAvoidAreaInfo.bottomRect}")
        // Every listener receives the same type and info instance.
        deviceStatusListeners.forEach {
            it.onAvoidAreaChanged(deviceAvoidAreaType, deviceAvoidAreaInfo)
        }
    }

    // Builds a rect from an object with left, top, width and height; null if any of them is missing.
    private fun formatRectValue(value: k?): g? {
        // value.jsonObject throws if the element is present but is not a JSON object.
        if (value == null || value.jsonObject.containsKey("left") == false
            || value.jsonObject.containsKey("top") == false
            || value.jsonObject.containsKey("width") == false
            || value.jsonObject.containsKey("height") == false
        ) {
            return null
        }
        val left = value.jsonObject["left"]?.let { it.jsonPrimitive }?.let { it.floatOrNull }
        val top = value.jsonObject["top"]?.let { it.jsonPrimitive }?.let { it.floatOrNull }
        val width = value.jsonObject["width"]?.let { it.jsonPrimitive }?.let { it.floatOrNull }
        val height = value.jsonObject["height"]?.let { it.jsonPrimitive }?.let { it.floatOrNull }

        // Keys that are present but hold non-numeric values also give null. For example, left 10,
        // top 20, width 100, height 50 gives Rect(10, 20, 110, 70).
        return if (left != null && top != null && width != null && height != null) {
            g(left, top, left + width, top + height)
        } else null
    }

    fun onFoldStatusChanged(status: Int) {
        Logger.i("DeviceStatusMonitor", "onFoldStatusChanged status: $status")
        // Any code other than 1 or 2, including 0, maps to UnKnown.
        val deviceFoldStatus = when (status) {
            0 -> DeviceFoldStatus.UnKnown
            1 -> DeviceFoldStatus.Expand
            2 -> DeviceFoldStatus.Fold
            else -> DeviceFoldStatus.UnKnown
        }

        deviceStatusListeners.forEach {
            it.onFoldStatusChanged(deviceFoldStatus)
        }
    }

    fun onRotateStatusChanged(orientation: Int, windowWidth: Double, windowHeight: Double) {
        Logger.i("DeviceStatusMonitor", "onRotateStatusChanged size: $orientation $windowWidth $windowHeight")
        // Codes outside 0..3 fall back to PORTRAIT. Width and height are passed on unchanged.
        val deviceOrientation = when (orientation) {
            0 -> DeviceOrientation.PORTRAIT
            1 -> DeviceOrientation.LANDSCAPE
            2 -> DeviceOrientation.PORTRAIT_INVERTED
            3 -> DeviceOrientation.LANDSCAPE_INVERTED
            else -> DeviceOrientation.PORTRAIT
        }
        deviceStatusListeners.forEach {
            it.onRotateStatusChanged(deviceOrientation, windowWidth, windowHeight)
        }
    }

    fun removeDeviceStatusListener(listener: DeviceStatusListener?) {
        if (listener != null) {
            // Removing a listener that was never added changes nothing.
            deviceStatusListeners.remove(listener)
        }
    }
}
