/*
 * Holds one immutable snapshot of the flash app editor's values, with defaults so that a
 * no-argument instance serves as the starting state.
 */
package com.pelrilia.leopard.flashApp.mycreation.editor

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Every property is a val, so a change means building a new instance, for example with the
 * generated copy function. Equality compares all seventeen properties. By default there is no app
 * info, every flag except isLatestVersion is false, and previewState starts idle.
 */
data class FlashAppEditorState(
    val currentFlashAppInfo: FlashAppInfoVOPB? = null,
    val artifactId: String = "",
    val artifactVersion: String = "",
    val isLatestVersion: Boolean = true,
    val isGenerating: Boolean = false,
    val isGeneratedOnce: Boolean = false,
    val hasNewVersionGenerated: Boolean = false,
    val inputMode: FlashAppEditorInputMode = FlashAppEditorInputMode.NORMAL,
    val editorSessionId: String = "",
    val overlayVisible: Boolean = false,
    val pendingInputText: String = "",
    val lastResultMessage: String = "",
    val previewState: FlashAppEditorPreviewState = FlashAppEditorPreviewState.createIdleState(),
    val isInspectMode: Boolean = false,
    val inspectElements: String = "",
    val inspectQuoteContent: String = "",
    val inspectQuoteData: String = ""
)
