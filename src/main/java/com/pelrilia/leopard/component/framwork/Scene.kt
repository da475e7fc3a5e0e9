/*
 * Identifies a scene by name; as a data class, two scenes with equal names compare equal.
 */
package com.pelrilia.leopard.component.framwork

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
data class Scene(val name: String)
