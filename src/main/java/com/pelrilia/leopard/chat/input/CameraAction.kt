package com.pelrilia.leopard.chat.input

/** Actions the camera is opened with; [code] is what the photo helper reports back with the capture. */
enum class CameraAction(val code: String) {
    NORMAL("NORMAL"),
    CAMERA("CAMERA")
}
