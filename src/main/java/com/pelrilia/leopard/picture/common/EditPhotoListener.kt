/*
 * Callback for a photo edit: onEdited returns an optional bitmap and extras, and onFailed returns
 * an error number; both also carry an integer code.
 */
package com.pelrilia.leopard.picture.common

import android.graphics.Bitmap
import android.os.Bundle
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product")
interface EditPhotoListener {

    fun onEdited(code: Int, result: Bitmap?, extra: Bundle?)

    fun onFailed(code: Int, error: Int)

}
