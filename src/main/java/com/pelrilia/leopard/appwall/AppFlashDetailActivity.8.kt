package com.pelrilia.leopard.appwall

import android.text.TextUtils
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.list.AppWallFavoriteDataCenter
import com.pelrilia.leopard.appwall.service.AppFlashDetailService
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.callback.FlashPublishParamsBuilder
import com.pelrilia.leopard.chat.conversation.candyjar.advice.api.FlashAppAuthorizeExtension
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebPageSetting
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfoHelper
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.extension.ViewEvent
import com.pelrilia.leopard.chat.util.LpSpmBizHelper
import com.pelrilia.leopard.flashApp.dialog.UnpublishDialog
import com.pelrilia.leopard.flashApp.event.FlashAppFavoriteEventHelper
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.publish.dialog.FlashSettingsDialog
import com.pelrilia.leopard.share.bridge.LeopardShareFormat
import com.pelrilia.leopard.share.bridge.LeopardShareFrom
import com.pelrilia.leopard.share.bridge.LeopardShareOriginal
import com.pelrilia.leopard.share.bridge.SharePanelFacade
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper

/**
 * 闪应用详情页面
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class AppFlashDetailActivity : CandyJarActivity(), AppFlashDetailService, FlashAppAuthorizeExtension, FlashAppModifyEventService {
    private lateinit var logger: Logger

    private var flashAppInfo: FlashAppInfoVOPB? = null
    private lateinit var instanceId: String
    private lateinit var appName: String
    private lateinit var coverImageUrl: String
    private lateinit var nickname: String
    private lateinit var avatarUrl: String
    private lateinit var alipayUserId: String
    private lateinit var appDesc: String
    private lateinit var appNameV2: String
    private lateinit var metaData: FlashMetadata
    private lateinit var artifactId: String
    private lateinit var artifactVersion: String
    private lateinit var queryId: String //query_id
    private var hasFavorited = false
    private lateinit var artifactCoverImage: String

    /**
     * 进入页面收藏状态决定是否需要回流
     */
    private var pageOpenFavorited = false

    private var appInstanceId: String? = null
    private lateinit var flashAppFrom: String
    private lateinit var contentId: String

    override fun getResourseId(): Int {
        return R.layout.biz_activity_flash_detail
    }

    /**
     * 收藏 / 取消收藏
     */
    fun doFavorite() {
        // A true result means the user is not logged in and a login was started, so the action
        // stops here. Every entry point below follows the same rule.
        if (AccountManagerService.checkAndLogin("FlashAppDetail", null)) {
            return
        }

        if (TextUtils.isEmpty(instanceId)) {
            logger.error("doFavorite, instanceId is empty")
            return
        }

        if (hasFavorited) {
            var unFavoriteInstanceId = instanceId

            // Square entries remove by appInstanceId, and a null value becomes an empty id rather
            // than falling back to instanceId.
            if (flashAppFrom == FlashAppFrom.FROM_SQUARE.from) {
                unFavoriteInstanceId = appInstanceId ?: ""
            } else {
                val extInfoPB = flashAppInfo?.extInfo
                var extAppInstanceId = ""
                if (extInfoPB != null) {
                    extAppInstanceId = ExtInfoHelper.findValue(extInfoPB, "appInstanceId") ?: ""
                    logger.info("doFavorite, extAppInstanceId=$extAppInstanceId")
                }

                // For other sources, a non-empty "appInstanceId" in extInfo replaces instanceId as
                // the removal key; otherwise instanceId is kept.
                if (!TextUtils.isEmpty(extAppInstanceId)) {
                    logger.info("doFavorite, unFavoriteInstanceId=$unFavoriteInstanceId")
                    unFavoriteInstanceId = extAppInstanceId
                }
            }

            // originAppInstanceId
            var originInstanceId = ""
            val originExtInfo = flashAppInfo?.extInfo
            if (originExtInfo != null) {
                originInstanceId = ExtInfoHelper.findValue(originExtInfo, "originInstanceId") ?: ""
                logger.info("doFavorite, originAppInstanceId=$originInstanceId")
            }

            AppWallFavoriteDataCenter.removeFromFavoriteWithoutLoading(unFavoriteInstanceId, object : RemoveFromFavoriteListener {
                override fun onRemoveFavoriteFail() {
                    logger.error("doFavorite, cancel favorite fail, unFavoriteInstanceId=$unFavoriteInstanceId")

                    runOnUiThread { "取消收藏失败".toast() }
                }

                override fun onRemoveFavoriteSuccess() {
                    // The flag flips only here, after the server confirms. finish() compares it
                    // against pageOpenFavorited, so a failed removal leaves no event behind.
                    hasFavorited = !hasFavorited
                    logger.info("doFavorite, cancel favorite transaction success, hasFavorited=$hasFavorited")

                }
            }, originInstanceId)

            logger.info("singleClick hasFavorited=$hasFavorited 取消收藏")
            // The animation and click tracking run right away, before the removal result arrives,
            // so a failure still plays the cancel animation; the toast is the only sign of
            // failure.
            animCancelFavoriteLottie()

            traceCancelFavoriteClick()

            return
        }

        AppWallFavoriteDataCenter.addToFavorite(instanceId, object : AddToFavoriteListener {
            override fun onAddToFavoriteFail() {
                // 添加收藏失败
                logger.error("doFavorite, favorite fail")
                runOnUiThread { "收藏失败".toast() }
            }

            override fun onAddToFavoriteSuccess() {
                // 添加收藏成功
                hasFavorited = !hasFavorited
                logger.info("doFavorite, favorite transaction success, hasFavorited=$hasFavorited")
            }
        })
        logger.info("singleClick hasFavorited=$hasFavorited 收藏")
        animFavoriteLottie()

        traceFavoriteClick()

    }

    /**
     * 发布
     */
    fun doFlashPublish() {

        logger.debug("doFlashPublish, flashAppInfo=$flashAppInfo")

        // 如果没有登录1.1 弹窗提示需 要登录如果登录了1.2 进入 发布流程
        if (AccountManagerService.checkAndLogin("FlashAppDetail", null)) {
            return
        }

        // SPM打点
        LPSpmUtil.click("a5053.b142448.c455726.d677802", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))

        val isFlashAppSquareEnable = FlashAppConfigHelper.isEnabledByDefaultOn()
        val isFlashAppPublishEnable = FlashAppConfigHelper.isEnabledByDefault()

        // 开关关了，不可进入
        if (!isFlashAppSquareEnable) {
            logger.info("publish isFlashAppSquareEnable false")
            "无法完成此操作".toast()
            return
        }

        // 开关关了，不可进入
        if (!isFlashAppPublishEnable) {
            logger.info("publish isFlashAppPublishEnable false")
            "无法完成此操作".toast()
            return
        }

        // Speech recognition and TTS are stopped before leaving the page so that neither keeps
        // running behind the next screen.
        ASRManager.userCancelRecognizeWithoutStatus()
        ViewEvent.setTTSStateStop()

        var imageUrl: String? = null
        if (artifactCoverImage.isNotEmpty()) {
            imageUrl = artifactCoverImage
        } else if (flashAppInfo != null && flashAppInfo!!.coverImage != null) {
            imageUrl = flashAppInfo!!.coverImage.imageUrl
        }

        logger.debug("doAddToDesktop, artifactCoverImage=$artifactCoverImage, appInfo.coverImage.imageUrl=${flashAppInfo?.coverImage?.imageUrl}, imageUrl=$imageUrl extInfo=${flashAppInfo?.extInfo}")
        if (imageUrl.isNullOrBlank()) {
            imageUrl = null
        }

        ServiceLoader.findGlobalService(Router::class).from(this)
            .path("flashAppPublish")
            .params(FlashPublishParamsBuilder(this))
            .navigation()

    }

    /**
     * 分享
     */
    fun doShare(shareFrom: LeopardShareFrom) {
        if (AccountManagerService.checkAndLogin("FlashAppDetail", null)) {
            return
        }

        logger.debug("doShare, instanceId=$instanceId, appName=$appName, artifactId=$artifactId, artifactVersion=$artifactVersion, flashAppFrom=$flashAppFrom")

        if (instanceId.isEmpty()) {
            logger.debug("doShare, instanceId is empty")
            return
        }

        trackShare()

        // 需要透出的信息 contentId,appName,instanceId,nickname,coverImage
        val shareInfo: MutableMap<String, String> = HashMap()
        shareInfo["contentId"] = contentId
        shareInfo["appName"] = appNameV2
        shareInfo["instanceId"] = instanceId
        shareInfo["appDesc"] = appDesc
        shareInfo["coverImageUrl"] = coverImageUrl
        shareInfo["nickname"] = nickname
        shareInfo["avatarUrl"] = avatarUrl
        shareInfo["alipayUserId"] = alipayUserId
        shareInfo["isFlashApp"] = "true"
        val spmParams = LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo) as MutableMap<String, String>
        // query_id goes into the spmInfo string as well as its own queryId key, so the share panel
        // receives it in both places.
        spmParams["query_id"] = queryId
        shareInfo["spmInfo"] = LpSpmBizHelper.mapToSpmStrParams(spmParams)
        shareInfo["queryId"] = queryId

        SharePanelFacade.showSharePanel(
            this,
            shareInfo = shareInfo,
            metadata = this.metaData,
            original = LeopardShareOriginal.FLASH_APP_DETAIL,
            from = shareFrom,
            format = LeopardShareFormat.APP
        )
    }

    /**
     * 设置
     */
    fun doFlashSetting() {

        logger.debug("doFlashSetting, flashAppInfo=$flashAppInfo")

        if (AccountManagerService.checkAndLogin("FlashAppDetail", null)) {
            return
        }

        ASRManager.userCancelRecognizeWithoutStatus()
        ViewEvent.setTTSStateStop()

        // Speech and TTS are already stopped at this point, even when a null flashAppInfo ends the
        // call without a dialog.
        if (flashAppInfo == null) {
            logger.error("doFlashSetting, flashAppInfo is null")
            return
        }

        var imageUrl = ""
        // Priority for the cover is artifactCoverImage, then the cover image URL in flashAppInfo,
        // then an empty string.
        if (artifactCoverImage.isNotEmpty()) {
            imageUrl = artifactCoverImage
        } else if (flashAppInfo != null && flashAppInfo!!.coverImage != null) {
            imageUrl = flashAppInfo!!.coverImage.imageUrl ?: ""
        }

        val dialog = FlashSettingsDialog()
        dialog.setAppName(flashAppInfo?.appName ?: "")
        dialog.setInstanceId(flashAppInfo?.instanceId ?: "")
        // A missing cover size is sent as the string "0".
        dialog.setImageWidth((flashAppInfo?.coverImage?.width ?: 0).toString())
        dialog.setImageHeight((flashAppInfo?.coverImage?.height ?: 0).toString())
        dialog.setVisitId("")
        dialog.setScene(metaData.scene)
        dialog.setArtifactId(flashAppInfo?.artifactId ?: "")
        dialog.setArtifactVersion(flashAppInfo?.version ?: "")
        dialog.setCoverUrl(imageUrl)
        dialog.setScreenMode(FlashSettingsDialog.getDefaultScreenMode())
        dialog.setAllowEdit(true)
        dialog.setRemixEnabled(FlashAppInfoHelper.getRemixSwitch(flashAppInfo))
        dialog.setNameChangeCallback { callback -> onSettingsTextModify(dialog, callback) }
        dialog.setCoverChangeCallback { visitId, coverUrl -> onSettingsCoverModify(visitId, coverUrl) }
        dialog.setRemixStatusCallback { remixEnabled -> onSettingsRemixChange(remixEnabled) }
        dialog.show(this)

        val spmParams = LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo) as HashMap<String, String>
        spmParams["artifact_id"] = flashAppInfo?.artifactId ?: ""
        spmParams["artifact_version"] = flashAppInfo?.version ?: ""
        // The settings click is traced after the dialog is shown, with artifact id and version
        // added to the page spm parameters.
        LPSpmUtil.click("a5053.b142448.c455726.d683306", spmParams)
    }

    /**
     * 下架
     */
    fun doFlashUnpublish() {
        logger.debug("doFlashPublish, contentId=$contentId, flashAppInfo=$flashAppInfo")

        if (AccountManagerService.checkAndLogin("FlashAppDetail", null)) {
            return
        }

        // 弹出下架对话框
        UnpublishDialog.show(this) { header -> setHeaderState(header) }

    }

    override fun finish() {
        // The advice is unregistered before super.finish(), so no bridge advice reaches this page
        // while it is closing.
        getBridgeDispatcher()?.unregisterAdvice(this)
        super.finish()
        logger.info("finish")

        // 取消语音识别
        ASRManager.userCancelRecognizeWithoutStatus()

        // Favorite events go out only when the state at close differs from the state on entry.
        // Opening favorited, removing and then re-adding sends nothing; opening favorited and
        // removing sends one removal for instanceId.
        if (pageOpenFavorited != hasFavorited) {
            // 发送收藏/取消通知
            if (hasFavorited) {
                FlashAppFavoriteEventHelper.dispatchFavoriteItemAdded(instanceId = instanceId)
            } else {
                FlashAppFavoriteEventHelper.dispatchFavoriteItemRemoved(instanceId = instanceId)
            }
        }

    }

    override fun getConfigByUrl(webPageSetting: WebPageSetting) {
        logger.info("getConfigByUrl")
        // Only pages opened from "mainChat" load the parent page config; every other source leaves
        // webPageSetting unchanged.
        if (flashAppFrom == "mainChat") {
            super.getConfigByUrl(webPageSetting)
        }
    }
}
