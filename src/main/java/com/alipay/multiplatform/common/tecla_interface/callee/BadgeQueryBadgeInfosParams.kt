/*
 * Carries a required spaceCode, an optional validWidgetIdList and an optional immediately flag,
 * and converts them between maps, JSON and objects. createFromMap validates while it reads a map.
 * transformToSelf decodes JSON and returns null on any failure. checkParam repeats the spaceCode
 * and list checks on an instance that is already built. toJsonString and toMapData write the three
 * fields back out under the same keys.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * BadgeQueryBadgeInfos
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class BadgeQueryBadgeInfosParams: TeclaAPIEntity() {
    /**
     * 角标空间的 CODE
     */
    var spaceCode: String? = null

    var validWidgetIdList: List<String>? = null

    /**
     * This field is serialized and deserialized only through the named custom serializer, not the
     * default Boolean one.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var immediately: Boolean? = null;

    override fun checkParam() {
        val spaceCodeData = spaceCode
        if (spaceCodeData == null) {
            // spaceCode 参数必传!
            val errorReason = "spaceCode" + " 参数必传！"
            throw TeclaErrorResult.StandardError.paramsInvalid(errorReason)
        }
        // The converted list is discarded. The call runs only so that a wrongly typed list
        // surfaces as an exception.
        try {
            TeclaUtils.convertInnerType(validWidgetIdList, 1, { it })
        } catch (e: Exception) {
            // A TeclaErrorResult is rethrown unchanged, and any other exception becomes a
            // paramsInvalid error. Either way, callers only ever receive the Tecla error type.
            if (e !is TeclaErrorResult) {
                throw TeclaErrorResult.StandardError.paramsInvalid("validWidgetIdList 参数类型错误， 必须是 List<String>? 类型！")
            }
            throw e
        }
    }

    override fun toJsonString(): String{
        // A new Json instance is built on each call. coerceInputValues affects decoding only, so
        // it changes nothing here.
        val json = Json {
            this.coerceInputValues = true
        }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?>{
        return mapOf("spaceCode" to spaceCode, "validWidgetIdList" to validWidgetIdList, "immediately" to immediately)
    }


    companion object {
        fun createFromMap(data: Map<String, Any?>): BadgeQueryBadgeInfosParams {
            val result = BadgeQueryBadgeInfosParams()
            result.spaceCode = TeclaUtils.getStringValueOrDefault(data, "spaceCode", null)
            val spaceCodeData = result.spaceCode
            if (spaceCodeData == null) {
                // spaceCode 参数必传!
                val errorReason = "spaceCode" + " 参数必传！"
                throw TeclaErrorResult.StandardError.paramsInvalid(errorReason)
            }
            // Each element is passed through convertPrimaryType as "String". A null or missing key
            // gives a null list.
            result.validWidgetIdList = try {
                TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "validWidgetIdList", null), 1,
                    {TeclaUtils.convertPrimaryType(it,  "String") as String}) as List<String>?
            } catch (e: Exception) {
                if (e !is TeclaErrorResult) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("validWidgetIdList 参数类型错误， 必须是 List<String>? 类型！")
                }
                throw e
            }
            // immediately is read without any validation. When it is absent, it stays null.
            result.immediately = TeclaUtils.getBooleanValueOrDefault(data, "immediately", null)

            return result
        }

        fun transformToSelf(jsonString: String): BadgeQueryBadgeInfosParams? {
            val json = Json {
                this.coerceInputValues = true
            }

            // The decoded object is never passed through checkParam, so a null spaceCode is not
            // rejected here.
            val result: BadgeQueryBadgeInfosParams? =  try {
                json.decodeFromString<BadgeQueryBadgeInfosParams?>(jsonString)
            } catch (e: Exception) {
                null
            }

            return result
        }

    }

}
