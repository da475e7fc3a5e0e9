/*
 * Holds the configuration of one promotion space and moves it between JSON, plain maps and typed
 * objects, passing nested space objects, rule lists and fatigue entries to their own classes.
 * toJsonString and transformToSelf use the serializer generated from the annotations, with
 * boolean-as-int and map serializers on selected properties. createFromMap builds an instance from
 * an untyped map, turning each nested map item into its typed object, while toMapData returns a
 * map keyed by the same names. checkParam validates the six nested collections in a fixed order.
 * Any failure in a nested collection surfaces as a TeclaErrorResult naming the field.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * 活动位信息描述
 *
 */

@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_teclability_interface",
    ExportJarName = "api",
    Level = "framework",
    Product = "tecla"
)
/**
 * All properties have defaults, null everywhere except displayMaxCount, which starts at 0, so
 * decoding accepts JSON that leaves out any key and a new instance starts with that single
 * non-null value.
 */
@Serializable
class PromotionSpaceInfo : TeclaAPIEntity() {
    /**
     * 活动位码
     */
    var spaceCode: String? = null
    /**
     * 活动位类型
     */
    var type: String? = null
    /**
     * iOS端代码内置活动位信息
     */
    var iOSViewId: String? = null
    /**
     * Android端代码内制活动位信息
     */
    var androidViewId: String? = null
    /**
     * 网页端代码内置活动位信息
     */
    var h5ViewId: String? = null
    /**
     * 应用ID
     */
    var appId: String? = null
    /**
     *  活动位投放广告或内容信息列表
     */
    var spaceObjectList: List<PromotionSpaceObjectInfo>? = null
    /**
     * 活动位在客户端显示的位置
     */
    var location: String? = null

    /**
     * 活动位的默认高度
     */
    var height: Int? = null
    /**
     * 活动位的默认宽度
     */
    var width: Int? = null
    /**
     * 活动位查询接口是否返回占位符
     * 0->false 1->true
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var hasPlaceholder: Boolean? = null
    /**
     * 活动位查询接口是否优先使用缓存
     * 0->false 1->true
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var useCacheFirst: Boolean? = null
    /**
     * 活动位的缓存更新策略
     */
    var updatePolicy: String? = null
    /**
     * 活动位最小更新时间
     */
    var reqRpcTime: Long? = null
    /**
     * 活动位样式类型
     */
    var multiStyle: String? = null
    /**
     * 轮播时间间隔
     */
    var rotationTime: Int? = null
    /**
     * 活动位是否关闭
     * 0->false 1->true
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var close: Boolean? = null
    /**
     * 最大展示次数
     */
    var displayMaxCount: Int?=0
    /**
     * 修改时间
     */
    var modifyTime: Long? = null
    /**
     * 本地规则列表
     */
    var localRuleList: List<PromotionSpaceRuleInfo>? = null
    /**
     * 反馈规则列表
     */
    var feedbackRuleList: List<PromotionSpaceRuleInfo>? = null
    /**
     * 扩展信息
     */
    @Serializable(with = TeclaMapSerializer::class)
    var extInfo: Map<String, String>? = null
    /**
     * 疲劳度列表
     */
    var spaceFatigues: List<PromotionSpaceFatigueInfo>? = null
    /**
     * 业务信息
     */
    @Serializable(with = TeclaMapSerializer::class)
    var spaceBizInfo: Map<String, String>? = null
    /**
     * 默认填：null
     */
    var bizControlFlag: String? = null
    /**
     * 鸿蒙端代码内置活动位信息，默认填：null
     */
    var harmonyOsViewId: String? = null

    /**
     * Has no doc comment but is handled like the other plain strings: it is listed in toMapData
     * and read with a null default in createFromMap.
     */
    var spaceCommonInfo: String? = null
    /**
     * A new Json instance is built on every call. ignoreUnknownKeys only affects decoding, so it
     * changes nothing here. encodeDefaults is left at its default of false, so a property still
     * equal to its declared default is left out of the output. For example, a property still null,
     * or displayMaxCount still 0, produces no key.
     */
    override fun toJsonString(): String {
        val jsonObj = Json {
            // you can customize your Json object below
            ignoreUnknownKeys = true
        }
        // The static type of this selects the generated PromotionSpaceInfo serializer, so the
        // custom boolean and map serializers on the annotated properties apply.
        return jsonObj.encodeToString(this)
    }

