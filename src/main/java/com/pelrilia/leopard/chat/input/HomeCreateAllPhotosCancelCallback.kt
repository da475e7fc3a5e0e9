/*
 * Callback for cancelling the all-photos picker: it clears the flag for awaiting an album result
 * and asks the home create dialog, when one exists, to reload its photos.
 */
package com.pelrilia.leopard.chat.input

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
internal class HomeCreateAllPhotosCancelCallback(private val component: InputPanelComponent) : () -> Unit {
    override fun invoke() {
        component.logger.info("home_create_panel_refresh reason=album_cancel")
        component.isWaitingHomeCreateAlbumResult = false
        component.homeCreateEntryPanelDialog?.refreshPhotos()
    }
}
