/*
 * Carries mutable tracking fields for a flash-app content item: ids, versions, scene, position and
 * visit id, with empty strings and zero as defaults.
 */
package com.pelrilia.leopard.chat.conversation.track

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Since every parameter has a default, Kotlin also emits a no-argument constructor for Java
 * callers.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class FlashAppTrackInfo(
    var contentId: String = "",
    var contentType: String = "",
    var artifactId: String = "",
    var artifactVersion: String = "",
    var instanceId: String = "",
    var scene: String = "",
    var pos: Int = 0,
    var visitId: String = "",
){
    companion object {
        // Hot-patch redirect hook, exposed as a public static field.
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
