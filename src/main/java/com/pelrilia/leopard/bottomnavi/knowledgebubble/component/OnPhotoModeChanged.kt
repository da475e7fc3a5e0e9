/*
 * Maps the visible and photoOnly flags to one of three display modes; hidden takes priority, so
 * photoOnly is ignored when not visible.
 */
package com.pelrilia.leopard.bottomnavi.knowledgebubble.component

suspend fun KnowledgeBubbleComponent.onPhotoModeChanged(visible: Boolean, photoOnly: Boolean) {
    // 根据可见性与仅拍照状态决定展示方式
    when {
        // 不可见：隐藏
        !visible -> applyHide()
        // 可见且仅拍照
        photoOnly -> applyShowPhotoOnly()
        // 可见：完整展示
        else -> applyShow()
    }
}
