/*
 * A function object of type (JsonBuilder) -> Unit used when decoding upload-image parameters; it
 * keeps no state.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.json.JsonBuilder as f_2

/**
 * ImageService.uploadImage 反序列化参数时使用的 Json 配置
 */
@MpaasClassInfo(
    ExportJarName = "api",
    Level = "base-component",
    Product = "MFS跨端套件",
    BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api"
)
object UploadImageJsonConfig: ((f_2) -> Unit) {
    override fun invoke(builder: f_2) {
        // Unmatched keys in the input are skipped, so decoding does not throw on them.
        builder.ignoreUnknownKeys = true
    }
}
