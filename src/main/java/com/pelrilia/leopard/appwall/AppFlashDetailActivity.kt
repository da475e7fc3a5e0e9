/*
 * Runs one flash app page inside the CandyJarActivity web container and adds a native toolbar for
 * favorite, mute, share, edit, add-to-desktop, publish, settings and unpublish.
 * assembleWebViewSetting turns the launch Bundle into activity fields. initView and
 * initVisibleViews read those fields to choose the visible buttons. updateArtifactInfo copies the
 * same fields into artifactInfo, which is the object getWebViewBindData returns. A night-mode
 * change recreates the activity, and the share panel and share-guide state are carried across
 * through flags and the saved Bundle; info queries can close the page for an invalid status or
 * result code, and API authorization requests are answered at once or through an overlay whose
 * pending callback is resolved on dismiss or destroy.
 */
package com.pelrilia.leopard.appwall

import com.pelrilia.leopard.callback.SettingsTextFunction
import com.pelrilia.leopard.callback.ThreeArgFunction

import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.service.AppFlashDetailService
import com.pelrilia.leopard.appwall.view.IFlashAppMorePopMenu
import com.pelrilia.leopard.appwall.view.ShareGuideBarView
import com.pelrilia.leopard.chat.conversation.candyjar.advice.api.FlashAppAuthorizeExtension
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfo
import com.pelrilia.leopard.chat.conversation.model.DefaultArtifactInfoProvider
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.conversation.sync.flashapp.ArtifactStatus
import com.pelrilia.leopard.chat.widget.LoadingStrDialog
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.flashApp.view.FlashAppFavoriteLottieLayout
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.share.bridge.SharePanelFacade
import com.pelrilia.leopard.spi.api.ServiceLoader
import android.content.res.Configuration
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
import com.pelrilia.leopard.chat.widget.AbstractDialog
import com.pelrilia.leopard.flashApp.menu.BaseBottomMorePopMenu
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.loading.ThemePreferenceManager
import com.pelrilia.leopard.loading.ThemeSwitchHelper
import android.text.TextUtils
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfoHelper
import com.pelrilia.leopard.chat.conversation.service.middle.FromSource
import com.pelrilia.leopard.flashApp.AudioMuteManager
import com.pelrilia.leopard.flashApp.fragment.record.publish.data.FlashAppPublishDataCenter
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationFallbackHelper
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.publish.dialog.FlashSettingsDialog
import java.lang.ref.WeakReference
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.pelrilia.leopard.appwall.dialog.PromotionBottomSheetDialog
import com.pelrilia.leopard.appwall.util.FlashAppScriptCache
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppDataSource
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.util.LpSpmBizHelper
import com.pelrilia.leopard.chat.util.PromotionBannerHelper
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.flashApp.event.FlashAppModifyEventHelper
import com.pelrilia.leopard.flashApp.fragment.FlashAppAuthManager
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.FlashAuthorize
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.thridshare.ShareManager
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.share.bridge.LeopardShareFrom
import com.pelrilia.leopard.utils.NavigationBarUtils
import java.util.HashMap
import com.pelrilia.leopard.flashApp.VolumeUpListener
import com.pelrilia.leopard.utils.ScreenShotObserver
import android.graphics.Bitmap
import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppInfoQueryResultPB
import com.pelrilia.leopard.appwall.list.AppWallFavoriteCache
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebPageSetting
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadataHelper
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.conversation.track.FlashAppScene
import com.pelrilia.leopard.chat.util.ViewCapture
import com.pelrilia.leopard.flashApp.mycreation.EditorSource
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.utils.UrlUtils
import android.net.Uri
import com.alibaba.fastjson.TypeReference
import com.alipay.dexaop.DexAOPEntry
import com.pelrilia.leopard.appwall.detail.FlashAppDetailHelper
import com.pelrilia.leopard.callback.DelayedCloseRunnable
import com.pelrilia.leopard.callback.FlashInfoFunction
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfo
import com.pelrilia.leopard.chat.extension.ViewEvent
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.extension.ui
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager
import com.pelrilia.leopard.flashApp.launcher.RemixLauncher
import com.pelrilia.leopard.flashApp.menu.FlashAppMenuHelper
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.UiHandler
import kotlin.jvm.internal.Ref
import com.pelrilia.leopard.appwall.list.AppWallFavoriteDataCenter
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.callback.FlashPublishParamsBuilder
import com.pelrilia.leopard.flashApp.dialog.UnpublishDialog
import com.pelrilia.leopard.flashApp.event.FlashAppFavoriteEventHelper
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.share.bridge.LeopardShareFormat
import com.pelrilia.leopard.share.bridge.LeopardShareOriginal
import com.pelrilia.leopard.appwall.util.FlashAppChecker
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounceNoEvent
import com.pelrilia.leopard.callback.CloseCapsuleClickListener
import com.pelrilia.leopard.callback.DesktopClickListener
import com.pelrilia.leopard.callback.EditClickListener
import com.pelrilia.leopard.callback.FavoriteClickListener
import com.pelrilia.leopard.callback.FavoriteNewClickListener
import com.pelrilia.leopard.callback.MoreCapsuleClickListener
import com.pelrilia.leopard.callback.MuteClickListener
import com.pelrilia.leopard.callback.OnlyCloseClickListener
import com.pelrilia.leopard.callback.ScreenStateFunction
import com.pelrilia.leopard.callback.ShareClickListener
import com.pelrilia.leopard.flashApp.fragment.square.data.convert.FlashAppItemConvert
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator
import com.pelrilia.leopard.utils.singleClick
import com.pelrilia.leopard.webkit.WebViewCompat
import com.pelrilia.leopard.LPExecutor
import com.pelrilia.leopard.callback.VolumeUpCallback
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationNavigator
import com.pelrilia.leopard.flashApp.mycreation.FlashAppOrientationHelper
import android.widget.ImageView
import com.alibaba.fastjson.JSONObject
import com.pelrilia.leopard.callback.NavigationBarVisibilityListener
import com.pelrilia.leopard.callback.ScriptPreloadCallback
import android.widget.TextView
import android.widget.Toast
import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2
import com.pelrilia.leopard.appwall.detail.FlashAppMoreMenuItem
import com.pelrilia.leopard.appwall.detail.createMenuItem
import com.pelrilia.leopard.appwall.view.FlashAppDetailMorePopMenuV1
import com.pelrilia.leopard.appwall.view.FlashAppDetailMorePopMenuV2
import com.pelrilia.leopard.callback.AuthorizeClickListener
import com.pelrilia.leopard.callback.DetailClickListener
import com.pelrilia.leopard.callback.MorePopMenuFunction
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.pelrilia.leopard.chat.conversation.model.MapStringEntity
import com.pelrilia.leopard.chat.conversation.model.flash.OriginAuthor
import com.pelrilia.leopard.utils.JsonUtil

