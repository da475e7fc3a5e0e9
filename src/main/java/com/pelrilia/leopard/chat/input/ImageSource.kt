package com.pelrilia.leopard.chat.input

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Message

/**
 * Where a sent picture came from; [value] is reported as "image_source" and kept in the
 * message's extInfo under "imageSource".
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class ImageSource(val value: String) {
    ALBUM_INSIDE("album_inside"),
    CAMERA("camera"),
    CAMERA_ALBUM("camera_album");

    companion object {
        private const val KEY = "imageSource"

        /** The camera page result: a picture picked in its album tab or a photo taken. */
        @JvmStatic
        fun resolveCameraResult(cameraSource: String?, isAlbumResult: Boolean): ImageSource? {
            if (cameraSource.isNullOrEmpty()) return null
            return if (isAlbumResult) CAMERA_ALBUM else CAMERA
        }

        /** Puts the distinct non-empty sources, comma separated, into the message. */
        @JvmStatic
        fun putToMessage(message: Message, sources: List<String?>) {
            val value = sources.filterNot { it.isNullOrEmpty() }.distinct().joinToString(",")
            if (value.isNotEmpty()) message.extInfo[KEY] = value
        }
    }
}