    /**
     * The checks run in declaration order: spaceObjectList, localRuleList, feedbackRuleList,
     * extInfo, spaceFatigues, spaceBizInfo. The first one that throws stops the rest, so a bad
     * spaceObjectList hides problems in later fields. Null items and items of another type make
     * the safe cast yield null, so the lambda skips the nested checkParam for them. Whatever else
     * convertInnerType rejects is its own concern.
     */
    override fun checkParam() {
        with(TeclaUtils) {
            try {
                convertInnerType(spaceObjectList, 1) { item ->
                    (item as? PromotionSpaceObjectInfo)?.checkParam()
                    item
                }
            } catch (err: Exception) {
                // A TeclaErrorResult, such as one raised by a nested checkParam, is rethrown
                // unchanged so its own message survives. Any other exception is replaced by
                // paramsInvalid naming this field, and the original exception is not attached.
                throw if (err !is TeclaErrorResult) {
                    TeclaErrorResult.StandardError.paramsInvalid("spaceObjectList 参数类型错误， 必须是 List<PromotionSpaceObjectInfo>? 类型！")
                } else {
                    err
                }
            }
            try {
                convertInnerType(localRuleList, 1) { item ->
                    (item as? PromotionSpaceRuleInfo)?.checkParam()
                    item
                }
            } catch (err: Exception) {
                throw if (err !is TeclaErrorResult) {
                    TeclaErrorResult.StandardError.paramsInvalid("localRuleList 参数类型错误， 必须是 List<PromotionSpaceRuleInfo>? 类型！")
                } else {
                    err
                }
            }
            try {
                convertInnerType(feedbackRuleList, 1) { item ->
                    (item as? PromotionSpaceRuleInfo)?.checkParam()
                    item
                }
            } catch (err: Exception) {
                throw if (err !is TeclaErrorResult) {
                    TeclaErrorResult.StandardError.paramsInvalid("feedbackRuleList 参数类型错误， 必须是 List<PromotionSpaceRuleInfo>? 类型！")
                } else {
                    err
                }
            }
            try {
                // The map checks pass an identity lambda, so no per-value validation runs beyond
                // what convertInnerType does itself.
                convertInnerType(extInfo, 1) { item -> item }
            } catch (err: Exception) {
                throw if (err !is TeclaErrorResult) {
                    TeclaErrorResult.StandardError.paramsInvalid("extInfo 参数类型错误， 必须是 Map<String, String>? 类型！")
                } else {
                    err
                }
            }
            try {
                convertInnerType(spaceFatigues, 1) { item ->
                    (item as? PromotionSpaceFatigueInfo)?.checkParam()
                    item
                }
            } catch (err: Exception) {
                throw if (err !is TeclaErrorResult) {
                    TeclaErrorResult.StandardError.paramsInvalid("spaceFatigues 参数类型错误， 必须是 List<PromotionSpaceFatigueInfo>? 类型！")
                } else {
                    err
                }
            }
            try {
                convertInnerType(spaceBizInfo, 1) { item -> item }
            } catch (err: Exception) {
                throw if (err !is TeclaErrorResult) {
                    TeclaErrorResult.StandardError.paramsInvalid("spaceBizInfo 参数类型错误， 必须是 Map<String, String>? 类型！")
                } else {
                    err
                }
            }
        }
    }


