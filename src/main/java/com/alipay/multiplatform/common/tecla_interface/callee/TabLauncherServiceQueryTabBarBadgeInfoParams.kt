/*
 * Holds the single tabId parameter for a tab bar badge query and converts it between an input map,
 * JSON text and an output map. createFromMap and checkParam both reject a missing tabId with a
 * params-invalid error. transformToSelf does not, so a JSON-decoded instance is only checked once
 * checkParam runs.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "tecla", BundleName = "multiplatform-common-mpaas_teclability_interface")
@Serializable
class TabLauncherServiceQueryTabBarBadgeInfoParams : TeclaAPIEntity() {

    companion object {
        fun createFromMap(data: Map<String, Any>): TabLauncherServiceQueryTabBarBadgeInfoParams {
            val p = TabLauncherServiceQueryTabBarBadgeInfoParams()

            // With a null default, an absent tabId leaves the field null, which the next check
            // turns into an error.
            p.tabId = TeclaUtils.getStringValueOrDefault(data, "tabId", null)
            if (p.tabId == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("tabId 参数必传！")
            }
            return p
        }

        // Returns null when the JSON cannot be decoded
        fun transformToSelf(jsonString: String): TabLauncherServiceQueryTabBarBadgeInfoParams? {
            val json = Json {
                // Extra JSON keys are skipped instead of failing the decode and yielding null.
                ignoreUnknownKeys = true
            }
            return try {
                // The nullable serializer lets a JSON literal null decode to a null result.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     *  参数合法性检查
     */
    override fun checkParam() {
        if (this.tabId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("tabId 参数必传！")
        }
    }

    override fun toJsonString(): String {
        val json = Json {
            ignoreUnknownKeys = true
        }
        return json.encodeToString(serializer(), this)
    }

    /**
     * tabId can be null here because checkParam is not called first.
     */
    override fun toMapData(): Map<String, Any?>  {
        return mapOf(
            "tabId" to tabId
        )
    }


    var tabId: String? = null

}
