/*
 * Holds the optional settings for showing an action sheet and moves them between three forms.
 * createFromMap reads a loosely typed map, and transformToSelf and toJsonString read and write
 * JSON. toMapData gives a flat map. createFromMap coerces each entry and builds nested items
 * through their own createFromMap. It turns unexpected conversion exceptions into paramsInvalid
 * errors that name the field. checkParam is a separate step that re-checks the list fields and
 * calls checkParam on the nested items.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Every property is nullable and defaults to null except destructiveBtnIndex, which defaults to
 * -1. createFromMap uses the same -1 fallback, so both ways of building the object agree.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class ActionSheetShowParams : TeclaAPIEntity() {
    /**
     * 可选参数 - 弹窗标题
     */
    var title: String? = null
    /**
     * 可选参数 - 弹窗按钮项，默认为空
     */
    var btns: List<String>? = null
    /**
     * 可选参数 - 弹窗按钮项（带SPM埋点），默认为空
     */
    var spmBtns: List<ActionSheetSpmInfoItem>? = null
    /**
     * 可选参数 - 弹窗取消按钮，默认为空
     */
    var cancelBtn: String? = null
    /**
     * 可选参数 - 弹窗取消按钮（带SPM埋点），默认为空
     */
    var cancelSpmBtn: ActionSheetSpmInfoItem? = null
    /**
     * 可选参数 - 标记列表中的危险项
     */
    var destructiveBtnIndex: Int? = -1
    /**
     * 参数 - 弹窗按钮项角标
     */
    var badges: List<ActionSheetBadgeInfo>? = null
    /**
     * 可选参数 - 弹窗按钮项图标UI样式，默认为空
     */
    var itemColor: String? = null
    /**
     * SPM参数，可选
     */
    var spmInfo: ActionSheetSpmInfo? = null

    /**
     * The checks run in field order and stop at the first failure. A TeclaErrorResult, including
     * one thrown by a nested item's checkParam, passes through as it is. Any other exception
     * becomes paramsInvalid with a message naming the field, so callers see one error type.
     */
    override fun checkParam() {
        try {
            TeclaUtils.convertInnerType(btns, 1) { it }
        } catch (e: Exception) {
            throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("btns 参数类型错误， 必须是 List<String>? 类型！")
        }
        try {
            // Validate every nested item as well
            TeclaUtils.convertInnerType(spmBtns, 1) {
                (it as? ActionSheetSpmInfoItem)?.checkParam()
                it
            }
        } catch (e: Exception) {
            throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("spmBtns 参数类型错误， 必须是 List<ActionSheetSpmInfoItem>? 类型！")
        }
        this.cancelSpmBtn?.checkParam()
        try {
            TeclaUtils.convertInnerType(badges, 1) {
                (it as? ActionSheetBadgeInfo)?.checkParam()
                it
            }
        } catch (e: Exception) {
            throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("badges 参数类型错误， 必须是 List<ActionSheetBadgeInfo>? 类型！")
        }
        this.spmInfo?.checkParam()
    }
    override fun toJsonString(): String {
        // A new Json instance is built on each call. With the library's default settings,
        // properties still at their default value are left out: for example, destructiveBtnIndex
        // -1 and every null field.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    /**
     * Values are stored as they are, so nested items stay typed objects. createFromMap, by
     * contrast, casts the nested values it reads to maps.
     */
    override fun toMapData(): Map<String, Any?> = mapOf<String, Any?>(
        "title" to title,
        "btns" to btns,
        "spmBtns" to spmBtns,
        "cancelBtn" to cancelBtn,
        "cancelSpmBtn" to cancelSpmBtn,
        "destructiveBtnIndex" to destructiveBtnIndex,
        "badges" to badges,
        "itemColor" to itemColor,
        "spmInfo" to spmInfo
    )
    companion object {
        // Null data or a missing key gives the default: null for every field and -1 for
        // destructiveBtnIndex. The result is not validated here, so call checkParam separately.
        fun createFromMap(data: Map<String, Any?>?): ActionSheetShowParams {
            val params = ActionSheetShowParams()
            params.title = TeclaUtils.getStringValueOrDefault(data, "title", null)
            params.btns = try {
                TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "btns", null), 1) {
                    // Each element goes through convertPrimaryType with target String. If the
                    // result is not a String, the cast throws, and the error is reported as the
                    // btns paramsInvalid error.
                    TeclaUtils.convertPrimaryType(it, "String") as String
                } as List<String>?
            } catch (e: Exception) {
                throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("btns 参数类型错误， 必须是 List<String>? 类型！")
            }
            params.spmBtns = try {
                TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "spmBtns", null), 1) {
                    // Null elements stay null in the list. A non-map element fails the cast and
                    // becomes the spmBtns paramsInvalid error.
                    if (it == null) null else ActionSheetSpmInfoItem.createFromMap(it as Map<String, Any>)
                } as List<ActionSheetSpmInfoItem>?
            } catch (e: Exception) {
                throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("spmBtns 参数类型错误， 必须是 List<ActionSheetSpmInfoItem>? 类型！")
            }
            params.cancelBtn = TeclaUtils.getStringValueOrDefault(data, "cancelBtn", null)
            // The item is built only when the key is present with a non-null value. A missing key,
            // a null value or null data leaves it null.
            params.cancelSpmBtn = if(data != null && data.containsKey("cancelSpmBtn") && data["cancelSpmBtn"] != null) ActionSheetSpmInfoItem.createFromMap(TeclaUtils.getMapValueOrDefault(data, "cancelSpmBtn", null)) else null
            params.destructiveBtnIndex = TeclaUtils.getIntValueOrDefault(data, "destructiveBtnIndex", -1)
            params.badges = try {
                TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "badges", null), 1) {
                    // Same rule as spmBtns: null elements are kept, and a non-map element becomes
                    // the badges paramsInvalid error.
                    if (it == null) null else ActionSheetBadgeInfo.createFromMap(it as Map<String, Any?>)
                } as List<ActionSheetBadgeInfo>?
            } catch (e: Exception) {
                throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("badges 参数类型错误， 必须是 List<ActionSheetBadgeInfo>? 类型！")
            }
            params.itemColor = TeclaUtils.getStringValueOrDefault(data, "itemColor", null)
            params.spmInfo = if(data != null && data.containsKey("spmInfo") && data["spmInfo"] != null) ActionSheetSpmInfo.createFromMap(TeclaUtils.getMapValueOrDefault(data, "spmInfo", null)!!) else null
            return params
        }
        fun transformToSelf(jsonString: String): ActionSheetShowParams? {
            val json = Json { ignoreUnknownKeys = true }
            // Invalid JSON yields null instead of an exception
            return try {
                // Decoding to a nullable type means the JSON text null also returns null. Unknown
                // keys are ignored, and fields missing from the JSON keep their defaults.
                json.decodeFromString<ActionSheetShowParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
