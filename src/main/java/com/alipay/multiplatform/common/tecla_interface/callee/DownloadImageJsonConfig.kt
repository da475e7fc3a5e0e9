/*
 * A singleton JsonBuilder configuration for decoding download-image parameters, holding no state
 * of its own.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.json.JsonBuilder as f_2

/**
 * ImageService.downloadImage 反序列化参数时使用的 Json 配置
 */
@MpaasClassInfo(
    ExportJarName = "api",
    Level = "base-component",
    Product = "MFS跨端套件",
    BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api"
)
object DownloadImageJsonConfig: (f_2) -> Unit {
    override fun invoke(builder: f_2) {
        // Extra keys in the incoming JSON are discarded instead of failing the whole decode.
        builder.ignoreUnknownKeys = true
    }
}
