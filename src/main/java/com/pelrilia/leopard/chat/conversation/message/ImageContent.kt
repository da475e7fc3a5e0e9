/*
 * Holds one image of a chat message as mutable fields, with its type fixed to TYPE_IMAGE. A new
 * instance starts with empty strings, zero sizes, no flags set, normal sending and the UPLOADING
 * status.
 */
package com.pelrilia.leopard.chat.conversation.message

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 图片内容：本地路径、上传后的云端 id 与公网地址、上传状态与展示尺寸。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ImageContent : BaseContent() {
    var imageCloudId: String = ""
    var imagePublicUrl: String = ""
    var imageSourcePath: String = ""
    var imageSourceUri: String = ""
    /** ImageSource value of where the picture came from (album, camera ...). */
    var imageSource: String = ""
    var imageFromType: String = ""
    var imageSendType: ImageSendType = ImageSendType.TYPE_NORMAL
    var uploadStatus: UploadStatus = UploadStatus.UPLOADING
    /**
     * The source and display sizes are kept separately and all stay 0 until set.
     */
    var sourceWidth: Int = 0
    var sourceHeight: Int = 0
    var displayWidth: Int = 0
    var displayHeight: Int = 0
    var loadFail: Boolean = false
    /** The message carrying this image has been sent. */
    var hasSendMsg: Boolean = false
    var securityIntercept: Boolean = false
    var inputType: String = ""
    var queryText: String = ""
    var queryParamsJson: String = ""
    var richQueryScene: String = ""

    /**
     * The type is computed with no backing field, so it always reads TYPE_IMAGE.
     */
    override val type: ContentType
        get() = ContentType.TYPE_IMAGE

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    enum class UploadStatus {
        UPLOADING,
        UPLOAD_SUCCESS,
        UPLOAD_FAILED
    }
}
