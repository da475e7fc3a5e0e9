/*
 * Holds four optional values (spm, scm, bizCode and a string-to-string params map) that can be
 * built from a loose map, parsed from JSON, checked, and written back to JSON or a map.
 * createFromMap reads each key through TeclaUtils, while transformToSelf returns null rather than
 * throwing on bad JSON.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product="tecla")
class ActionSheetSpmInfo: TeclaAPIEntity() {

    var spm: String? = null

    var scm: String? = null

    var bizCode: String? = null

    /**
     * The map goes through TeclaMapSerializer, not the default map serializer.
     */
    @Serializable(with = TeclaMapSerializer::class)
    var params: Map<String, String>? = null
    


    // 根据 Map 生成当前类
    companion object {

        fun createFromMap(data: Map<String, Any?>): ActionSheetSpmInfo {
            return ActionSheetSpmInfo().apply {
                spm = TeclaUtils.getStringValueOrDefault(data, "spm", null)
                scm = TeclaUtils.getStringValueOrDefault(data, "scm", null)
                bizCode = TeclaUtils.getStringValueOrDefault(data, "bizCode", null)
                params = try {
                    // Each inner value goes through convertPrimaryType with "String" and is then
                    // cast, so a value that fails the cast throws and the catch below turns it
                    // into paramsInvalid.
                    TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "params", null), 1) { TeclaUtils.convertPrimaryType(it, "String") as String } as Map<String, String>?
                } catch (e: Exception) {
                    // An existing TeclaErrorResult is rethrown unchanged so its own error
                    // survives, and any other exception becomes paramsInvalid.
                    throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("params 参数类型错误， 必须是 Map<String, String>? 类型！") else e
                }
                
            }
        }

        fun transformToSelf(jsonString: String): ActionSheetSpmInfo? {
            val json = Json { 
                encodeDefaults = true 
            }
            return try {
                // With the nullable serializer, a JSON null decodes to null, and any parse failure
                // also gives null, so callers cannot tell the two apart.
                json.decodeFromString(ActionSheetSpmInfo.serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun checkParam() {
        try {
            // The result is discarded, and the call serves only to throw on a bad map.
            TeclaUtils.convertInnerType(params, 1) { it }
        } catch (e: Exception) {
            throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("params 参数类型错误， 必须是 Map<String, String>? 类型！") else e
        }
    }

    override fun toJsonString(): String {
        val json = Json { 
            // encodeDefaults makes fields still at their null default appear as explicit nulls
            // instead of being left out.
            encodeDefaults = true 
        }
        return json.encodeToString(serializer(), this)
        
    }

    override fun toMapData(): Map<String, Any?> {
        // The keys match those read in createFromMap, so this map can be fed back into it.
        return mapOf(
            "spm" to spm,
            "scm" to scm,
            "bizCode" to bizCode,
            "params" to params,
            
        )
    }
}
