/*
 * Declares an empty interface with no members, so any class can implement it without supplying
 * methods.
 */
package com.pelrilia.leopard.flashApp.mycreation.component

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        Product = "默认业务",
        Level = "product")public interface FlashAppMyCreationContentEventHandler
