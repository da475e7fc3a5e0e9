/*
 * Declares the callback that receives the MiddleSection produced for a query when that query's
 * conversation is recovered.
 */
package com.pelrilia.leopard.chat.conversation.recover

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection

/**
 * 当发生恢复时的结果
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface QueryRecoveryListener {
    fun onQueryResult(middleSection: MiddleSection)
}
