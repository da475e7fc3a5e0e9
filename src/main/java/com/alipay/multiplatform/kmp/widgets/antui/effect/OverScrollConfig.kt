/*
 * Reads the compose_overScroll AB value once, when the object is first initialized, and logs the
 * result.
 */
package com.alipay.multiplatform.kmp.widgets.antui.effect

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager

/**
 * 单例类，负责检查AB实验配置和相关信息
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
object OverScrollConfig {
    val overScroll: Int? = try {
        val value = AUExecutorManager.config.getStringForAB("compose_overScroll", "OverScroll config", "1")
        // An empty string falls back to 1. A non-numeric string makes toInt throw, which the catch
        // below also turns into 1, so the value is never null.
        value.takeIf { it.isNotEmpty() }?.toInt() ?: 1
    } catch (e: Throwable) {
        AUExecutorManager.logger.e("OverScroll config", "OverScrollConfig init, getConfigAB error, key=compose_overScroll, error:${e.message}")
        1
    }

    init {
        AUExecutorManager.logger.d("OverScroll config", "OverScrollConfig init, overScroll: $overScroll ")
    }


}
