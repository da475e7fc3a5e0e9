/*
 * Converts flash-app data from an ArtifactInfo or from a square FlashAppItem, whose sourceFrom
 * holds JSON, into FlashAppInfoVOPB objects, and maps authors between OriginAuthor and
 * UserBaseInfoVOPB in both directions. Both builders start from an empty VOPB and fill it field by
 * field inside one try block. If anything throws, they log the error and still return the object,
 * so a failure leaves the later fields unset. Setting parameters arrive either as a JSON string,
 * turned entry by entry into string pairs, or as a single remixSwitch value.
 */
package com.pelrilia.leopard.chat.conversation.model.flash

import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.account.model.UserBaseInfoVOPB
import com.alipay.cognicore.biz.service.rpc.base.model.ImageItemVOPB
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfo
import com.pelrilia.leopard.chat.conversation.model.MapStringEntity
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.flashconvert.FlashConsumer
import com.pelrilia.leopard.flashconvert.FlashConvertFunction
import com.pelrilia.leopard.person.UserProfileHelper
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object FlashAppConvert {
    /**
     * Looked up once, when the object is first used, and shared by every method for its error and
     * info logs.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppConvert")

    /**
     * Fills the basic fields, cover image, origin author and setting params in that order. If a
     * step throws, the error is logged and the later steps are skipped, so callers can get a
     * partly filled object instead of an exception.
     */
    fun createFlashAppInfoVOPBFromArtifactInfo(info: ArtifactInfo): FlashAppInfoVOPB {
        val flashAppInfo = FlashAppInfoVOPB()
        try {
            fillBasicFields(flashAppInfo, info)
            flashAppInfo.coverImage = buildCoverImage(info)
            flashAppInfo.originAuthor = convertOriginAuthorToFlashVO(info.originAuthor)
            // Gets null, not an empty map, when the JSON text is empty or can't be parsed.
            flashAppInfo.settingParams = parseSettingParams(info.settingParams)
        } catch (e: Exception) {
            logger.error("createFlashAppInfoVOPBFromArtifactInfo error", e)
        }
        return flashAppInfo
    }

    /**
     * Copies values without conversion or null defaults, so the VOPB holds whatever ArtifactInfo
     * holds; several fields land under other names, e.g. artifactName goes into appName and title
     * into appDesc.
     */
    private fun fillBasicFields(flashAppInfo: FlashAppInfoVOPB, flashAppApiInfo: ArtifactInfo) {
        flashAppInfo.instanceId = flashAppApiInfo.instanceId
        flashAppInfo.artifactId = flashAppApiInfo.artifactId
        flashAppInfo.version = flashAppApiInfo.artifactVersion
        flashAppInfo.appName = flashAppApiInfo.artifactName
        flashAppInfo.source = flashAppApiInfo.source
        flashAppInfo.prompt = flashAppApiInfo.prompt
        flashAppInfo.relatedBizId = flashAppApiInfo.relatedBizId
        flashAppInfo.mainScript = flashAppApiInfo.mainScript
        flashAppInfo.packageUrl = flashAppApiInfo.packageUrl
        flashAppInfo.status = flashAppApiInfo.status
        flashAppInfo.author = flashAppApiInfo.author
        flashAppInfo.createTime = flashAppApiInfo.createTime
        flashAppInfo.appSummary = flashAppApiInfo.summary
        flashAppInfo.appDesc = flashAppApiInfo.title
        flashAppInfo.apiInfo = flashAppApiInfo.apiInfo
    }

    private fun buildCoverImage(info: ArtifactInfo): ImageItemVOPB {
        val imageItemVOPB = ImageItemVOPB()
        imageItemVOPB.imageUrl = info.coverImageUrl
        imageItemVOPB.width = info.coverImageWidth
        imageItemVOPB.height = info.coverImageHeight
        return imageItemVOPB
    }

    /** parseSettingParams' entry callback (flashconvert piece FlashConvertFunction). */
    @JvmStatic
    fun addSettingParam(settingParam: ArrayList<EntryStringString>, key: String?, value: Any?): Any {
        // Entries with a null key are dropped. A null value is stored as "" and any other value as
        // its toString text, so {"n":3} yields the pair n="3".
        if (key != null) {
            val settingItem = EntryStringString()
            settingItem.key = key
            settingItem.value = value?.toString() ?: ""
            settingParam.add(settingItem)
        }
        return Unit
    }

    /** The map walk hands each entry to the callback (flashconvert piece FlashConsumer). */
    @JvmStatic
    fun invokeFunction(function: Function2<Any?, Any?, Any?>, key: Any?, value: Any?) {
        // The callback's return value is discarded.
        function.invoke(key, value)
    }

    private fun parseSettingParams(settingParamsJson: String): MapStringString? {
        val length = settingParamsJson.length
        try {
            // Empty text skips parsing and yields null; a parse error is caught and also yields
            // null.
            if (length != 0) {
                val jsonObject = JSON.parseObject(settingParamsJson)
                if (jsonObject != null) {
                    val settingParam = ArrayList<EntryStringString>()
                    // Every entry with a key becomes a string pair; null values turn into ""
                    @Suppress("UNCHECKED_CAST")
                    val addSetting = FlashConvertFunction(settingParam) as (String?, Any?) -> Unit
                    // Each map entry reaches addSetting through FlashConsumer, which appends to
                    // settingParam, so the list is complete before it is wrapped below.
                    jsonObject.forEach(FlashConsumer(addSetting))
                    val settingMap = MapStringString()
                    // The collected pairs are stored under tag 1 of the MapStringString, so an
                    // empty JSON object still yields a map, with an empty list, rather than null.
                    settingMap.fillTagValue(1, settingParam)
                    return settingMap
                }
            }
        } catch (e: Exception) {
            logger.error("parseSettingParams error", e)
        }
        return null
    }

    /**
     * Most text fields come from the JSON in item.sourceFrom: a missing key becomes "" and a
     * missing createTime becomes 0. Cover, author, main script and ext info come from the item
     * itself. If sourceFrom doesn't parse to an object, the first read throws, the error is logged
     * and an unfilled VOPB is returned.
     */
    fun createFlashAppInfoVOPB(item: FlashAppItem): FlashAppInfoVOPB {
        val flashAppInfo = FlashAppInfoVOPB()
        try {
            val jsonObject = JSON.parseObject(item.sourceFrom)
            flashAppInfo.instanceId = jsonObject.getString("instanceId") ?: ""
            flashAppInfo.prompt = jsonObject.getString("prompt") ?: ""
            flashAppInfo.artifactId = jsonObject.getString("artifactId") ?: ""
            flashAppInfo.appName = jsonObject.getString("appName") ?: ""
            val coverImage = ImageItemVOPB()
            coverImage.height = item.status
            coverImage.width = item.displayType
            coverImage.imageUrl = item.thumbnail
            flashAppInfo.coverImage = coverImage
            flashAppInfo.originAuthor = convertOriginAuthorToFlashVO(item.author)
            flashAppInfo.mainScript = item.containerUrl
            flashAppInfo.packageUrl = jsonObject.getString("packageUrl") ?: ""
            flashAppInfo.version = jsonObject.getString("version") ?: ""
            flashAppInfo.author = jsonObject.getString("author") ?: ""
            flashAppInfo.status = jsonObject.getString("status") ?: ""
            flashAppInfo.relatedBizId = jsonObject.getString("relatedBizId") ?: ""
            flashAppInfo.source = jsonObject.getString("source") ?: ""
            flashAppInfo.createTime = jsonObject.getLong("createTime") ?: 0
            flashAppInfo.extInfo = ExtInfoHelper.createSquareExtInfoPB(item.extras)
            flashAppInfo.appName = jsonObject.getString("appName") ?: ""
            flashAppInfo.appDesc = jsonObject.getString("appDesc") ?: ""
            flashAppInfo.appSummary = jsonObject.getString("appSummary") ?: ""
            flashAppInfo.apiInfo = jsonObject.getString("apiInfo") ?: ""
            // Only a remixSwitch pair is sent here, holding settingValue, or "" when that is null;
            // without settingParams the field stays unset.
            if (item.settingParams != null) {
                logger.info("createFlashAppInfoVOPB settingParams: ${item.settingParams}")
                val settingMap = MapStringString()
                val settingItem = EntryStringString()
                settingItem.key = "remixSwitch"
                settingItem.value = item.settingParams?.settingValue ?: ""
                settingMap.fillTagValue(1, listOf(settingItem))
                flashAppInfo.settingParams = settingMap
            }
            flashAppInfo.originAuthor = convertOriginAuthorToFlashVO(item.author)
        } catch (e: Exception) {
            logger.error("createFlashAppInfoVOPB error", e)
        }
        return flashAppInfo
    }

    /**
     * Returns "Y" when UserProfileHelper reports the user as SVIP and "N" otherwise, giving a flag
     * string rather than a boolean.
     */
    fun convertSelfVipFlag(): String {
        if (UserProfileHelper.isSvip()) {
            return "Y"
        } else {
            return "N"
        }
    }

    /**
     * A null author still yields an object, with all six basic fields null and no ext entries.
     */
    fun convertOriginAuthorToFlashVO(originAuthor: OriginAuthor?): UserBaseInfoVOPB {
        val flashBaseUserVO = UserBaseInfoVOPB()
        flashBaseUserVO.nickName = originAuthor?.nickName
        flashBaseUserVO.mobile = originAuthor?.mobile
        flashBaseUserVO.avatar = originAuthor?.avatar
        flashBaseUserVO.userId = originAuthor?.userId
        flashBaseUserVO.alipayUserId = originAuthor?.alipayUserId
        flashBaseUserVO.gender = originAuthor?.gender
        try {
            if (originAuthor != null) {
                // Only entries with a non-empty key and a non-null value are copied, e.g. {"":"a",
                // "b":null, "c":"d"} keeps just c. The ext map and its list are created at the
                // first kept entry, so extInfo stays as constructed when no entry qualifies.
                originAuthor.extInfo?.entries?.forEach {
                    val key = it.key
                    val value = it.value
                    if (key != null && key.isNotEmpty() && value != null) {
                        logger.info("convertOriginAuthorToFlashVO key: ${it.key}, value: ${it.value}")
                        if (flashBaseUserVO.extInfo == null) {
                            flashBaseUserVO.extInfo = MapStringString()
                            flashBaseUserVO.extInfo.entries = mutableListOf()
                        }
                        flashBaseUserVO.extInfo.entries.add(
                            EntryStringString().apply {
                                this.key = key
                                this.value = value
                            }
                        )
                    }
                }

            }
        } catch (e: Throwable) {
            logger.error("convertOriginAuthorToFlashVO error", e)
        }
        return flashBaseUserVO
    }

    /**
     * Works in reverse of convertOriginAuthorToFlashVO, but puts "" in place of every missing
     * field, so a null originAuthor gives an author made of empty strings. Entries with a null or
     * empty key are dropped. Nothing is caught here, and extInfo.entries is used without a null
     * check, so OriginAuthor must create them.
     */
    fun convertFlashVOToOriginAuthor(flashAppInfo: FlashAppInfoVOPB): OriginAuthor {
        return OriginAuthor().apply {
            nickName = flashAppInfo.originAuthor?.nickName ?: ""
            mobile = flashAppInfo.originAuthor?.mobile ?: ""
            avatar = flashAppInfo.originAuthor?.avatar ?: ""
            userId = flashAppInfo.originAuthor?.userId ?: ""
            alipayUserId = flashAppInfo.originAuthor?.alipayUserId ?: ""
            gender = flashAppInfo.originAuthor?.gender ?: ""
            flashAppInfo.originAuthor?.extInfo?.entries?.forEach {
                if (!it.key.isNullOrEmpty()) {
                    logger.info("convertFlashVOToOriginAuthor key: ${it.key}, value: ${it.value}")
                    extInfo.entries.add(MapStringEntity(it.key ?: "", it.value ?: ""))
                }
            }
        }
    }

}
