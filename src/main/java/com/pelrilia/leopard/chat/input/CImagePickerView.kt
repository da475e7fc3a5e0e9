package com.pelrilia.leopard.chat.input

/** Items of the upload tile's image picker. */
interface CImagePickerView {
    sealed class ImageItemClickAction {
        object LongPressClear : ImageItemClickAction()
        object TapClear : ImageItemClickAction()
    }
}
