package com.pelrilia.leopard.payment.agreement

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Whether the account has signed the agent-pay agreement, as read from queryAuthRelation.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class SignStatus {
    SIGNED,
    UNSIGNED,
    UNKNOWN
}
