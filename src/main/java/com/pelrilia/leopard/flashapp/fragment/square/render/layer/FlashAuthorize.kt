package com.pelrilia.leopard.flashApp.fragment.square.render.layer

import com.pelrilia.leopard.biz.R

/**
 * Each case pairs a type key with a prompt text and an icon; the five fixed cases are singletons.
 */
sealed class FlashAuthorize(val typeName: String, val typeDes: String, val iconRes: Int) {

    /** The prompt text (typeDes) and the key the grant is stored under (typeName), as the layers read them. */
    val description: String get() = typeDes
    val authType: String get() = typeName

    object LBS :
        FlashAuthorize("lbs", "此闪应用需使用地理位置等能力", R.drawable.ic_flash_app_lbs)

    object MIC :
        FlashAuthorize("mic", "此闪应用需使用麦克风等能力", R.drawable.ic_flash_app_authorize_mic)

    object ChooseFile :
        FlashAuthorize("chooseFile", "此闪应用需请求上传文件等能力", R.drawable.ic_flash_app_authorize_file)

    object SaveFile :
        FlashAuthorize("saveFile", "此闪应用需请求文件下载等能力", R.drawable.ic_flash_app_authorize_file)

    object Media :
        FlashAuthorize("media", "此闪应用需要请求使用图册等能力", R.drawable.ic_flash_app_authorize_media)

    /**
     * Custom uses apiName as its typeName, an empty description and the file icon; labels is
     * mutable and takes part in equals and hashCode.
     */
    data class Custom(val apiName: String, var labels : List<String> = emptyList(), val label: String = "") : FlashAuthorize(apiName, "", R.drawable.ic_flash_app_authorize_file) {
        /** The abilities shown to the user (labels). */
        val apiNames: List<String> get() = labels
        val abilities: List<String> get() = labels

        /** A custom grant is stored under its api name. */
        val authKey: String get() = apiName
        val customAuthType: String get() = apiName
        val type: String get() = apiName
    }
}
