/*
 * The first of two identical JsonBuilder configurations for openImageBrowser parameters; it shares
 * no state.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.json.JsonBuilder as f_2

/**
 * ImageService.openImageBrowser 反序列化参数时使用的 Json 配置
 */
@MpaasClassInfo(
    ExportJarName = "api",
    Level = "base-component",
    Product = "MFS跨端套件",
    BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api"
)
object OpenImageBrowserJsonConfig1: ((f_2) -> Unit) {
    override fun invoke(builder: f_2) {
        // Fields unknown to the target class are dropped, so such payloads still decode.
        builder.ignoreUnknownKeys = true
    }
}
