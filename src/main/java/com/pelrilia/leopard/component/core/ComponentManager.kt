/*
 * Singleton object, tagged with mPaaS bundle metadata, that exposes a method taking a
 * ComponentContainer.
 */
package com.pelrilia.leopard.component.core

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentContainer

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
object ComponentManager {

    fun addComponentInstance(c: ComponentContainer) {
    }

}
