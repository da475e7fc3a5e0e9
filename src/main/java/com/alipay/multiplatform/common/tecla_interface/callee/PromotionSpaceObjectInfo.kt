/*
 * Models one promotion-space object, with display, scheduling, color, reporting and extension
 * fields, and converts it three ways: to JSON text through the generated kotlinx serializer, to a
 * flat map with toMapData, and back from such a map with createFromMap. createFromMap reads each
 * key with a typed TeclaUtils getter, converts list and map fields element by element, and builds
 * nested behaviors through PromotionSpaceObjectBehavior.createFromMap. checkParam re-checks the
 * five collection fields of an already built object, including each behavior. Both paths let a
 * TeclaErrorResult pass through unchanged and turn any other exception into a paramsInvalid error
 * naming the field and its expected type.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Every property is a nullable var that starts as null, except selfAdapt, which starts as false;
 * the generated serializer drives toJsonString and the JSON path of transformToSelf.
 */
@Serializable
class PromotionSpaceObjectInfo : TeclaAPIEntity() {

    /**
     * Checks the collection fields in declaration order: crontabList, behaviors, bizExtInfo,
     * innerExtInfo, logExtInfo. The first failing field ends the call, so only that field's error
     * is reported. Scalar fields are not checked here.
     */
    public override fun checkParam() {
        try {
            // The identity lambda hands each element back unchanged and the result is discarded,
            // so this call only surfaces whatever convertInnerType itself throws for this value.
            TeclaUtils.convertInnerType(crontabList, 1) {
                it
            }
        } catch (e: Exception) {
            // A TeclaErrorResult, such as one raised by a nested checkParam, is rethrown as is, so
            // its more specific message is kept; any other exception is replaced by the
            // paramsInvalid error for this field. The four blocks that follow use the same
            // pattern.
            throw if (e is TeclaErrorResult) e
            else TeclaErrorResult.StandardError.paramsInvalid("crontabList 参数类型错误， 必须是 List<String>? 类型！")
        }
        try {
            // Each element that is a PromotionSpaceObjectBehavior runs its own checkParam before
            // being returned. Because of the safe cast, a null element or an element of another
            // type skips that check instead of failing here.
            TeclaUtils.convertInnerType(behaviors, 1) {
                (it as? PromotionSpaceObjectBehavior)?.checkParam()
                it
            }
        } catch (e: Exception) {
            throw if (e is TeclaErrorResult) e
            else TeclaErrorResult.StandardError.paramsInvalid("behaviors 参数类型错误， 必须是 List<PromotionSpaceObjectBehavior>? 类型！")
        }
        try {
            TeclaUtils.convertInnerType(bizExtInfo, 1) {
                it
            }
        } catch (e: Exception) {
            throw if (e is TeclaErrorResult) e
            else TeclaErrorResult.StandardError.paramsInvalid("bizExtInfo 参数类型错误， 必须是 Map<String, String>? 类型！")
        }
        try {
            TeclaUtils.convertInnerType(innerExtInfo, 1) {
                it
            }
        } catch (e: Exception) {
            throw if (e is TeclaErrorResult) e
            else TeclaErrorResult.StandardError.paramsInvalid("innerExtInfo 参数类型错误， 必须是 Map<String, String>? 类型！")
        }
        try {
            TeclaUtils.convertInnerType(logExtInfo, 1) {
                it
            }
        } catch (e: Exception) {
            throw if (e is TeclaErrorResult) e
            else TeclaErrorResult.StandardError.paramsInvalid("logExtInfo 参数类型错误， 必须是 Map<String, String>? 类型！")
        }
    }

    /**
     * A new Json instance is built on each call. With encodeDefaults on, fields still at null, or
     * selfAdapt at false, are written as keys instead of being left out.
     */
    override fun toJsonString(): String {
        return Json {
            encodeDefaults = true
        }.encodeToString(this)
    }

