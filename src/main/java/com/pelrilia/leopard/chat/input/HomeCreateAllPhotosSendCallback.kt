/*
 * Callback for sending from the all-photos picker; it dismisses the home create entry panel with
 * the same "album_send" reason as the album path.
 */
package com.pelrilia.leopard.chat.input

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
internal class HomeCreateAllPhotosSendCallback(private val component: InputPanelComponent) : () -> Unit {
    override fun invoke() {
        component.dismissHomeCreateEntryPanel("album_send")
    }
}
