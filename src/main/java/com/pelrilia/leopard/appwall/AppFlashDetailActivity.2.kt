package com.pelrilia.leopard.appwall

import android.content.res.Configuration
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.dexaop.stub.android.app.`Activity_onActivityResult_int$int$androidcontentIntent_stub`
import com.alipay.dexaop.stub.android.app.Activity_onBackPressed__stub
import com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub
import com.alipay.dexaop.stub.android.app.Activity_onDestroy__stub
import com.alipay.dexaop.stub.android.app.Activity_onNewIntent_androidcontentIntent_stub
import com.alipay.dexaop.stub.android.app.Activity_onPause__stub
import com.alipay.dexaop.stub.android.app.Activity_onResume__stub
import com.alipay.dexaop.stub.android.app.Activity_onSaveInstanceState_androidosBundle_stub
import com.alipay.dexaop.stub.android.app.Activity_onStop__stub
import com.alipay.dexaop.stub.android.content.ComponentCallbacks2_onConfigurationChanged_androidcontentresConfiguration_stub
import com.alipay.dexaop.stub.android.content.ComponentCallbacks_onConfigurationChanged_androidcontentresConfiguration_stub
import com.alipay.dexaop.stub.android.view.`Window$Callback_onWindowFocusChanged_boolean_stub`
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.service.AppFlashDetailService
import com.pelrilia.leopard.appwall.view.ShareGuideBarView
import com.pelrilia.leopard.chat.conversation.candyjar.advice.api.FlashAppAuthorizeExtension
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.conversation.sync.flashapp.ArtifactStatus
import com.pelrilia.leopard.chat.widget.AbstractDialog
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.flashApp.menu.BaseBottomMorePopMenu
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.loading.ThemePreferenceManager
import com.pelrilia.leopard.loading.ThemeSwitchHelper
import com.pelrilia.leopard.share.bridge.SharePanelFacade

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class AppFlashDetailActivity :
    CandyJarActivity(),
    `Activity_onActivityResult_int$int$androidcontentIntent_stub`,
    Activity_onBackPressed__stub,
    Activity_onCreate_androidosBundle_stub,
    Activity_onDestroy__stub,
    Activity_onNewIntent_androidcontentIntent_stub,
    Activity_onPause__stub,
    Activity_onResume__stub,
    Activity_onSaveInstanceState_androidosBundle_stub,
    Activity_onStop__stub,
    ComponentCallbacks2_onConfigurationChanged_androidcontentresConfiguration_stub,
    ComponentCallbacks_onConfigurationChanged_androidcontentresConfiguration_stub,
    `Window$Callback_onWindowFocusChanged_boolean_stub`,
    AppFlashDetailService,
    FlashAppAuthorizeExtension,
    FlashAppModifyEventService {
    /**
     * This must be initialised before handleConfigurationChanged runs. Reading an unset lateinit
     * throws.
     */
    private lateinit var logger: Logger
    private var instanceId: String = ""
    private lateinit var metaData: FlashMetadata
    private var artifactId: String = ""
    private var artifactVersion: String = ""

    // 收藏状态标记
    @JvmField
    private var hasFavorited: Boolean = false

    @JvmField
    private var queryId: String = ""

    @JvmField
    private var sessionId: String = ""

    @JvmField
    private var hideShare: Boolean = false

    @JvmField
    private var hideDesktop: Boolean = false

    @JvmField
    private var showPublish: Boolean = false

    @JvmField
    private var showEdit: Boolean = false

    @JvmField
    private var audioAbility: Boolean = false

    @JvmField
    private var flashAppInfo: FlashAppInfoVOPB? = null

    // 主题切换时是否需要创建新的 WebView
    private var forceNewWebViewOnRecreate: Boolean = false
    // recreate 前保存的分享面板状态
    private var sharePanelData: SharePanelFacade.SharePanelState? = null
    // recreate 后是否需要自动拉起分享面板
    private var shouldShowSharePanelAfterRecreate: Boolean = false
    // recreate 后是否需要自动拉起 toast
    private var shouldShowShareToastAfterRecreate: Boolean = false

    // 上一次记录的夜间模式（uiMode & UI_MODE_NIGHT_MASK），0 表示尚未记录
    private var lastKnownNightMode: Int = 0

    // 主题切换延迟 recreate：true 表示下次 onResume 时 recreate
    private var pendingRecreateOnNextResume: Boolean = false

    // 分享引导栏
    private var llShareView: ShareGuideBarView? = null

    companion object {
        // 热修复补丁重定向
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * The set holds raw `.value` entries, so membership checks must pass the raw status value,
         * not the enum.
         */
        private val VALID_FLASH_APP_STATUSES = setOf(
            ArtifactStatus.INIT.value,
            ArtifactStatus.RUNNING.value,
            ArtifactStatus.ACTIVE.value
        )
    }

    // 处理配置变更：夜间模式变化时切换主题并 recreate，否则刷新分享面板主题
    private fun handleConfigurationChanged(newConfig: Configuration) {
        val patch = patchRedirect
        // When a patch handles this call, everything below is skipped, including the super call
        // and the night-mode bookkeeping.
        if (patch != null && PatchProxy.proxy(newConfig, this, patch, "28", android.content.res.Configuration::class.java, Void.TYPE).isSupported) return
        super.onConfigurationChanged(newConfig)
        logger.info("onConfigurationChanged: orientation=${newConfig.orientation}, uiMode=${newConfig.uiMode}")

        // The panel is looked up once, before branching. Both the recreate path and the
        // theme-refresh path use it.
        val safePanel = SharePanelFacade.findShowingSharePanel(this)

        // A stored value of 0 means no mode has been recorded yet, so the current resources
        // configuration serves as the baseline. Any non-zero value is a night-mask value recorded
        // on an earlier call.
        val oldMode = if (lastKnownNightMode != 0) lastKnownNightMode else (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        val newMode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (oldMode != newMode) {
            // The new mode is recorded before either path runs. A repeated change to the same mode
            // then takes the else branch and does not trigger a second recreate or defer.
            lastKnownNightMode = newMode

            // 跳过 recreate 时延迟到 backStack：记录待应用的 uiMode，下次 onResume 时 recreate
            if (ThemeSwitchHelper.shouldSkipRecreate(this)) {
                logger.info("onConfigurationChanged: uiMode changed but skipRecreate, defer to backStack")
                ThemeSwitchHelper.prepareThemeCapture("AppFlashDetail_onConfigurationChanged", this)
                ThemeSwitchHelper.setPendingUiMode(ThemePreferenceManager.resolveUiMode(application))
                ThemeSwitchHelper.setNeedsBackStackRecreate(true)
                pendingRecreateOnNextResume = true
                return
            }

            logger.info("onConfigurationChanged: uiMode changed, recreating activity")
            // recreate 前先应用目标 uiMode
            val targetUiMode = ThemePreferenceManager.resolveUiMode(application)
            // The target mode is applied before recreate so the new instance starts in it.
            AppCompatDelegate.setUiMode(targetUiMode)

            // 主题切换触发 recreate 时，更新 recreate 标记
            if (safePanel != null) {
                shouldShowSharePanelAfterRecreate = true
                // The panel state is captured before dismiss so it can be restored after recreate.
                sharePanelData = SharePanelFacade.snapshot(safePanel)
                SharePanelFacade.dismiss(safePanel)
            }
            // 记录分享引导栏是否正在显示，recreate 后恢复
            val llShareView = this.llShareView
            // A missing guide bar counts as not showing.
            shouldShowShareToastAfterRecreate = llShareView != null && llShareView.isShowing()
            logger.info("onConfigurationChanged: uiMode changed, shouldShowShareToastAfterRecreate=$shouldShowShareToastAfterRecreate")

            // 关闭所有弹框
            AbstractDialog.dismissAll()
            // 主题切换前关闭更多面板
            BaseBottomMorePopMenu.dismissAll()
            // 强制关闭弹框：主题切换后 activity 会被销毁
            safeDismissDialog()

            // This flag is set just before recreate so that it applies to the recreated instance.
            forceNewWebViewOnRecreate = true
            recreate()
        } else {
            lastKnownNightMode = newMode
            // Theme refresh only runs when a share panel is showing. Otherwise the call is only
            // recorded.
            if (safePanel != null) {
                logger.info("onConfigurationChanged: refreshing SharePanel theme")
                SharePanelFacade.refreshTheme(this, newConfig)
            }
        }
    }

}