    /**
     * Lists all 27 properties under their own names, which are the same keys createFromMap reads.
     * mapOf keeps entries whose value is null. Nested lists and maps are put in as the held
     * objects, not turned into maps. The three Boolean flags appear as Boolean values rather than
     * 0 or 1.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "spaceCode" to spaceCode,
            "type" to type,
            "iOSViewId" to iOSViewId,
            "androidViewId" to androidViewId,
            "h5ViewId" to h5ViewId,
            "appId" to appId,
            "spaceObjectList" to spaceObjectList,
            "location" to location,
            "height" to height,
            "width" to width,
            "hasPlaceholder" to hasPlaceholder,
            "useCacheFirst" to useCacheFirst,
            "updatePolicy" to updatePolicy,
            "reqRpcTime" to reqRpcTime,
            "multiStyle" to multiStyle,
            "rotationTime" to rotationTime,
            "close" to close,
            "displayMaxCount" to displayMaxCount,
            "modifyTime" to modifyTime,
            "localRuleList" to localRuleList,
            "feedbackRuleList" to feedbackRuleList,
            "extInfo" to extInfo,
            "spaceFatigues" to spaceFatigues,
            "spaceBizInfo" to spaceBizInfo,
            "bizControlFlag" to bizControlFlag,
            "harmonyOsViewId" to harmonyOsViewId,
            "spaceCommonInfo" to spaceCommonInfo,
        )
    }

    companion object {
        /**
         * Decodes JSON into an instance. Because the target type is nullable, the JSON literal
         * null decodes to a null result. Keys missing from the input fall back to the declared
         * defaults, and extra keys are ignored.
         */
        fun transformToSelf(jsonString: String): PromotionSpaceInfo? {
            val jsonObj = Json {
                // you can customize your Json object below
                ignoreUnknownKeys = true
                this.encodeDefaults = true
            }
            // Any exception during decoding, such as malformed JSON or a value of the wrong type,
            // is swallowed and turned into null. Callers therefore cannot tell bad input from a
            // JSON null.
            return try {
                jsonObj.decodeFromString<PromotionSpaceInfo?>(jsonString)
            } catch (err: Exception) {
                null
            }
        }

