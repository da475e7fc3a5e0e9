/*
 * Callback for a cover edit: success returns an optional bitmap, parameter string and extras, and
 * failure reports an error number; both carry an integer code.
 */
package com.pelrilia.leopard.picture.common

import android.graphics.Bitmap
import android.os.Bundle
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product")
interface EditFlashAppCoverListener {

    fun onFlashAppCoverEdited(code: Int, result: Bitmap?, flashAppCoverParams: String?, extra: Bundle?)

    fun onFlashAppCoverFailed(code: Int, error: Int)

}
