package com.pelrilia.leopard.webkit

import android.net.Uri
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * A web message: its data and target origin. The target origin defaults to "*".
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Product = "默认业务", Level = "product")
class WebMessage constructor (
    private val messageData: String,
    private val messageTargetOrigin: Uri = Uri.parse("*"),
)
{

    /**
     * Get the data of this message.
     *
     * @return data Data as a string value.
     */
    fun getData(): String? {
        // Never null in practice, because messageData is a non-null constructor parameter.
        return messageData
    }

    /**
     * Get the target origin of this message.
     *
     * @return Uri The origin as a Uri.
     */
    fun getTargetOrigin(): Uri? {
        // Never null either: the constructor requires a Uri and defaults it to "*".
        return messageTargetOrigin
    }
}
