/*
 * Picks a preview variant: REWARD_PASSWORD only when the panel flag is on and the scene is "CHAT",
 * otherwise LEGACY.
 */
package com.pelrilia.leopard.share.sharetoken

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1",
)
object ShareClipboardPreviewVariantResolver {
    fun resolve(
        sceneCode: String,
        rewardPasswordPanelEnabled: Boolean = false,
    ): ShareClipboardPreviewVariant {
        // The flag is checked first, so with the default false even "CHAT" yields LEGACY.
        if (!rewardPasswordPanelEnabled) {
            return ShareClipboardPreviewVariant.LEGACY
        }
        // The match is exact and case-sensitive, so "chat" falls to else and gives LEGACY.
        return when (sceneCode) {
            "CHAT" -> ShareClipboardPreviewVariant.REWARD_PASSWORD
            else -> ShareClipboardPreviewVariant.LEGACY
        }
    }
}
