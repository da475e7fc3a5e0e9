package com.pelrilia.leopard.appwall

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.cognicore.rpc.base.hybridpb.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.dialog.PromotionBottomSheetDialog
import com.pelrilia.leopard.appwall.service.AppFlashDetailService
import com.pelrilia.leopard.chat.conversation.candyjar.advice.api.FlashAppAuthorizeExtension
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity
import com.pelrilia.leopard.chat.conversation.model.DefaultArtifactInfoProvider
import com.pelrilia.leopard.chat.conversation.model.MapStringEntity
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfoHelper
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.conversation.model.flash.OriginAuthor
import com.pelrilia.leopard.chat.util.PromotionBannerHelper
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.flashApp.fragment.square.data.convert.FlashAppItemConvert
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.utils.ExtInfoHelper

@MpaasClassInfo(
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
class AppFlashDetailActivity : CandyJarActivity(), AppFlashDetailService, FlashAppAuthorizeExtension,
    FlashAppModifyEventService {
    var flashAppInfo: FlashAppInfoVOPB? = null
    var artifactId: String = ""
    var artifactVersion: String = ""
    var instanceId: String = ""
    private var artifactCoverImage: String = ""
    var metaData: FlashMetadata = FlashMetadata()
    private var alipayUserId: String = ""
    private var appName: String = ""
    private var artifactInfo: DefaultArtifactInfoProvider = DefaultArtifactInfoProvider()
    lateinit var logger: Logger
    var queryId: String = ""
    private var enableBindWebViewData: Boolean = false

    /**
     * Whether the app has been favorited.
     */
    var hasFavorited = false

    // Whether the app uses audio capabilities
    var audioAbility = false

    /**
     * Target page of the launch scheme, e.g. "flashAppDetail".
     */
    private var schemeTarget: String = ""

    fun tryCloseWithPromotion() {
        // Only the flashAppDetail page shows the promotion dialog and consumes the pending promotion
        if (schemeTarget == "flashAppDetail" && PromotionBannerHelper.shouldShowPromotion()) {
            // The pending promotion is consumed before the dialog is shown, so it is not offered
            // again. On this path the activity is not closed here.
            PromotionBannerHelper.consumePending()
            logger.info("tryCloseWithPromotion: show promotion dialog, schemeTarget=$schemeTarget")
            PromotionBottomSheetDialog().show(this)
            return
        }
        logger.info("tryCloseWithPromotion: close directly, schemeTarget=$schemeTarget")
        closeDirectlyWithoutPromotion()
    }

    /**
     * Forwards a sync event to the page. The page's query id is taken from queryId when set,
     * otherwise from relatedBizId.
     */
    override fun tryInterruptBySync(syncQueryId: String, data: String) {
        logger.info("tryInterruptBySync, syncQueryId=${syncQueryId}, data=${data}")
        val relatedBizId = this.flashAppInfo?.relatedBizId ?: ""
        var relatedQueryId = ""
        if (!TextUtils.isEmpty(this.queryId)) {
            relatedQueryId = this.queryId

            logger.info("tryInterruptBySync, queryId=${relatedQueryId}")
        } else {
            try {
                // Falls back to the third '|'-separated segment of relatedBizId, e.g. "a|b|q1"
                // gives "q1". With fewer than three segments the index throws, the error is logged
                // and relatedQueryId stays empty.
                relatedQueryId = relatedBizId.split('|')[2]
            } catch (e: java.lang.Exception) {
                logger.error("createRefChatContent, relatedBizId: $relatedBizId", e)
            }
        }


        // Only events for this page's own query are forwarded. An empty relatedQueryId still
        // matches an empty syncQueryId.
        if(!TextUtils.equals(relatedQueryId, syncQueryId)) {
            logger.debug("tryInterruptBySync, queryId not match, syncQueryId=${syncQueryId}, relatedQueryId=${relatedQueryId}")
            return
        }

        try {
            logger.info("tryInterruptBySync, postMessage")
            // A data string that is not a JSON object throws here. The event is then dropped and
            // only logged.
            fragment.postMessage("CandyJar.FlashApp.OnSafeEvent", JSON.parseObject(data))
        } catch (e: Exception) {
            logger.error("tryInterruptBySync", e)
        }
    }

    /**
     * Copies the current app state into artifactInfo. This does nothing unless
     * enableBindWebViewData is set. Without flashAppInfo, only the locally held fields are copied.
     */
    fun updateArtifactInfo() {
        if (!enableBindWebViewData) {
            logger.info("updateArtifactInfo enableBindWebViewData is false")
            return
        }

        if (flashAppInfo == null) {
            artifactInfo.info.instanceId = instanceId
            artifactInfo.info.artifactId = artifactId
            artifactInfo.info.artifactVersion = artifactVersion
            artifactInfo.info.artifactName = appName
            artifactInfo.info.coverImageUrl = artifactCoverImage
            artifactInfo.info.isFavorite = hasFavorited
            logger.info("updateArtifactInfo flashAppInfo is null")
            return
        }
        // Any exception stops the copy and is only logged, so fields set before it keep their new
        // values.
        try {
            artifactInfo.info.metadata = metaData
            logger.info("updateArtifactInfo flashAppInfo not null")

            artifactInfo.info.instanceId = flashAppInfo?.instanceId ?: ""
            artifactInfo.info.artifactId = flashAppInfo?.artifactId ?: ""
            artifactInfo.info.artifactVersion = flashAppInfo?.version ?: ""
            artifactInfo.info.artifactName = flashAppInfo?.appName ?: ""
            artifactInfo.info.coverImageUrl = flashAppInfo?.coverImage?.imageUrl ?: ""
            // A missing cover image leaves width and height at 0 and the URL empty.
            artifactInfo.info.coverImageWidth = flashAppInfo?.coverImage?.width ?: 0
            artifactInfo.info.coverImageHeight = flashAppInfo?.coverImage?.height ?: 0
            flashAppInfo?.extInfo?.let {
                artifactInfo.info.extInfo = ExtInfoHelper.convertCreativeMapString(it)
            }
            artifactInfo.info.createTime = flashAppInfo?.createTime ?: 0

            artifactInfo.info.mainScript = flashAppInfo?.mainScript ?: ""
            artifactInfo.info.packageUrl = flashAppInfo?.packageUrl ?: ""
            artifactInfo.info.prompt = flashAppInfo?.prompt ?: ""
            artifactInfo.info.relatedBizId = flashAppInfo?.relatedBizId ?: ""
            artifactInfo.info.summary = flashAppInfo?.appSummary ?: ""

            artifactInfo.info.interactInfo = metaData.interactInfo
            artifactInfo.info.status = flashAppInfo?.status ?: ""
            artifactInfo.info.author = flashAppInfo?.originAuthor?.nickName ?: ""
            artifactInfo.info.source = metaData.source
            artifactInfo.info.authorAvatar = flashAppInfo?.originAuthor?.avatar ?: ""
            artifactInfo.info.originInstanceId = artifactInfo.info.myInstanceId
            artifactInfo.info.apiInfo = flashAppInfo?.apiInfo ?: ""
            // audioAbility only ever turns on here. Once true, a later apiInfo without audio does
            // not clear it.
            audioAbility =
                audioAbility || FlashAppItemConvert.apiInfoHasAudio(flashAppInfo?.apiInfo)
            syncMuteButtonVisibility()
            // settingParams
            artifactInfo.info.settingParams =
                FlashAppInfoHelper.convertSettingParamsStr(flashAppInfo)

            // 收藏状态
            artifactInfo.info.isFavorite = hasFavorited
            logger.info("updateArtifactInfo flashAppInfo instanceId=${artifactInfo.info.instanceId}, artifactName=${artifactInfo.info.artifactName}, isFavorite=${artifactInfo.info.isFavorite}")

            if (flashAppInfo!!.originAuthor != null) {
                logger.info("updateArtifactInfo flashAppInfo originAuthor not null")
                artifactInfo.info.originAuthor = OriginAuthor().also {
                    it.alipayUserId = flashAppInfo!!.originAuthor?.alipayUserId ?: ""
                    it.nickName = flashAppInfo!!.originAuthor?.nickName ?: ""
                    it.avatar = flashAppInfo!!.originAuthor?.avatar ?: ""
                    it.userId = flashAppInfo!!.originAuthor?.userId ?: ""
                    it.mobile = flashAppInfo!!.originAuthor?.mobile ?: ""
                    it.gender = flashAppInfo!!.originAuthor?.gender ?: ""
                    logger.info("updateArtifactInfo flashAppInfo originAuthor alipayUserId=${it.alipayUserId}, nickName=${it.nickName}, avatar=${it.avatar}, userId=${it.userId}, mobile=${it.mobile}")
                    if (flashAppInfo!!.extInfo != null) {
                        flashAppInfo!!.extInfo.entries?.forEach { entry ->
                            if (!TextUtils.isEmpty(entry.key)) {
                                logger.info("updateArtifactInfo flashAppInfo originAuthor extInfo key=${entry.key}, value=${entry.value}")
                                it.extInfo.entries.add(
                                    MapStringEntity(
                                        entry.key,
                                        (entry.value ?: "").toString()
                                    )
                                )
                            } else {
                                logger.info("updateArtifactInfo flashAppInfo originAuthor extInfo key is empty")
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            logger.error("updateArtifactInfo error", e)
        }
    }

    /**
     * Records hasFavorited in flashAppInfo's extInfo and then refreshes artifactInfo from it. This
     * does nothing while flashAppInfo is null.
     */
    fun updateFavoriteStatusToFlashAppInfo() {
        // 同步favorite状态
        if (flashAppInfo == null) {
            logger.error("updateFavoriteStatusToFlashAppInfo, flashAppInfo is null")
            return
        }

        // 创建extInfo
        if (flashAppInfo!!.extInfo == null) {
            flashAppInfo!!.extInfo = MapStringString()
        }
        logger.debug("updateFavoriteStatusToFlashAppInfo, hasFavorited=$hasFavorited, flashAppInfo=$flashAppInfo")
        // Stored as the string "true" or "false" under "appFavorited".
        ExtInfoHelper.putValue(flashAppInfo!!.extInfo, "appFavorited", hasFavorited.toString())
        updateArtifactInfo()
    }
}