    /**
     * Keys here must stay identical to those read in createFromMap, so that a map from this method
     * can be passed back to it. Values are the raw field values, except that behaviors entries are
     * written as their own toMapData; other nested lists and maps are not copied.
     */
    override fun toMapData(): Map<String, Any?>  {
        // For example, an object with only objectId set to "a" yields all 33 keys: objectId maps
        // to "a", selfAdapt to false, and every other key to null. A null behaviors list stays
        // null, and a null element inside it maps to null.
        return mapOf(
            "objectId" to objectId,
            "contentType" to contentType,
            "contentHeight" to contentHeight,
            "crontabList" to crontabList,
            "behaviors" to behaviors?.map { it?.toMapData() },
            "widgetId" to widgetId,
            "resVersion" to resVersion,
            "preload" to preload,
            "content" to content,
            "hrefUrl" to hrefUrl,
            "shortImgUrl" to shortImgUrl,
            "actionUrl" to actionUrl,
            "gmtStart" to gmtStart,
            "gmtEnd" to gmtEnd,
            "fgColor" to fgColor,
            "bgColor" to bgColor,
            "textColor" to textColor,
            "widgetColor" to widgetColor,
            "priority" to priority,
            "clickRealtimeReport" to clickRealtimeReport,
            "showRealtimeReport" to showRealtimeReport,
            "closeRealtimeReport" to closeRealtimeReport,
            "md5" to md5,
            "userId" to userId,
            "mrpRuleId" to mrpRuleId,
            "bizExtInfo" to bizExtInfo,
            "innerExtInfo" to innerExtInfo,
            "timeSensitive" to timeSensitive,
            "needLbs" to needLbs,
            "clientMinVersion" to clientMinVersion,
            "clientMaxVersion" to clientMaxVersion,
            "selfAdapt" to selfAdapt,
            "logExtInfo" to logExtInfo
        )
    }

    /**
     * 对象ID
     */
    var objectId: String? = null;

    /**
     * 内容资源类型
     */
    var contentType: String? = null;

    /**
     * 传入内容高度
     */
    var contentHeight: Int? = null;

    /**
     * 调度crontab的cron表达式的列表
     */
    var crontabList: List<String>? = null;

    /**
     * 资源行为配置
     */
    var behaviors: List<PromotionSpaceObjectBehavior>? = null;

    /**
     * 组件id
     */
    var widgetId: String? = null;

    /**
     * 组件资源版本
     */
    var resVersion: String? = null;

    /**
     * 是否需要预加载
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var preload: Boolean? = null;

    /**
     * 资源内容
     */
    var content: String? = null;

    /**
     * href跳转链接
     */
    var hrefUrl: String? = null;

    /**
     * shorturl
     */
    var shortImgUrl: String? = null;

    /**
     * 操作区域的动作
     */
    var actionUrl: String? = null;

    /**
     * 对象开始时间
     */
    var gmtStart: Long? = null;

    /**
     * 对象结束时间
     */
    var gmtEnd: Long? = null;

    /**
     * 前景色
     */
    var fgColor: String? = null;

    /**
     * 背景色
     */
    var bgColor: String? = null;

    /**
     * 文案颜色
     */
    var textColor: String? = null;

    /**
     * 组件颜色
     */
    var widgetColor: String? = null;

    /**
     * 对象竞争优先级
     */
    var priority: Int? = null;

    /**
     * 资源点击是否实时上报
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var clickRealtimeReport: Boolean? = null;

    /**
     * 资源展现是否实时上报
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var showRealtimeReport: Boolean? = null;

    /**
     * 资源关闭是否实时上报
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var closeRealtimeReport: Boolean? = null;

    /**
     * 结构化md5
     */
    var md5: String? = null;

    /**
     * 扩展字段，回传userId
     */
    var userId: String? = null;

    /**
     * mrp规则id
     */
    var mrpRuleId: String? = null;

    /**
     * biz外部扩展字段
     */
    @Serializable(with = TeclaMapSerializer::class)
    var bizExtInfo: Map<String, String>? = null;

