/*
 * Plain mutable holder pairing an API name with a permission type; both start as empty strings and
 * are filled by fastjson when AuthorizeAPIFactory parses the config list.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.auth

import android.support.annotation.Keep

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    Product = "默认业务",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api"
)
@Keep
class AuthorizeAPI {
    /**
     * api名称
     */
    var api: String = ""
    /**
     * 类型
     */
    var type: String = ""
}
