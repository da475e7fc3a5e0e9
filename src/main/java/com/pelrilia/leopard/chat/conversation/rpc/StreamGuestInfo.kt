/*
 * Declares a boolean check that stream-side classes implement so callers can poll guest query
 * state.
 */
package com.pelrilia.leopard.chat.conversation.rpc

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 判断访客是否正在查询
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface StreamGuestInfo {
    fun isGuestQuerying(): Boolean
}