    /**
     * spi内部扩展字段
     */
    @Serializable(with = TeclaMapSerializer::class)
    var innerExtInfo: Map<String, String>? = null;

    /**
     * 是否时间敏感
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var timeSensitive: Boolean? = null;

    /**
     * 是否需要lbs定位
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var needLbs: Boolean? = null;

    /**
     * 对象支持的客户端最小版本
     */
    var clientMinVersion: String? = null;

    /**
     * 对象支持的客户端最大版本
     */
    var clientMaxVersion: String? = null;

    /**
     * 是否业务层处理容器尺寸
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var selfAdapt: Boolean? = false

    /**
     * 日志上报扩展字段
     */
    @Serializable(with = TeclaMapSerializer::class)
    var logExtInfo: Map<String, String>? = null;


    /**
     * Holds the ways to build an instance without an existing one: from a map, from JSON text,
     * plus the shared Json setting.
     */
    companion object {
        /** The Json settings of toJsonString (its builder block): defaults are written too. */
        fun configureJson(builder: JsonBuilder) {
            // Only encodeDefaults is set; every other option on the given builder is left as the
            // caller configured it.
            builder.encodeDefaults = true
        }

        /**
         * Fills a new object one field at a time in declaration order. A failure aborts at the
         * first bad field, and the partly filled object is never returned. Each getter receives
         * null as its default, except the one for selfAdapt, which receives false to match the
         * property initializer. For example, the map objectId to "a", priority to 3 gives objectId
         * "a", priority 3, selfAdapt false and null everywhere else.
         */
        fun createFromMap(m: Map<String, Any?>) = PromotionSpaceObjectInfo().also {
                    it.objectId = TeclaUtils.getStringValueOrDefault(m, "objectId",null)
                    it.contentType = TeclaUtils.getStringValueOrDefault(m, "contentType",null)
                    it.contentHeight = TeclaUtils.getIntValueOrDefault(m, "contentHeight",null)
                    try {
                        // Inside this lambda, it is the list element, not the object being built.
                        // Each element goes through convertPrimaryType with "String" and is cast
                        // to String; an element that fails either step surfaces as the crontabList
                        // paramsInvalid error.
                        it.crontabList = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(m, "crontabList",null), 1) {
                            TeclaUtils.convertPrimaryType(it, "String") as String
                        } as List<String>?
                    } catch (e: Exception) {
                        throw if (e is TeclaErrorResult) e
                        else TeclaErrorResult.StandardError.paramsInvalid("crontabList 参数类型错误， 必须是 List<String>? 类型！")
                    }
                    try {
                        // Null elements stay null. Any other element must be a map, or the cast
                        // throws and the error names behaviors. A TeclaErrorResult thrown by the
                        // nested createFromMap passes through unchanged.
                        it.behaviors = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(m, "behaviors",null), 1) {
                            if (it == null) null else PromotionSpaceObjectBehavior.createFromMap(it as Map<String, Any>)
                        } as List<PromotionSpaceObjectBehavior>?
                    } catch (e: Exception) {
                        throw if (e is TeclaErrorResult) e
                        else TeclaErrorResult.StandardError.paramsInvalid("behaviors 参数类型错误， 必须是 List<PromotionSpaceObjectBehavior>? 类型！")
                    }
                    it.widgetId = TeclaUtils.getStringValueOrDefault(m, "widgetId",null)
                    it.resVersion = TeclaUtils.getStringValueOrDefault(m, "resVersion",null)
                    it.preload = TeclaUtils.getBooleanValueOrDefault(m, "preload",null)
                    it.content = TeclaUtils.getStringValueOrDefault(m, "content",null)
                    it.hrefUrl = TeclaUtils.getStringValueOrDefault(m, "hrefUrl",null)
                    it.shortImgUrl = TeclaUtils.getStringValueOrDefault(m, "shortImgUrl",null)
                    it.actionUrl = TeclaUtils.getStringValueOrDefault(m, "actionUrl",null)
                    it.gmtStart = TeclaUtils.getLongValueOrDefault(m, "gmtStart",null)
                    it.gmtEnd = TeclaUtils.getLongValueOrDefault(m, "gmtEnd",null)
                    it.fgColor = TeclaUtils.getStringValueOrDefault(m, "fgColor",null)
                    it.bgColor = TeclaUtils.getStringValueOrDefault(m, "bgColor",null)
                    it.textColor = TeclaUtils.getStringValueOrDefault(m, "textColor",null)
                    it.widgetColor = TeclaUtils.getStringValueOrDefault(m, "widgetColor",null)
                    it.priority = TeclaUtils.getIntValueOrDefault(m, "priority",null)
                    it.clickRealtimeReport = TeclaUtils.getBooleanValueOrDefault(m, "clickRealtimeReport",null)
                    it.showRealtimeReport = TeclaUtils.getBooleanValueOrDefault(m, "showRealtimeReport",null)
                    it.closeRealtimeReport = TeclaUtils.getBooleanValueOrDefault(m, "closeRealtimeReport",null)
                    it.md5 = TeclaUtils.getStringValueOrDefault(m, "md5",null)
                    it.userId = TeclaUtils.getStringValueOrDefault(m, "userId",null)
                    it.mrpRuleId = TeclaUtils.getStringValueOrDefault(m, "mrpRuleId",null)
                    try {
                        // Whatever convertInnerType passes to the lambda for this map is converted
                        // to String the same way as crontabList elements. innerExtInfo and
                        // logExtInfo below repeat this pattern, each with its own error message.
                        it.bizExtInfo = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(m, "bizExtInfo",null), 1) {
                            TeclaUtils.convertPrimaryType(it, "String") as String
                        } as Map<String, String>?
                    } catch (e: Exception) {
                        throw if (e is TeclaErrorResult) e
                        else TeclaErrorResult.StandardError.paramsInvalid("bizExtInfo 参数类型错误， 必须是 Map<String, String>? 类型！")
                    }
                    try {
                        it.innerExtInfo = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(m, "innerExtInfo",null), 1) {
                            TeclaUtils.convertPrimaryType(it, "String") as String
                        } as Map<String, String>?
                    } catch (e: Exception) {
                        throw if (e is TeclaErrorResult) e
                        else TeclaErrorResult.StandardError.paramsInvalid("innerExtInfo 参数类型错误， 必须是 Map<String, String>? 类型！")
                    }
                    it.timeSensitive = TeclaUtils.getBooleanValueOrDefault(m, "timeSensitive",null)
                    it.needLbs = TeclaUtils.getBooleanValueOrDefault(m, "needLbs",null)
                    it.clientMinVersion = TeclaUtils.getStringValueOrDefault(m, "clientMinVersion",null)
                    it.clientMaxVersion = TeclaUtils.getStringValueOrDefault(m, "clientMaxVersion",null)
                    // False is passed as the default here, unlike every other getter, so the field
                    // keeps the same false it would have if never assigned.
                    it.selfAdapt = TeclaUtils.getBooleanValueOrDefault(m, "selfAdapt",false)
                    try {
                        it.logExtInfo = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(m, "logExtInfo",null), 1) {
                            TeclaUtils.convertPrimaryType(it, "String") as String
                        } as Map<String, String>?
                    } catch (e: Exception) {
                        throw if (e is TeclaErrorResult) e
                        else TeclaErrorResult.StandardError.paramsInvalid("logExtInfo 参数类型错误， 必须是 Map<String, String>? 类型！")
                    }
                }

        /**
         * Delegates parsing to the generic TeclaAPIEntity.transformToSelf with this class as the
         * type argument. The nullable result comes straight from that call.
         */
        fun transformToSelf(jsonString:String):PromotionSpaceObjectInfo? {
            return TeclaAPIEntity.transformToSelf<PromotionSpaceObjectInfo>(jsonString)
        }
    }
}
