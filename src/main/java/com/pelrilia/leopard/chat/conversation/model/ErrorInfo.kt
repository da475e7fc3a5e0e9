/*
 * Immutable pair of an integer error code and its message text.
 */
package com.pelrilia.leopard.chat.conversation.model

@com.alipay.mobile.framework.MpaasClassInfo(BundleName="com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName="api", Level="product", Product="默认业务")
class ErrorInfo(val code: Int, val msg: String) {
}
