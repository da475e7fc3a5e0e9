/*
 * Routes method calls to modules cached by module name, creating each module on first use by
 * reflection from its class name. The "paramsType" entry of extra picks the JSON or byte-array
 * call path. The module's return value goes back to the caller, and other results reach the caller
 * through the callback. The singleton's map is shared across threads.
 */
package com.alipay.multiplatform.common.tecla.commonMethod

import com.alipay.mobile.framework.MpaasClassInfo

import kotlinx.serialization.json.JsonElement as JsonValue

import java.util.concurrent.ConcurrentHashMap

@MpaasClassInfo(ExportJarName = "api", Level = "framework",
    Product = "tecla", BundleName = "multiplatform-common-mpaas_teclability")
object TeclaCommonMethodModuleManager {
    /**
     * Keyed by moduleName only, so once a name is cached, later className values for that name are
     * ignored.
     */
    private val moduleMap: ConcurrentHashMap<String, ITeclaCommonMethodModule> =
        ConcurrentHashMap()
    fun callCommonMethod(packageName: String, className: String,
                         moduleName: String, methodName: String,
                         params: Any?, extra: Map<String, Any?>,
                         callback: (result: Any?) -> Unit): Any? {
        val module = getModuleOrCreate(moduleName, className)
        if (module != null) {
            when (extra["paramsType"]) {
                "json" -> {
                    // Params that are not a JsonElement reach the module as null.
                    return module.callMethodWithJSON(methodName, params as? JsonValue) {
                        callback(it)
                    }
                }
                "byte" -> {
                    return module.callMethodWithPB(methodName, params) {
                        callback(it)}
                }
                else -> {
                    return null
                }
            }
        }
        return null
    }

    fun getModule(moduleName: String): ITeclaCommonMethodModule? {
        return moduleMap[moduleName]
    }

    fun getModuleOrCreate(moduleName: String, className: String): ITeclaCommonMethodModule? {
        if (getModule(moduleName) != null) {
            return getModule(moduleName)
        }
        // The check is repeated under the lock so that concurrent first calls for one name create
        // only one instance.
        synchronized(this) {
            if (getModule(moduleName) != null) {
                return getModule(moduleName)
            }
            val module = TeclaCommonMethodModule.createModule(className)
            // A failed creation is not cached, so the next call for that name tries reflection
            // again.
            if (module != null) {
                moduleMap[moduleName] = module
            }
            return module
        }
    }
}
