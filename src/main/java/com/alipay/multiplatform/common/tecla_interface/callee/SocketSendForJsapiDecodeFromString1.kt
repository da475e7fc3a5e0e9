/*
 * Sets up a JSON builder so that decoding skips keys the target class does not declare, which lets
 * it serve as the configuration block for Json { }.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.json.JsonBuilder

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
class SocketSendForJsapiDecodeFromString1() : Function1<JsonBuilder, Unit> {
	override operator fun invoke(jsonBuilder: JsonBuilder) {
	    val builder: JsonBuilder = jsonBuilder
	    builder.ignoreUnknownKeys = true
	}
}
