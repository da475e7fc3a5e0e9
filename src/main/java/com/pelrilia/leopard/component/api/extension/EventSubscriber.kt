/*
 * Declares a ComponentExtension subtype whose single method, onPostEvent, takes a ComponentEvent
 * and returns Unit, so nothing comes back to the poster.
 */
package com.pelrilia.leopard.component.api.extension

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.framwork.ComponentEvent
import com.pelrilia.leopard.component.framwork.ComponentExtension

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
interface EventSubscriber: ComponentExtension {

    fun onPostEvent(event: ComponentEvent)

}
