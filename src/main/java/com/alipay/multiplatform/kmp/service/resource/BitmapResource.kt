package com.alipay.multiplatform.kmp.service.resource

import androidx.compose.ui.graphics.ImageBitmap
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Description: bitmap 图片资源实现类。
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
class BitmapResource(
    //当前 resource 就是 image bitmap
    val imageBitmap: ImageBitmap
) : SharedResource(ResourceType.IMAGE)
