/*
 * Defines a component event whose only payload is an integer number, fixed at construction and
 * read-only.
 */
package com.pelrilia.leopard.chat.list

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.framwork.ComponentEvent

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ListComponentImageNumChange(val number: Int) : ComponentEvent
