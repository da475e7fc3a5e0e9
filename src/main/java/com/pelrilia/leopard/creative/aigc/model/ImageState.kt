package com.pelrilia.leopard.creative.aigc.model

/** The image state of the prompt recommendation: no image, an upload running, an image uploaded. */
enum class ImageState {
    NO_IMAGE,
    IMAGE_UPLOADING,
    IMAGE_UPLOADED
}
