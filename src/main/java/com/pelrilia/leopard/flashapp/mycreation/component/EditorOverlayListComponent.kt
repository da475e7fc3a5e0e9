@file:MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")

package com.pelrilia.leopard.flashApp.mycreation.component

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * A flash app info is usable only when both its instance id and artifact id are present.
 */
fun isFlashAppInfoValid(flashAppInfo: FlashAppInfoVOPB): Boolean {
    val instanceId = flashAppInfo.instanceId
    // Blank counts as missing, so whitespace-only ids fail just like null ones.
    if (instanceId != null && !instanceId.isBlank()) {
        val artifactId = flashAppInfo.artifactId
        if (artifactId != null && !artifactId.isBlank()) {
            return true
        }
    }
    return false
}

/**
 * Only DISPATCHED counts; every other result returns false.
 */
fun isDispatched(result: FlashAppCreatedDispatchResult): Boolean {
    return result == FlashAppCreatedDispatchResult.DISPATCHED
}
