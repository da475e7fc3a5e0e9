/*
 * Holds the tracker's integer switches, read once from AB config when the object is first used,
 * and logs two of them afterwards. Each value falls back to 1 when the config string is empty or
 * fails to parse.
 */
package com.alipay.multiplatform.kmp.widgets.antui.torch

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.ConfigUtils
import com.alipay.multiplatform.common.tecla.getStringForAB
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import com.alipay.multiplatform.kmp.widgets.antui.torch.platform.AUPlatform
import com.alipay.multiplatform.kmp.widgets.antui.torch.platform.getPlatform

@MpaasClassInfo(ExportJarName = "unknown", Product = "CMP 框架", Level = "base-component", BundleName = "multiplatform-common-kmp_framework_auto_tracker")
internal object TorchConfig {
    val reportMode: Int? = readAbConfig("compose_torch", 1)
    val torchInternalMode: Int? = readAbConfig("compose_torch_internal", 1)
    val disablePageName: Int? = readAbConfig("compose_torch_pageName", 1)
    val enableHookCommit: Int? = readAbConfig("compose_torch_hook_commit", 1)
    /**
     * The default passed to the lookup is 0 on platforms other than Android and 1 on Android.
     */
    val enablePrintRect: Int? = readAbConfig("compose_torch_print_rect", if (getPlatform() != AUPlatform.ANDROID) 0 else 1)

    /**
     * Runs after the property initializers above, so the logged values are already read.
     */
    init {
        Logger.d("ComposeTorch config", "TorchConfig init, reportMode: $reportMode" + " torchInternalMode: $torchInternalMode")
    }

    /**
     * Never returns null. defaultValue only feeds the lookup, so a string such as "abc" makes
     * toInt throw, is logged, and yields 1.
     */
    private fun readAbConfig(key: String, defaultValue: Int): Int? {
        // AB 中返回为空或读取出错时，返回 1
        try {
            ConfigUtils.getStringForAB(key, "ComposeTorch config", defaultValue.toString())
                .ifEmpty { null }?.let { return it.toInt() }
        } catch (e: Exception) {
            Logger.e("ComposeTorch config", "TorchService init, getConfigAB error, key=$key, error:${e.message}")
        }
        return 1
    }
}
