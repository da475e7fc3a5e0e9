/*
 * Declares a ComponentExtension subtype with one method that receives a non-null Android
 * Configuration, matching the shape of the framework's configuration-change callback.
 */
package com.pelrilia.leopard.component.api.extension

import android.content.res.Configuration
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.framwork.ComponentExtension

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
interface OnConfigurationChangedExtension: ComponentExtension {

    fun onConfigurationChanged(configuration: Configuration)

}
