/*
 * Contract for a tracking state holder: callers record exposure start, exposure end or a click,
 * optionally with string params, and readers observe currentState, params and a serial number that
 * changes on each update.
 */
package com.alipay.multiplatform.kmp.widgets.antui.torch

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    ExportJarName = "unknown",
    BundleName = "multiplatform-common-kmp_framework_auto_tracker",
    Product = "CMP 框架",
    Level = "base-component"
)
interface TorchState {
    val currentState:String
    val params:Map<String, String>?
    fun startExposure(params:Map<String, String>? = null)
    fun endExposure(params:Map<String, String>? = null)
    fun click()
    fun click(params:Map<String, String>)
    fun getUpdateSerialNumber():Int
}
