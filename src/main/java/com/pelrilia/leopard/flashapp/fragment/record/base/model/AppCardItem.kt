/*
 * Turns content cards from the service into local models, and turns them back into a request
 * object. convertToCardInfo copies a ContentCardItemVOPB's string fields, then parses its
 * templateData JSON into an AppInfo tree through the private convertTo* helpers. That tree holds
 * interaction counts, tracking info, the original author, a cover image and string maps.
 * convertToFlashAppInfo later maps that AppInfo onto a FlashAppInfoVOPB. Each helper starts from a
 * default-filled object, returns it as is when its JSON node is null, and logs and swallows
 * exceptions, so the helpers hand back non-null results even for malformed data. CardInfo identity
 * rests only on contentId, contentType and the nested instanceId.
 */
package com.pelrilia.leopard.flashApp.fragment.record.base.model

import android.support.annotation.Keep
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.base.model.ImageItemVOPB
import com.alipay.cognicore.biz.service.rpc.content.model.ContentCardItemVOPB
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.MapString
import com.pelrilia.leopard.chat.conversation.model.MapStringEntity
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppConvert
import com.pelrilia.leopard.chat.conversation.model.flash.OriginAuthor
import com.pelrilia.leopard.flashApp.fragment.square.model.SettingParams
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * Base for cards that carry one CardInfo. Subclasses supply only cardItemType, while the companion
 * holds the conversion logic and works on any subclass through its cardInfo property.
 */
@Keep
abstract class AppCardItem : CardItem {

