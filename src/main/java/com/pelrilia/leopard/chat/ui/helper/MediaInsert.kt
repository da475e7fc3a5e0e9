/*
 * Defines the single operation that saves a file into shared media storage and reports success or
 * failure through a Boolean callback.
 */
package com.pelrilia.leopard.chat.ui.helper

import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo
import java.io.File

@MpaasClassInfo(
    Level = "product",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api"
)
interface MediaInsert {

    fun insertMediaStore(context: Context, file: File, callback: (Boolean) -> Unit)
}
