/*
 * Holds serializable launch parameters that are filled from a start-parameter map. fetch converts
 * every value to its string form and stores that whole map as schemeParams. It then reads appId
 * and chInfo from it, changing and returning this same instance. An installed PatchProxy redirect
 * may replace fetch.
 */
package com.alipay.multiplatform.common.mpaas_content_api.context

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.Serializable

@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_content_api",
    ExportJarName = "unknown",
    Level = "product",
    Product = "内容KMP基础框架"
)
@Serializable
public open class BaseLaunchParams {
    public var appId: String = ""
    public var chInfo: String = "ch_default"
    public var schemeParams: Map<String, String> = emptyMap()
    public var badgeParams: Map<String, String> = emptyMap()

    public open fun fetch(startParams: Map<String, Any>): BaseLaunchParams? {
        // A hot patch, when installed, replaces this method.
        val redirect = instantRunRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(startParams, this, redirect, "4", Map::class.java, BaseLaunchParams::class.java)
            if (result.isSupported) {
                return result.result as BaseLaunchParams?
            }
        }
        val map = startParams.mapValues { it.value.toString() }
        schemeParams = map
        // schemeParams is replaced even for empty input, which then returns null and leaves appId
        // and chInfo as they were.
        if (startParams.isEmpty()) {
            return null
        }
        appId = map["appId"] ?: ""
        // A missing key gives an empty string, not the ch_default initial value.
        chInfo = map["chInfo"] ?: ""
        return this
    }

    public companion object {
        @JvmField
        public var instantRunRedirect: ChangeQuickRedirect? = null
    }
}
