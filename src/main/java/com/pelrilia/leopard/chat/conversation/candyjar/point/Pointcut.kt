/*
 * Marker interface with no members that the Framework setup and ready hooks extend.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.point

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface Pointcut
