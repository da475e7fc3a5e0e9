/*
 * Default TorchState: each start, end or click call overwrites currentState and, except for the
 * parameterless click, params. It then bumps a Compose mutable state counter, so composables that
 * read the serial number recompose even when the same event repeats.
 */
package com.alipay.multiplatform.kmp.widgets.antui.torch

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger

import androidx.compose.runtime.mutableStateOf

@MpaasClassInfo(
    ExportJarName = "unknown",
    BundleName = "multiplatform-common-kmp_framework_auto_tracker",
    Product = "CMP 框架",
    Level = "base-component"
)
class TorchStateImpl : TorchState {
    override var currentState: String = UNKNOW_EVENT
        private set

    override var params: Map<String, String>? = null
        private set

    /**
     * Starts at 0; two successive clicks leave currentState equal but move this counter 0 → 1 → 2.
     */
    private val updateSerialNumber = mutableStateOf(0)

    fun getUpdateSerialNumberState():Int {
        return updateSerialNumber.value
    }

    override fun startExposure(params: Map<String, String>?) {
        this.params = params
        currentState = EXPOSURE_START_EVENT
        updateSerialNumber.value = updateSerialNumber.value + 1
    }

    override fun endExposure(params: Map<String, String>?) {
        this.params = params
        currentState = EXPOSURE_END_EVENT

        updateSerialNumber.value = updateSerialNumber.value + 1
    }

    override fun getUpdateSerialNumber(): Int {
        return getUpdateSerialNumberState()
    }

    override fun click(params: Map<String, String>) {
        Logger.i("ComposeTorch internal", "ComposeTorch internal TorchState click")
        this.params = params
        currentState = CLICK_EVENT
        updateSerialNumber.value = updateSerialNumber.value + 1
    }

    /**
     * Keeps params from the previous call, so a click after startExposure(mapOf("a" to "b")) still
     * reports that map.
     */
    override fun click() {
        Logger.i("ComposeTorch internal", "ComposeTorch internal TorchState click")
        currentState = CLICK_EVENT
        updateSerialNumber.value = updateSerialNumber.value + 1
    }
}
