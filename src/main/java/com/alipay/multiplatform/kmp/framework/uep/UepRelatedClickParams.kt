package com.alipay.multiplatform.kmp.framework.uep

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.ObjCExport
import kotlinx.serialization.Serializable as q

/**
 * UEP 关联点击参数实体
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
@q
@ObjCExport

data class UepRelatedClickParams(
    /**
     * 业务码（必填）
     */
    val bizCode: String,
    /**
     * SPM（必填）
     */
    val spm: String,
    /**
     * SCM
     */
    val scm: String = "",
    /**
     * 控件文本（必填）
     */
    val text: String,
    /**
     * xpath路径
     */
    val xpath: String = "",
    /**
     * 点击目标（必填）
     */
    val target: String,
    /**
     * 点击的实例id
     */
    val entityId: String = "",
    /**
     * 自定义参数
     */
    val params: Map<String,String> = mapOf(),
    /**
     * 是否添加manual_spm
     */
    val addManualSpm: Boolean = true
)
