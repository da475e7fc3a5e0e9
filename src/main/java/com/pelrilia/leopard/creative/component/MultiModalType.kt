package com.pelrilia.leopard.creative.component

/** Media kind of a creation; [value] is the "creativeMode" start param ("image" / "video"). */
enum class MultiModalType(val value: String) {
    IMAGE("image"),
    VIDEO("video")
}
