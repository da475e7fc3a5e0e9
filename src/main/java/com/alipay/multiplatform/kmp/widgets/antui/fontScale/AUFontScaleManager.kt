/*
 * Holds one app-wide font scale in Compose state, starting at 1.0. initialize() fills it from
 * AUExecutorManager.fontScale on a Default-scope coroutine and registers a listener once.
 * Composables that read scale recompose whenever updateGlobalScale writes a new value.
 */
package com.alipay.multiplatform.kmp.widgets.antui.fontScale

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import kotlinx.coroutines.launch

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui", BundleName = "multiplatform-common-kmp_framework_ui")
object AUFontScaleManager {
    private var initialized = false
    // 使用 mutableStateOf 管理全局Scale值
    private val scaleState = mutableStateOf(1.0)  // 默认初始值
    // 向外暴露的状态引用
    val scale: State<Double> = scaleState

    fun initialize() {
        // This read runs on every call to initialize(), before the guard below, so each call
        // re-reads scaleTextSize even after the listener has been registered.
        AUExecutorManager.antScope.Default().launch {
            // 获取初始Scale值
            val initialScale = AUExecutorManager.fontScale.scaleTextSize
            AUExecutorManager.logger.d(tag = "AUFontScaleManager", "initialize initialScale：$initialScale")
            updateGlobalScale(initialScale)
        }
        // 监听器只注册一次
        if (initialized) return
        // The flag is set before the registration coroutine runs, so a second call returns above
        // even if registration has not happened yet.
        initialized = true
        AUExecutorManager.antScope.Default().launch {
            AUExecutorManager.fontScale.registerScaleListener(FontScaleUpdateCallback() as (Double) -> Unit)
        }

    }

    // 提供更新Scale的方法
     fun updateGlobalScale(newScale: Double) {
        // Writing this snapshot state makes each composition that read scale.value recompose, such
        // as AUFontScaleProvider.
        scaleState.value = newScale
         AUExecutorManager.logger.d(tag = "AUFontScaleManager", "updateGlobalScale newScale：$newScale")
    }
}
