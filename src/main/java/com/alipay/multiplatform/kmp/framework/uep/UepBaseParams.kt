package com.alipay.multiplatform.kmp.framework.uep

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.ObjCExport
import kotlinx.serialization.Serializable

/**
 * UEP基础参数
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
@Serializable
@ObjCExport
data class UepBaseParams(
    val pageHash: String,
    val pageName: String,
    val bizCode: String,
    val pageType: String = "composeui",
    val target: String,
    val spm: String,
    val appId: String,
    val timestamp: Long,
    val xpath: String = "",
    val scm: String = "",
    val entityId: String = "",
    val params: Map<String, String> = emptyMap(),
    val sdkParams: Map<String, String> = emptyMap(),
    val addManualSpm: Boolean = true,
)