    /**
     * Apart from the shared logger, the converters keep no state. Only convertToCardInfo,
     * convertToFlashAppInfo and copyCardInfo are public; the rest are helpers for them.
     */
    companion object {

        /**
         * One tagged logger is shared by every converter below. A null JSON node is reported as a
         * warning and a swallowed exception as an error.
         */
        private val logger = ServiceLoader.findGlobalService(Logger::class)
            .tag("AppCardItem")

        /**
         * 将卡片中的数据转成AppInfo对象
         */
        private fun convertToAppInfo(templateData: String): AppInfo {
            // Built with defaults first so that a failure inside the try still returns an object.
            // Fields assigned before the exception keep their parsed values and later ones keep
            // defaults; for example, a throw while reading mainScript leaves interactInfo,
            // spmInfo, originAuthor and summary filled.
            val appInfo = AppInfo()

            try {
                // A parse error, or a null result (which fails on the first call below), ends in
                // the catch instead of reaching convertToCardInfo or copyCardInfo.
                val jsonObject = JSON.parseObject(templateData)

                // Nested objects go through helpers that accept a missing key, so an absent
                // interactInfo, spmInfo or originAuthor yields a default object, not an error.
                appInfo.interactInfo = convertToInteractInfo(jsonObject.getJSONObject("interactInfo"))
                appInfo.spmInfo = convertToSpmInfo(jsonObject.getJSONObject("spmInfo"))
                appInfo.originAuthor = convertToOriginAuthor(jsonObject.getJSONObject("originAuthor"))
                // A missing string key gives an empty string here, not the property's declared
                // default.
                appInfo.summary = jsonObject.getString("summary") ?: ""
                appInfo.mainScript = jsonObject.getString("mainScript") ?: ""
                appInfo.author = jsonObject.getString("author") ?: ""
                appInfo.appName = jsonObject.getString("appName") ?: ""
                appInfo.title = jsonObject.getString("title") ?: ""
                appInfo.source = jsonObject.getString("source") ?: ""
                // When the key is missing, version becomes an empty string, replacing the AppInfo
                // default of "1". An AppInfo whose parse threw before this line still reports "1".
                appInfo.version = jsonObject.getString("version") ?: ""
                appInfo.authorAvatar = jsonObject.getString("authorAvatar") ?: ""
                appInfo.extInfo = convertToMapString(jsonObject.getJSONObject("extInfo"))
                appInfo.instanceId = jsonObject.getString("instanceId") ?: ""
                // getLong returns a nullable boxed value; a missing key maps to 0, the same as the
                // AppInfo default.
                appInfo.createTime = jsonObject.getLong("createTime") ?: 0L
                appInfo.relatedBizId = jsonObject.getString("relatedBizId") ?: ""
                appInfo.packageUrl = jsonObject.getString("packageUrl") ?: ""
                appInfo.coverImage = convertToImageInfo(jsonObject.getJSONObject("coverImage"))
                appInfo.artifactId = jsonObject.getString("artifactId") ?: ""
                appInfo.prompt = jsonObject.getString("prompt") ?: ""
                appInfo.status = jsonObject.getString("status") ?: ""
                appInfo.appDesc = jsonObject.getString("appDesc") ?: ""
                appInfo.appSummary = jsonObject.getString("appSummary") ?: ""
                appInfo.apiInfo = jsonObject.getString("apiInfo") ?: ""
                // getJSONObject may return null; run passes that null straight to
                // convertToMapString, which turns it into an empty map.
                appInfo.settingParams = jsonObject.getJSONObject("settingParams").run {
                    convertToMapString(this)
                }

                // Must stay after the interactInfo assignment because it copies the freshly parsed
                // favorited flag. When the interactInfo node is missing, the copy is false.
                appInfo.contentFavorited = appInfo.interactInfo.favorited
            } catch (e: Exception) {
                AppCardItem.logger.error("convert2AppInfo, error", e)
            }

            return appInfo
        }

        /**
         * 将接口返回的ContentCardItem转换成CardInfo
         */
        fun convertToCardInfo(contentCardItem: ContentCardItemVOPB) : AppCardItem.CardInfo {
            // Each nullable field of the response falls back to an empty string, so the resulting
            // CardInfo holds no null strings.
            val cardInfo = AppCardItem.CardInfo()

            with(cardInfo) {
                cardInfo.contentId = contentCardItem.contentId ?: ""
                cardInfo.contentType = contentCardItem.contentType ?: ""
                cardInfo.templateType = contentCardItem.templateType ?: ""
                cardInfo.templateId = contentCardItem.templateId ?: ""
                cardInfo.templateVersion = contentCardItem.templateVersion ?: ""
                cardInfo.templateData = contentCardItem.templateData ?: ""
                // AppInfo is derived from the same templateData stored just above, so the raw JSON
                // and its parsed form start out consistent. copyCardInfo depends on this by
                // re-parsing templateData.
                cardInfo.appInfo = convertToAppInfo(contentCardItem.templateData ?: "")
                cardInfo.relatedBizId = contentCardItem.relatedBizId ?: ""
            }
            return cardInfo
        }

        /**
         * 将AppCardItem转成FlashAppInfoVOPB
         */
        fun convertToFlashAppInfo(cardItem: AppCardItem): FlashAppInfoVOPB {
            // Reads the card's current in-memory AppInfo, so any edits made after parsing are what
            // get sent, not the original templateData.
            val appInfo = cardItem.cardInfo.appInfo
            return FlashAppInfoVOPB().apply {
                instanceId = appInfo.instanceId
                prompt = appInfo.prompt
                artifactId = appInfo.artifactId
                appName = appInfo.appName
                // A new ImageItemVOPB is built from the three cover fields. A card whose cover was
                // missing sends an empty URL with width and height 0.
                coverImage = ImageItemVOPB().apply {
                    imageUrl = appInfo.coverImage.imageUrl
                    width = appInfo.coverImage.width
                    height = appInfo.coverImage.height
                }
                mainScript = appInfo.mainScript
                packageUrl = appInfo.packageUrl
                version = appInfo.version
                author = appInfo.author
                status = appInfo.status
                relatedBizId = appInfo.relatedBizId
                source = appInfo.source
                createTime = appInfo.createTime
                // Both string maps are rebuilt as MapStringString. If that conversion throws, an
                // empty map is sent instead of failing the whole object.
                extInfo = convertToMapStringString(appInfo.extInfo)
                appName = appInfo.appName
                appDesc = appInfo.appDesc
                appSummary = appInfo.appSummary
                apiInfo = appInfo.apiInfo
                settingParams = convertToMapStringString(appInfo.settingParams)
                originAuthor = FlashAppConvert.convertOriginAuthorToFlashVO(appInfo.originAuthor)
            }
        }

        /**
         * 将coverImageJson转成ImageInfo
         */
        private fun convertToImageInfo(coverImageObject: JSONObject?): ImageInfo {
            // When the cover node is absent, the result keeps width 0, height 0 and an empty URL.
            val imageInfo = ImageInfo()
            if (coverImageObject == null) {
                AppCardItem.logger.warn("convert2ImageInfo, coverImageJson is null")
                return imageInfo
            }

            try {
                imageInfo.imageUrl = coverImageObject.getString("imageUrl") ?: ""
                // getIntValue yields 0 for a missing key, so a partial cover still produces a
                // usable ImageInfo.
                imageInfo.width = coverImageObject.getIntValue("width")
                imageInfo.height = coverImageObject.getIntValue("height")
            } catch (e: Exception) {
                AppCardItem.logger.error("convert2ImageInfo, error", e)
            }

            return imageInfo
        }

        /**
         * 将interactInfoJson转成InteractInfo
         */
        private fun convertToInteractInfo(interactInfoObject: JSONObject?): InteractInfo {
            val interactInfo = InteractInfo()
            if (interactInfoObject == null) {
                AppCardItem.logger.warn("convert2InteractInfo, interactInfoObject is null")
                return interactInfo
            }

            try {
                interactInfo.contentId = interactInfoObject.getString("contentId") ?: ""
                // Counts arrive as Long and are clamped into the Int range before narrowing. A
                // negative value such as -5 becomes 0, and 3000000000 becomes 2147483647 instead
                // of wrapping on toInt().
                interactInfo.praiseCount = (interactInfoObject.getLong("praiseCount") ?: 0L)
                    .coerceIn(0L, Integer.MAX_VALUE.toLong()).toInt()
                // The comment count is read from the replyCount key, not from a key named
                // commentCount.
                interactInfo.commentCount = (interactInfoObject.getLong("replyCount") ?: 0L)
                    .coerceIn(0L, Integer.MAX_VALUE.toLong()).toInt()
                // getBooleanValue gives false when the key is missing, for both praised and
                // favorited.
                interactInfo.praised = interactInfoObject.getBooleanValue("praised")
                interactInfo.favoriteCount = (interactInfoObject.getLong("favoriteCount") ?: 0L)
                    .coerceIn(0L, Integer.MAX_VALUE.toLong()).toInt()
                interactInfo.favorited = interactInfoObject.getBooleanValue("favorited")
            } catch (e: Exception) {
                AppCardItem.logger.error("convert2InteractInfo, error", e)
            }

            return interactInfo
        }

        /**
         * 将extInfoJson转成MapString
         */
        private fun convertToMapString(extInfoObject: JSONObject?): MapString {
            val mapString = MapString()
            if (extInfoObject == null) {
                AppCardItem.logger.warn("extInfoObject, extInfoJson is null")
                return mapString
            }

            try {
                // Each key becomes one MapStringEntity whose value is the key's string form, or an
                // empty string for a null value. An exception partway keeps the entries already
                // added.
                extInfoObject.keys.forEach { key ->
                    mapString.entries.add(MapStringEntity(key, extInfoObject.getString(key) ?: ""))
                    extInfoObject.getString(key)
                }
            } catch (e: Exception) {
                AppCardItem.logger.error("extInfoObject, error", e)
            }

            return mapString
        }

        /**
         * 将MapString对象转成MapStringString
         */
        private fun convertToMapStringString(extInfo: MapString): MapStringString {
            // On success the apply block's result is returned from inside the try. The final
            // return is reached only after an exception, so a failure yields an empty
            // MapStringString rather than a partial one.
            try {
                return MapStringString().apply {
                    val mapStringStringList = mutableListOf<EntryStringString>()
                    extInfo.entries.forEach { entity: MapStringEntity ->
                        val entryStringString = EntryStringString().apply {
                            fillTagValue(1, entity.key)
                            fillTagValue(2, entity.value)
                        }
                        mapStringStringList.add(entryStringString)
                    }
                    // The collected list is attached to the map under tag 1, once, after every
                    // entry has been built.
                    fillTagValue(1, mapStringStringList)
                }
            } catch (e: Exception) {
                AppCardItem.logger.error("convert2MapStringString, error", e)
            }
            return MapStringString()
        }

        /**
         * 将originAuthorJson转成OriginAuthor
         */
        private fun convertToOriginAuthor(originAuthorObject: JSONObject?): OriginAuthor {
            val originAuthor = OriginAuthor()
            if (originAuthorObject == null) {
                AppCardItem.logger.warn("convert2OriginAuthor, interactionInfoJson is null")
                return originAuthor
            }

            try {
                originAuthor.nickName = originAuthorObject.getString("nickName") ?: ""
                originAuthor.mobile = originAuthorObject.getString("mobile") ?: ""
                originAuthor.avatar = originAuthorObject.getString("avatar") ?: ""
                originAuthor.userId = originAuthorObject.getString("userId") ?: ""
                originAuthor.alipayUserId = originAuthorObject.getString("alipayUserId") ?: ""
                originAuthor.gender = originAuthorObject.getString("gender") ?: ""
                // The author's own extInfo uses the same map helper, so a missing nested object
                // gives an empty map.
                originAuthor.extInfo = convertToMapString(originAuthorObject.getJSONObject("extInfo"))
            } catch (e: Exception) {
                AppCardItem.logger.error("convert2OriginAuthor, error", e)
            }
            return originAuthor
        }

        /**
         * 将spmInfoJson转成SpmInfo
         */
        private fun convertToSpmInfo(spmInfoObject: JSONObject?): SpmInfo {
            // Follows the same pattern as the other helpers: defaults when the node is null, and
            // partly filled fields if an exception interrupts.
            val spmInfo = SpmInfo()
            if (spmInfoObject == null) {
                AppCardItem.logger.warn("convert2SpmInfo, spmInfoJson is null")
                return spmInfo
            }

            try {
                spmInfo.contentId = spmInfoObject.getString("contentId") ?: ""
                spmInfo.contentType = spmInfoObject.getString("contentType") ?: ""
                spmInfo.relatedBizId = spmInfoObject.getString("relatedBizId") ?: ""
                spmInfo.traceId = spmInfoObject.getString("traceId") ?: ""
            } catch (e: Exception) {
                AppCardItem.logger.error("convert2SpmInfo, error", e)
            }

            return spmInfo
        }

        /**
         * Copies the scalar fields but rebuilds appInfo by re-parsing source.templateData instead
         * of sharing source.appInfo. The copy therefore never aliases the source's AppInfo, and
         * in-memory changes to it, such as a toggled contentFavorited, are not carried over.
         */
        fun copyCardInfo(source: CardInfo): CardInfo {
            val copy = CardInfo()
            copy.contentId = source.contentId
            copy.contentType = source.contentType
            copy.templateType = source.templateType
            copy.templateId = source.templateId
            copy.templateVersion = source.templateVersion
            copy.templateData = source.templateData
            copy.appInfo = convertToAppInfo(source.templateData)
            copy.relatedBizId = source.relatedBizId
            return copy
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    @Keep
    class CardInfo {
        var contentId: String = ""
        var contentType: String = ""
        var templateType: String = ""
        var templateId: String = ""
        var templateVersion: String = ""
        var templateData: String = ""
        var appInfo: AppInfo = AppInfo()
        var relatedBizId: String = ""

        /**
         * Uses only contentId, contentType and appInfo.instanceId, matching equals, and ignores
         * templateData and the other fields. All three are mutable, so changing them while the
         * CardInfo is in a HashSet or used as a HashMap key makes it unfindable.
         */
        override fun hashCode(): Int {
            var result = contentId.hashCode()
            result = 31 * result + contentType.hashCode()
            result = 31 * result + appInfo.instanceId.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            // Two CardInfos with equal contentId and contentType but different instanceId compare
            // unequal. templateType, templateId, templateVersion and relatedBizId play no part.
            return other is CardInfo && contentId == other.contentId && contentType == other.contentType &&
                    appInfo.instanceId == other.appInfo.instanceId
        }

        /**
         * templateData is left out here; its parsed form appears through appInfo's own toString.
         */
        override fun toString(): String {
            return "CardInfo(contentId='$contentId', contentType='$contentType', templateType='$templateType', " +
                    "templateId='$templateId', templateVersion='$templateVersion', relatedBizId='$relatedBizId', " +
                    "appInfo=$appInfo)"
        }
    }

    /**
     * Filled from templateData by convertToAppInfo. Every string field is non-null, and after a
     * full parse, missing keys read as empty strings.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    @Keep
    class AppInfo {
        /**
         * Nested objects start as default instances, so these properties are non-null even before
         * any parsing.
         */
        var interactInfo: InteractInfo = InteractInfo()
        var spmInfo: SpmInfo = SpmInfo()
        var originAuthor: OriginAuthor = OriginAuthor()

        /**
         * 摘要
         */
        var summary: String = ""

        /**
         * 代码内容
         */
        var mainScript: String = ""

        /**
         * 作者
         */
        var author: String = ""

        /**
         * 小程序名称
         */
        var appName: String = ""

        /**
         * 标题：小程序的标题
         */
        var title: String = ""

        /**
         * 小程序来源
         */
        var source: String = ""

        /**
         * 小程序版本
         */
        var version: String = "1"

        /**
         * 作者头像
         */
        var authorAvatar: String = ""

        /**
         * 预留扩展用于记录信息
         */
        var extInfo: MapString = MapString()

        /**
         * 小程序实例 ID
         */
        var instanceId: String = ""

        /**
         * 小程序创建时间
         */
        var createTime: Long = 0L

        /**
         * 相关联的业务ID
         */
        var relatedBizId: String = ""

        /**
         * 小程序资源包URL
         */
        var packageUrl: String = ""

        /**
         * 封面图片
         */
        var coverImage: ImageInfo = ImageInfo()

        /**
         * 智能体业务Id
         */
        var artifactId: String = ""

        /**
         * 生成提示词prompt
         */
        var prompt: String = ""

        /**
         * 小程序状态
         */
        var status: String = ""

        /**
         * 是否已收藏
         */
        var contentFavorited: Boolean = false

        /**
         * 小程序的描述
         */
        var appDesc: String = ""

        /**
         * 小程序摘要
         */
        var appSummary: String = ""

        /**
         * 小程序API描述
         */
        var apiInfo: String = ""

        /**
         * 用户配置参数
         */
        var settingParams: MapString = MapString()

        /**
         * Returns null when there are no setting entries. Otherwise settingValue is the value of
         * the first entry keyed remixSwitch, or an empty string if no entry has that key. For
         * example, [("a","x")] gives "" and [("remixSwitch","1")] gives "1".
         */
        fun getSettingParams() : SettingParams? {
            if (settingParams.entries.isEmpty()) {
                return null
            }
            return SettingParams().apply { settingValue = settingParams.entries.firstOrNull(){
                it.key.equals("remixSwitch")
            }?.value
                    ?:""
            }
        }

        /**
         * Includes mainScript and prompt in full, so the resulting string can be long.
         */
        override fun toString(): String {
            return "AppInfo(interactInfo=$interactInfo, spmInfo=$spmInfo, originAuthor=$originAuthor, " +
                    "summary='$summary', mainScript='$mainScript', author='$author', appName='$appName', " +
                    "title='$title', source='$source', version='$version', authorAvatar='$authorAvatar', " +
                    "extInfo=$extInfo, instanceId='$instanceId', createTime=$createTime, relatedBizId='$relatedBizId', " +
                    "packageUrl='$packageUrl', coverImage=$coverImage, artifactId='$artifactId', prompt='$prompt', " +
                    "status='$status', contentFavorited=$contentFavorited, " +
                    "appDesc='$appDesc', appSummary='$appSummary', apiInfo='$apiInfo', " +
                    "settingParams=${settingParams})"
        }

    }

    /**
     * Width and height default to 0 and stay 0 when the JSON omits them.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    @Keep
    class ImageInfo {
        /**
         * 图片宽度
         */
        var width: Int = 0

        /**
         * 图片高度
         */
        var height: Int = 0

        /**
         * 图片链接
         */
        var imageUrl: String = ""

        override fun toString(): String {
            return "ImageInfo(width=$width, height=$height, imageUrl='$imageUrl')"
        }
    }

