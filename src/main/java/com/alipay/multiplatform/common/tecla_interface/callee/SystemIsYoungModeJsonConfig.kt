/*
 * Being a JsonBuilder function, this can serve as the lambda for Json { }. It turns on
 * ignoreUnknownKeys, so extra JSON fields are dropped on decode rather than raising errors.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo

import kotlinx.serialization.json.JsonBuilder

/**
 * isYoungMode 解码 JSON 时使用的 Json 配置
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api",
        Level = "framework", Product = "tecla")
internal object SystemIsYoungModeJsonConfig : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.apply {
            ignoreUnknownKeys = true
        }
    }
}
