/*
 * Carries the parameters of a single-step share request and converts them between a loosely typed
 * map, JSON and this object. createFromMap reads each key through TeclaUtils and applies the same
 * defaults as the property initializers. It throws paramsInvalid when bizType, title, desc or url
 * comes back null, or when a collection field fails conversion. checkParam repeats those checks on
 * an object that already exists, such as one decoded by transformToSelf, and passes the check on
 * to each nested object that is set. toJsonString and toMapData go the other way and write out
 * every field.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * The serialization plugin generates the serializer() that both transformToSelf and toJsonString
 * use, so every property here must stay serializable.
 */
@Serializable
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_teclability_interface",
    ExportJarName = "api",
    Level = "framework",
    Product = "tecla",
)
class ShareSingleStepParams : TeclaAPIEntity() {
    var bizType: String? = null
    var title: String? = null
    var desc: String? = null
    var url: String? = null
    var imageUrl: String? = null
    var image: String? = null
    var iconUrl: String? = null
    var icon: String? = null
    var appId: String? = null
    /**
     * The custom serializer is used only in the JSON path; createFromMap reads this field with
     * getBooleanValueOrDefault instead.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var shortenUrl: Boolean? = true
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var disableDownloadBtn: Boolean? = false
    /**
     * This literal default must match the fallback on the recommendTip line of createFromMap, so
     * the map path and the JSON path agree when the key is absent.
     */
    var recommendTip: String? = "分享给好友"
    var recommendSubTip: String? = null
    var videoUrl: String? = null
    var videoTip: String? = null
    var tokenParam: ShareTokenParam? = null
    var alpMsgData: ShareAlpMsgData? = null
    /**
     * The default is built from the same "style0" string that createFromMap falls back to, so a
     * missing key gives the same style on both paths.
     */
    var contactTagStyle: ShareContactTagStyle? = ShareContactTagStyle.cast2Enum("style0")
    @Serializable(with = TeclaMapSerializer::class)
    var imageParam: Map<String, String>? = null
    /**
     * As with contactTagStyle, "HmCode" matches the createFromMap fallback, so both construction
     * paths default alike.
     */
    var codeType: ShareCodeType? = ShareCodeType.cast2Enum("HmCode")
    var snapshotClipOption: ShareSnapshotClipOption? = null
    var imageUrlList: List<String>? = null
    @Serializable(with = TeclaMapSerializer::class)
    var spmExtra: Map<String, String>? = null
    var tokenDialogInfo: ShareTokenDialogInfo? = null
    var landingPreImageUrl: String? = null
    var dialogSubTitle: String? = null
    var picChannels: List<String>? = null
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var shouldCopyLink: Boolean? = null
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var needCustomCallBack: Boolean? = null
    @Serializable(with = TeclaMapSerializer::class)
    var recommendParam: Map<String, String>? = null
    var subBizType: String? = null
    var marketText: String? = null
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var useMarketText: Boolean? = null