/**
 * The activity registers itself as AppFlashDetailService, as the authorize extension of its bridge
 * dispatcher or fragment, and as a FlashAppModifyEventHelper listener. Other components reach it
 * through those interfaces.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class AppFlashDetailActivity: CandyJarActivity(), AppFlashDetailService, FlashAppAuthorizeExtension, FlashAppModifyEventService {
    /**
     * Tagged logger used by every method; most branches log the decision they took, so launch
     * flags can be read back from the logs.
     */
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("AppFlashDetailActivity")

    /**
     * Night bits (uiMode and UI_MODE_NIGHT_MASK) last seen. A value of 0 means none was recorded,
     * and handleConfigurationChanged then falls back to the current resources configuration.
     */
    private var lastKnownNightMode = 0
    /**
     * Set by assembleWebViewSetting when the page opens without a flashAppInfo string and not as
     * standalone; initView then runs checkWebSettingByPRC once.
     */
    private var needCheckWebSettingByPRC = false
    var showEdit: Boolean = false
    private var showSetting: Boolean = false
    private var showCreativeHistory: Boolean = false
    private var showUnpublish: Boolean = false
    var showPublish: Boolean = false
    var showFavorite: Boolean = false
    /**
     * When true, initVisibleViews forces favorite on and share, edit and desktop off, and
     * applyQueriedFlashAppMenuState keeps desktop hidden.
     */
    private var onlyShowFavorite: Boolean = false
    /**
     * Current favorite state. It is first read from the launch Bundle and later flipped only in
     * the favorite service's success callbacks or set by reloadFlashApp; finish compares it with
     * pageOpenFavorited.
     */
    var hasFavorited: Boolean = false
    var hideDesktop: Boolean = false
    var hideShare: Boolean = false
    private var editView: View? = null
    /**
     * Parsed app record, null when the launch Bundle carried no flashAppInfo string. Edit,
     * settings and add-to-desktop stop early while it is null.
     */
    var flashAppInfo: FlashAppInfoVOPB? = null
    /**
     * Open more menu, or null. A second tap on the more button dismisses it instead of opening
     * another; onMorePopMenuDismiss clears it once the menu no longer reports showing.
     */
    private var morePopMenu: IFlashAppMorePopMenu<FlashAppInfoVOPB?>? = null
    private var authLayerView: View? = null
    private var muteView: View? = null
    private var backContainer: View? = null
    private var onlyCloseView: View? = null
    private var closeCapsuleView: View? = null
    private var capsuleView: View? = null
    private var moreCapsuleView: View? = null
    private var moreView: View? = null
    private var shareView: View? = null
    private var desktopView: View? = null
    private var sharePanelData: SharePanelFacade.SharePanelState? = null
    private var muteLottieLayoutNew: FlashAppFavoriteLottieLayout? = null
    private var muteLottieLayout: FlashAppFavoriteLottieLayout? = null
    private var favoriteLottieLayoutNew: FlashAppFavoriteLottieLayout? = null
    private var favoriteLottieLayout: FlashAppFavoriteLottieLayout? = null
    private var favoriteView: FrameLayout? = null
    private var favoriteViewNew: FrameLayout? = null
    private var llShareView: ShareGuideBarView? = null
    /**
     * Callback of the authorization request waiting on the overlay. dismissAuthLayer and onDestroy
     * each clear it when they invoke it, so neither answers the same request twice.
     */
    private var pendingDismiss: ((Boolean) -> Unit)? = null
    private var isMuted: Boolean = false
    /**
     * Page-load dialog created by showDialog. While it exists, setOnProgressChangedListener reacts
     * to progress; once safeDismissDialog nulls it, later progress is ignored.
     */
    private var loadingDialog: LoadingStrDialog? = null
    /**
     * Separate dialog for orientation switches and version reloads, so hiding it never touches the
     * page-load dialog.
     */
    private var reloadFlashAppLoadingDialog: LoadingStrDialog? = null

    /**
     * Set when a theme change recreates the page while the share panel is open; onResume reopens
     * the panel from sharePanelData and clears both.
     */
    private var shouldShowSharePanelAfterRecreate: Boolean = false
    /**
     * Whether the share guide bar must show again after a recreate. It is saved in
     * onSaveInstanceState, restored in onCreate and consumed by initShareToastView.
     */
    private var shouldShowShareToastAfterRecreate: Boolean = false
    /**
     * One-shot guard: closeInvalidFlashAppIfNeeded toasts and finishes at most once, even if both
     * the status path and the result-code path report an invalid app.
     */
    private var invalidFlashAppStatusHandled: Boolean = false
    /**
     * shouldReuseWebViewOnRecreate returns its negation, so true means the current WebView is not
     * reused. It is set before each theme recreate and orientation reload and reset in onCreate.
     */
    private var forceNewWebViewOnRecreate: Boolean = false
    /**
     * Set when a night-mode change arrives while ThemeSwitchHelper says to skip recreation; the
     * next onResume recreates instead.
     */
    private var pendingRecreateOnNextResume: Boolean = false
    /**
     * True when the page was opened with chInfo=standalone, which is the value the add-to-desktop
     * URL carries. It triggers a fresh info query, and with the rollback menu it shows the more
     * button in place of share.
     */
    private var fromShortcut: Boolean = false
    /**
     * Favorite state at open. finish sends a favorite event only when hasFavorited ends up
     * different from it.
     */
    private var pageOpenFavorited: Boolean = false
    /**
     * Lets one back press skip the promotion dialog; onBackPressed clears it after reading it.
     */
    private var skipPromotionOnNextBack: Boolean = false

    // AppFlashDetailService interface properties
    override var appName: String = ""
    /**
     * These share fields are filled by setFlashAppInfo from flashAppInfo and its originAuthor and
     * are read by doShare. They stay empty when no flashAppInfo was supplied.
     */
    override var coverImageUrl: String = ""
    override var nickname: String = ""
    override var avatarUrl: String = ""
    override var alipayUserId: String = ""
    override var appDesc: String = ""
    /**
     * Name taken from flashAppInfo for sharing. appName may instead come from the Bundle or from
     * rename events.
     */
    override var appNameV2: String = ""
    /**
     * Artifact identity as strings. The flashAppInfo version replaces the Bundle value whenever
     * flashAppInfo is parsed or reloaded.
     */
    override var artifactVersion: String = ""
    override var artifactId: String = ""
    /**
     * Preferred cover URL. Add-to-desktop, publish and settings use it first and fall back to
     * flashAppInfo.coverImage only when it is empty.
     */
    override var artifactCoverImage: String = ""
    override var appInstanceId: String? = ""
    /**
     * Launch metadata parsed from the "metadata" extra. Its dataSource, scene, source and spmInfo
     * drive button visibility, publish rules and tracking throughout the class.
     */
    override var metaData: FlashMetadata = FlashMetadata()
    /**
     * Object handed out by getWebViewBindData. updateArtifactInfo and updateInitArtifactInfo
     * change its info in place instead of replacing it.
     */
    var artifactInfo: DefaultArtifactInfoProvider = DefaultArtifactInfoProvider(ArtifactInfo())
    /**
     * Key for favorites, the script cache, authorization and modify events. An empty value
     * disables favorite and share.
     */
    override var instanceId: String = ""
    override var queryId: String = ""
    override var sessionId: String = ""
    override var flashAppFrom: String = ""
    override var detailEditorSource: String = ""

    /**
     * Whether the app uses audio. It is set from the Bundle; the artifact-info methods only OR it
     * with the apiInfo audio check, so they never turn it off. Combined with a FEEDS or
     * POST_DETAIL data source it enables mute handling.
     */
    var audioAbility = false
    private var entryFrom: String = ""
    /**
     * Value of the "target" extra. Only "flashAppDetail" lets back and close show the promotion
     * dialog.
     */
    private var schemeTarget: String = ""
    /**
     * Content id used by sharing and by unpublish to remove the published entry.
     */
    private var contentId: String = ""
    /**
     * Captured when the activity object is constructed; setOnProgressChangedListener measures the
     * load time from it.
     */
    private var startPageTime: Long = SystemClock.uptimeMillis()
    /**
     * Page URL from the "url" extra. initView checks it with FlashAppChecker, and it is sent with
     * the performance counts.
     */
    private var mUrl: String = ""
    /**
     * Shared performance dimensions: showDialog puts "url", and setOnProgressChangedListener adds
     * "time" before reporting success or failure.
     */
    private val mPerfMap = hashMapOf<String, String>()
    /**
     * Buttons that the current flags allow, rebuilt by initVisibleViews. Its size decides between
     * collapsing the buttons behind the more button or capsule and showing them directly.
     */
    private var visibleViews = mutableListOf<View>()
    /**
     * Read once at construction. True selects the V1 menu, the back container and collapsing
     * behind the more button; false selects the capsule layout with the V2 menu.
     */
    private var isRollbackFlashAppDetailMoreMenu = FlashAppConfigHelper.isRollbackMoreMenuEnabled()
    /**
     * Bundle key under which onSaveInstanceState stores whether the share guide must come back
     * after recreation.
     */
    private val KEY_SHOW_SHARE_TOAST_AFTER_RECREATE = "key_show_share_toast_after_recreate"

    /** 由配置 LP_DETAIL_BIND_DATA 控制，默认开启 */
    private val enableBindWebViewData: Boolean = ServiceLoader.findGlobalService(ConfigService::class)
        .getConfigBoolean("LP_DETAIL_BIND_DATA", true)

    /**
     * Helpers that take the activity as a parameter and forward to its members. The Any-returning
     * ones return Unit so that a function object can pass their value straight through.
     */
    companion object {
        // Result code that makes closeForInvalidFlashAppResultCodeIfNeeded close the page; that
        // method compares against the same literal.
        const val FLASH_APP_INVALID_RESULT_CODE = 160001
        // Orientation values of the page url (FlashAppOrientationHelper reads the same words).
        const val ORIENTATION_LANDSCAPE = "landscape"
        const val ORIENTATION_PORTRAIT = "portrait"

        // Artifact statuses that keep the page open. Any other value, including null or an empty
        // string, makes shouldCloseForInvalidFlashAppStatus return true.
        private val VALID_FLASH_APP_STATUSES: Set<String> = setOf(
            ArtifactStatus.INIT.value,
            ArtifactStatus.RUNNING.value,
            ArtifactStatus.ACTIVE.value
        )

        // 热修复补丁重定向
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        // Reload path for a version picked in creative history: onFlashAppInfo calls this, and it
        // ends in reloadFlashApp.
        private fun creativeHistoryReloadCallback(activity: AppFlashDetailActivity, newAppInfo: FlashAppInfoVOPB) = activity.reloadFlashApp(newAppInfo)

        // Opens the card editor with the EDIT action source. flashAppInfo must be non-null,
        // because the !! throws otherwise.
        private fun launchEditFlashApp(activity: AppFlashDetailActivity) {
            val extendParams = HashMap<String, String>()
            extendParams["flash_from_action_source"] = FromSource.EDIT.value
            FlashAppMyCreationFallbackHelper.editFlashAppInFrCard(activity.flashAppInfo!!, true, extendParams)
        }

        // Copies publish parameters from the current flashAppInfo, using empty strings for missing
        // ids, title and cover URL.
        internal fun fillPublishParams(activity: AppFlashDetailActivity, params: MutableMap<String, Any>) {
            params["instanceId"] = activity.flashAppInfo?.instanceId ?: ""
            params["title"] = activity.flashAppInfo?.appName ?: ""
            params["remixSwitch"] = FlashAppInfoHelper.getRemixSwitchValue(activity.flashAppInfo)
            params["coverImageUrl"] = activity.flashAppInfo?.coverImage?.imageUrl ?: ""
            // Width and height come from a nullable chain, so a missing coverImage yields the text
            // "null" rather than an empty string.
            params["coverImageWidth"] = activity.flashAppInfo?.coverImage?.width.toString()
            params["coverImageHeight"] = activity.flashAppInfo?.coverImage?.height.toString()
            params["scene"] = activity.metaData.scene
            params["artifact_id"] = activity.flashAppInfo?.artifactId ?: ""
            params["artifact_version"] = activity.flashAppInfo?.version ?: ""
        }

        // Forwards a rename from the settings dialog, returning Unit typed as Any.
        @JvmStatic
        fun onSettingsText(dialog: FlashSettingsDialog, activity: AppFlashDetailActivity, newName: String): Any {
            onAppNameChanged(dialog, activity, newName)
            return Unit
        }

        // Forwards a cover change from the settings dialog, with its URL and pixel size.
        @JvmStatic
        fun onThreeArgCallback(activity: AppFlashDetailActivity, coverImageUrl: String, width: Int, height: Int): Any {
            onCoverImageChanged(activity, coverImageUrl, width, height)
            return Unit
        }

        // An empty name leaves the dialog, flashAppInfo and appName untouched, but artifactInfo is
        // still refreshed.
        private fun onAppNameChanged(dialog: FlashSettingsDialog, activity: AppFlashDetailActivity, newName: String) {
            if (!TextUtils.isEmpty(newName)) {
                dialog.appName = newName
                activity.flashAppInfo?.appName = newName
                activity.appName = newName
            }
            activity.updateArtifactInfo()
        }

        // A non-empty URL becomes the preferred cover. The cover helper receives the values even
        // when the URL is empty, and artifactInfo is refreshed afterwards.
        private fun onCoverImageChanged(
            activity: AppFlashDetailActivity,
            coverImageUrl: String,
            width: Int,
            height: Int
        ) {
            if (!TextUtils.isEmpty(coverImageUrl)) {
                activity.artifactCoverImage = coverImageUrl
            }
            FlashAppInfoHelper.updateCoverImage(activity.flashAppInfo, coverImageUrl, width, height)
            activity.updateArtifactInfo()
        }

        // Only the parsed record changes on this path; artifactInfo is not refreshed here.
        private fun onRemixSwitchChanged(activity: AppFlashDetailActivity, remixSwitch: Boolean) {
            FlashAppInfoHelper.updateRemixSwitch(activity.flashAppInfo, remixSwitch)
        }

        // Removes the published content by contentId. The result arrives in
        // FlashUnpublishCallback, which finishes the page on success.
        private fun onUnpublishRequested(activity: AppFlashDetailActivity) {
            FlashAppPublishDataCenter.removeFromPublish(
                activity.contentId,
                FlashUnpublishCallback(activity)
            )
        }

        // Click callbacks set up by initListener — delegate to instance methods
        internal fun onFavoriteClick(activity: AppFlashDetailActivity, view: View) {
            activity.doFavorite()
        }

        // Same as onFavoriteClick, but stops when checkAndLogin reports that a login is needed.
        internal fun onFavoriteLoginClick(activity: AppFlashDetailActivity, view: View) {
            if (AccountManagerService.checkAndLogin("FlashAppDetail", null)) return
            activity.doFavorite()
        }

        // Toggles from the globally stored mute value, not from the isMuted field; updateMuteState
        // stores and renders the new value.
        internal fun onMuteClick(activity: AppFlashDetailActivity, view: View) {
            activity.updateMuteState(!AudioMuteManager.getDefaultMute())
        }

        internal fun onMoreClick(activity: AppFlashDetailActivity, view: View) {
            activity.showMoreMenu(view)
        }

        // Login-gated entry to doEdit. The more menu's edit item also goes through here.
        internal fun onEditClick(activity: AppFlashDetailActivity, view: View) {
            if (AccountManagerService.checkAndLogin("FlashAppDetail", null)) return
            activity.doEdit()
        }

        // Entry points of the callback pieces (FlashInfoFunction, ScreenStateFunction, MorePopMenuFunction).
        @JvmStatic
        fun onFlashAppInfo(activity: AppFlashDetailActivity, info: FlashAppInfoVOPB): Any = creativeHistoryReloadCallback(activity, info)

        // Share-guide tap entry, which shares with the TOAST origin.
        @JvmStatic
        fun screenState(activity: AppFlashDetailActivity): Any = activity.onShareToastClick()

        // Dismiss hook of the more menu.
        @JvmStatic
        fun onMorePopMenu(activity: AppFlashDetailActivity, popMenu: IFlashAppMorePopMenu<*>): Any = activity.onMorePopMenuDismiss(popMenu)

        // Entry points of the auth layer's button pieces (AuthorizeClickListener, DetailClickListener).
        @JvmStatic
        fun onAuthorizeClick(activity: AppFlashDetailActivity, custom: FlashAuthorize.Custom, view: View) = activity.onAuthLayerConfirmClick(custom, view)

        // Deny button of the authorization overlay.
        @JvmStatic
        fun onDetailClick(activity: AppFlashDetailActivity, view: View) = activity.onAuthLayerDenyClick(view)
    }

    /**
     * All configuration handling lives in handleConfigurationChanged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        handleConfigurationChanged(newConfig)
    }

    // 处理配置变更：夜间模式变化时切换主题并 recreate，否则刷新分享面板主题
    private fun handleConfigurationChanged(newConfig: Configuration) {
        // When patchRedirect is set and PatchProxy reports the call as supported, the body is
        // skipped. The same guard, each with its own string key, opens many methods below.
        val patch = patchRedirect
        if (patch != null && PatchProxy.proxy(newConfig, this, patch, "28", android.content.res.Configuration::class.java, Void.TYPE).isSupported) return
        super.onConfigurationChanged(newConfig)
        logger.info("onConfigurationChanged: orientation=${newConfig.orientation}, uiMode=${newConfig.uiMode}")

        // Looked up before any recreate, so an open panel can be snapshotted and dismissed.
        val safePanel = SharePanelFacade.findShowingSharePanel(this)

        // Example: lastKnownNightMode is 0 and the resources uiMode has UI_MODE_NIGHT_NO, so
        // oldMode is UI_MODE_NIGHT_NO. If newConfig carries UI_MODE_NIGHT_YES, the modes differ
        // and the theme branch runs.
        val oldMode = if (lastKnownNightMode != 0) lastKnownNightMode else (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        val newMode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (oldMode != newMode) {
            lastKnownNightMode = newMode

            // 跳过 recreate 时延迟到 backStack：记录待应用的 uiMode，下次 onResume 时 recreate
            if (ThemeSwitchHelper.shouldSkipRecreate(this)) {
                logger.info("onConfigurationChanged: uiMode changed but skipRecreate, defer to backStack")
                ThemeSwitchHelper.prepareThemeCapture("AppFlashDetail_onConfigurationChanged", this)
                ThemeSwitchHelper.setPendingUiMode(ThemePreferenceManager.resolveUiMode(application))
                ThemeSwitchHelper.setNeedsBackStackRecreate(true)
                // Deferred path: the theme capture and the pending uiMode are prepared, and
                // onResume recreates later. No dialogs are closed on this path.
                pendingRecreateOnNextResume = true
                return
            }

            logger.info("onConfigurationChanged: uiMode changed, recreating activity")
            // recreate 前先应用目标 uiMode
            val targetUiMode = ThemePreferenceManager.resolveUiMode(application)
            // The target uiMode is applied before recreate, so the new instance starts in it.
            AppCompatDelegate.setUiMode(targetUiMode)

            // 主题切换触发 recreate 时，更新 recreate 标记
            if (safePanel != null) {
                // The panel contents are snapshotted and the panel closed; onResume reopens it
                // from sharePanelData.
                shouldShowSharePanelAfterRecreate = true
                sharePanelData = SharePanelFacade.snapshot(safePanel)
                SharePanelFacade.dismiss(safePanel)
            }
            // 记录分享引导栏是否正在显示，recreate 后恢复
            val llShareView = this.llShareView
            // recreate() also passes through onSaveInstanceState, which writes this flag into the
            // saved Bundle.
            shouldShowShareToastAfterRecreate = llShareView != null && llShareView.isShowing()
            logger.info("onConfigurationChanged: uiMode changed, shouldShowShareToastAfterRecreate=$shouldShowShareToastAfterRecreate")

            // 关闭所有弹框
            AbstractDialog.dismissAll()
            // 主题切换前关闭更多面板
            BaseBottomMorePopMenu.dismissAll()
            // 强制关闭弹框：主题切换后 activity 会被销毁
            safeDismissDialog()

            // Requests a new WebView for the recreated page. Dialogs and menus were dismissed
            // above because this window is going away.
            forceNewWebViewOnRecreate = true
            recreate()
        } else {
            // Same night mode: only the recorded mode is refreshed, and an open share panel is
            // given the new configuration for its theme.
            lastKnownNightMode = newMode
            if (safePanel != null) {
                logger.info("onConfigurationChanged: refreshing SharePanel theme")
                SharePanelFacade.refreshTheme(this, newConfig)
            }
        }
    }

    /**
     * Result handler for unpublishing. It holds the activity weakly, so a pending request does not
     * keep a closed page alive, and it does nothing once the page is gone.
     */
    private class FlashUnpublishCallback(activity: AppFlashDetailActivity) :
        FlashAppPublishDataCenter.RemovePublishCallback {
        private val ctxRef = WeakReference(activity)

        /**
         * Maps the boolean to either a success toast plus finish or a failure toast; the contentId
         * argument is not used.
         */
        override fun onRemoveResult(isSuccess: Boolean, contentId: String) {
            if (isSuccess) onTaskSuccess() else onTaskFail()
        }

        fun onTaskSuccess() {
            val activity = ctxRef.get() ?: return
            // 通知用户取消发布成功
            FlashAppMenuHelper.showToast(activity, true, activity.getString(R.string.dalvebex_iken_message_operate_success))
            // 关闭当前页面
            activity.finish()
        }

        fun onTaskFail() {
            val activity = ctxRef.get() ?: return
            FlashAppMenuHelper.showToast(activity, false, activity.getString(R.string.dalvebex_iken_message_operate_failed))
        }
    }

    private val TAG = "FlashAppDetail::"


    /**
     * The share-guide flag and the night mode are read before super.onCreate, so anything it runs
     * already sees them. When the redirect to the fullscreen creation page happens, onCreate
     * returns before the service and advice registrations.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        shouldShowShareToastAfterRecreate = savedInstanceState?.getBoolean(KEY_SHOW_SHARE_TOAST_AFTER_RECREATE, false) ?: false
        logger.info("onCreate: savedInstanceState=$savedInstanceState, shouldShowShareToastAfterRecreate=$shouldShowShareToastAfterRecreate")
        lastKnownNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        super.onCreate(savedInstanceState)

        if (maybeRedirectToMyCreationFullscreen()) {
            return
        }

        // Any earlier forced-WebView request is cleared once this instance is running.
        forceNewWebViewOnRecreate = false

        // 注册 Service
        ServiceLoader.registerService(ComponentScene.SCENE_APP_FLASH_DETAIL.scene, AppFlashDetailService::class, this)
        // Registered under the detail scene so it can be looked up; onDestroy removes both
        // registrations.
        FlashAppModifyEventHelper.addService(this)

        // 注册授权扩展，返回自定义授权层
        if (getBridgeDispatcher() != null) {
            // The authorize extension goes on the bridge dispatcher when one exists, otherwise on
            // the fragment.
            getBridgeDispatcher()!!.registerAdvice(this, 0)
        } else {
            fragment.registerAdvice(this, 0)
        }

    }

    /**
     * Forwards activity results to ShareManager, so share flows started from this page can
     * complete.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ShareManager.getInstance(this@AppFlashDetailActivity)
            .onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The loading dialog appears only when no shared WebView was handed over. The open is counted
     * with the URL either way.
     */
    private fun showDialog() {
        logger.info("showDialog")
        if (shareWebViewRef == null) {
            loadingDialog = LoadingStrDialog()
            loadingDialog?.setLoadingStr("加载中")
            loadingDialog?.show(this)
        }
        //增加性能指标
        mPerfMap["url"] = mUrl
        PerfMonitorManager.commonCount(PerfMonitorConst.PERF_MONITOR_CODE_FLASH_APP_DETAIL_COUNT, 1, mPerfMap)
    }

    /**
     * With target flashAppDetail and a pending promotion, a back press shows the promotion sheet
     * and consumes it instead of leaving. A later back press, or one with skipPromotionOnNextBack
     * set, leaves normally.
     */
    override fun onBackPressed() {
        // 未设置跳过标记且目标为 Flash App 详情时，优先展示推广弹窗
        if (!skipPromotionOnNextBack && schemeTarget == "flashAppDetail") {
            val helper = PromotionBannerHelper
            if (helper.shouldShowPromotion()) {
                helper.consumePending()
                logger.info("onBackPressed: show promotion dialog")
                val dialog = PromotionBottomSheetDialog()
                dialog.show(this)
                return
            }
        }
        // 重置标志，下一次返回时正常处理
        skipPromotionOnNextBack = false
        // The skip flag was cleared just above, so it covers only this one back press. FEEDS pages
        // log the back click after leaving.
        super.onBackPressed()
        //回退上报
        if (metaData.dataSource == FlashAppDataSource.FEEDS.source) {
            LPSpmUtil.click("a5053.b142448.c455726.d665571", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
        }
    }

    /**
     * 分享按钮点击，未登录时先拉起登录
     */
    internal fun onShareClick(view: View) {
        // checkAndLogin returning true means a login is needed, and the action stops. The same
        // guard protects every user action below.
        if (AccountManagerService.checkAndLogin("FlashAppDetail", null)) {
            return
        }
        doShare()
    }

    /**
     * 添加到桌面按钮点击，未登录时先拉起登录
     */
    internal fun onAddToDesktopClick(view: View) {
        if (AccountManagerService.checkAndLogin("FlashAppDetail", null)) {
            return
        }
        doAddToDesktop()
    }

    /**
     * Close and back buttons share tryCloseWithPromotion.
     */
    internal fun onCloseClick(view: View) {
        tryCloseWithPromotion()
    }

    private fun onBackClick(view: View) {
        tryCloseWithPromotion()
    }

    /**
     * 分享提示点击
     */
    private fun onShareToastClick() {
        doShare(LeopardShareFrom.TOAST)
    }

    /**
     * 导航栏显隐变化时，横屏下根据导航栏高度调整右边距
     */
    internal fun onNavigationBarVisibilityChanged(view: View, isVisible: Boolean) {
        // Callbacks that arrive after the page starts finishing are ignored, and only landscape
        // adjusts the margin.
        if (isFinishing || isDestroyed) {
            return
        }
        if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            return
        }
        val navigationBarHeight = if (isVisible) NavigationBarUtils.getNavigationBarHeight(this) else 0
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Example: if 6.dp2px() is 18 and a visible bar is 126 px, marginEnd becomes 144; a hidden
        // bar gives 18. The layout params are reassigned only on change, which avoids a needless
        // layout request.
        val marginEnd = 6.dp2px() + navigationBarHeight
        if (marginEnd != params.marginEnd) {
            params.marginEnd = marginEnd
            view.layoutParams = params
            logger.info("setupNavigationBarListener, isVisible=$isVisible, height=$navigationBarHeight")
        }
    }

    /**
     * 授权层确认点击，记录授权结果
     */
    private fun onAuthLayerConfirmClick(custom: FlashAuthorize.Custom, view: View) {
        logger.info("authLayer: ok clicked, instanceId=$instanceId, typeName=${custom.typeName}")
        // With an empty instanceId the grant is not stored, yet the waiting request still receives
        // true.
        if (instanceId.isNotEmpty()) {
            FlashAppAuthManager.setApiAuthState(instanceId, custom.authKey, true)
        }
        dismissAuthLayer(true)
    }

    /**
     * 授权层拒绝点击
     */
    private fun onAuthLayerDenyClick(view: View) {
        logger.info("authLayer: deny clicked")
        dismissAuthLayer(false)
    }

    /**
     * 更多菜单关闭后释放引用
     */
    private fun onMorePopMenuDismiss(popMenu: IFlashAppMorePopMenu<*>) {
        // The reference is kept while the menu still reports itself as showing.
        if (!popMenu.isShowing()) {
            morePopMenu = null
        }
    }

    /**
     * 预加载 mainScript 脚本，缓存到 FlashAppScriptCache。
     */
    private fun preloadMainScript() = ui {
        // Runs through ui. Without an instance id or a mainScript nothing is cached. It is called
        // after the page load finishes or fails.
        logger.info("preloadMainScript instanceId=$instanceId mainScript=${flashAppInfo?.mainScript.orEmpty()}")
        if (TextUtils.isEmpty(instanceId) || TextUtils.isEmpty(flashAppInfo?.mainScript.orEmpty())) {
            return@ui
        }
        FlashAppScriptCache.loadScript(instanceId, flashAppInfo?.mainScript.orEmpty())
    }

    /**
     * Volume-up handling is registered only where mute control applies; onPause and onDestroy
     * unregister it.
     */
    fun registerVolumeUpListenerIfNeeded() {
        if (!shouldHandleMuteControl()) {
            return
        }
        VolumeUpListener.register(this, VolumeUpCallback(this))
    }

    /**
     * 重启加载Flash App
     * @param orientation 目标横竖屏方向
     */
    fun reloadFlashApp(orientation: ScreenOrientationState, newLoadSceneId: String) {
        // Forces a fresh WebView for any later recreate. The actual reload goes through
        // startLoadCache on the shared WebView.
        forceNewWebViewOnRecreate = true
        // Example: ScreenOrientationState.LANDSCAPE passes "landscape"; every other state passes
        // "portrait".
        val orientationChange = if (orientation == ScreenOrientationState.LANDSCAPE) ORIENTATION_LANDSCAPE else ORIENTATION_PORTRAIT
        showReloadFlashAppLoading()
        shareWebViewRef?.get()?.startLoadCache(orientationChange,
            // 重启加载回调，必须设置一个，保证刷新结束后，在合适的时机隐藏loading
            null, newLoadSceneId) { success ->
            logger.debug("reloadFlashApp, startLoadCache, success=$success")
            hideReloadFlashAppLoading()
            val toastContent = if (success) "切换成功" else "切换失败，请重试"
            showToast(success, toastContent)
        }
    }

    /**
     * Teardown order: the volume listener, the advice, then the pending authorization, answered
     * false so its requester is not left waiting, then the service registrations. After super come
     * the share-guide timer, the animations and both dialogs.
     */
    override fun onDestroy() {
        logger.info("onDestroy")
        VolumeUpListener.instance.unregister()
        getBridgeDispatcher()?.unregisterAdvice(this)
        pendingDismiss?.invoke(false)
        pendingDismiss = null
        try {
            ServiceLoader.unregisterService(ComponentScene.SCENE_APP_FLASH_DETAIL.scene)
        } catch (e: Exception) {
            logger.error("onDestroy", e)
        }
        FlashAppModifyEventHelper.instance.removeService(this)

        super.onDestroy()

        llShareView?.cancelHide()
        favoriteLottieLayout?.stopLottie()
        favoriteLottieLayoutNew?.stopLottie()
        muteLottieLayout?.stopLottie()
        muteLottieLayoutNew?.stopLottie()
        safeDismissDialog()
        hideReloadFlashAppLoading()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logger.info("onNewIntent")
    }

    /**
     * The volume-up listener is active only while the page is resumed.
     */
    override fun onPause() {
        super.onPause()
        VolumeUpListener.instance.unregister()
        logger.info("onPause: skip apply pending uiMode in flash detail")
    }

    /**
     * Re-registers volume-up. A deferred theme change then recreates before anything else;
     * otherwise a share panel saved across a recreate is reopened once.
     */
    override fun onResume() {
        super.onResume()
        registerVolumeUpListenerIfNeeded()

        // The flag is cleared first, so one deferral leads to one recreate; a finishing or
        // destroyed page does not recreate.
        if (pendingRecreateOnNextResume) {
            pendingRecreateOnNextResume = false
            if (!isFinishing && !isDestroyed) {
                logger.info("onResume: pendingRecreateOnNextResume=true, recreate activity")
                forceNewWebViewOnRecreate = true
                recreate()
                return
            }
        }

        // 重建后显示分享面板
        if (shouldShowSharePanelAfterRecreate) {
            logger.info("onResume: showing SharePanel after recreate")
            shouldShowSharePanelAfterRecreate = false
            sharePanelData?.let { data ->
                SharePanelFacade.showSharePanel(this, data)
            }
            sharePanelData = null
        }
    }

    /**
     * The flag is saved as true when it was already pending or the guide bar is showing now, so
     * two recreates in a row still restore it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // 保存 shouldShowShareToastAfterRecreate 状态，用于 Activity 重建后恢复分享成功提示
        // 注意：如果 shouldShowShareToastAfterRecreate 已经是 true，也要保存这个状态
        val needShowShareToast = shouldShowShareToastAfterRecreate || (llShareView?.isShowing() == true)
        outState.putBoolean(KEY_SHOW_SHARE_TOAST_AFTER_RECREATE, needShowShareToast)
        logger.info("onSaveInstanceState: shouldShowShareToastAfterRecreate=$shouldShowShareToastAfterRecreate, llShareView.isShowing=${llShareView?.isShowing()}, needShowShareToast=$needShowShareToast")

        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        logger.info("onStop")
    }

    /**
     * Tells screenshot detection whether this window has focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        ScreenShotObserver.reportActivityWindowFocus(this, hasFocus)
    }

    /**
     * Both favorite layouts receive the same animation call; a null layout is skipped.
     */
    override fun animCancelFavoriteLottie() {
        favoriteLottieLayout?.animateCancelFavoriteLottie()
        favoriteLottieLayoutNew?.animateCancelFavoriteLottie()
    }

    override fun animFavoriteLottie() {
        favoriteLottieLayout?.animateFavoriteLottie()
        favoriteLottieLayoutNew?.animateFavoriteLottie()
    }

    /**
     * Applies a fresh info query to the menu flags. The source is taken from the result when
     * present and publish is recomputed. Desktop is shown again once the result has a name and
     * instance id, unless the page is favorite-only; desktop is never hidden here.
     */
    override fun applyQueriedFlashAppMenuState(queriedInfo: FlashAppInfoVOPB) {
        metaData.source = queriedInfo.source ?: metaData.source
        showPublish = canShowPublishAfterInfoQuery(queriedInfo)
        if (!onlyShowFavorite && !queriedInfo.appName.isNullOrEmpty() && !queriedInfo.instanceId.isNullOrEmpty()) {
            hideDesktop = false
        }
        logger.info(
            "applyQueriedFlashAppMenuState, source=${metaData.source}, dataSource=${metaData.dataSource}, " +
                "originScene=${metaData.originScene}, flashAppFrom=$flashAppFrom, showPublish=$showPublish, " +
                "hideDesktop=$hideDesktop",
        )
    }

    /**
     * Reads the launch extras into fields and writes derived values back into the Bundle
     * (sessionId, queryId, htmlCtxParams keys, fullscreen, tip, isTrusted, assetId), then passes
     * the Bundle to the base class. Order matters: metadata is parsed before the editor-source
     * fallback, and flashAppInfo before the spm defaults.
     */
    override fun assembleWebViewSetting(bundle: Bundle): WebPageSetting {
        showFavorite = bundle.getBoolean("showFavorite")
        onlyShowFavorite = bundle.getBoolean("onlySave")
        showEdit = bundle.getBoolean("showEdit")
        hideShare = bundle.getBoolean("hideShare")
        hideDesktop = bundle.getBoolean("hideDesktop")
        showPublish = bundle.getBoolean("showPublish")
        showUnpublish = bundle.getBoolean("showUnpublish")
        audioAbility = bundle.getBoolean("audioAbility")
        instanceId = bundle.getString("instanceId") ?: ""
        appName = bundle.getString("artifactName") ?: ""
        artifactCoverImage = bundle.getString("artifactCoverImage") ?: ""
        // artifactVersion just below accepts either type. An Int 3 gives "3". A String "3" makes
        // getInt return its -1 default, so getString supplies "3". When neither is present the
        // result is "".
        artifactId = bundle.getString("artifactId") ?: ""
        // artifactVersion may be passed as int or string
        artifactVersion =
            bundle.getInt("artifactVersion", -1).takeIf { it != -1 }?.toString()
                ?: bundle.getString("artifactVersion") ?: ""
        contentId = bundle.getString("contentId") ?: ""
        // Raw JSON of the app record. When present, it overrides the instanceId, appName,
        // artifactId and artifactVersion read above.
        val flashAppInfoStr = bundle.getString("flashAppInfo")
        flashAppFrom = bundle.getString("flashAppFrom") ?: ""
        // Editor source order: "editorSource", then "editor_source"; after metadata is parsed come
        // chInfo "share", the flashAppFrom mapping and finally the dataSource-based default.
        detailEditorSource = bundle.getString("editorSource").orEmpty()
        if (detailEditorSource.isBlank()) {
            detailEditorSource = bundle.getString("editor_source").orEmpty()
        }
        entryFrom = bundle.getString("from") ?: ""
        schemeTarget = bundle.getString("target") ?: ""
        appInstanceId = bundle.getString("appInstanceId") ?: ""
        queryId = bundle.getString("queryId") ?: ""
        sessionId = bundle.getString("sessionId") ?: ""
        // metadata
        try {
            // A parse exception is logged and leaves metaData at its previous value; a null result
            // becomes a new FlashMetadata.
            metaData =
                JSON.parseObject(bundle.getString("metadata"), FlashMetadata::class.java)
                    ?: FlashMetadata()
        } catch (e: Exception) {
            logger.error("assembleWebViewSetting, parse metadata error", e)
        }
        // Runs after metaData is parsed, because the last fallback reads metaData.dataSource.
        if (detailEditorSource.isBlank()) {
            val chInfoFromInput = bundle.getString("chInfo") ?: ""
            detailEditorSource = if (chInfoFromInput == "share") {
                "post_share_edit"
            } else {
                EditorSource.mapFlashAppFrom(flashAppFrom).ifBlank {
                    EditorSource.resolveEditorSource("", "", metaData.dataSource, false)
                }
            }
        }
        if (!TextUtils.isEmpty(flashAppInfoStr)) {
            try {
                // fillExtInfo also receives the raw JSON string next to the typed parse.
                flashAppInfo = JSON.parseObject(flashAppInfoStr, FlashAppInfoVOPB::class.java)
                FlashAppInfoHelper.fillExtInfo(flashAppInfo, flashAppInfoStr ?: "")
                updateArtifactInfo()
                instanceId = flashAppInfo?.instanceId ?: ""
                appName = flashAppInfo?.appName ?: ""
                artifactId = flashAppInfo?.artifactId ?: ""
                artifactVersion = flashAppInfo?.version ?: ""
                // The share fields (appNameV2, cover, author) are taken from the parsed record.
                setFlashAppInfo()
                // 从 relatedBizId 拆分出 sessionId、queryId
                val relatedBizId = flashAppInfo?.relatedBizId ?: ""
                // Example: relatedBizId "x|s1|q1" gives sessionId "s1" and queryId "q1", written
                // both to the Bundle and to the fields. With fewer parts the index throws and the
                // catch logs it, and fields not yet assigned keep their Bundle values.
                if (!TextUtils.isEmpty(relatedBizId)) {
                    try {
                        val split = relatedBizId.split('|')
                        bundle.putString("sessionId", split[1])
                        bundle.putString("queryId", split[2])
                        sessionId = split.getOrNull(1) ?: ""
                        queryId = split.getOrNull(2) ?: ""
                    } catch (e: Exception) {
                        logger.error("createRefChatContent, relatedBizId: $relatedBizId", e)
                    }
                }
                // Each key of the htmlCtxParams JSON in extInfo is copied into the Bundle as a
                // string, so it travels with the Bundle into the base settings.
                if (flashAppInfo?.extInfo != null) {
                    val extContent = flashAppInfo!!.extInfo!!
                    val htmlContextParams = ExtInfoHelper.findValue(
                        extContent,
                        "htmlCtxParams",
                    )
                    if (!TextUtils.isEmpty(htmlContextParams)) {
                        val htmlCtxParamsObject = JSON.parseObject(htmlContextParams)
                        val keys = htmlCtxParamsObject.keys
                        for (key in keys) {
                            bundle.putString(key, htmlCtxParamsObject.getString(key))
                        }
                    } else {
                        logger.error("assembleWebViewSetting, parse htmlCtxParams error htmlCtxParams is null")
                    }
                }
            } catch (e: Exception) {
                logger.error("assembleWebViewSetting, parse flashAppInfo or htmlCtxParams error", e)
            }
        }

        // 以独立入口（chInfo=standalone）打开时，重新查询闪应用信息
        if (bundle.getString("chInfo") == "standalone") {
            // A standalone open, such as one from the URL built by doAddToDesktop, queries the app
            // again by instanceId.
            fromShortcut = true
            queryFlashAppInfo(instanceId)
        }
        // Refreshes artifactInfo again now that the fields above are set.
        updateArtifactInfo()
        // Without a flashAppInfo string and outside standalone, initView will query the info
        // remotely.
        if (!TextUtils.equals(bundle.getString("chInfo"), "standalone") && TextUtils.isEmpty(flashAppInfoStr)) {
            logger.info("flashAppInfoStr empty & chInfo not standalone, checkWebSettingByPRC")
            needCheckWebSettingByPRC = true
        }
        // fullscreen defaults to "true" only when the extra is absent, so an explicit value wins.
        if (!bundle.containsKey("fullscreen")) {
            logger.info("assembleWebViewSetting put fullscreen=true to bundle")
            bundle.putString("fullscreen", "true")
        }
        mUrl = bundle.getString("url") ?: ""
        // A URL not recognized as official gets a tip and isTrusted false.
        val isOfficialByUrl = UrlUtils.isOfficialByUrl(mUrl)
        // 非官方域名时提示用户注意安全
        if (!isOfficialByUrl) {
            bundle.putString("tip", "当前页面为第三方网站提供，使用时请注意安全")
        }
        bundle.putBoolean("isTrusted", isOfficialByUrl)
        bundle.putString("assetId", instanceId)
        hasFavorited = bundle.getBoolean("hasFavorited")
        // The open-time favorite state is kept for finish and pushed into the favorite cache.
        pageOpenFavorited = hasFavorited
        AppWallFavoriteCache.updateStatus(instanceId, hasFavorited)
        logger.info(
            "assembleWebViewSetting showFavorite=$showFavorite, " +
                "onlyShowFavorite=$onlyShowFavorite, " +
                "showEdit=$showEdit, hideShare=$hideShare, hideDesktop=$hideDesktop, " +
                "showPublish=$showPublish, showUnpublish=$showUnpublish, " +
                "hasFavorited=$hasFavorited, isTrusted=$isOfficialByUrl, " +
                "instanceId=$instanceId, artifactCoverImage=$artifactCoverImage, " +
                "contentId=$contentId",
        )

        // Builds a default spmInfo only when the metadata had none; the tracking parameters below
        // are derived from it.
        supplementSpmInfoIfEmpty(artifactId, artifactVersion)
        // FEEDS 来源直接使用 spmInfo 中的埋点参数
        if (metaData.dataSource == FlashAppDataSource.FEEDS.source) {
            updateLogParams(LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
        } else {
            // 补充闪应用版本、ID 与实例 ID 到埋点参数
            val map = (LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo) as HashMap<String, String>).apply {
                // For non-FEEDS sources, the parsed map is extended with artifact version,
                // artifact id and instance id before it is set.
                put("artifact_version", artifactVersion)
                put("artifact_id", artifactId)
                put("instance_id", instanceId)
            }
            updateLogParams(map)
        }
        return super.assembleWebViewSetting(bundle)
    }

    /**
     * All five conditions must hold: the scene is allowed, the source is allowed, the current user
     * is the origin author, and both publish switches are on.
     */
    fun canShowPublishAfterInfoQuery(queriedInfo: FlashAppInfoVOPB): Boolean {
        val isSelf = FlashMetadataHelper.isAuthorSelf(
            queriedInfo.originAuthor?.alipayUserId.orEmpty(),
        )
        val isPublishSourceAllowed = FlashAppConfigHelper.isPublishSourceAllowed(metaData.source)
        return canShowPublishForCurrentScene() &&
            isPublishSourceAllowed &&
            isSelf &&
            FlashAppConfigHelper.isEnabledByDefaultOn() &&
            FlashAppConfigHelper.isEnabledByDefault()
    }

    /**
     * 当前来源、原始场景和入口都不在排除列表中时，才允许展示发布入口。
     */
    fun canShowPublishForCurrentScene(): Boolean {
        // Example: a dataSource of POST_DETAIL, or a flashAppFrom of FROM_SQUARE, makes the result
        // false whatever the other two values are.
        val excludedDataSource = setOf(
            FlashAppDataSource.FEEDS.source,
            FlashAppDataSource.POST_DETAIL.source,
            FlashAppDataSource.MY_PUBLISH.source,
            FlashAppDataSource.APP_COMPETITION.source,
        )
        val excludedOriginScene = setOf(
            FlashAppScene.FEEDS.scene,
            FlashAppScene.COMPETITION.scene,
            FlashAppScene.POST_DETAIL.scene,
            FlashAppScene.MY_POSTED_APPS.scene,
        )
        val excludedFrom = setOf(
            FlashAppFrom.FROM_SQUARE.from,
            FlashAppFrom.FROM_MINE_PUBLISH_LIST.from,
        )
        return metaData.dataSource !in excludedDataSource &&
            metaData.originScene !in excludedOriginScene &&
            flashAppFrom !in excludedFrom
    }

    /**
     * Bitmap of the WebView, used as the preview image during the handoff.
     */
    fun captureLaunchSnapshot(view: View): Bitmap? = ViewCapture().capture(view)

    /**
     * Remote check for launches without flashAppInfo, gated by LP_ULINK_DETAIL_RPC_ENABLE (default
     * true). On success the page may close for an invalid status before showPublish is recomputed;
     * on failure it may close for the invalid result code.
     */
    fun checkWebSettingByPRC() {
        logger.info("checkWebSettingByPRC")
        val enable = ServiceLoader
            .findGlobalService<ConfigService>(ConfigService::class)
            .getConfigBoolean("LP_ULINK_DETAIL_RPC_ENABLE", true)
        if (!enable) {
            logger.info("checkWebSettingByPRC, enable is false")
            return
        }
        Rpc.queryFlashAppInfo().assembleReq(instanceId)
            .request2(object : RpcCallback<FlashAppInfoQueryResultPB>() {
                override fun onSuccess(result: FlashAppInfoQueryResultPB) {
                    // A result without flashAppInfo is ignored.
                    val queriedInfo = result.flashAppInfo ?: return
                    // orEmpty turns a missing status into "", which is outside the valid set and
                    // closes the page.
                    if (closeForInvalidFlashAppStatusIfNeeded(queriedInfo.artifactStatus.orEmpty())) {
                        return
                    }
                    showPublish = canShowPublishAfterInfoQuery(queriedInfo)
                }

                override fun onFail(error: RpcError) {
                    closeForInvalidFlashAppResultCodeIfNeeded(error)
                }
            })
    }

    /**
     * Sets the skip flag and goes through onBackPressed, so the normal back handling and tracking
     * still run but the promotion check is bypassed.
     */
    fun closeDirectlyWithoutPromotion() {
        skipPromotionOnNextBack = true
        onBackPressed()
    }

    fun closeForInvalidFlashAppResultCodeIfNeeded(error: RpcError): Boolean {
        // Only failures whose data is a FlashAppInfoQueryResultPB with code 160001 close the page;
        // every other failure returns false.
        if ((error.data as? FlashAppInfoQueryResultPB)?.resultCode != 160001) {
            return false
        }
        return closeInvalidFlashAppIfNeeded("resultCode=${(error.data as? FlashAppInfoQueryResultPB)?.resultCode}")
    }

    /**
     * Returns true only when the page was actually closed.
     */
    fun closeForInvalidFlashAppStatusIfNeeded(status: String?): Boolean {
        if (!shouldCloseForInvalidFlashAppStatus(status)) {
            return false
        }
        return closeInvalidFlashAppIfNeeded("artifactStatus=$status")
    }

    /**
     * Returns false when the page is already finishing or destroyed, or was closed for this reason
     * before.
     */
    fun closeInvalidFlashAppIfNeeded(reason: String): Boolean {
        if (isFinishing || isDestroyed || invalidFlashAppStatusHandled) {
            return false
        }
        invalidFlashAppStatusHandled = true
        logger.info("close invalid flash app detail, queryId=$queryId $reason")
        ToastUtils.showCustomToast(
            this,
            "闪应用已失效",
        )
        finish()
        return true
    }

    /**
     * Removes the overlay from its parent and answers the waiting request. The callback is cleared
     * before it is invoked, so a nested call cannot answer the same request again. Without an
     * overlay nothing happens.
     */
    fun dismissAuthLayer(authorized: Boolean) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(authorized, this, redirect, "98", Boolean::class.javaPrimitiveType, Void.TYPE).isSupported) {
            return
        }

        authLayerView?.let {
            val parent = it.parent as? ViewGroup
            if (parent != null) {
                parent.removeView(it)
            }
            authLayerView = null
            val closeAction = pendingDismiss
            pendingDismiss = null
            if (closeAction != null) {
                closeAction.invoke(authorized)
            }
        }
    }

    /**
     * Builds a desktop entry. It picks the orientation, package URL and cover, builds a standalone
     * launch URL, and hands them to DoAddToDesktopImageCallback once the cover bitmap loads. The
     * login check repeats here because the more menu calls this method directly.
     */
    fun doAddToDesktop() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "100", Void.TYPE).isSupported) {
            return
        }
        if (AccountManagerService.checkAndLogin("FlashAppDetail", null)) {
            return
        }
        logger.debug("doAddToDesktop, flashAppInfo=" + flashAppInfo)
        // Speech recognition is cancelled before tracking and building the entry.
        ASRManager.userCancelRecognizeWithoutStatus()
        if (metaData.dataSource == FlashAppDataSource.HOME_SELF_CREATE.source) {
            LPSpmUtil.click("a5053.b126268.c418352.d658076", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
        } else {
            if (metaData.dataSource == FlashAppDataSource.MY_SAVED.source) {
                LPSpmUtil.click("a5053.b135737.c442734.d658078", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
            }
        }
        LPSpmUtil.click("a5053.b142448.c455726.d665568", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
        val flashAppInfo = this.flashAppInfo
        if (flashAppInfo != null) {
            val appInstanceId = flashAppInfo.instanceId
            val extInfo = flashAppInfo.extInfo
            // Orientation comes from the first "htmlCtxParams" entry, else from the page setting
            var orientation: String? = ""
            // Example: an extInfo htmlCtxParams entry of {"orientation":"landscape"} gives
            // "landscape"; a missing or non-string value gives "".
            if (extInfo != null) {
                val entries = extInfo.entries
                if (entries != null) {
                    val htmlCtxParams = entries.firstOrNull { it.key == "htmlCtxParams" }
                    val value = htmlCtxParams?.value
                    if (value != null) {
                        val data = JSON.parseObject(value, object : TypeReference<Map<String, Any?>>() {})
                        orientation = data["orientation"] as? String ?: ""
                    }
                }
            }
            // The page setting's orientation is used only when extInfo gave none.
            if (TextUtils.isEmpty(orientation) && !TextUtils.isEmpty(webPageSetting.orientation)) {
                orientation = webPageSetting.orientation
            }
            // The flashHtmlUrl launch extra wins over packageUrl, and a blank result aborts.
            val stringExtra = intent.getStringExtra("flashHtmlUrl")
            val flashHtmlUrl: String?
            if (stringExtra == null || stringExtra.isBlank()) {
                flashHtmlUrl = flashAppInfo.packageUrl
            } else {
                flashHtmlUrl = stringExtra
            }
            if (flashHtmlUrl == null || flashHtmlUrl.isBlank()) {
                logger.error("doAddToDesktop, flashHtmlUrl is empty")
                return
            }
            val encodedUrl = Uri.encode(flashHtmlUrl)
            // The launch URL carries chInfo=standalone, so opening the entry later goes through
            // the standalone branch of assembleWebViewSetting and queries the app again.
            val startUrl = "leopards://platformapi/startapp?appId=20002117&target=flashAppDetail&instanceId=" + appInstanceId + "&fullUrl=&flashHtmlUrl=" + encodedUrl + "&orientation=" + orientation + "&chInfo=standalone&artifactVersion=" + artifactVersion + "&artifactId=" + artifactId + "&routeClearTop=true"
            // Shared with the bitmap callback
            val imageUrlRef = Ref.ObjectRef<String?>()
            // Cover order: artifactCoverImage, then coverImage.imageUrl, then a fixed default URL
            // when both are blank. The Ref holder passes the final choice to the bitmap callback.
            val imageUrl: String?
            if (!TextUtils.isEmpty(artifactCoverImage)) {
                imageUrl = artifactCoverImage
            } else {
                imageUrl = flashAppInfo.coverImage?.imageUrl
            }
            imageUrlRef.element = imageUrl
            val coverImage = flashAppInfo.coverImage
            logger.debug("doAddToDesktop, artifactCoverImage=" + artifactCoverImage + ", appInfo.coverImage.imageUrl=" + coverImage?.imageUrl + ", imageUrl=" + imageUrl)
            val coverUrl = imageUrlRef.element
            if (coverUrl == null || coverUrl.isBlank()) {
                imageUrlRef.element = "https://assets.example/img/default-cover/original"
            }
            // Loads the cover with size 256; the callback receives the instance id, the URL
            // holder, the record and the launch URL.
            ImageUtils.loadBitmap(this, imageUrlRef.element as String, 256, DoAddToDesktopImageCallback(this, appInstanceId, imageUrlRef, flashAppInfo, startUrl))
        } else {
            logger.error("doAddToDesktop, appInfo is null")
        }
    }

    /**
     * Opens creative history for instanceId. A chosen version comes back through FlashInfoFunction
     * to reloadFlashApp.
     */
    fun doCreativeHistory() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "101", Void.TYPE).isSupported) {
            return
        }
        logger.debug("doCreativeHistory, contentId=" + contentId + ", instanceId=" + instanceId + ", flashAppInfo=" + flashAppInfo)
        if (AccountManagerService.checkAndLogin("FlashAppDetail", null)) {
            return
        }
        FlashAppMenuHelper.doCreativeHistory(this, instanceId, false, true) { FlashInfoFunction(this).invoke(it) }
    }

    /**
     * Edit entry. It needs a login and an editable record, then allows the origin author or apps
     * that permit remix; anyone else gets a toast.
     */
    fun doEdit() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "103", Void.TYPE).isSupported) {
            return
        }
        if (AccountManagerService.checkAndLogin("FlashAppDetail", null)) {
            return
        }
        if (FlashAppDetailHelper.cannotEdit(flashAppInfo)) {
            logger.info("doEdit, cannotEditViaFlashAppInfo, flashAppInfo= null")
            return
        }
        // Extra click tracking when the page was opened from ground search, with "1" as the
        // default version.
        if (entryFrom == "groundSearch") {
            val visitId = SquareDataManager.trackVisitId
            val spmParams = LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo) as HashMap<String, String>
            spmParams.put("artifact_id", flashAppInfo?.artifactId ?: "")
            spmParams.put("artifact_version", flashAppInfo?.version ?: "1")
            spmParams.put("visit_id", visitId)
            LPSpmUtil.click("a5053.b176572.c468390.d693257", spmParams)
        }
        val originAuthor = flashAppInfo?.originAuthor
        val authorUserId = originAuthor?.alipayUserId ?: ""
        val isSelf = FlashMetadataHelper.isAuthorSelf(authorUserId)
        val currentInfo = flashAppInfo
        val canRemix = if (currentInfo != null) {
            FlashAppInfoHelper.canRemix(currentInfo)
        } else {
            false
        }
        logger.info("doEdit, isSelf=" + isSelf + ", canRemix=" + canRemix)
        // Example: a non-author viewing an app whose canRemix is false falls through to the toast
        // at the end.
        if (isSelf || canRemix) {
            logger.debug("doEdit, flashAppInfo=" + flashAppInfo)
            ASRManager.userCancelRecognizeWithoutStatus()
            ViewEvent.setTTSStateStop()
            val flashAppInfo = this.flashAppInfo
            if (flashAppInfo != null) {
                // From main chat, the remix starts with "in_fr_edit" for fr-sourced apps, else
                // with detailEditorSource. If it routes to the creation page, this page stays
                // open; otherwise it closes without promotion and a DelayedCloseRunnable is posted
                // 100 ms later.
                if (flashAppFrom == "mainChat") {
                    val created = HashMap<String, String>()
                    created.put("artifact_version", flashAppInfo.version ?: "1")
                    created.put("artifact_id", flashAppInfo.artifactId ?: "")
                    created.put("query_id", queryId)
                    created.put("session_id", sessionId)
                    created.put("type", if (flashAppInfo.source == "fr") "infr" else "direct")
                    LPSpmUtil.click("a5053.b126268.c418352.d647407", created)
                    val editorSource: String
                    if (flashAppInfo.source == "fr") {
                        editorSource = "in_fr_edit"
                    } else {
                        editorSource = detailEditorSource
                    }
                    val launcher = RemixLauncher.remixFromInfo(this, flashAppInfo, metaData, "flashDetailMainChat", editorSource, true)
                    if (launcher?.path == "flashAppMyCreation") {
                        return
                    }

                    closeDirectlyWithoutPromotion()
                    val closeRunnable = DelayedCloseRunnable(this)
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(closeRunnable)
                    UiHandler.postDelayed(closeRunnable, 100L)
                    return
                }
                // Extra edit tracking for MY_SAVED pages.
                if (metaData.dataSource != FlashAppDataSource.FEEDS.source && metaData.dataSource == FlashAppDataSource.MY_SAVED.source) {
                    val linkedHashMap = HashMap<String, String>()
                    linkedHashMap.put("artifact_version", flashAppInfo.version ?: "1")
                    linkedHashMap.put("artifact_id", flashAppInfo.artifactId ?: "")
                    LPSpmUtil.click(PerfMonitorConst.SPM_CODE_FLASH_DETAIL, linkedHashMap)
                }
                val linkedHashMap2 = LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo) as HashMap<String, String>
                linkedHashMap2.put("artifact_version", flashAppInfo.version ?: "1")
                linkedHashMap2.put("artifact_id", flashAppInfo.artifactId ?: "")
                LPSpmUtil.click("a5053.b142448.c455726.d665565", linkedHashMap2)
                // For other origins, the drawer and lens are closed before remixing; a launch
                // error is logged and the page stays open.
                FlashAppMyCreationFallbackHelper.closeDrawerAndStopLens(true)
                val hashMap = HashMap<String, String>()
                hashMap.put("flash_from_action_source", FromSource.EDIT.value)
                val newInfo = FlashAppInfo()
                newInfo.flashAppInfoPB = flashAppInfo
                newInfo.metadata = metaData.copy()
                newInfo.metadata.scene = FlashAppScene.TEMP_EDIT.scene
                if (flashAppFrom == "mainChat") {
                    newInfo.metadata.sceneStep.add("MAIN_CHAT")
                } else {
                    newInfo.metadata.sceneStep.add("FLASH_APP_DETAIL_PAGE")
                }
                try {
                    RemixLauncher.remixFromInfo(this, flashAppInfo, metaData, editorSource = detailEditorSource)
                } catch (e: Exception) {
                    logger.error("doEdit, launch error", e)
                }
            }
        } else {
            toast("此闪应用作者没有开启改一下权限")
        }
    }

    /**
     * Layout used by the base container; initView looks up the toolbar views in it.
     */
    override fun getResourseId(): Int {
        return R.layout.biz_activity_flash_detail
    }

    /**
     * 收藏 / 取消收藏
     */
    fun doFavorite() {
        // Toggles favorite. The animation and tracking run at once, while hasFavorited flips only
        // when the service reports success, so a failed call leaves the state as it was and shows
        // a toast.
        if (AccountManagerService.checkAndLogin("FlashAppDetail", null)) {
            return
        }

        if (TextUtils.isEmpty(instanceId)) {
            logger.error("doFavorite, instanceId is empty")
            return
        }

        if (hasFavorited) {
            var unFavoriteInstanceId = instanceId

            // The id to unfavorite is appInstanceId when opened from square; otherwise it is the
            // extInfo appInstanceId when present, else instanceId.
            if (flashAppFrom == FlashAppFrom.FROM_SQUARE.from) {
                unFavoriteInstanceId = appInstanceId ?: ""
            } else {
                val extInfoPB = flashAppInfo?.extInfo
                var extAppInstanceId = ""
                if (extInfoPB != null) {
                    extAppInstanceId = ExtInfoHelper.findValue(extInfoPB, "appInstanceId") ?: ""
                    logger.info("doFavorite, extAppInstanceId=$extAppInstanceId")
                }

                if (!TextUtils.isEmpty(extAppInstanceId)) {
                    logger.info("doFavorite, unFavoriteInstanceId=$unFavoriteInstanceId")
                    unFavoriteInstanceId = extAppInstanceId
                }
            }

            // originAppInstanceId
            var originInstanceId = ""
            // The extInfo originInstanceId goes along with the removal, or "" when absent.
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

                // A success flips hasFavorited, which finish later compares with
                // pageOpenFavorited.
                override fun onRemoveFavoriteSuccess() {
                    hasFavorited = !hasFavorited
                    logger.info("doFavorite, cancel favorite transaction success, hasFavorited=$hasFavorited")

                }
            }, originInstanceId)

            logger.info("singleClick hasFavorited=$hasFavorited 取消收藏")
            animCancelFavoriteLottie()

            traceCancelFavoriteClick()

            return
        }

        // Adding a favorite uses instanceId directly.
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

        // Publish flow. It needs a login and both publish switches, then stops speech and TTS and
        // opens the flashAppPublish route with parameters from FlashPublishParamsBuilder.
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
    fun doShare(shareFrom: LeopardShareFrom = LeopardShareFrom.MAIN) {
        // Opens the share panel. shareFrom defaults to MAIN and is TOAST when the share guide is
        // tapped.
        if (AccountManagerService.checkAndLogin("FlashAppDetail", null)) {
            return
        }

        logger.debug("doShare, instanceId=$instanceId, appName=$appName, artifactId=$artifactId, artifactVersion=$artifactVersion, flashAppFrom=$flashAppFrom")

        // Without an instance id nothing is shared or tracked.
        if (instanceId.isEmpty()) {
            logger.debug("doShare, instanceId is empty")
            return
        }

        trackShare()

        // 需要透出的信息 contentId,appName,instanceId,nickname,coverImage
        val shareInfo: MutableMap<String, String> = HashMap()
        // Share data comes from the setFlashAppInfo fields, so a page opened without flashAppInfo
        // shares empty names and covers.
        shareInfo["contentId"] = contentId
        shareInfo["appName"] = appNameV2
        shareInfo["instanceId"] = instanceId
        shareInfo["appDesc"] = appDesc
        shareInfo["coverImageUrl"] = coverImageUrl
        shareInfo["nickname"] = nickname
        shareInfo["avatarUrl"] = avatarUrl
        shareInfo["alipayUserId"] = alipayUserId
        shareInfo["isFlashApp"] = "true"
        // query_id in the spm map is overwritten with queryId and stored back as a string.
        val spmParams = LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo) as MutableMap<String, String>
        spmParams["query_id"] = queryId
        shareInfo["spmInfo"] = LpSpmBizHelper.mapToSpmStrParams(spmParams)
        shareInfo["queryId"] = queryId

        SharePanelFacade.showSharePanel(
            this,
            appMap = shareInfo,
            metaData = this.metaData,
            shareOriginal = LeopardShareOriginal.FLASH_APP_DETAIL,
            shareFrom = shareFrom,
            format = LeopardShareFormat.APP
        )
    }

    /**
     * 设置
     */
    fun doFlashSetting() {

        // Settings dialog. It needs a login and flashAppInfo; the dialog's callbacks route back
        // through companion helpers, so renames, cover changes and remix changes update this page.
        logger.debug("doFlashSetting, flashAppInfo=$flashAppInfo")

        if (AccountManagerService.checkAndLogin("FlashAppDetail", null)) {
            return
        }

        ASRManager.userCancelRecognizeWithoutStatus()
        ViewEvent.setTTSStateStop()

        if (flashAppInfo == null) {
            logger.error("doFlashSetting, flashAppInfo is null")
            return
        }

        // Same cover preference as elsewhere: artifactCoverImage, then coverImage.imageUrl, else
        // "".
        var imageUrl = ""
        if (artifactCoverImage.isNotEmpty()) {
            imageUrl = artifactCoverImage
        } else if (flashAppInfo != null && flashAppInfo!!.coverImage != null) {
            imageUrl = flashAppInfo!!.coverImage.imageUrl ?: ""
        }

        val dialog = FlashSettingsDialog()
        dialog.appName = flashAppInfo?.appName ?: ""
        dialog.instanceId = flashAppInfo?.instanceId ?: ""
        dialog.imageWidth = (flashAppInfo?.coverImage?.width ?: 0).toString()
        dialog.imageHeight = (flashAppInfo?.coverImage?.height ?: 0).toString()
        dialog.visitId = ""
        dialog.scene = metaData.scene
        dialog.artifactId = flashAppInfo?.artifactId ?: ""
        dialog.artifactVersion = flashAppInfo?.version ?: ""
        dialog.coverUrl = imageUrl
        dialog.screenMode = FlashSettingsDialog.getDefaultScreenMode()
        dialog.allowEdit = true
        dialog.remixEnabled = FlashAppInfoHelper.getRemixSwitch(flashAppInfo)
        // The callback objects are cast to the function types the dialog fields expect.
        @Suppress("UNCHECKED_CAST")
        dialog.nameChangeCallback = SettingsTextFunction(dialog, this) as (String) -> Unit
        @Suppress("UNCHECKED_CAST")
        dialog.coverChangeCallback = ThreeArgFunction(this) as (String, Int, Int) -> Unit
        // Remix toggles update only flashAppInfo.
        dialog.remixStatusCallback = { remixEnabled -> onRemixSwitchChanged(this, remixEnabled) }
        dialog.show(this)

        val spmParams = LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo) as HashMap<String, String>
        spmParams["artifact_id"] = flashAppInfo?.artifactId ?: ""
        spmParams["artifact_version"] = flashAppInfo?.version ?: ""
        LPSpmUtil.click("a5053.b142448.c455726.d683306", spmParams)
    }

    /**
     * 下架
     */
    fun doFlashUnpublish() {
        // Unpublish flow: a login check, then a confirmation dialog whose confirm action removes
        // the content.
        logger.debug("doFlashPublish, contentId=$contentId, flashAppInfo=$flashAppInfo")

        if (AccountManagerService.checkAndLogin("FlashAppDetail", null)) {
            return
        }

        // 弹出下架对话框
        UnpublishDialog.show(this) { onUnpublishRequested(this) }

    }

    /**
     * Removes the advice, finishes and cancels speech. If the favorite state changed while open,
     * an updated or removed event is sent for instanceId; for example, a page opened unfavorited
     * and now favorited sends updated.
     */
    override fun finish() {
        getBridgeDispatcher()?.unregisterAdvice(this)
        super.finish()
        logger.info("finish")

        // 取消语音识别
        ASRManager.userCancelRecognizeWithoutStatus()

        if (pageOpenFavorited != hasFavorited) {
            // 发送收藏/取消通知
            if (hasFavorited) {
                FlashAppFavoriteEventHelper.dispatchFavoriteItemUpdated(instanceId = instanceId)
            } else {
                FlashAppFavoriteEventHelper.dispatchFavoriteItemRemoved(instanceId = instanceId)
            }
        }

    }

    /**
     * Only main-chat launches fetch the configuration by URL through the base class.
     */
    override fun getConfigByUrl(webPageSetting: WebPageSetting) {
        logger.info("getConfigByUrl")
        if (flashAppFrom == "mainChat") {
            super.getConfigByUrl(webPageSetting)
        }
    }

	/**
	 * Data for screenshot sharing. spmInfo is added only when the metadata has one, with scene and
	 * query_id filled in when they are missing.
	 */
	fun getScreenShotShareMap(): Map<String, String> {
		val redirectTarget = patchRedirect
		if (redirectTarget != null) {
			val proxyResult = PatchProxy.proxy(this, redirectTarget, "119", Map::class.java)
			if (proxyResult.isSupported) {
				return proxyResult.result as Map<String, String>
			}
		}
		val screenShotMap: MutableMap<String, String> = mutableMapOf("instanceId" to instanceId, "appName" to appName, "artifactId" to artifactId, "nickName" to nickname, "avatarUrl" to avatarUrl, "artifactVersion" to artifactVersion, "alipayUserId" to alipayUserId)
		if (metaData.spmInfo.isNotEmpty()) {
			val spmParams = LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo) as HashMap<String, String>
			if (spmParams["scene"].isNullOrEmpty()) {
				spmParams["scene"] = metaData.scene
			}
			if (spmParams["query_id"].isNullOrEmpty()) {
				// The query id is the third '|'-separated part of relatedBizId
				spmParams["query_id"] = (flashAppInfo?.relatedBizId ?: "").split('|').getOrNull(2) ?: ""
			}
			val mapToSpmStrParams = LpSpmBizHelper.mapToSpmStrParams(spmParams)
			screenShotMap["spmInfo"] = mapToSpmStrParams
		}
		return screenShotMap
	}

	/**
	 * Fixed page spm for this activity.
	 */
	override fun getSpm(): String {
		val redirectTarget = patchRedirect
		if (redirectTarget != null) {
			val proxyResult = PatchProxy.proxy(this, redirectTarget, "120", String::class.java)
			if (proxyResult.isSupported) {
				return proxyResult.result as String
			}
		}
		return "a5053.b142448"
	}

	/**
	 * Returns the same artifactInfo object every time, so later updates are visible to whoever
	 * keeps the reference.
	 */
	override fun getWebViewBindData(): Any? {
		val redirectTarget = patchRedirect
		if (redirectTarget != null) {
			val proxyResult = PatchProxy.proxy(this, redirectTarget, "121", Any::class.java)
			if (proxyResult.isSupported) {
				return proxyResult.result
			}
		}
		return artifactInfo
	}

	/**
	 * Moves the live WebView to the creation preview. It takes a snapshot, detaches the WebView,
	 * stores its references in CandyJarActivity's static fields and opens the preview, then clears
	 * this page's own references so this page no longer refers to the WebView.
	 */
	fun handoffSharedFlashAppWebViewToMyCreation(previewQueryId: String?) {
		val redirectTarget = patchRedirect
		if (redirectTarget != null && PatchProxy.proxy(previewQueryId, this, redirectTarget, "123", String::class.java, Void.TYPE).isSupported) {
			return
		}
		val webViewRef = shareWebViewRef
		val webView: WebViewCompat? = webViewRef?.get()
		// Without a shared WebView nothing is handed over.
		if (webView == null) {
			logger.info("handoffSharedFlashAppWebViewToMyCreation skipped, shareWebViewRef is null")
			return
		}
		val parent = shareWebViewParentRef
		val index = shareWebViewIndex
		val bounds = shareWebViewLaunchBounds
		val dispatcher = bridgeDispatcher
		// The snapshot is taken while the WebView is still attached.
		val snapshot = captureLaunchSnapshot(webView)
		(webView.parent as? ViewGroup)?.removeView(webView)
		CandyJarActivity.webViewRef = shareWebViewRef
		CandyJarActivity.parentRef = parent
		CandyJarActivity.index = index
		CandyJarActivity.bridgeDispatcher = dispatcher
		CandyJarActivity.launchBoundsInWindow = bounds
		FlashAppMyCreationPreviewCoordinator.openPreview(previewQueryId, snapshot)
		shareWebViewRef = null
		shareWebViewParentRef = null
		shareWebViewIndex = -1
		bridgeDispatcher = null
		shareWebViewLaunchBounds = null
	}

	/**
	 * A dismiss error is logged, and the reference is cleared either way.
	 */
	fun hideReloadFlashAppLoading() {
		val redirectTarget = patchRedirect
		if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "124", Void.TYPE).isSupported) {
			return
		}
		logger.debug("hideReloadFlashAppLoading")
		var dialog = reloadFlashAppLoadingDialog ?: return

		try {
			dialog.dismissAllowingStateLoss()
		} catch (exception: Exception) {
			logger.error("hideReloadFlashAppLoading error", exception)
		} finally {
			reloadFlashAppLoadingDialog = null
		}
	}

	/**
	 * Sets both favorite layouts from hasFavorited.
	 */
	fun initFavoriteIcon() {
		val redirectTarget = patchRedirect
		if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "125", Void.TYPE).isSupported) {
			return
		}
		logger.info("updateFavoriteIcon: hasFavorited=$hasFavorited")
		favoriteLottieLayout?.initLottie(hasFavorited)
		favoriteLottieLayoutNew?.initLottie(hasFavorited)
	}

	/**
	 * Wires the toolbar clicks to listener classes that hold this activity; most use singleClick,
	 * and edit uses a debounced listener.
	 */
	fun initListener() {
		val redirectTarget = patchRedirect
		if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "126", Void.TYPE).isSupported) {
			return
		}
		closeCapsuleView?.setOnClickListener(CloseCapsuleClickListener(this))
		onlyCloseView?.setOnClickListener(OnlyCloseClickListener(this))
		favoriteView?.singleClick(FavoriteClickListener(this))
		favoriteViewNew?.singleClick(FavoriteNewClickListener(this))
		muteView?.singleClick(MuteClickListener(this))
		moreCapsuleView?.singleClick(MoreCapsuleClickListener(this))
		editView?.setOnClickListenerWithDebounceNoEvent(EditClickListener(this))
		shareView?.singleClick(ShareClickListener(this))
		desktopView?.singleClick(DesktopClickListener(this))
	}

	/**
	 * Both mute layouts start with initLottie(false); the mute icon image itself is set by
	 * renderMuteState.
	 */
	fun initMuteIcon() {
		val redirectTarget = patchRedirect
		if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "136", Void.TYPE).isSupported) {
			return
		}
		muteLottieLayout?.initLottie(false)
		muteLottieLayoutNew?.initLottie(false)
	}

	/**
	 * Guests get no share guide. The recreate flag is passed to the guide and then consumed.
	 */
	fun initShareToastView() {
		val redirectTarget = patchRedirect
		if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "137", Void.TYPE).isSupported) {
			return
		}
		if (AccountManagerService.isGuestMode()) {
			return
		}
		logger.info("initShareToastView: shouldShowShareToastAfterRecreate=$shouldShowShareToastAfterRecreate")
		llShareView?.onShareClick = { ScreenStateFunction(this).invoke() }
		val dbMode = FlashAppItemConvert.getDbMode(flashAppInfo?.apiInfo)
		llShareView?.initGuide(shouldShowShareToastAfterRecreate, dbMode)
		shouldShowShareToastAfterRecreate = false
	}

	/**
	 * Sets up the toolbar. It starts the load dialog, calls the base, and finishes when the URL is
	 * not allowed. Otherwise it hides every toolbar view, lets initVisibleViews decide what shows,
	 * wires listeners and icons, runs the pending remote check and listens for navigation bar
	 * changes.
	 */
	override fun initView(webPageSetting: WebPageSetting) {
		val redirectTarget = patchRedirect
		if (redirectTarget != null && PatchProxy.proxy(webPageSetting, this, redirectTarget, "139", WebPageSetting::class.java, Void.TYPE).isSupported) {
			return
		}
		showDialog()
		super.initView(webPageSetting)
		// The URL check follows super.initView, and finish stops any further setup.
		if (!FlashAppChecker.isUrlAllowed(mUrl)) {
			finish()
			return
		}
		ASRManager.userCancelRecognizeWithoutStatus()
		ivBack.setImageResource(R.drawable.icon_flash_app_detail_back)
		backContainer = findViewById(R.id.back_container)
		favoriteView = findViewById(R.id.favorite_view)
		favoriteViewNew = findViewById(R.id.favorite_view_new)
		favoriteLottieLayout = findViewById(R.id.favorite_lottie_layout)
		favoriteLottieLayoutNew = findViewById(R.id.favorite_lottie_layout_new)
		muteView = findViewById(R.id.mute_view)
		moreView = findViewById(R.id.more_view)
		shareView = findViewById(R.id.share_view)
		editView = findViewById(R.id.edit_view)
		desktopView = findViewById(R.id.desktop_view)
		capsuleView = findViewById(R.id.capsule_view)
		moreCapsuleView = findViewById(R.id.more_capsule_view)
		closeCapsuleView = findViewById(R.id.close_capsule_view)
		onlyCloseView = findViewById(R.id.only_close_container)
		llShareView = findViewById(R.id.ll_share)

		// The !! relies on the layout defining these views; visibility is then decided by
		// initVisibleViews.
		favoriteView!!.visibility = View.GONE
		favoriteViewNew!!.visibility = View.GONE
		muteView?.visibility = View.GONE
		shareView!!.visibility = View.GONE
		moreView!!.visibility = View.GONE
		editView!!.visibility = View.GONE
		desktopView!!.visibility = View.GONE
		capsuleView!!.visibility = View.GONE
		onlyCloseView!!.visibility = View.GONE
		initVisibleViews()
		initListener()
		logger.info("initView hasFavorited=$hasFavorited, isRollbackFlashAppDetailMoreMenu=$isRollbackFlashAppDetailMoreMenu")
		initFavoriteIcon()
		initMuteIcon()
		// Standalone launches with the rollback menu show the more button and hide share,
		// overriding initVisibleViews.
		if (fromShortcut && isRollbackFlashAppDetailMoreMenu) {
			shareView?.visibility = View.GONE
			moreView?.visibility = View.VISIBLE
		}
		if (needCheckWebSettingByPRC) {
			checkWebSettingByPRC()
		}
		disableWebViewGoBack = true
		setupNavigationBarListener()
	}

    /**
     * Turns the show and hide flags into toolbar visibility. If any required view is missing, it
     * logs and aborts.
     */
    fun initVisibleViews() {
        if (favoriteView == null
            || favoriteViewNew == null
            || muteView == null
            || shareView == null
            || moreView == null
            || editView == null
            || desktopView == null
            || capsuleView == null
            || backContainer == null
            || onlyCloseView == null
        ) {
            logger.error("initVisibleViews, some view is null")
            return
        }

        visibleViews.clear()

        // Example: onlyShowFavorite with showFavorite false still ends with favorite alone in
        // visibleViews.
        if (onlyShowFavorite) {
            showFavorite = true
            hideShare = true
            showEdit = false
            hideDesktop = true
        }
        // Without favorite, edit and desktop are dropped as well.
        if (!showFavorite) {
            showEdit = false
            hideDesktop = true
        }
        // 如果没有应用信息，也不显示桌面按钮
        if (onlyShowFavorite
            || (flashAppInfo?.appName.isNullOrEmpty() || flashAppInfo?.instanceId.isNullOrEmpty())) {
            logger.debug("initVisibleViews, hideDesktop, fromShortcut=$fromShortcut, onlyShowFavorite=$onlyShowFavorite, flashAppInfo.appName=${flashAppInfo?.appName}, flashAppInfo.instanceId=${flashAppInfo?.instanceId}")
            hideDesktop = true
        }
        // Creative history is offered only for the MY_CREATIVE scene.
        showCreativeHistory = metaData.scene == FlashAppScene.MY_CREATIVE.scene
        logger.debug("initVisibleViews, onlyShowFavorite=$onlyShowFavorite, showFavorite=${showFavorite}, showEdit=$showEdit, hideDesktop=$hideDesktop, " +
                "hideShare=$hideShare, showCreativeHistory=$showCreativeHistory")

        // Buttons are added in this order: favorite, edit, share, desktop.
        if (showFavorite) {
            visibleViews.add(favoriteView!!)
        }
        if (showEdit) {
            visibleViews.add(editView!!)
        }
        if (!hideShare) {
            visibleViews.add(shareView!!)
        }
        if (!hideDesktop) {
            visibleViews.add(desktopView!!)
        }
        logger.debug("initVisibleViews, visibleViews.size=${visibleViews.size}, visibleViews=$visibleViews")
        // Rollback example: favorite and share give a size of 2, so both hide behind the more
        // button, while a single button shows directly. The capsule layout instead shows the
        // capsule for any non-empty list, and the separate favorite button follows showFavorite.
        if (isRollbackFlashAppDetailMoreMenu) {
            if (visibleViews.size > 1) {
                moreView!!.visibility = View.VISIBLE
                visibleViews.forEach {
                    it.visibility = View.GONE
                }
                LPSpmUtil.expose("a5053.b142448.c455726.d717892", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
            } else {
                moreView!!.visibility = View.GONE
                visibleViews.forEach {
                    it.visibility = View.VISIBLE
                }
            }
            capsuleView!!.visibility = View.GONE
            onlyCloseView!!.visibility = View.GONE
            backContainer!!.visibility = View.VISIBLE
            favoriteViewNew!!.visibility = View.GONE
        } else {
            if (visibleViews.size > 0) {
                capsuleView!!.visibility = View.VISIBLE
                onlyCloseView!!.visibility = View.GONE
                LPSpmUtil.expose("a5053.b142448.c455726.d717892", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
            } else {
                capsuleView!!.visibility = View.GONE
                onlyCloseView!!.visibility = View.VISIBLE
            }
            backContainer!!.visibility = View.GONE
            favoriteViewNew!!.visibility = if (showFavorite) View.VISIBLE else View.GONE
        }

        // Mute visibility is decided separately from visibleViews.
        syncMuteButtonVisibility()
    }

    /**
     * Sends a portrait page with edit enabled straight to the fullscreen creation page and closes
     * this one. It returns false, keeping this page, when the switch is off, edit is hidden, no
     * instance id is known, the page would be landscape, or the navigator picks another route.
     */
    fun maybeRedirectToMyCreationFullscreen(): Boolean {
        if (!FlashAppConfigHelper.isEditPathOptEnable()) {
            return false
        }
        if (!showEdit) {
            logger.info("maybeRedirectToMyCreationFullscreen skipped, showEdit=false")
            return false
        }

        // instanceId falls back to flashAppInfo's instance id.
        val resolvedInstanceId = instanceId.ifBlank {
            flashAppInfo?.instanceId.orEmpty()
        }
        if (resolvedInstanceId.isBlank()) {
            logger.info("maybeRedirectToMyCreationFullscreen skipped, instanceId is blank")
            return false
        }

        val resolvedOrientation = FlashAppOrientationHelper.resolveOrientation(
            flashAppInfo = flashAppInfo,
            explicitOrientation = webPageSetting.orientation,
            urls = listOf(mUrl, webPageSetting.url)
        )
        // A landscape page orientation or a landscape current configuration each skip the
        // redirect.
        val isLandscape = FlashAppOrientationHelper.isLandscape(resolvedOrientation)
            || resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape) {
            logger.info(
                "maybeRedirectToMyCreationFullscreen skipped by landscape, " +
                    "instanceId=$resolvedInstanceId artifactId=${flashAppInfo?.artifactId} " +
                    "orientation=$resolvedOrientation configuration=${resources.configuration.orientation}"
            )
            return false
        }

        // A missing dataSource is reported as IMMERSIVE_EDIT.
        val sourceScene = metaData.dataSource.ifBlank { FlashAppDataSource.IMMERSIVE_EDIT.source }
        val previewQueryId = resolvePreviewQueryId()
        val previewScene = ComponentScene.SCENE_APP_FLASH_DETAIL.scene
        val navigationTarget = FlashAppMyCreationNavigator.buildRoute(
            flashAppInfo = flashAppInfo,
            flashMetadata = metaData,
            instanceId = resolvedInstanceId,
            previewQueryId = previewQueryId,
            previewScene = previewScene,
            sourceScene = sourceScene,
            editorSource = detailEditorSource,
            autoOpenEditor = false,
            launchFullscreen = true,
            useActivityTransition = true,
            launchSourceBounds = shareWebViewLaunchBounds
        )
        if (navigationTarget.path != "flashAppMyCreation") {
            logger.info(
                "maybeRedirectToMyCreationFullscreen skipped, targetPath=${navigationTarget.path} " +
                    "sourceScene=$sourceScene instanceId=$resolvedInstanceId"
            )
            return false
        }
        logger.info(
            "maybeRedirectToMyCreationFullscreen success, sourceScene=$sourceScene " +
                "instanceId=$resolvedInstanceId artifactId=${flashAppInfo?.artifactId} " +
                "previewQueryId=$previewQueryId previewScene=$previewScene"
        )
        // The handoff runs before navigation and finish. The skip flag and the zero transition
        // make this page close without a promotion or animation.
        handoffSharedFlashAppWebViewToMyCreation(previewQueryId)
        FlashAppMyCreationNavigator.performNavigation(this, navigationTarget)
        skipPromotionOnNextBack = true
        finish()
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
        return true
    }

    /**
     * Reacts only to events for this instanceId that have a non-empty URL, updating the record,
     * the preferred cover and artifactInfo.
     */
    override fun onFlashAppCoverModify(instanceId: String, newImageUrl: String, width: Int, height: Int) {
        logger.info("onFlashAppCoverModify, instanceId=$instanceId, newImageUrl=$newImageUrl, width=$width, height=$height, curInstanceId=${this.instanceId}")
        if (!TextUtils.equals(this.instanceId, instanceId)) {
            logger.info("onFlashAppCoverModify, instanceId not match, return")
            return
        }
        if (TextUtils.isEmpty(newImageUrl)) {
            logger.info("onFlashAppCoverModify, newImageUrl empty, return")
            return
        }
        FlashAppInfoHelper.updateCoverImage(flashAppInfo, newImageUrl, width, height)
        artifactCoverImage = newImageUrl
        updateArtifactInfo()
    }

    /**
     * Same filtering for renames: only this instance, and only non-empty names.
     */
    override fun onFlashAppNameModify(instanceId: String, newAppName: String) {
        logger.info("onFlashAppNameModify, instanceId=$instanceId, newAppName=$newAppName, curInstanceId=${this.instanceId}")
        if (!TextUtils.equals(this.instanceId, instanceId)) {
            logger.info("onFlashAppNameModify, instanceId not match, return")
            return
        }
        if (TextUtils.isEmpty(newAppName)) {
            logger.info("onFlashAppNameModify, newAppName empty, return")
            return
        }
        flashAppInfo?.appName = newAppName
        appName = newAppName
        updateArtifactInfo()
    }

    /**
     * Remix changes for this instance are applied without further checks.
     */
    override fun onFlashAppRemixSwitchModify(instanceId: String, remixSwitchOn: Boolean) {
        logger.info("onFlashAppRemixSwitchModify, instanceId=$instanceId, remixSwitchOn=$remixSwitchOn, curInstanceId=${this.instanceId}")
        if (!TextUtils.equals(this.instanceId, instanceId)) {
            logger.info("onFlashAppRemixSwitchModify, instanceId not match, return")
            return
        }
        FlashAppInfoHelper.updateRemixSwitch(flashAppInfo, remixSwitchOn)
        updateArtifactInfo()
    }

    /**
     * The result is handled by QueryFlashAppInfoCallback.
     */
    fun queryFlashAppInfo(instanceId: String) {
        Rpc.queryFlashAppInfo().assembleReq(instanceId).request2(QueryFlashAppInfoCallback(this))
    }

    // ==================== Reload ====================
    fun reloadFlashApp(newAppInfo: FlashAppInfoVOPB?) {
        // Switches the page to another version. It replaces the record and the derived fields and
        // rebuilds the favorite icon; only if relatedBizId splits does it update the settings and
        // reload the fragment, with a reload dialog.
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
        // Favorite state comes from extInfo "appFavorited" being "true", the same key that
        // updateFavoriteStatusToFlashAppInfo writes.
        hasFavorited = extInfo != null &&
                ExtInfoHelper.findValue(extInfo, "appFavorited") == "true"
        resetFavoriteIcon()
        updateArtifactInfo()
        // With fewer than three parts the record changes but the page is not reloaded.
        val queryIdPair = splitRelatedBizId(newAppInfo.relatedBizId ?: "")
        if (queryIdPair == null) {
            logger.info("reloadFlashApp, split relatedBizId is null, relatedBizId=${newAppInfo.relatedBizId}")
            return
        }
        webPageSetting.sessionId = queryIdPair.first
        webPageSetting.queryId = queryIdPair.second
        // Example: packageUrl "a b" is encoded to "a%20b" and appended as html_url to the value
        // from FlashAppConfigHelper.getMaxSnapshotSize().
        webPageSetting.url = String.format(
            "%s?html_url=%s",
            FlashAppConfigHelper.getMaxSnapshotSize(),
            Uri.encode(newAppInfo.packageUrl)
        )
        fragment.setWebPageSetting(webPageSetting)
        fragment.reload(webPageSetting)
        showReloadFlashAppLoading()
        // The main script is cached again, and ScriptPreloadCallback receives the result.
        FlashAppScriptCache.loadScript(instanceId, newAppInfo.mainScript ?: "", ScriptPreloadCallback(this))
    }

    /** Render the mute state icon and sync to WebView. */
    fun renderMuteState(mute: Boolean, syncWeb: Boolean = true) {
        // The icon is updated whenever the view exists; the page is messaged only when syncWeb is
        // true and mute control applies.
        val iconRes = if (mute) R.drawable.ic_square_mute else R.drawable.ic_square_unmute
        findViewById<View>(R.id.iv_mute)?.let { (it as? ImageView)?.setImageResource(iconRes) }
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
        // Returns false when the page is closing or no instanceId is given, leaving the request to
        // the caller. Otherwise it returns true and calls onDismiss either now or when the overlay
        // closes.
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
            authManager.setApiAuthState(instanceId, flashAuthorize.authKey, true)
            onDismiss(true)
            return true
        }
        // 3. Show AuthLayer and wait for user decision
        dismissAuthLayer(false)
        // The dismissAuthLayer call above answers any earlier overlay as denied before this
        // callback is stored.
        pendingDismiss = onDismiss
        showAuthLayer(flashAuthorize)
        return true
    }

    // ==================== Favorite / Lottie ====================
    fun resetFavoriteIcon() {
        // Resets both favorite layouts to hasFavorited; reloadFlashApp calls it after a version
        // switch.
        logger.info("resetFavoriteIcon: hasFavorited=$hasFavorited")
        favoriteLottieLayout?.resetLottie(hasFavorited)
        favoriteLottieLayoutNew?.resetLottie(hasFavorited)
    }

    // ==================== Preview Query Id ====================
    fun resolvePreviewQueryId(): String {
        // Example: with an empty queryId, relatedBizId "a|b|c" gives "c" and "a|b" gives "".
        if (queryId.isNotBlank()) return queryId
        return (flashAppInfo?.let { it.relatedBizId ?: "" } ?: "").let { relatedBizId ->
            if (relatedBizId.isNotBlank()) {
                try {
                    val parts = relatedBizId.split('|')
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
        // A dismiss error is logged. The reference is cleared either way, which also ends progress
        // handling.
        val dialog = loadingDialog ?: return
        try {
            dialog.dismissAllowingStateLoss()
        } catch (e: Exception) {
            logger.error("safeDismissDialog error", e)
        } finally {
            loadingDialog = null
        }
    }

    // ==================== setFlashAppInfo ====================
    fun setFlashAppInfo() {
        // appDesc prefers appSummary and falls back to appDesc.
        appNameV2 = flashAppInfo?.appName ?: ""
        coverImageUrl = flashAppInfo?.coverImage?.imageUrl ?: ""
        nickname = flashAppInfo?.originAuthor?.nickName ?: ""
        avatarUrl = flashAppInfo?.originAuthor?.avatar ?: ""
        alipayUserId = flashAppInfo?.originAuthor?.alipayUserId ?: ""
        appDesc = flashAppInfo?.appSummary ?: flashAppInfo?.appDesc ?: ""
    }

    // ==================== Page Load Progress ====================
    override fun setOnProgressChangedListener(progress: Int) {
        // Acts only while the load dialog exists. Progress 100 reports success with the elapsed
        // time, restores the mute icon and preloads the script; -1 reports failure with a toast
        // and also preloads. Other values are only logged. Example: a load ending 1500 ms after
        // construction records time "1500".
        logger.info("setOnProgressChangedListener progress=$progress")
        if (loadingDialog == null) return
        when (progress) {
            100 -> {
                val finishPageTime = SystemClock.uptimeMillis()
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
                preloadMainScript()
            }
        }
    }

    // ==================== Navigation Bar ====================
    fun setupNavigationBarListener() {
        // Without the title container nothing is listened to; the height read here is only logged.
        val decorLl = findViewById<View>(R.id.ll_title_container) ?: return
        val originNavigationBarHeight = NavigationBarUtils.getNavigationBarHeight(this)
        logger.info("setupNavigationBarListener, originNavigationBarHeight=$originNavigationBarHeight")
        NavigationBarUtils.listenToNavigationBarVisibility(
            this,
            NavigationBarVisibilityListener(this, decorLl)
        )
    }

    fun shouldCloseForInvalidFlashAppStatus(status: String?): Boolean {
        // Example: ArtifactStatus.ACTIVE.value returns false; null or any unlisted status returns
        // true.
        return status !in VALID_FLASH_APP_STATUSES
    }

    fun shouldHandleMuteControl(): Boolean {
        // Mute control needs audio plus a FEEDS or POST_DETAIL data source.
        return audioAbility &&
            (metaData.dataSource == FlashAppDataSource.FEEDS.source ||
                metaData.dataSource == FlashAppDataSource.POST_DETAIL.source)
    }

    override fun shouldReuseWebViewOnRecreate(): Boolean {
        // Returns false after a theme recreate or an orientation reload has asked for a new
        // WebView.
        return !forceNewWebViewOnRecreate
    }

    override fun showAuthLayer(flashAuthorize: FlashAuthorize.Custom) {
        // Builds the overlay on the content root, with the guide card and buttons shown and the
        // text container hidden. Example: abilities [A, B, A] become the prefix plus "A、B" and a
        // count suffix with 2; a single ability adds no count, and none gives "".
        val rootView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        val authorizeView = layoutInflater.inflate(
            R.layout.biz_flash_app_item_permission,
            rootView,
            false
        )
        authorizeView.findViewById<View>(R.id.include_permission_guide_card)?.let {
            it.visibility = View.VISIBLE
        }
        authorizeView.findViewById<View>(R.id.ll_permission_buttons)?.let {
            it.visibility = View.VISIBLE
        }
        authorizeView.findViewById<View>(R.id.ll_permission_text_container)?.let {
            it.visibility = View.GONE
        }
        authorizeView.setBackgroundResource(R.drawable.bg_flash_permission_overlay_50)
        val permissionDescView = authorizeView.findViewById<TextView>(R.id.tv_permission_desc)
        permissionDescView?.text = when {
            flashAuthorize.abilities.isNotEmpty() -> {
                // 有权限的情况下，显示权限描述
                val abilityList = flashAuthorize.abilities.distinct()
                buildString {
                    append("此闪应用需使用")
                    abilityList.forEachIndexed { index, ability ->
                        append(ability)
                        if (index != abilityList.size - 1) {
                            append("、")
                        }
                    }
                    if (abilityList.size > 1) {
                        append(abilityList.size.toString() + "个能力")
                    }
                }
            }
            else -> ""
        }

        // Allow and deny reach onAuthLayerConfirmClick and onAuthLayerDenyClick through the
        // companion entry points.
        authorizeView.findViewById<View>(R.id.btn_permission_ok)?.setOnClickListenerWithDebounce(
            AuthorizeClickListener(
                this,
                flashAuthorize
            )
        )
        authorizeView.findViewById<View>(R.id.btn_permission_deny)?.setOnClickListenerWithDebounce(
            DetailClickListener(this)
        )
        authorizeView.visibility = View.VISIBLE
        // Stored before it is added, so dismissAuthLayer can find and remove it.
        authLayerView = authorizeView
        rootView.addView(authorizeView)
    }

    /**
     * 显示更多弹窗
     *
     * @param anchorView 锚点view
     */
    fun showMoreMenu(anchorView: View) {
        // Builds and shows the more menu. Tapping again while it is open dismisses it instead.
        LPSpmUtil.click("a5053.b142448.c455726.d717892", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))

        morePopMenu?.apply {
            logger.warn("showMoreMenu, morePopMenu exists, try to dismiss")
            dismiss(true)
            morePopMenu = null
            return
        }

        val isGuest = AccountManagerService.isGuestMode()
        logger.info("showMoreMenu, isGuest=$isGuest")

        val flashAppInfo = this.flashAppInfo

        // 是否显示设置菜单
        val alipayUserId = flashAppInfo?.originAuthor?.alipayUserId ?: ""
        val isAuthorSelf = FlashMetadataHelper.isAuthorSelf(alipayUserId)
        val isSourceAllowed = FlashAppConfigHelper.isPublishSourceAllowed(metaData.source)
        logger.info("showSetting, isAuthorSelf=$isAuthorSelf, isSourceAllowed=$isSourceAllowed")
        // Settings are shown to the origin author when the source allows publishing.
        showSetting = isSourceAllowed && isAuthorSelf

        logger.debug("showMoreMenu, visibleViews.size=${visibleViews.size}, onlyShowFavorite=$onlyShowFavorite" +
                        ", showFavorite=$showFavorite" +
                        ", showEdit=$showEdit" +
                        ", hideDesktop=$hideDesktop" +
                        ", hideShare=$hideShare" +
                        ", showSetting=$showSetting" +
                        ", showCreativeHistory=$showCreativeHistory")

        // Items are added in this order: share, favorite, publish, setting, unpublish, edit,
        // addDesktop. Each id matches a case in the click listener.
        val moreBtnMenuItemNodes: MutableList<FlashAppMoreMenuItem> = mutableListOf()
        // 分享
        if (!hideShare) {
            moreBtnMenuItemNodes.add(
                createMenuItem("share",
                    getString(R.string.app_wall_share),
                    R.drawable.icon_flash_app_detail_share
            ))
        }

        // 收藏
        if (showFavorite) {
            val iconResource =
                if (hasFavorited) R.drawable.icon_flash_app_pop_menu_unfavorite
                else R.drawable.icon_flash_app_pop_menu_favorite

            val title = if (hasFavorited) {
                R.string.app_wall_collection_cancel
            } else {
                R.string.app_wall_save
            }

            moreBtnMenuItemNodes.add(
                createMenuItem("favorite",
                getString(title),
                iconResource
            ))
        }

        // 发布: 游客状态下不显示
        logger.info("showMoreMenu, showPublish=$showPublish, isGuest=$isGuest")
        // Publish needs the queried flag, the scene check again and a non-guest user; the item is
        // marked selected and exposed.
        if (showPublish && canShowPublishForCurrentScene() && !isGuest) {
            moreBtnMenuItemNodes.add(createMenuItem("publish",
                FlashMarketConfigHelperV2.getActionSheetTipString(),
                R.drawable.icon_flash_app_detail_publish
            ).apply { isSelected = true })

            LPSpmUtil.expose("a5053.b142448.c455726.d677802", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
        }

        // 设置菜单
        if (showSetting) {
            moreBtnMenuItemNodes.add(createMenuItem("setting",
                getString(R.string.flash_app_setting),
                R.drawable.icon_publish_setting
            ))
        }

        // 取消发布
        if (showUnpublish) {
            moreBtnMenuItemNodes.add(createMenuItem("unpublish",
                getString(R.string.flash_app_dialog_unpublish_title),
                R.drawable.icon_flash_app_detail_unpublish
            ))
        }

        // 编辑
        if (showEdit) {
            val editMenuItem = createMenuItem("edit",
                getString(R.string.app_wall_edit),
                R.drawable.icon_flash_app_detail_edit
            ).apply {
                val alipayUserId = flashAppInfo?.originAuthor?.alipayUserId ?: ""
                // 非作者本人且不可二创时不可编辑
                val isAuthorSelf = FlashMetadataHelper.isAuthorSelf(alipayUserId)
                // Edit stays listed but is disabled for a non-author when remix is off, or when
                // the record cannot be edited.
                if (flashAppInfo != null && !FlashAppInfoHelper.canRemix(flashAppInfo) && !isAuthorSelf) {
                    isEnabled = false
                }

                if (FlashAppDetailHelper.cannotEdit(flashAppInfo)) {
                    logger.info("showMoreMenu, cannotEditViaFlashAppInfo, flashAppInfo= null")
                    isEnabled = false
                }
            }
            moreBtnMenuItemNodes.add(editMenuItem)
        }

        // 添加到桌面
        if (!hideDesktop) {
            moreBtnMenuItemNodes.add(createMenuItem("addDesktop",
                getString(R.string.app_wall_desktop),
                R.drawable.icon_flash_app_detail_desktop
            ))
        }

        LPSpmUtil.expose("a5053.b126268.c418352.d658076", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))

        // 更多菜单项点击
        val menuItemClickListener = object : IFlashAppMorePopMenu.OnMenuItemClickListener<FlashAppInfoVOPB?> {

            // Dispatches by item id. Share and favorite are tracked here before their actions run.
            override fun onMenuItemClick(menuItem: FlashAppMoreMenuItem, popMenu: IFlashAppMorePopMenu<*>) {
                when (menuItem.id) {
                    "share" -> {
                        trackShare()
                        doShare()
                    }
                    "favorite" -> {
                        if (hasFavorited) {
                            traceCancelFavoriteClick()
                        } else {
                            traceFavoriteClick()
                        }
                        doFavorite()
                    }
                    "publish" -> {
                        doFlashPublish()
                    }
                    "setting" -> {
                        doFlashSetting()
                    }
                    "unpublish" -> {
                        doFlashUnpublish()
                    }
                    "edit" -> {
                        onEditClick(this@AppFlashDetailActivity, window.decorView)
                    }
                    "addDesktop" -> {
                        doAddToDesktop()
                    }
                    "creativeHistory" -> {
                        doCreativeHistory()
                    }
                }
            }
        }

        // The rollback switch picks the V1 menu. V2 also receives the name, metadata, origin and
        // shortcut state.
        morePopMenu = if (isRollbackFlashAppDetailMoreMenu) {
            FlashAppDetailMorePopMenuV1(this, menuItemClickListener)
        } else {
            FlashAppDetailMorePopMenuV2(this,
                appName,
                metaData,
                flashAppFrom,
                fromShortcut,
                menuItemClickListener
            )
        }

        // The dismiss listener goes through MorePopMenuFunction to onMorePopMenuDismiss, which
        // clears morePopMenu.
        morePopMenu!!.setOnDismissListener { MorePopMenuFunction(this).invoke(it) }
        morePopMenu!!.show(anchorView, moreBtnMenuItemNodes, flashAppInfo)
    }



    /**
     * Any existing reload dialog is closed first, so at most one is held.
     */
    fun showReloadFlashAppLoading() {
        logger.debug("showReloadFlashAppLoading")
        hideReloadFlashAppLoading()
        reloadFlashAppLoadingDialog = LoadingStrDialog().apply {
            setLoadingStr("切换中")
        }
        reloadFlashAppLoadingDialog?.show(this)
    }

    /**
     * Toasts are skipped on a finishing or destroyed page.
     */
    fun showToast(success: Boolean, content: String) {
        val imageResId = when {
            success -> R.drawable.icon_green_select
            else -> R.drawable.icon_red_fail
        }
        if (!this.isFinishing && !this.isDestroyed) {
            logger.info("showToast: success=$success content=$content")
            ToastUtils.showCustomToast(this@AppFlashDetailActivity, content, imageResId, Toast.LENGTH_SHORT)
        }
    }

    /**
     * relatedBizId 以 '|' 分隔，取第2、3段
     */
    fun splitRelatedBizId(relatedBizId: String?): Pair<String, String>? {
        // Example: "x|s1|q1|z" gives Pair("s1", "q1"), which callers use as sessionId and queryId.
        // An empty input or fewer than three parts returns null.
        try {
            if (!TextUtils.isEmpty(relatedBizId)) {
                val relatedBizIdArray = relatedBizId!!.split('|')
                if (relatedBizIdArray.size >= 3) {
                    val instanceId = relatedBizIdArray[1]
                    val artifactId = relatedBizIdArray[2]
                    return Pair(instanceId, artifactId)
                }
            }
        } catch (ex: Exception) {
            logger.error("splitRelatedBizId, relatedBizId: $relatedBizId", ex)
        }
        return null
    }

    fun supplementSpmInfoIfEmpty(artifactIdVal: String, artifactVersionVal: String) {
        // Example: with no spmInfo, instance "i1", artifact "a1" and version "2" produce a spm
        // string with those ids, content_type FLASH_APP and the metadata scene.
        if (!metaData.spmInfo.isEmpty()) {
            return
        }
        val spmParams = HashMap<String, String>()
        spmParams["instance_id"] = instanceId
        spmParams["artifact_id"] = artifactIdVal
        spmParams["artifact_version"] = artifactVersionVal
        spmParams["content_type"] = "FLASH_APP"
        spmParams["scene"] = metaData.scene
        metaData.spmInfo = LpSpmBizHelper.mapToSpmStrParams(spmParams)
        logger.info("supplementSpmInfoIfEmpty: ${metaData.spmInfo}")
    }

    fun syncMuteButtonVisibility() {
        // Shows the mute button only for FEEDS or POST_DETAIL with audio, and never hides it. The
        // icon is drawn without messaging the page.
        if (metaData.dataSource != FlashAppDataSource.FEEDS.source && metaData.dataSource != FlashAppDataSource.POST_DETAIL.source) {
            logger.info("syncMuteButtonVisibility, dataSource is not feeds or postDetail, dataSource=" + metaData.dataSource)
            return
        }
        if (!audioAbility) {
            logger.info("syncMuteButtonVisibility, audioAbility is false")
            return
        }
        muteView?.visibility = View.VISIBLE
        val currentMute: Boolean = AudioMuteManager.getDefaultMute()
        renderMuteState(currentMute, false)
    }

    /**
     * trace 取消收藏按钮点击
     * */
    fun traceCancelFavoriteClick() {
        // Sends an extra click for HOME_SELF_CREATE pages, then the common cancel-favorite click.
        if (metaData.dataSource == FlashAppDataSource.HOME_SELF_CREATE.source) {
            LPSpmUtil.click(PerfMonitorConst.SPM_CODE_CANCEL_FAVORITE_SAVE_IN_MAIN, LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
        }
        LPSpmUtil.click("a5053.b142448.c455726.d665564", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
    }

    /**
     * trace 收藏按钮点击
     * */
    fun traceFavoriteClick() {
        if (metaData.dataSource == FlashAppDataSource.HOME_SELF_CREATE.source) {
            LPSpmUtil.click(PerfMonitorConst.SPM_CODE_FAVORITE_SAVE_IN_MAIN, LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
        }
        LPSpmUtil.click("a5053.b142448.c455726.d665555", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
    }

    /**
     * 原生更多功能弹框 分享按钮点击
     * */
    fun trackShare() {
        // Sends a source-specific click for HOME_SELF_CREATE or MY_SAVED, then the common share
        // click.
        if (metaData.dataSource == FlashAppDataSource.HOME_SELF_CREATE.source) {
            LPSpmUtil.click("a5053.b126268.c418352.d646846", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
        } else if (metaData.dataSource == FlashAppDataSource.MY_SAVED.source) {
            LPSpmUtil.click("a5053.b135737.c442734.d646833", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
        }
        LPSpmUtil.click("a5053.b142448.c455726.d665553", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
    }

    /**
     * Close button path. It shows the promotion for flashAppDetail when one is pending; otherwise
     * it closes through closeDirectlyWithoutPromotion, so onBackPressed does not check again.
     */
    fun tryCloseWithPromotion() {
        // Only the flashAppDetail page shows the promotion dialog and consumes the pending promotion
        if (schemeTarget == "flashAppDetail" && PromotionBannerHelper.shouldShowPromotion()) {
            PromotionBannerHelper.consumePending()
            logger.info("tryCloseWithPromotion: show promotion dialog, schemeTarget=$schemeTarget")
            PromotionBottomSheetDialog().show(this)
            return
        }
        logger.info("tryCloseWithPromotion: close directly, schemeTarget=$schemeTarget")
        closeDirectlyWithoutPromotion()
    }

    /**
     * Forwards a sync event to the page as CandyJar.FlashApp.OnSafeEvent, but only when its query
     * id matches this page's.
     */
    override fun tryInterruptBySync(syncQueryId: String, data: String) {
        logger.info("tryInterruptBySync, syncQueryId=${syncQueryId}, data=${data}")
        val relatedBizId = this.flashAppInfo?.relatedBizId ?: ""
        var relatedQueryId = ""
        // queryId wins; otherwise the third part of relatedBizId is used. Example: "a|b|q9"
        // matches a syncQueryId of "q9". A missing part is logged and leaves "", which matches
        // only an empty syncQueryId.
        if (!TextUtils.isEmpty(this.queryId)) {
            relatedQueryId = this.queryId

            logger.info("tryInterruptBySync, queryId=${relatedQueryId}")
        } else {
            try {
                relatedQueryId = relatedBizId.split('|')[2]
            } catch (e: java.lang.Exception) {
                logger.error("createRefChatContent, relatedBizId: $relatedBizId", e)
            }
        }


        if(!TextUtils.equals(relatedQueryId, syncQueryId)) {
            logger.debug("tryInterruptBySync, queryId not match, syncQueryId=${syncQueryId}, relatedQueryId=${relatedQueryId}")
            return
        }

        try {
            logger.info("tryInterruptBySync, postMessage")
            // Data that is not valid JSON is logged and dropped.
            fragment.postMessage("CandyJar.FlashApp.OnSafeEvent", JSON.parseObject(data))
        } catch (e: Exception) {
            logger.error("tryInterruptBySync", e)
        }
    }

    /**
     * Copies the current state into artifactInfo, and does nothing when LP_DETAIL_BIND_DATA is
     * off. Without a record only the ids, name, cover and favorite are set; with one, the fields
     * come from the record and the metadata, and errors are logged.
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
        try {
            artifactInfo.info.metadata = metaData
            logger.info("updateArtifactInfo flashAppInfo not null")

            artifactInfo.info.instanceId = flashAppInfo?.instanceId ?: ""
            artifactInfo.info.artifactId = flashAppInfo?.artifactId ?: ""
            artifactInfo.info.artifactVersion = flashAppInfo?.version ?: ""
            artifactInfo.info.artifactName = flashAppInfo?.appName ?: ""
            artifactInfo.info.coverImageUrl = flashAppInfo?.coverImage?.imageUrl ?: ""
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
            // originInstanceId is copied from the info's own myInstanceId, not from flashAppInfo.
            artifactInfo.info.originInstanceId = artifactInfo.info.myInstanceId
            artifactInfo.info.apiInfo = flashAppInfo?.apiInfo ?: ""
            // Audio can only be switched on here; the mute button is synced right after.
            audioAbility =
                audioAbility || FlashAppItemConvert.apiInfoHasAudio(flashAppInfo?.apiInfo)
            syncMuteButtonVisibility()
            // settingParams
            artifactInfo.info.settingParams =
                FlashAppInfoHelper.convertSettingParamsStr(flashAppInfo)

            // 收藏状态
            artifactInfo.info.isFavorite = hasFavorited
            logger.info("updateArtifactInfo flashAppInfo instanceId=${artifactInfo.info.instanceId}, artifactName=${artifactInfo.info.artifactName}, isFavorite=${artifactInfo.info.isFavorite}")

            // The author is copied together with the record's extInfo entries that have non-empty
            // keys; a null value becomes "".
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
     * Writes hasFavorited into extInfo "appFavorited", creating extInfo when missing, then
     * refreshes artifactInfo. A null record is logged and skipped.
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
        ExtInfoHelper.putValue(flashAppInfo!!.extInfo, "appFavorited", hasFavorited.toString())
        updateArtifactInfo()
    }

    /**
     * 更新 ArtifactInfo
     */
    fun updateInitArtifactInfo() {
        // Fills artifactInfo from the activity's own fields first and then from the record's
        // details. Unlike updateArtifactInfo, it takes title from appDesc and author from author,
        // sets interactInfo to "" and serializes settingParams as JSON.
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "196", Void.TYPE).isSupported) {
            return
        }
        if (!enableBindWebViewData) {
            logger.info("updateArtifactInfo enableBindWebViewData is false")
            return
        }

        try {
            with(artifactInfo.info) {
                metadata = this@AppFlashDetailActivity.metaData
                logger.info("updateInitArtifactInfo not null")
                instanceId = this@AppFlashDetailActivity.instanceId
                artifactId = this@AppFlashDetailActivity.artifactId
                artifactVersion = this@AppFlashDetailActivity.artifactVersion
                artifactName = this@AppFlashDetailActivity.appName
                coverImageUrl = this@AppFlashDetailActivity.artifactCoverImage
                isFavorite = this@AppFlashDetailActivity.hasFavorited

                coverImageWidth = flashAppInfo?.coverImage?.width ?: 0
                coverImageHeight = flashAppInfo?.coverImage?.height ?: 0
                createTime = flashAppInfo?.createTime ?: 0L
                mainScript = flashAppInfo?.mainScript ?: ""
                packageUrl = flashAppInfo?.packageUrl ?: ""
                prompt = flashAppInfo?.prompt ?: ""
                relatedBizId = flashAppInfo?.relatedBizId ?: ""
                summary = flashAppInfo?.appSummary ?: ""
                title = flashAppInfo?.appDesc ?: ""
                interactInfo = ""
                status = flashAppInfo?.status ?: ""
                author = flashAppInfo?.author ?: ""
                authorAvatar = flashAppInfo?.originAuthor?.avatar ?: ""
                apiInfo = flashAppInfo?.apiInfo ?: ""
                // audioAbility is only OR-ed here, so a true value stays true.
                this@AppFlashDetailActivity.audioAbility = this@AppFlashDetailActivity.audioAbility ||
                    FlashAppItemConvert.apiInfoHasAudio(flashAppInfo?.apiInfo)
                settingParams = JsonUtil.toJson(flashAppInfo?.settingParams)
            }
            logger.info("updateInitArtifactInfo instanceId=${artifactInfo.info.instanceId}, artifactName=${artifactInfo.info.artifactName}, isFavorite=${artifactInfo.info.isFavorite}")
            syncMuteButtonVisibility()

        } catch (e: Exception) {
            logger.error("updateInitArtifactInfo error", e)
        }
    }

    /**
     * 更新静音状态
     * @param mute 是否静音，true 表示静音，false 表示非静音
     */
    fun updateMuteState(mute: Boolean) {
        // Stores the choice globally, then updates the icon and, where mute control applies, tells
        // the page.
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                mute, this, redirect, "197", Boolean::class.javaPrimitiveType, Void.TYPE).isSupported
        ) {
            return
        }
        AudioMuteManager.setMute(mute)
        renderMuteState(mute)
    }

    /**
     * Splits relatedBizId into session and query ids for the page settings. Fewer than three parts
     * leave the settings untouched.
     */
    fun updateWebSettingByPRC(relatedBizId: String) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                relatedBizId, this, redirect, "198", String::class.java, Void.TYPE).isSupported
        ) {
            return
        }
        val ids = splitRelatedBizId(relatedBizId)
        if (ids == null) {
            logger.info("updateWebSettingByPRC, split relatedBizId is null")
            return
        }
        // Only the settings object is updated; the page is not reloaded here.
        webPageSetting.sessionId = ids.first
        webPageSetting.queryId = ids.second
        fragment.setWebPageSetting(webPageSetting)
    }
}
