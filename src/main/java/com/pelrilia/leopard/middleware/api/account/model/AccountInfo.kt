/*
 * Holds a user's account fields as nullable strings with no validation; every field starts null,
 * so readers must handle absent values.
 */
package com.pelrilia.leopard.middleware.api.account.model

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", 
    ExportJarName = "unknown", 
    Level = "product", 
    Product = ":com-pelrilia-android-phone-lifeassistant-middleware-integration"
)
/**
 * There is no equals override, so instances compare by reference.
 */
class AccountInfo {
    var accountStatus: String? = null
    var alipayUserId: String? = null
    var avatar: String? = null
    var email: String? = null
    var loginId: String? = null
    var mobile: String? = null
    var nickName: String? = null
    var userId: String? = null
}
