package com.alipay.multiplatform.kmp.framework.uep

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.ObjCExport
import kotlinx.serialization.Serializable

/**
 * UEP 点击事件扩展参数
 */
@Serializable
@ObjCExport
@MpaasClassInfo(ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架", BundleName = "multiplatform-common-kmp_framework_compose")
data class UepClickExParams (

    val baseParams: UepBaseParams,

    val text: String,

    /** 点击 X 坐标 */
    val xPos: Int,

    /** 点击 Y 坐标 */
    val yPos: Int,

    val relatedClicks: List<UepRelatedClickParams>
)
