/*
 * Turns parsed scheme parameters into a typed flash-app route description. fromSchemeParams maps
 * the scheme's target code onto one of four targets and reads each optional field through
 * SchemeParams.getParam, so a value in the extras bundle wins over a same-named URI query
 * parameter. The extras bundle itself is passed along unchanged.
 */
package com.pelrilia.leopard.router

import android.os.Bundle
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class FlashAppParams(
    val target: FlashAppTarget,
    val tabId: String?,
    val subTabId: String?,
    val flashAppId: String?, // appId
    val instanceId: String?,
    val userId: String?,
    val contentId: String?,
    val topContentId: String?,
    val jumpPage: String?,
    val subAction: String?,
    val extras: Bundle
) {
    companion object {

        fun fromSchemeParams(params: SchemeParams): FlashAppParams? {
            // A missing target ends the parse at once with null, before any field is read.
            val targetCode = params.target ?: return null
            // The else branch returns from fromSchemeParams itself, so an unknown code such as
            // "foo" also yields null. "appId" is looked up as a parameter here rather than taken
            // from SchemeParams.appId.
            return FlashAppParams(
                target = when (targetCode) {
                    "myFlashApp" -> FlashAppTarget.MY_FLASH
                    "personal" -> FlashAppTarget.PERSONAL
                    "flashAppCenter" -> FlashAppTarget.FLASH_CENTER
                    "flashAppDetail" -> FlashAppTarget.FLASH_DETAIL
                    else -> return null
                },
                tabId = params.getParam("tabId"),
                subTabId = params.getParam("subTabId"),
                flashAppId = params.getParam("appId"),
                instanceId = params.getParam("instanceId"),
                userId = params.getParam("userId"),
                contentId = params.getParam("contentId"),
                topContentId = params.getParam("topContentId"),
                jumpPage = params.getParam("jumpPage"),
                subAction = params.getParam("subAction"),
                extras = params.extras
            )
        }
    }
}
