/*
 * Declares the empty marker type that every API and implementation class handled by the loader
 * must extend.
 */
package com.pelrilia.leopard.spi.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-service-loader", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-service-loader")
interface ServiceProvider
