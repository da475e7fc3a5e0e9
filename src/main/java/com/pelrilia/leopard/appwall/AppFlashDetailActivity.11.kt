package com.pelrilia.leopard.appwall

import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.service.AppFlashDetailService
import com.pelrilia.leopard.appwall.util.FlashAppScriptCache
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.callback.NavigationBarVisibilityListener
import com.pelrilia.leopard.callback.ScriptPreloadCallback
import com.pelrilia.leopard.chat.conversation.candyjar.advice.api.FlashAppAuthorizeExtension
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppDataSource
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadataHelper
import com.pelrilia.leopard.chat.conversation.sync.flashapp.ArtifactStatus
import com.pelrilia.leopard.chat.widget.LoadingStrDialog
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.flashApp.AudioMuteManager
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.flashApp.fragment.FlashAppAuthManager
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.FlashAuthorize
import com.pelrilia.leopard.flashApp.view.FlashAppFavoriteLottieLayout
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.NavigationBarUtils
import java.util.HashMap

/**
 * 闪应用详情页面。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
class AppFlashDetailActivity : CandyJarActivity(), AppFlashDetailService, FlashAppAuthorizeExtension, FlashAppModifyEventService {

    internal lateinit var logger: Logger
    internal lateinit var instanceId: String
    private var startPageTime: Long = 0L
    internal lateinit var metaData: FlashMetadata
    internal var flashAppInfo: FlashAppInfoVOPB? = null
    private var pendingDismiss: ((Boolean) -> Unit)? = null
    private lateinit var appName: String
    private lateinit var coverImageUrl: String
    private lateinit var nickname: String
    private lateinit var avatarUrl: String
    private lateinit var alipayUserId: String
    private lateinit var appDesc: String
    internal lateinit var artifactVersion: String
    internal lateinit var artifactId: String
    internal var hasFavorited: Boolean = false
    private var loadingDialog: LoadingStrDialog? = null
    internal var queryId: String = ""
    private lateinit var appNameV2: String
    internal var audioAbility: Boolean = false
    private lateinit var mUrl: String
    private var favoriteLottieLayout: FlashAppFavoriteLottieLayout? = null
    private var favoriteLottieLayoutNew: FlashAppFavoriteLottieLayout? = null
    private lateinit var artifactCoverImage: String
    private lateinit var mPerfMap: HashMap<String, String>
    private var forceNewWebViewOnRecreate: Boolean = false
    // ==================== Reload ====================
    fun reloadFlashApp(newAppInfo: FlashAppInfoVOPB?) {
        // A null info leaves every field and the page unchanged.
        if (newAppInfo == null) {
            logger.error("reloadFlashApp, newAppInfo is null")
            return
        }
        logger.info("reloadFlashApp, newAppInfo=$newAppInfo")
        this.flashAppInfo = newAppInfo
        instanceId = newAppInfo.instanceId ?: ""
        appName = newAppInfo.appName ?: ""
        artifactCoverImage = newAppInfo.coverImage?.imageUrl ?: ""
        artifactId = newAppInfo.artifactId ?: ""
        artifactVersion = newAppInfo.version ?: ""
        val extInfo = newAppInfo.extInfo
        // Only the exact string "true" counts as favorited; a missing extInfo or key means not
        // favorited.
        hasFavorited = extInfo != null &&
                ExtInfoHelper.findValue(extInfo, "appFavorited") == "true"
        // Must follow the hasFavorited update so the icons reflect the new app.
        resetFavoriteIcon()
        updateArtifactInfo()
        val queryIdPair = splitRelatedBizId(newAppInfo.relatedBizId ?: "")
        // By this point the fields and favorite icons already show the new app, but the page is
        // not reloaded and no script is loaded.
        if (queryIdPair == null) {
            logger.info("reloadFlashApp, split relatedBizId is null, relatedBizId=${newAppInfo.relatedBizId}")
            return
        }
        webPageSetting.sessionId = queryIdPair.first
        webPageSetting.queryId = queryIdPair.second
        webPageSetting.url = String.format(
            "%s?html_url=%s",
            FlashAppConfigHelper.getMaxSnapshotCount(),
            Uri.encode(newAppInfo.packageUrl)
        )
        // The setting is stored before the reload so the fragment keeps the same values it reloads
        // with.
        fragment.setWebPageSetting(webPageSetting)
        fragment.reload(webPageSetting)
        showReloadFlashAppLoading()
        FlashAppScriptCache.loadScript(instanceId, newAppInfo.mainScript ?: "", ScriptPreloadCallback(this))
    }

    /** Render the mute state icon and sync to WebView. */
    fun renderMuteState(mute: Boolean, syncWeb: Boolean = true) {
        val iconRes = if (mute) R.drawable.ic_square_mute else R.drawable.ic_square_unmute
        // The icon is updated even when the web side is not told.
        findViewById<View>(R.id.iv_mute)?.let { (it as? ImageView)?.setImageResource(iconRes) }
        // The web page is notified only when mute control applies to this page.
        if (syncWeb && shouldHandleMuteControl()) {
            fragment.postMessage("CandyJar.WebContainer.Mute", JSONObject().apply {
                put("isMute", mute)
            })
        }
    }

    // ==================== FlashAppAuthorizeExtension ====================
    override fun requestAPIAuthorize(
        instanceId: String?,
        flashAuthorize: FlashAuthorize.Custom,
        onDismiss: (Boolean) -> Unit
    ): Boolean {
        // Returns false, without calling onDismiss, only when the activity is going away or
        // instanceId is null; every other path returns true.
        if (isFinishing || isDestroyed) {
            logger.info("requestAPIAuthorize: activity finishing/destroyed, skip")
            return false
        }
        if (instanceId == null) {
            logger.info("requestAPIAuthorize: instanceId is null, skip")
            return false
        }
        logger.info("requestAPIAuthorize: instanceId=$instanceId, typeName=${flashAuthorize.typeName}, apiName=${flashAuthorize.apiName}")
        val authManager = FlashAppAuthManager
        // 1. Already authorized? Return true directly
        if (authManager.isApiAuthorized(instanceId, flashAuthorize.authKey)) {
            onDismiss(true)
            return true
        }
        // 2. Author is self? Auto authorize
        val isAuthor = FlashMetadataHelper.isAuthorSelf(
            flashAppInfo?.originAuthor?.alipayUserId ?: ""
        )
        if (isAuthor) {
            logger.info("requestAPIAuthorize: isAuthorSelf, auto authorize, instanceId=$instanceId")
            // Persisting the grant means later requests for the same authKey return at step 1
            // without checking authorship again.
            authManager.setApiAuthState(instanceId, flashAuthorize.authKey, true)
            onDismiss(true)
            return true
        }
        // 3. Show AuthLayer and wait for user decision
        pendingDismiss = onDismiss
        showAuthLayer(flashAuthorize)
        return true
    }

    // ==================== Favorite / Lottie ====================
    fun resetFavoriteIcon() {
        logger.info("resetFavoriteIcon: hasFavorited=$hasFavorited")
        favoriteLottieLayout?.resetLottie(hasFavorited)
        favoriteLottieLayoutNew?.resetLottie(hasFavorited)
    }

    // ==================== Preview Query Id ====================
    fun resolvePreviewQueryId(): String {
        // A non-blank queryId takes precedence over anything derived from relatedBizId.
        if (queryId.isNotBlank()) return queryId
        return (flashAppInfo?.let { it.relatedBizId ?: "" } ?: "").let { relatedBizId ->
            if (relatedBizId.isNotBlank()) {
                try {
                    val parts = relatedBizId.split('|')
                    // Uses the third '|' segment, e.g. "s|x|q1" gives "q1"; fewer than three
                    // segments gives an empty string.
                    if (parts.size >= 3) parts[2] else ""
                } catch (e: Exception) {
                    logger.error("resolvePreviewQueryId failed, relatedBizId=$relatedBizId", e)
                    ""
                }
            } else {
                ""
            }
        }
    }

    // ==================== Dialog ====================
    fun safeDismissDialog() {
        val dialog = loadingDialog ?: return
        try {
            // The state-loss variant lets this run after the activity has saved its state.
            dialog.dismissAllowingStateLoss()
        } catch (e: Exception) {
            logger.error("safeDismissDialog error", e)
        } finally {
            // The reference is cleared even if dismissing throws, so the progress listener never
            // dismisses or reports the same dialog twice.
            loadingDialog = null
        }
    }

    // ==================== setFlashAppInfo ====================
    fun setFlashAppInfo() {
        appNameV2 = flashAppInfo?.appName ?: ""
        coverImageUrl = flashAppInfo?.coverImage?.imageUrl ?: ""
        nickname = flashAppInfo?.originAuthor?.nickName ?: ""
        avatarUrl = flashAppInfo?.originAuthor?.avatar ?: ""
        alipayUserId = flashAppInfo?.originAuthor?.alipayUserId ?: ""
        // The summary is preferred and the description is the fallback.
        appDesc = flashAppInfo?.appSummary ?: flashAppInfo?.appDesc ?: ""
    }

    // ==================== Page Load Progress ====================
    override fun setOnProgressChangedListener(progress: Int) {
        logger.info("setOnProgressChangedListener progress=$progress")
        // Runs only while a loading dialog is shown, and safeDismissDialog clears it, so success
        // or failure is reported once per load and later progress events are ignored.
        if (loadingDialog == null) return
        // Values other than 100 and -1 are only logged.
        when (progress) {
            100 -> {
                val finishPageTime = SystemClock.uptimeMillis()
                // Both times come from uptimeMillis, so costTime is the elapsed load time, e.g.
                // 5200 - 4000 = 1200 ms.
                val costTime = finishPageTime - startPageTime
                logger.info("page load finish cost time: $costTime url=$mUrl")
                safeDismissDialog()
                mPerfMap["time"] = costTime.toString()
                PerfMonitorManager.commonSuccess(PerfMonitorConst.PERF_MONITOR_CODE_FLASH_APP_DETAIL, mPerfMap)
                // Mute: apply the current mute state to the icon
                if (shouldHandleMuteControl()) {
                    renderMuteState(AudioMuteManager.getDefaultMute())
                }
                preloadMainScript()
            }
            -1 -> {
                val finishPageTime = SystemClock.uptimeMillis()
                val costTime = finishPageTime - startPageTime
                logger.info("page load fail cost time: $costTime url=$mUrl")
                safeDismissDialog()
                showToast(false, "页面加载失败")
                mPerfMap["time"] = costTime.toString()
                PerfMonitorManager.commonFailed(
                    PerfMonitorConst.PERF_MONITOR_CODE_FLASH_APP_DETAIL,
                    -1, "页面加载失败", mPerfMap
                )
                // The main script is preloaded on failure as well as on success.
                preloadMainScript()
            }
        }
    }

    // ==================== Navigation Bar ====================
    fun setupNavigationBarListener() {
        // Without the title container no visibility listener is registered.
        val decorLl = findViewById<View>(R.id.ll_title_container) ?: return
        val originNavigationBarHeight = NavigationBarUtils.getNavigationBarHeight(this)
        logger.info("setupNavigationBarListener, originNavigationBarHeight=$originNavigationBarHeight")
        NavigationBarUtils.listenToNavigationBarVisibility(
            this,
            NavigationBarVisibilityListener(this, decorLl)
        )
    }

    // ==================== Flash App Status ====================
    companion object {
        private val VALID_FLASH_APP_STATUSES = setOf(
            ArtifactStatus.INIT.value,
            ArtifactStatus.RUNNING.value,
            ArtifactStatus.ACTIVE.value
        )
    }

    fun shouldCloseForInvalidFlashAppStatus(status: String?): Boolean {
        // A null or unlisted status means the page should close; only INIT, RUNNING and ACTIVE
        // keep it open.
        return status !in VALID_FLASH_APP_STATUSES
    }

    fun shouldHandleMuteControl(): Boolean {
        // Mute control applies only to apps with audio opened from FEEDS or POST_DETAIL; metaData
        // must be initialized before this runs.
        return audioAbility &&
            (metaData.dataSource == FlashAppDataSource.FEEDS.source ||
                metaData.dataSource == FlashAppDataSource.POST_DETAIL.source)
    }

    override fun shouldReuseWebViewOnRecreate(): Boolean {
        // The WebView is reused on recreate unless forceNewWebViewOnRecreate is set.
        return !forceNewWebViewOnRecreate
    }

}
