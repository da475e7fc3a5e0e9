/*
 * A serializable parameter entity holding an optional list of metadata change rules: createFromMap
 * builds it from a map, checkParam validates each rule, and toJsonString or toMapData export it.
 * Both list walks go through TeclaUtils.convertInnerType with 1. A TeclaErrorResult raised inside
 * is rethrown unchanged, and any other exception becomes a paramsInvalid error.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(Product = "tecla", Level = "framework", BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api")
class MetaDataUpdateMetaDataParam : TeclaAPIEntity() {

    var changeRules: List<MetaDataChangeRule>? = null

    override fun checkParam() {
        try {
            // Validates every rule contained in the list
            TeclaUtils.convertInnerType(this.changeRules, 1, { s ->
                (s as? MetaDataChangeRule)?.checkParam()
                s
            })
        } catch (e: Exception) {
            // Rethrowing keeps a rule's own validation error instead of replacing it with the
            // generic type message.
            if (e is TeclaErrorResult) {
                throw e
            } else {
                throw TeclaErrorResult.StandardError.paramsInvalid("changeRules 参数类型错误， 必须是 List<MetaDataChangeRule>? 类型！")
            }
        }
    }

    override fun toJsonString(): String {
        // ignoreUnknownKeys only affects decoding, so the encoded output here is the plain
        // serialized form.
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The list goes into the map as-is, with rule objects rather than nested maps.
        return mapOf("changeRules" to this.changeRules)
    }


    @MpaasClassInfo(Product = "tecla", Level = "framework", BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api")
    companion object {
        fun createFromMap(data: Map<String, Any?>): MetaDataUpdateMetaDataParam {

            val result = MetaDataUpdateMetaDataParam()

            try {
                // Null entries stay null and other entries are cast to maps. A failed cast ends in
                // the catch below as paramsInvalid.
                result.changeRules = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "changeRules", null), 1, { s ->
                    if (s == null) null else MetaDataChangeRule.createFromMap(
                        s as Map<String, Any?>)
                }) as List<MetaDataChangeRule>?
            } catch (e: Exception) {
                if (e is TeclaErrorResult) {
                    throw e
                } else {
                    throw TeclaErrorResult.StandardError.paramsInvalid("changeRules 参数类型错误， 必须是 List<MetaDataChangeRule>? 类型！")
                }
            }

            return result
        }

        fun transformToSelf(jsonString: String): MetaDataUpdateMetaDataParam? {
            // Delegates to the generic base-class transformToSelf, typed to this class.
            return TeclaAPIEntity.Companion.transformToSelf<MetaDataUpdateMetaDataParam?>(jsonString)
        }
    }

}