    companion object {
        /**
         * Fields are read in declaration order, and each required one is checked right after it is
         * read. For a map holding only title, desc and url, the call fails on bizType first, and
         * the later keys are never read.
         */
        fun createFromMap(data: Map<String, Any?>?) : ShareSingleStepParams {
            val params = ShareSingleStepParams()
            params.bizType = TeclaUtils.getStringValueOrDefault(data, "bizType", null)
            if (params.bizType == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("bizType 参数必传！")
            }
            params.title = TeclaUtils.getStringValueOrDefault(data, "title", null)
            if (params.title == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("title 参数必传！")
            }
            params.desc = TeclaUtils.getStringValueOrDefault(data, "desc", null)
            if (params.desc == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("desc 参数必传！")
            }
            params.url = TeclaUtils.getStringValueOrDefault(data, "url", null)
            if (params.url == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("url 参数必传！")
            }
            params.imageUrl = TeclaUtils.getStringValueOrDefault(data, "imageUrl", null)
            params.image = TeclaUtils.getStringValueOrDefault(data, "image", null)
            params.iconUrl = TeclaUtils.getStringValueOrDefault(data, "iconUrl", null)
            params.icon = TeclaUtils.getStringValueOrDefault(data, "icon", null)
            params.appId = TeclaUtils.getStringValueOrDefault(data, "appId", null)
            // These fallbacks mirror the initializers. A map without shortenUrl yields true, and
            // one without disableDownloadBtn yields false, exactly as a freshly constructed object
            // would.
            params.shortenUrl = TeclaUtils.getBooleanValueOrDefault(data, "shortenUrl", true)
            params.disableDownloadBtn = TeclaUtils.getBooleanValueOrDefault(data, "disableDownloadBtn", false)
            params.recommendTip = TeclaUtils.getStringValueOrDefault(data, "recommendTip", "分享给好友")
            params.recommendSubTip = TeclaUtils.getStringValueOrDefault(data, "recommendSubTip", null)
            params.videoUrl = TeclaUtils.getStringValueOrDefault(data, "videoUrl", null)
            params.videoTip = TeclaUtils.getStringValueOrDefault(data, "videoTip", null)
            // A nested object is built only when its key exists, so an absent key leaves the field
            // null. tokenParam's factory gets the possibly-null map as is, while the three other
            // nested factories get it through !!.
            params.tokenParam = if (data != null && data.containsKey("tokenParam")) ShareTokenParam.createFromMap(TeclaUtils.getMapValueOrDefault(data, "tokenParam", null)) else null
            params.alpMsgData = if (data != null && data.containsKey("alpMsgData")) ShareAlpMsgData.createFromMap(TeclaUtils.getMapValueOrDefault(data, "alpMsgData", null)!!) else null
            params.contactTagStyle = ShareContactTagStyle.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "contactTagStyle", "style0"))
            // Inner values are converted to String
            try {
                // A value that cannot become a String makes the cast throw, and that exception is
                // rewrapped as paramsInvalid naming imageParam. An error that is already a
                // TeclaErrorResult is rethrown unchanged, so its original message survives.
                params.imageParam = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "imageParam", null), 1) { value -> TeclaUtils.convertPrimaryType(value, "String") as String } as Map<String, String>?
            } catch(e: Exception) {
                throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("imageParam 参数类型错误， 必须是 Map<String, String>? 类型！") else e
            }
            params.codeType = ShareCodeType.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "codeType", "HmCode"))
            params.snapshotClipOption = if (data != null && data.containsKey("snapshotClipOption")) ShareSnapshotClipOption.createFromMap(TeclaUtils.getMapValueOrDefault(data, "snapshotClipOption", null)!!) else null
            try {
                // This uses the same wrap-or-rethrow pattern as imageParam, applied to each
                // element of the list rather than each map value.
                params.imageUrlList = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "imageUrlList", null), 1) { value -> TeclaUtils.convertPrimaryType(value, "String") as String } as List<String>?
            } catch(e: Exception) {
                throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("imageUrlList 参数类型错误， 必须是 List<String>? 类型！") else e
            }
            try {
                params.spmExtra = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "spmExtra", null), 1) { value -> TeclaUtils.convertPrimaryType(value, "String") as String } as Map<String, String>?
            } catch(e: Exception) {
                throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("spmExtra 参数类型错误， 必须是 Map<String, String>? 类型！") else e
            }
            params.tokenDialogInfo = if (data != null && data.containsKey("tokenDialogInfo")) ShareTokenDialogInfo.createFromMap(TeclaUtils.getMapValueOrDefault(data, "tokenDialogInfo", null)!!) else null
            params.landingPreImageUrl = TeclaUtils.getStringValueOrDefault(data, "landingPreImageUrl", null)
            params.dialogSubTitle = TeclaUtils.getStringValueOrDefault(data, "dialogSubTitle", null)
            try {
                params.picChannels = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "picChannels", null), 1) { value -> TeclaUtils.convertPrimaryType(value, "String") as String } as List<String>?
            } catch(e: Exception) {
                throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("picChannels 参数类型错误， 必须是 List<String>? 类型！") else e
            }
            // These booleans fall back to null rather than true or false, so a missing key stays
            // distinct from an explicit false in both the object and toMapData.
            params.shouldCopyLink = TeclaUtils.getBooleanValueOrDefault(data, "shouldCopyLink", null)
            params.needCustomCallBack = TeclaUtils.getBooleanValueOrDefault(data, "needCustomCallBack", null)
            try {
                params.recommendParam = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "recommendParam", null), 1) { value -> TeclaUtils.convertPrimaryType(value, "String") as String } as Map<String, String>?
            } catch(e: Exception) {
                throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("recommendParam 参数类型错误， 必须是 Map<String, String>? 类型！") else e
            }
            params.subBizType = TeclaUtils.getStringValueOrDefault(data, "subBizType", null)
            params.marketText = TeclaUtils.getStringValueOrDefault(data, "marketText", null)
            params.useMarketText = TeclaUtils.getBooleanValueOrDefault(data, "useMarketText", null)
            return params
        }
        /**
         * A new Json instance with ignoreUnknownKeys is built on each call, so extra keys in the
         * payload do not fail decoding. The nullable serializer maps a literal JSON null to null.
         * Any exception, such as malformed text or a wrong value type, is swallowed and also
         * returns null. The result is not validated here, so checkParam is what enforces the
         * required fields.
         */
        fun transformToSelf(jsonString: String) : ShareSingleStepParams? {
            return try {
                Json { ignoreUnknownKeys = true }.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Required fields are checked in the same order as in createFromMap, so the same input fails
     * with the same first message on either path. Nested objects are validated only when set, and
     * each collection is run through convertInnerType.
     */
    override fun checkParam() {
        if (bizType == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizType 参数必传！")
        }
        if (title == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("title 参数必传！")
        }
        if (desc == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("desc 参数必传！")
        }
        if (url == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("url 参数必传！")
        }
        if (tokenParam != null) {
            tokenParam?.checkParam()
        }
        if (alpMsgData != null) {
            alpMsgData?.checkParam()
        }
        try {
            // The identity lambda converts nothing and the result is discarded. The call only
            // serves to surface a structural failure, which is then rewrapped as paramsInvalid
            // like in createFromMap.
            TeclaUtils.convertInnerType(imageParam, 1) { value -> value }
        } catch(e: Exception) {
            throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("imageParam 参数类型错误， 必须是 Map<String, String>? 类型！") else e
        }
        if (snapshotClipOption != null) {
            snapshotClipOption?.checkParam()
        }
        try {
            // This is the same shape-only check as for imageParam, applied to the list field.
            TeclaUtils.convertInnerType(imageUrlList, 1) { value -> value }
        } catch(e: Exception) {
            throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("imageUrlList 参数类型错误， 必须是 List<String>? 类型！") else e
        }
        try {
            TeclaUtils.convertInnerType(spmExtra, 1) { value -> value }
        } catch(e: Exception) {
            throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("spmExtra 参数类型错误， 必须是 Map<String, String>? 类型！") else e
        }
        // tokenDialogInfo is checked between spmExtra and picChannels, following declaration
        // order, which decides which error surfaces first when several fields are bad.
        if (tokenDialogInfo != null) {
            tokenDialogInfo?.checkParam()
        }
        try {
            TeclaUtils.convertInnerType(picChannels, 1) { value -> value }
        } catch(e: Exception) {
            throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("picChannels 参数类型错误， 必须是 List<String>? 类型！") else e
        }
        try {
            // recommendParam is the last check. An object that passes here has all four required
            // strings and well-formed nested objects and collections.
            TeclaUtils.convertInnerType(recommendParam, 1) { value -> value }
        } catch(e: Exception) {
            throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("recommendParam 参数类型错误， 必须是 Map<String, String>? 类型！") else e
        }
    }


    /**
     * encodeDefaults = true makes fields still at their initial value, such as shortenUrl = true
     * or the default recommendTip, appear in the output. Without it a receiver would have to know
     * those defaults itself.
     */
    override fun toJsonString(): String {
        return Json { encodeDefaults = true }.encodeToString(serializer(), this)
    }

    /**
     * Every one of the 33 properties becomes an entry, including null ones. A consumer can
     * therefore test for a key and always find it. Nested objects and enum values are stored as
     * the objects themselves, not as maps or strings.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "bizType" to bizType,
            "title" to title,
            "desc" to desc,
            "url" to url,
            "imageUrl" to imageUrl,
            "image" to image,
            "iconUrl" to iconUrl,
            "icon" to icon,
            "appId" to appId,
            "shortenUrl" to shortenUrl,
            "disableDownloadBtn" to disableDownloadBtn,
            "recommendTip" to recommendTip,
            "recommendSubTip" to recommendSubTip,
            "videoUrl" to videoUrl,
            "videoTip" to videoTip,
            "tokenParam" to tokenParam,
            "alpMsgData" to alpMsgData,
            "contactTagStyle" to contactTagStyle,
            "imageParam" to imageParam,
            "codeType" to codeType,
            "snapshotClipOption" to snapshotClipOption,
            "imageUrlList" to imageUrlList,
            "spmExtra" to spmExtra,
            "tokenDialogInfo" to tokenDialogInfo,
            "landingPreImageUrl" to landingPreImageUrl,
            "dialogSubTitle" to dialogSubTitle,
            "picChannels" to picChannels,
            "shouldCopyLink" to shouldCopyLink,
            "needCustomCallBack" to needCustomCallBack,
            "recommendParam" to recommendParam,
            "subBizType" to subBizType,
            "marketText" to marketText,
            "useMarketText" to useMarketText,
        )
    }

}
