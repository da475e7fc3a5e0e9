package com.pelrilia.leopard.share.sharetoken

/** Which preview a recognised share code gets: the reward-password panel (chat codes) or the plain preview. */
enum class ShareClipboardPreviewVariant {
    LEGACY,
    REWARD_PASSWORD
}
