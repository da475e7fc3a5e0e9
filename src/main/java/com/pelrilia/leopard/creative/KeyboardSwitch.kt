/*
 * Declares KeyboardSwitch, a class with no fields or methods, carrying mPaaS class metadata.
 */
package com.pelrilia.leopard.creative

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class KeyboardSwitch