        /**
         * The suppression covers the casts of each list item to Map<String, Any> and of each
         * converted result to its typed List or Map, which cannot be checked at runtime.
         */
        @Suppress("UNCHECKED_CAST")
        fun createFromMap(data: Map<String, Any>): PromotionSpaceInfo {
            // Fields are set one by one on this fresh entity. If a later nested field throws, the
            // method exits by exception and the half-filled entity is never returned.
            val entity = PromotionSpaceInfo()
            with(TeclaUtils) {
                // Scalar fields use the TeclaUtils getters with a null default. This leaves the
                // field null when the key is absent, so these keys never abort construction at
                // this level.
                entity.spaceCode = data.getStringValueOrDefault("spaceCode", null)
                entity.type = data.getStringValueOrDefault("type", null)
                entity.iOSViewId = data.getStringValueOrDefault("iOSViewId", null)
                entity.androidViewId = data.getStringValueOrDefault("androidViewId", null)
                entity.h5ViewId = data.getStringValueOrDefault("h5ViewId", null)
                entity.appId = data.getStringValueOrDefault("appId", null)
                try {
                    // Each non-null list item is cast to a map and built by the nested class's
                    // createFromMap, while null items stay null in the list. For example, an item
                    // that is the string "x" fails the Map cast and throws. The catch below then
                    // turns that into paramsInvalid naming spaceObjectList.
                    entity.spaceObjectList = convertInnerType(
                        data.getListValueOrDefault(
                            "spaceObjectList",
                            null
                        ), 1
                    ) { item -> if (item == null) null else PromotionSpaceObjectInfo.createFromMap(item as Map<String, Any>) } as List<PromotionSpaceObjectInfo>?
                } catch (err: Exception) {
                    // The same rethrow rule as in checkParam applies: a TeclaErrorResult from a
                    // nested createFromMap passes through unchanged, and any other exception
                    // becomes paramsInvalid for this field.
                    throw if (err !is TeclaErrorResult) {
                        TeclaErrorResult.StandardError.paramsInvalid("spaceObjectList 参数类型错误， 必须是 List<PromotionSpaceObjectInfo>? 类型！")
                    } else {
                        err
                    }
                }
                entity.location = data.getStringValueOrDefault("location", null)
                entity.height = data.getIntValueOrDefault("height", null)
                entity.width = data.getIntValueOrDefault("width", null)
                entity.hasPlaceholder = data.getBooleanValueOrDefault("hasPlaceholder", null)
                entity.useCacheFirst = data.getBooleanValueOrDefault("useCacheFirst", null)
                entity.updatePolicy = data.getStringValueOrDefault("updatePolicy", null)
                entity.reqRpcTime = data.getLongValueOrDefault("reqRpcTime", null)
                entity.multiStyle = data.getStringValueOrDefault("multiStyle", null)
                entity.rotationTime = data.getIntValueOrDefault("rotationTime", null)
                entity.close = data.getBooleanValueOrDefault("close", null)
                // This is the only numeric field read with a non-null default. A missing
                // displayMaxCount yields 0, matching its declared default, where height or width
                // would stay null.
                entity.displayMaxCount = data.getIntValueOrDefault("displayMaxCount", 0)
                entity.modifyTime = data.getLongValueOrDefault("modifyTime", null)
                try {
                    entity.localRuleList = convertInnerType(
                        data.getListValueOrDefault(
                            "localRuleList",
                            null
                        ), 1
                    ) { item -> if (item == null) null else PromotionSpaceRuleInfo.createFromMap(item as Map<String, Any>) } as List<PromotionSpaceRuleInfo>?
                } catch (err: Exception) {
                    throw if (err !is TeclaErrorResult) {
                        TeclaErrorResult.StandardError.paramsInvalid("localRuleList 参数类型错误， 必须是 List<PromotionSpaceRuleInfo>? 类型！")
                    } else {
                        err
                    }
                }
                try {
                    entity.feedbackRuleList = convertInnerType(
                        data.getListValueOrDefault(
                            "feedbackRuleList",
                            null
                        ), 1
                    ) { item -> if (item == null) null else PromotionSpaceRuleInfo.createFromMap(item as Map<String, Any>) } as List<PromotionSpaceRuleInfo>?
                } catch (err: Exception) {
                    throw if (err !is TeclaErrorResult) {
                        TeclaErrorResult.StandardError.paramsInvalid("feedbackRuleList 参数类型错误， 必须是 List<PromotionSpaceRuleInfo>? 类型！")
                    } else {
                        err
                    }
                }
                try {
                    // Each map value goes through convertPrimaryType with the "String" target and
                    // is then cast to a non-null String. A value that does not come back as a
                    // non-null String makes the cast throw, which surfaces as paramsInvalid for
                    // extInfo.
                    entity.extInfo = convertInnerType(
                        data.getMapValueOrDefault(
                            "extInfo",
                            null
                        ), 1
                    ) { item -> TeclaUtils.convertPrimaryType(item, "String") as String } as Map<String, String>?
                } catch (err: Exception) {
                    throw if (err !is TeclaErrorResult) {
                        TeclaErrorResult.StandardError.paramsInvalid("extInfo 参数类型错误， 必须是 Map<String, String>? 类型！")
                    } else {
                        err
                    }
                }
                try {
                    // Fatigue entries follow the same pattern as the rule lists. Each non-null map
                    // item is built by PromotionSpaceFatigueInfo.createFromMap, and a non-map item
                    // aborts construction with paramsInvalid for spaceFatigues.
                    entity.spaceFatigues = convertInnerType(
                        data.getListValueOrDefault(
                            "spaceFatigues",
                            null
                        ), 1
                    ) { item -> if (item == null) null else PromotionSpaceFatigueInfo.createFromMap(item as Map<String, Any>) } as List<PromotionSpaceFatigueInfo>?
                } catch (err: Exception) {
                    throw if (err !is TeclaErrorResult) {
                        TeclaErrorResult.StandardError.paramsInvalid("spaceFatigues 参数类型错误， 必须是 List<PromotionSpaceFatigueInfo>? 类型！")
                    } else {
                        err
                    }
                }
                try {
                    // Handled exactly like extInfo: every value must convert to a non-null String,
                    // or the whole call fails with paramsInvalid for spaceBizInfo.
                    entity.spaceBizInfo = convertInnerType(
                        data.getMapValueOrDefault(
                            "spaceBizInfo",
                            null
                        ), 1
                    ) { item -> TeclaUtils.convertPrimaryType(item, "String") as String } as Map<String, String>?
                } catch (err: Exception) {
                    throw if (err !is TeclaErrorResult) {
                        TeclaErrorResult.StandardError.paramsInvalid("spaceBizInfo 参数类型错误， 必须是 Map<String, String>? 类型！")
                    } else {
                        err
                    }
                }
                entity.bizControlFlag = data.getStringValueOrDefault("bizControlFlag", null)
                entity.harmonyOsViewId = data.getStringValueOrDefault("harmonyOsViewId", null)
                entity.spaceCommonInfo = data.getStringValueOrDefault("spaceCommonInfo", null)
            }
            // The entity is returned only after every field has been read without an exception, so
            // callers never receive a partly filled object.
            return entity
        }
    }

}
