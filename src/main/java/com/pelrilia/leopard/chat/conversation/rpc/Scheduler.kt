/*
 * Two singleton cases, MAIN and IO, which are the only values a Scheduler can take.
 */
package com.pelrilia.leopard.chat.conversation.rpc

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
sealed class Scheduler {
    object MAIN : Scheduler()
    object IO : Scheduler()
}
