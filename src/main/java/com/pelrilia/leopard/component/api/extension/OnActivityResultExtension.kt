/*
 * Declares a ComponentExtension subtype with one method shaped like the Android activity-result
 * callback: request code, result code and a nullable Intent.
 */
package com.pelrilia.leopard.component.api.extension

import android.content.Intent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.framwork.ComponentExtension

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
interface OnActivityResultExtension : ComponentExtension {

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

}
