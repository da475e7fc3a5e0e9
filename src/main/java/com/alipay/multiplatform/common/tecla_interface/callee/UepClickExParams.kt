/*
 * Holds the parameters of a click request: required text, optional base parameters, optional x/y
 * position and an optional list of related clicks. createFromMap builds an instance from an
 * untyped map, transformToSelf builds one from JSON, and toMapData and toJsonString convert an
 * instance back out. checkParam validates an instance that is already built. In both parsing and
 * checking, a wrong type inside relatedClicks becomes a paramsInvalid error, while
 * TeclaErrorResult errors raised by nested objects pass through unchanged.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
class UepClickExParams : TeclaAPIEntity() {

    var baseParams: UepBaseParams? = null
        set(value) {
            field = value
        }

    var text: String? = null
        set(value) {
            field = value
        }

    var xPos: Int? = null
        set(value) {
            field = value
        }

    var yPos: Int? = null
        set(value) {
            field = value
        }

    var relatedClicks: List<UepRelatedClickParams>? = null
        set(value) {
            field = value
        }

    /**
     * Checks baseParams only when it is set, then requires text, then checks each related click
     * through its own checkParam.
     */
    override fun checkParam() {
        baseParams?.let {
            it.checkParam()
        }
        if (text == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("text 参数必传！")
        }

        try {
            TeclaUtils.convertInnerType(relatedClicks, 1) {
                // The block validates a UepRelatedClickParams value and returns its input
                // unchanged, so the converted result is discarded.
                if (it is com.alipay.multiplatform.common.tecla_interface.callee.UepRelatedClickParams) {it.checkParam()}
                it
            }
        } catch (e: Exception) {
            // Any other exception, such as a failed cast, becomes paramsInvalid; errors raised by
            // nested checks keep their own message.
            if (e !is TeclaErrorResult) {
                throw TeclaErrorResult.StandardError.paramsInvalid("relatedClicks 参数类型错误， 必须是 List<UepRelatedClickParams>? 类型！")
            } else {
                throw e
            }
        }
    }

    override fun toJsonString(): String {
        // ignoreUnknownKeys only affects decoding, and a new Json instance is built on every call.
        return Json { ignoreUnknownKeys = true }.encodeToString(serializer(), this)
    }

    /**
     * Nested values are returned as objects, not converted into maps.
     */
    override fun toMapData():Map<String, Any?>{
        return mapOf(
            "baseParams" to baseParams,
            "text" to text,
            "xPos" to xPos,
            "yPos" to yPos,
            "relatedClicks" to relatedClicks
        )
    }

    companion object {
        fun createFromMap(data: Map<String, Any?>?): UepClickExParams {
            val obj = UepClickExParams()


            // An absent key leaves baseParams null; a present key is parsed as a nested map.
            obj.baseParams = if (data?.containsKey("baseParams") == true) {
                val value = TeclaUtils.getMapValueOrDefault(data, "baseParams", null)
                UepBaseParams.createFromMap((value as Map<String, Any>))
            } else null

            obj.text = TeclaUtils.getStringValueOrDefault(data, "text", null)
            // Text is checked before the remaining keys are read, so a map without text fails
            // early.
            if (obj.text == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("text 参数必传！")
            }
            obj.xPos = TeclaUtils.getIntValueOrDefault(data, "xPos", null)

            obj.yPos = TeclaUtils.getIntValueOrDefault(data, "yPos", null)

            obj.relatedClicks = try {
                TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "relatedClicks", null), 1) {
                    // Null list entries stay null; every other entry must be a map.
                    if (it == null) null else UepRelatedClickParams.createFromMap(it as Map<String, Any>)
                } as List<UepRelatedClickParams>?
            } catch (e: Exception) {
                if (e !is TeclaErrorResult) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("relatedClicks 参数类型错误， 必须是 List<UepRelatedClickParams>? 类型！")
                } else {
                    throw e
                }
            }

            return obj
        }

        /**
         * Returns null instead of throwing when the JSON is malformed, and it does not call
         * checkParam.
         */
        fun transformToSelf(jsonString: String): UepClickExParams? {
           val json = Json { ignoreUnknownKeys = true }
           return try {
               json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
               null
           }
        }
    }
}
