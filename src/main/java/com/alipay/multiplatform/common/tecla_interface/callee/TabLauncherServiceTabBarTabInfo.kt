/*
 * Carries a single tab identifier for a Tecla API call and converts it to and from JSON and plain
 * maps. Instances come from createFromMap or transformToSelf, checkParam rejects a missing tabId,
 * and toJsonString and toMapData export the value under the key "tabId".
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json as b
import kotlinx.serialization.Serializable as q

@q
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
class TabLauncherServiceTabBarTabInfo : TeclaAPIEntity() {
    /**
     * Nullable by type, but checkParam and createFromMap reject null, while transformToSelf does
     * not check it.
     */
    var tabId: String? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (tabId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("tabId 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // A new Json instance is built on every call.
        val json = b { ignoreUnknownKeys = true }
        return json.encodeToString(serializer(), this)
    }
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "tabId" to tabId
        )
    }

    companion object {
        fun createFromMap(data: Map<String, Any?>): TabLauncherServiceTabBarTabInfo? {
            return TabLauncherServiceTabBarTabInfo().apply {
                tabId = TeclaUtils.getStringValueOrDefault(data, "tabId", null)
                // When the lookup yields null the map is rejected with an exception, so a
                // successful call never returns null despite the nullable return type.
                if (tabId == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("tabId 参数必传！")
                }
            }
        }

        fun transformToSelf(jsonString: String): TabLauncherServiceTabBarTabInfo? {
            val json = b { ignoreUnknownKeys = true }

            // Malformed input yields null instead of an exception
            return try {
                // The nullable serializer lets a JSON literal null decode to a null result, and
                // unknown keys are skipped.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
