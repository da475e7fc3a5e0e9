/*
 * Receives overlay events. EditorOverlayComponent sends Close after a background tap or a title
 * drag past its threshold.
 */
package com.pelrilia.leopard.flashApp.mycreation.component

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface EditorOverlayEventHandler {

    /**
     * Handles events emitted by the editor overlay.
     */
    fun onEditorEvent(event: EditorOverlayEvent)
}
