/*
 * Supplies a base implementation of the module interface plus a reflective factory that builds
 * modules from a class name. Both call methods here return null without invoking their callbacks
 * and onDestroy does nothing, so any real behaviour comes from subclasses overriding them.
 */
package com.alipay.multiplatform.common.tecla.commonMethod

import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.framework.MpaasClassInfo

import kotlinx.serialization.json.JsonElement as JsonValue

@MpaasClassInfo(ExportJarName = "api", Level = "framework",
    Product = "tecla", BundleName = "multiplatform-common-mpaas_teclability")
open class TeclaCommonMethodModule : ITeclaCommonMethodModule {
    companion object {
        private const val TAG = "TeclaCommonMethodModule"

        /**
         * Instantiates the module class [className] through its no-arg constructor;
         * returns null if that fails.
         */
        fun createModule(className: String): ITeclaCommonMethodModule? {
            return try {
                val clazz = Class.forName(className)
                val constructor = clazz.getConstructor()
                // A class that does not implement the interface throws ClassCastException here,
                // which the catch below turns into a null result.
                constructor.newInstance() as ITeclaCommonMethodModule
            }  catch (e: Throwable) {
                LoggerFactory.getTraceLogger().error(TAG, e)
                null
            }
        }
    }

    override fun callMethodWithJSON(
        method: String,
        params: JsonValue?,
        callback: (JsonValue?) -> Unit): JsonValue? {
        // By default there is no result and the callback is never called.
        return null
    }

    override fun callMethodWithPB(
        method: String,
        params: Any?,
        callback: (ByteArray) -> Unit): ByteArray? {
        return null
    }

    override fun onDestroy() {
    }
}
