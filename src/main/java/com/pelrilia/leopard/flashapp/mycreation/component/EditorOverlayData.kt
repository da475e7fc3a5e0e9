/*
 * Wraps the FlashAppEditorState that render hands to the overlay, whose overlayVisible decides
 * whether the sheet expands or collapses.
 */
package com.pelrilia.leopard.flashApp.mycreation.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.mycreation.editor.FlashAppEditorState

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class EditorOverlayData(
    val editorState: FlashAppEditorState
)
