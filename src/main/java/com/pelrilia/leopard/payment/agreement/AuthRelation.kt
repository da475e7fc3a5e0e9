package com.pelrilia.leopard.payment.agreement

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * One entry in [AuthQueryResult.authRelationList].
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    Product = "默认业务",
    Level = "product",
    ExportJarName = "api",
)
/**
 * Equality and hashCode span all five fields, and a null agreementNo never equals an empty one, so
 * the two stay distinct states.
 */
data class AuthRelation(
    /** Code as returned by the server. */
    val code: String,
    /** Display name of the entry. */
    val name: String,
    /** Human-readable description paired with the status. */
    val desc: String,
    /** Authorization status code. */
    val status: String,
    /** Agreement number; null when absent. */
    val agreementNo: String?,
)
