package com.pelrilia.leopard.payment.agreement

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Parsed result of an authorization query.
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    Product = "默认业务",
    Level = "product",
    ExportJarName = "api",
)
/**
 * Being a data class, equality and hashCode cover all four fields, with the list compared element
 * by element in order.
 */
data class AuthQueryResult(
    /** Raw global auth status string as sent by the server. */
    val globalAuthStatus: String,
    /** Human-readable description of the global auth status. */
    val globalAuthDesc: String,
    /** One entry per authorization relation. Never null; may be empty. */
    val authRelationList: List<AuthRelation>,
    /** Raw recommendation switch status as returned by the server. */
    val recSwitchStatus: String,
)
