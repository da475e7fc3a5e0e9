/*
 * Forwards input-panel events to the fragment, passing only non-empty text on to sendTextMessage
 * together with the fragment's entrance and style settings.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.listener.SendMessageListener

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class AmaFunFactSendMessageListener(fragment: LensDetailAmaFunFactInputFragment) : SendMessageListener {

    private val fragment: LensDetailAmaFunFactInputFragment

    /**
     * Only logs the tap and changes no state.
     */
    override fun clickEditText(content: String?, params: Map<String, String>?) {
        fragment.logger.info("clickEditText content=$content params=$params")
    }

    override fun sendMessage(content: String?, params: Map<String, String>?) {
        if (!TextUtils.isEmpty(content)) {
            fragment.sendTextMessage(
                content!!, "", "", params?.get("inputType")!!, fragment.bizEntrance,
                fragment.contentStyleType, true
            )
        }
    }

    init {
        this.fragment = fragment
    }

}
