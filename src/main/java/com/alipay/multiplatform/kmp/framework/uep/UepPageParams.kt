/*
 * Holds page fields as one immutable value that kotlinx.serialization can encode and decode;
 * params and sdkParams default to empty maps, pageType to composeui and addManualSpm to true, so
 * callers and decoded input may omit them.
 */
package com.alipay.multiplatform.kmp.framework.uep

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.ObjCExport
import kotlinx.serialization.Serializable

/**
 * Serializable page parameters for UEP.
 */
@ObjCExport
@Serializable
@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_compose",
    ExportJarName = "unknown",
    Product = "CMP \u6846\u67b6",
    Level = "base-component"
)
/**
 * As a data class, equals, hashCode and copy use all thirteen constructor fields.
 */
data class UepPageParams(
    val pageHash: String,
    val bizCode: String,
    val spm: String,
    val state: String,
    val title: String,
    val params: Map<String, String> = emptyMap(),
    val sdkParams: Map<String, String> = emptyMap(),
    val appId: String,
    val scm: String,
    val timestamp: Long,
    val pageName: String,
    val pageType: String = "composeui",
    val addManualSpm: Boolean = true
)
