/*
 * Checks login and binding status; the activity may be null, and the outcome is delivered through
 * the callback rather than returned.
 */
package com.pelrilia.leopard.payment.auth

import android.app.Activity

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
interface PaymentAuthService {
    // 校验登录与绑定状态
    fun checkLoginAndBind(activity: Activity?, callback: PaymentAuthCallback)
}
