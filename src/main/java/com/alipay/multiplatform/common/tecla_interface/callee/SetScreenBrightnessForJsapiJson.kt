/*
 * A singleton configuration block for kotlinx.serialization: passing it where a JsonBuilder.() ->
 * Unit is expected applies its setting to the Json being built.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.json.JsonBuilder as f_2

// Json builder setup applied when decoding the call's arguments.
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API\u670d\u52a1")
internal object SetScreenBrightnessForJsapiJson : Function1<f_2, Unit> {
	/**
	 * Works on the caller's builder directly; the Unit result means the only effect is the flag
	 * written below.
	 */
	override fun invoke(builder: f_2): Unit {
		with(builder) {
			// Unknown keys in the payload no longer cause a decoding failure; they are ignored and
			// known fields still decode.
			ignoreUnknownKeys = true
		}
	}
}
