/*
 * A singleton function object that fits where a JsonBuilder.() -> Unit lambda is expected, such as
 * the builder block of kotlinx.serialization's Json factory.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.json.JsonBuilder as f_2

// Json builder setup applied when decoding the call's arguments.
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API\u670d\u52a1")
internal object SetScreenAutolockAsyncJson : Function1<f_2, Unit> {
	/**
	 * Mutates the passed builder in place and returns nothing, so every other setting stays as the
	 * builder had it.
	 */
	override fun invoke(builder: f_2): Unit {
		with(builder) {
			// With this set, keys in the input that the target class lacks are skipped instead of
			// making decoding throw.
			ignoreUnknownKeys = true
		}
	}
}
