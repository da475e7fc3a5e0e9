package com.alipay.multiplatform.kmp.widgets.antui.skin

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicColor

/**
 * 扩展token颜色属性
 * @param youngStyleColor 新皮肤颜色
 * @param oldStyleColor 老皮肤颜色
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui_skin", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui_skin")
data class AUBizTokenData(
    var youngStyleColor: DynamicColor,
    var oldStyleColor: DynamicColor,
    var skinToken: AUSkinToken,
)
