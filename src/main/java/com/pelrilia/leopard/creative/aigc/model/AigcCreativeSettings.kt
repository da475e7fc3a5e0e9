/*
 * Turns the user's image, video or music creation choices into a JSONObject request.
 * buildRequestParams copies extraParams first, then adds a mode from getOptionMode. After that it
 * adds only the fields for the current creativeMode whose edited flag is set, so untouched
 * defaults stay out of the request. The fields are mutable, so the result reflects their values at
 * call time.
 */
package com.pelrilia.leopard.creative.aigc.model

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class AigcCreativeSettings(
    var creativeMode: AigcCreativeMode = AigcCreativeMode.IMAGE,

    // ========== 图片创作参数 ==========
    var imageAspectRatio: String = "3:4",       // 图片创作及文本创图
    var isImageAspectRatioEdited: Boolean = false,

    // ========== 视频创作参数 ==========
    var videoAspectRatio: String = "3:4",        // 视频创作比例
    var videoResolution: String = "540p",        // 视频分辨率
    var videoDuration: Int = 5,                  // 视频时长
    var isVideoAspectRatioEdited: Boolean = false,
    var isVideoResolutionEdited: Boolean = false,
    var isVideoDurationEdited: Boolean = false,
    var videoSubMode: VideoSubMode = VideoSubMode.VIDEO,  // 视频创作子模式

    // ========== 音乐创作参数 ==========
    var voiceType: String = "",                  // 音色code
    var isVoiceTypeEdited: Boolean = false,

    // ========== 通用额外参数 ==========
    var extraParams: JSONObject = JSONObject(),  // 额外参数

) {
    companion object

    /**
     * 构建最终请求参数
     */
    fun buildRequestParams(imageCount: Int): JSONObject {
        val params = JSONObject()

        // 添加额外参数
        if (extraParams.isNotEmpty()) {
            for (key: String in extraParams.keys) {
                val value = extraParams[key]
                params.put(key, value)
            }
        }
        // Written after the extra parameters, so a "mode" key in extraParams is replaced, and the
        // mode-specific keys below likewise override same-named extra keys. For example, VIDEO
        // with imageCount 2 puts IMAGE_TO_VIDEO's value.
        params.put("mode", getOptionMode(imageCount).value)

        when (creativeMode) {
            AigcCreativeMode.IMAGE -> {
                // 图片创作
                if (isImageAspectRatioEdited || imageAspectRatio == "") {
                    params.put("aspectRatio", imageAspectRatio)
                }
            }
            AigcCreativeMode.VIDEO -> {
                // 视频创作
                if (isVideoResolutionEdited) params.put("quality", videoResolution)
                if (isVideoDurationEdited) params.put("duration", videoDuration)
                if (isVideoAspectRatioEdited || videoAspectRatio == "") {
                    params.put("aspectRatio", videoAspectRatio)
                }
            }
            AigcCreativeMode.MUSIC -> {
                // 音乐创作
                if (isVoiceTypeEdited && voiceType.isNotEmpty()) {
                    params.put("voiceId", getVoiceId())
                }
            }
        }
        return params
    }

    /**
     * Any count above zero, e.g. 1, selects the image-based variant of the current mode, while
     * zero or a negative count selects the text-based one.
     */
    fun getOptionMode(imageCount: Int): AigcCreativeOptionMode {
        val mode = when(creativeMode) {
            AigcCreativeMode.IMAGE -> {
                if (imageCount > 0) AigcCreativeOptionMode.IMAGE_TO_IMAGE else AigcCreativeOptionMode.TEXT_TO_MULTI_IMAGE
            }
            AigcCreativeMode.VIDEO -> {
                if (imageCount > 0) AigcCreativeOptionMode.IMAGE_TO_VIDEO else AigcCreativeOptionMode.TEXT_TO_VIDEO
            }
            AigcCreativeMode.MUSIC -> {
                if (imageCount > 0) AigcCreativeOptionMode.IMAGE_TO_MUSIC else AigcCreativeOptionMode.TEXT_TO_MUSIC
            }
        }
        return mode

    }

    fun getVoiceId(): String {
        return voiceType
    }
}
