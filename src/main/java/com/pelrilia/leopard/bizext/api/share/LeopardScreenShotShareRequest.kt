/*
 * Holds the inputs for a screenshot share as an immutable value: the image as a Bitmap or Uri,
 * flash app data, platforms to exclude, the scene, and an optional result callback.
 */
package com.pelrilia.leopard.bizext.api.share

import android.graphics.Bitmap
import android.net.Uri
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Only scene must be given, and every other field defaults to null, false or an empty list.
 */
data class LeopardScreenShotShareRequest(
    val screenshot: Bitmap? = null,
    val screenshotUri: Uri? = null,
    val isFlashApp: Boolean = false,
    val appMap: Map<String, String>? = null,
    val flashAppInfo: FlashAppInfoVOPB? = null,
    val disablePlatforms: List<String> = emptyList(),
    val scene: LeopardScreenShotShareScene,
    val onResult: ((LeopardShareResult, String, String) -> Unit)? = null
)
