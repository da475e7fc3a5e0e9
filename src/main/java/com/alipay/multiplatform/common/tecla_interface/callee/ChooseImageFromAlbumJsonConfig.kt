/*
 * A singleton of type (JsonBuilder) -> Unit that relaxes the Json instance used to decode
 * album-selection parameters.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.json.JsonBuilder as f_2

/**
 * ImageService.chooseImageFromAlbum 反序列化参数时使用的 Json 配置
 */
@MpaasClassInfo(
    ExportJarName = "api",
    Level = "base-component",
    Product = "MFS跨端套件",
    BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api"
)
object ChooseImageFromAlbumJsonConfig: ((f_2) -> Unit){
    override fun invoke(builder: f_2) {
        // Keys with no matching property are ignored rather than raising a serialization error on
        // decode.
        builder.ignoreUnknownKeys = true
    }

}
