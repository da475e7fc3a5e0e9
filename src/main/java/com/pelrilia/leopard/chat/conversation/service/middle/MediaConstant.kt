/*
 * Holds filename suffixes for downloaded media. MEDIA_IMAGE_DOWNLOAD_NO_SUFFIX plus
 * MEDIA_IMAGE_JPEG_SUFFIX equals MEDIA_IMAGE_DOWNLOAD_SUFFIX, so abc becomes abc_pd.jpg.
 */
package com.pelrilia.leopard.chat.conversation.service.middle

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(Level = "product", ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务")
object MediaConstant {
    const val MEDIA_IMAGE_DOWNLOAD_SUFFIX = "_pd.jpg"


    const val MEDIA_VIDEO_DOWNLOAD_SUFFIX = "_pd.mp4"

    const val MEDIA_IMAGE_JPEG_SUFFIX = ".jpg"
    const val MEDIA_IMAGE_DOWNLOAD_NO_SUFFIX = "_pd"

}
