/*
 * Holds one optional image URL as a serializable data class exported to Objective-C.
 */
package com.alipay.common.antuser.antuser_kmp.provider.deliver

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.ObjCExport
import kotlinx.serialization.Serializable

@Serializable
@ObjCExport
@MpaasClassInfo(BundleName = "common-antuser-antuser_kmp", ExportJarName = "unknown", Level = "base-component", Product = "登录")
data class ImageSceneData(
    var imgUrl: String? = null
)
