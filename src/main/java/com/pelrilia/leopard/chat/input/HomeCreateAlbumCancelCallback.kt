/*
 * Callback run on album cancel: it logs that the home create panel stays open and clears the
 * component's flag for awaiting an album result.
 */
package com.pelrilia.leopard.chat.input

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
internal class HomeCreateAlbumCancelCallback(private val component: InputPanelComponent) : () -> Unit {
    override fun invoke() {
        component.logger.info("home_create_panel_keep reason=album_cancel")
        component.isWaitingHomeCreateAlbumResult = false
    }
}
