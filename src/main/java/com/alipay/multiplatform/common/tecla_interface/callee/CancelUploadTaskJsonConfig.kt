/*
 * A stateless function object that configures a JsonBuilder for decoding cancel-upload-task
 * parameters.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.json.JsonBuilder as f_2

/**
 * ImageService.cancelUploadTask 反序列化参数时使用的 Json 配置
 */
@MpaasClassInfo(
    ExportJarName = "api",
    Level = "base-component",
    Product = "MFS跨端套件",
    BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api"
)
object CancelUploadTaskJsonConfig: ((f_2) -> Unit) {

    override fun invoke(builder: f_2) {
        // Unknown JSON keys are skipped instead of making decoding throw, so senders may add extra
        // fields.
        builder.ignoreUnknownKeys = true
    }
}
