/*
 * These are the events passed to EditorOverlayEventHandler.onEditorEvent. Close and RefreshPreview
 * are singleton objects, while SwitchVersion is a data class that carries a version string and
 * whether it is the latest one, and compares by both values.
 */
package com.pelrilia.leopard.flashApp.mycreation.component

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
sealed class EditorOverlayEvent {

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    object Close : EditorOverlayEvent()

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    object RefreshPreview : EditorOverlayEvent()

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    data class SwitchVersion(
        val version: String,
        val isLatestVersion: Boolean
    ) : EditorOverlayEvent()
}
