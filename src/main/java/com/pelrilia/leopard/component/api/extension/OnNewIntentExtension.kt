/*
 * Declares a ComponentExtension subtype with one method that receives a nullable Intent, so
 * implementers must cope with a null intent.
 */
package com.pelrilia.leopard.component.api.extension

import android.content.Intent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.framwork.ComponentExtension

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
interface OnNewIntentExtension : ComponentExtension {

    fun onNewIntent(intent: Intent?)

}
