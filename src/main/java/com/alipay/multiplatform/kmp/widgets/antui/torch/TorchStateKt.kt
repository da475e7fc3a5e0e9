/*
 * Declares the event-name strings stored in currentState and a composable factory for TorchState.
 */
@file:JvmName("TorchStateKt")
@file:MpaasClassInfo(
    ExportJarName = "unknown",
    BundleName = "multiplatform-common-kmp_framework_auto_tracker",
    Product = "CMP 框架",
    Level = "base-component"
)

package com.alipay.multiplatform.kmp.widgets.antui.torch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.alipay.mobile.framework.MpaasClassInfo

/** 控件未刷新数据之前的状态  */
val UNKNOW_EVENT = "unknown"

/** 曝光开始事件  */
val EXPOSURE_START_EVENT = "start"

/** 曝光结束事件  */
val EXPOSURE_END_EVENT = "end"

/** 点击事件  */
val CLICK_EVENT = "click"

/** 创建一个TorchState  */
@Composable
fun rememberTorchState(): TorchState {
    // remember keeps one TorchStateImpl per call site across recompositions; without it each
    // recomposition would build a fresh holder with serial number 0 and state unknown.
    return remember { TorchStateImpl() }
}
