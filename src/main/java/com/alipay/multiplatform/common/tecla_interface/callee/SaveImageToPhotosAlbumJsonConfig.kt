/*
 * A stateless JsonBuilder configuration that relaxes decoding of the parameters for saving an
 * image to the album.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.json.JsonBuilder as f_2

/**
 * ImageService.saveImageToPhotosAlbum 反序列化参数时使用的 Json 配置
 */
@MpaasClassInfo(
    ExportJarName = "api",
    Level = "base-component",
    Product = "MFS跨端套件",
    BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api"
)
object SaveImageToPhotosAlbumJsonConfig: ((f_2) -> Unit) {
    override fun invoke(builder: f_2) {
        // Keys with no counterpart in the parameter class are ignored rather than failing the
        // decode.
        builder.ignoreUnknownKeys = true
    }
}