    /**
     * Filled only from the spmInfo node of templateData. Its contentId and relatedBizId are parsed
     * apart from the CardInfo fields with the same names, so the two can differ.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    @Keep
    class SpmInfo {
        var contentId: String = ""
        var contentType: String = ""
        var relatedBizId: String = ""
        var traceId: String = ""

        override fun toString(): String {
            return "SpmInfo(contentId='$contentId', contentType='$contentType', relatedBizId='$relatedBizId', traceId='$traceId')"
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    @Keep
    class InteractInfo {
        var contentId: String = ""
        /**
         * Counts are never negative after convertToInteractInfo clamps them.
         */
        var praiseCount: Int = 0
        var commentCount: Int = 0
        var praised: Boolean = false
        var favoriteCount: Int = 0
        /**
         * Copied into AppInfo.contentFavorited once during parsing. After that the two are
         * separate, so updating one does not change the other.
         */
        var favorited: Boolean = false

        override fun toString(): String {
            return "InteractInfo(contentId=$contentId, praiseCount=$praiseCount, commentCount=$commentCount, praised=$praised, favoriteCount=$favoriteCount, favorited=$favorited)"
        }
    }

    /**
     * 子类实现，用于返回不同类型的CardItemType
     */
    abstract val cardItemType: Long

    /**
     * Starts as an empty CardInfo. convertToFlashAppInfo reads its appInfo, so the request
     * reflects whatever is assigned here.
     */
    var cardInfo: CardInfo = CardInfo()

}
