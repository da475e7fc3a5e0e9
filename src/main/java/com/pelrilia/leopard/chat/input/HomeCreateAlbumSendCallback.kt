/*
 * Callback run when the album sends: it closes the home create entry panel through the component,
 * giving "album_send" as the reason.
 */
package com.pelrilia.leopard.chat.input

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
internal class HomeCreateAlbumSendCallback(private val component: InputPanelComponent) : () -> Unit {
    override fun invoke() {
        component.dismissHomeCreateEntryPanel("album_send")
    }
}
