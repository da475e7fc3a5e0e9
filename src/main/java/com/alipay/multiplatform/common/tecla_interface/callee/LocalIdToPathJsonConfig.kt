/*
 * A stateless (JsonBuilder) -> Unit that configures decoding of localId-to-path conversion
 * parameters.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.json.JsonBuilder as f_2

/**
 * ImageService.localIdToPath 反序列化参数时使用的 Json 配置
 */
@MpaasClassInfo(
    ExportJarName = "api",
    Level = "base-component",
    Product = "MFS跨端套件",
    BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api"
)
object LocalIdToPathJsonConfig: ((f_2) -> Unit) {
    override fun invoke(builder: f_2) {
        // Unrecognised keys are ignored during decoding rather than raising a serialization error.
        builder.ignoreUnknownKeys = true
    }
}
