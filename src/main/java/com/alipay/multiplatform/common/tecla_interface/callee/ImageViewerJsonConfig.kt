/*
 * A function object that makes the JsonBuilder for image-viewer parameters tolerant of unexpected
 * fields.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.json.JsonBuilder as f_2

/**
 * ImageService.imageViewer 反序列化参数时使用的 Json 配置
 */
@MpaasClassInfo(
    ExportJarName = "api",
    Level = "base-component",
    Product = "MFS跨端套件",
    BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api"
)
object ImageViewerJsonConfig: (f_2) -> Unit {
    override fun invoke(builder: f_2) {
        // Any key without a matching property is skipped, so decoding does not throw on it.
        builder.ignoreUnknownKeys = true
    }
}
