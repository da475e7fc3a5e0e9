/*
 * Declares Singleton, a marker interface with no members that types can implement as a tag.
 */
package com.pelrilia.leopard.spi.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-service-loader", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-service-loader")
interface Singleton
