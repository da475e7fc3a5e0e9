/*
 * Holds, as an immutable data class, the values needed to show and track one clipboard share
 * preview, including which preview variant to render.
 */
package com.pelrilia.leopard.share.sharetoken

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1",
)
/**
 * cardImageUrl and codeSource are the only nullable fields, and codeSource defaults to null when
 * omitted.
 */
data class ShareClipboardPreviewUiModel(
    val shareId: String,
    val sceneCode: String,
    val previewVariant: ShareClipboardPreviewVariant,
    val sharerName: String,
    val shareActionLabel: String,
    val cardTitle: String,
    val cardSummary: String,
    val cardImageUrl: String?,
    val statusChips: List<String>,
    val shareUser: String,
    val shareUrl: String,
    val whoBeShared: String,
    val format: String,
    val shareMedium: String,
    val codeSource: String? = null,
)
