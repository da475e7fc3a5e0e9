package com.pelrilia.leopard.appwall

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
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
import com.pelrilia.leopard.appwall.util.FlashAppChecker
import com.pelrilia.leopard.appwall.view.ShareGuideBarView
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.candyjar.advice.api.FlashAppAuthorizeExtension
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebPageSetting
import com.pelrilia.leopard.chat.conversation.model.DefaultArtifactInfoProvider
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounceNoEvent
import com.pelrilia.leopard.chat.util.LpSpmBizHelper
import com.pelrilia.leopard.chat.widget.LoadingStrDialog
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
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.flashApp.fragment.square.data.convert.FlashAppItemConvert
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator
import com.pelrilia.leopard.flashApp.view.FlashAppFavoriteLottieLayout
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.utils.singleClick
import com.pelrilia.leopard.webkit.WebViewCompat

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class AppFlashDetailActivity : CandyJarActivity(), `Activity_onActivityResult_int$int$androidcontentIntent_stub`, Activity_onBackPressed__stub, Activity_onCreate_androidosBundle_stub, Activity_onDestroy__stub, Activity_onNewIntent_androidcontentIntent_stub, Activity_onPause__stub, Activity_onResume__stub, Activity_onSaveInstanceState_androidosBundle_stub, Activity_onStop__stub, ComponentCallbacks2_onConfigurationChanged_androidcontentresConfiguration_stub, ComponentCallbacks_onConfigurationChanged_androidcontentresConfiguration_stub, `Window$Callback_onWindowFocusChanged_boolean_stub`,AppFlashDetailService, FlashAppAuthorizeExtension, FlashAppModifyEventService {
	/**
	 * When patchRedirect is non-null, every method first offers its call to PatchProxy and returns
	 * the proxy's result if the proxy reports it as supported; the body below runs only otherwise.
	 */
	companion object {
		@JvmField
		var patchRedirect: ChangeQuickRedirect? = null
	}

	private var llShareView: ShareGuideBarView? = null
	private var onlyCloseView: View? = null
	private var closeCapsuleView: View? = null
	private var capsuleView: View? = null
	private var editView: View? = null
	private var moreCapsuleView: View? = null
	private var shareView: View? = null
	private var desktopView: View? = null
	private var moreView: View? = null
	private var muteView: View? = null
	private var backContainer: View? = null
	private var favoriteView: FrameLayout? = null
	private var favoriteViewNew: FrameLayout? = null
	private var favoriteLottieLayout: FlashAppFavoriteLottieLayout? = null
	private var favoriteLottieLayoutNew: FlashAppFavoriteLottieLayout? = null
	private var muteLottieLayout: FlashAppFavoriteLottieLayout? = null
	private var muteLottieLayoutNew: FlashAppFavoriteLottieLayout? = null
	internal lateinit var instanceId: String
	private lateinit var appName: String
	private var fromShortcut: Boolean = false
	internal lateinit var metaData: FlashMetadata
	private lateinit var artifactInfo: DefaultArtifactInfoProvider
	private lateinit var mUrl: String
	internal lateinit var artifactVersion: String
	internal var hasFavorited: Boolean = false
	private var isRollbackFlashAppDetailMoreMenu = false
	internal var flashAppInfo: FlashAppInfoVOPB? = null
	internal lateinit var logger: Logger
	private var reloadFlashAppLoadingDialog: LoadingStrDialog? = null
	internal lateinit var artifactId: String
	private var shouldShowShareToastAfterRecreate = false
	private lateinit var nickname: String
	private lateinit var avatarUrl: String
	private lateinit var alipayUserId: String

	fun getScreenShotShareMap(): Map<String, String> {
		val redirectTarget = patchRedirect
		if (redirectTarget != null) {
			val proxyResult = PatchProxy.proxy(this, redirectTarget, "119", Map::class.java)
			if (proxyResult.isSupported) {
				return proxyResult.result as Map<String, String>
			}
		}
		// Every lateinit property read here must already be set, or this throws
		// UninitializedPropertyAccessException.
		val screenShotMap: MutableMap<String, String> = mutableMapOf("instanceId" to instanceId, "appName" to appName, "artifactId" to artifactId, "nickName" to nickname, "avatarUrl" to avatarUrl, "artifactVersion" to artifactVersion, "alipayUserId" to alipayUserId)
		// spmInfo is added to the map only when metaData carries a non-empty spm string; otherwise
		// the map has just the seven identity keys.
		if (metaData.spmInfo.isNotEmpty()) {
			val spmParams = LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo) as HashMap<String, String>
			// Existing scene and query_id values from spmInfo win; they are filled in only when
			// absent or empty.
			if (spmParams["scene"].isNullOrEmpty()) {
				spmParams["scene"] = metaData.scene
			}
			// For example, relatedBizId "a|b|c|d" gives "c", while "a|b" or a null flashAppInfo
			// gives "".
			if (spmParams["query_id"].isNullOrEmpty()) {
				// The query id is the third '|'-separated part of relatedBizId
				spmParams["query_id"] = (flashAppInfo?.relatedBizId ?: "").split('|').getOrNull(2) ?: ""
			}
			val mapToSpmStrParams = LpSpmBizHelper.mapToSpmStrParams(spmParams)
			screenShotMap["spmInfo"] = mapToSpmStrParams
		}
		return screenShotMap
	}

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
	 * Moves the shared WebView and its bridge state into CandyJarActivity's static slots so the
	 * preview can reuse the same view.
	 */
	fun handoffSharedFlashAppWebViewToMyCreation(previewQueryId: String?) {
		val redirectTarget = patchRedirect
		if (redirectTarget != null && PatchProxy.proxy(previewQueryId, this, redirectTarget, "123", String::class.java, Void.TYPE).isSupported) {
			return
		}
		val webViewRef = shareWebViewRef
		val webView: WebViewCompat? = webViewRef?.get()
		if (webView == null) {
			logger.info("handoffSharedFlashAppWebViewToMyCreation skipped, shareWebViewRef is null")
			return
		}
		val parent = shareWebViewParentRef
		val index = shareWebViewIndex
		val bounds = shareWebViewLaunchBounds
		val dispatcher = bridgeDispatcher
		// The snapshot is taken while the WebView is still attached, before it is removed below.
		val snapshot = captureLaunchSnapshot(webView)
		(webView.parent as? ViewGroup)?.removeView(webView)
		// The static fields are set before openPreview so the preview can find the WebView when it
		// opens.
		CandyJarActivity.webViewRef = shareWebViewRef
		CandyJarActivity.parentRef = parent
		CandyJarActivity.index = index
		CandyJarActivity.bridgeDispatcher = dispatcher
		CandyJarActivity.launchBoundsInWindow = bounds
		FlashAppMyCreationPreviewCoordinator.openPreview(previewQueryId, snapshot)
		// These fields are cleared after the handoff, so this activity no longer holds the
		// WebView, and a second call logs and returns early. Index -1 marks no stored position.
		shareWebViewRef = null
		shareWebViewParentRef = null
		shareWebViewIndex = -1
		bridgeDispatcher = null
		shareWebViewLaunchBounds = null
	}

	fun hideReloadFlashAppLoading() {
		val redirectTarget = patchRedirect
		if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "124", Void.TYPE).isSupported) {
			return
		}
		logger.debug("hideReloadFlashAppLoading")
		// With no dialog shown this is a no-op, so calling it twice is harmless.
		var dialog = reloadFlashAppLoadingDialog ?: return

		try {
			// dismissAllowingStateLoss does not throw when called after the activity state has
			// been saved.
			dialog.dismissAllowingStateLoss()
		} catch (exception: Exception) {
			logger.error("hideReloadFlashAppLoading error", exception)
		} finally {
			// The dialog reference is cleared even if dismissing fails, so a stale dialog is never
			// dismissed again.
			reloadFlashAppLoadingDialog = null
		}
	}

	fun initFavoriteIcon() {
		val redirectTarget = patchRedirect
		if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "125", Void.TYPE).isSupported) {
			return
		}
		logger.info("updateFavoriteIcon: hasFavorited=$hasFavorited")
		// hasFavorited must hold its final value before this is called, because both layouts take
		// only this initial state.
		favoriteLottieLayout?.initLottie(hasFavorited)
		favoriteLottieLayoutNew?.initLottie(hasFavorited)
	}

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

	fun initMuteIcon() {
		val redirectTarget = patchRedirect
		if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "136", Void.TYPE).isSupported) {
			return
		}
		// Mute always starts in the off state, whatever was shown before.
		muteLottieLayout?.initLottie(false)
		muteLottieLayoutNew?.initLottie(false)
	}

	fun initShareToastView() {
		val redirectTarget = patchRedirect
		if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "137", Void.TYPE).isSupported) {
			return
		}
		// Guests get no share guide and no share click handler.
		if (AccountManagerService.isGuestMode()) {
			return
		}
		logger.info("initShareToastView: shouldShowShareToastAfterRecreate=$shouldShowShareToastAfterRecreate")
		llShareView?.onShareClick = ScreenStateFunction(this)
		val dbMode = FlashAppItemConvert.getDbMode(flashAppInfo?.apiInfo)
		llShareView?.initGuide(shouldShowShareToastAfterRecreate, dbMode)
		// The flag is reset after one use, so the toast shows at most once per recreate.
		shouldShowShareToastAfterRecreate = false
	}

	override fun initView(webPageSetting: WebPageSetting) {
		val redirectTarget = patchRedirect
		if (redirectTarget != null && PatchProxy.proxy(webPageSetting, this, redirectTarget, "139", WebPageSetting::class.java, Void.TYPE).isSupported) {
			return
		}
		// The dialog is shown before super.initView, so it is already up while the base view is
		// built.
		showDialog()
		super.initView(webPageSetting)
		// The URL is checked only after super.initView. On failure the activity finishes, and no
		// views or listeners below are set up.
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

		// These views are required by the layout and throw NullPointerException if missing. Only
		// muteView may be absent.
		favoriteView!!.visibility = View.GONE
		favoriteViewNew!!.visibility = View.GONE
		muteView?.visibility = View.GONE
		shareView!!.visibility = View.GONE
		moreView!!.visibility = View.GONE
		editView!!.visibility = View.GONE
		desktopView!!.visibility = View.GONE
		capsuleView!!.visibility = View.GONE
		onlyCloseView!!.visibility = View.GONE
		// Every optional control starts hidden, and initVisibleViews then decides which ones to
		// show.
		initVisibleViews()
		// Listeners are attached only after findViewById, since views that are still null get no
		// listener.
		initListener()
		logger.info("initView hasFavorited=$hasFavorited, isRollbackFlashAppDetailMoreMenu=$isRollbackFlashAppDetailMoreMenu")
		initFavoriteIcon()
		initMuteIcon()
		// This runs after initVisibleViews, so for shortcut launches with the rollback flag it
		// overrides that choice and shows the more button in place of share.
		if (fromShortcut && isRollbackFlashAppDetailMoreMenu) {
			shareView?.visibility = View.GONE
			moreView?.visibility = View.VISIBLE
		}
		checkWebSettingByPRC()
		// With this set, back is not passed to WebView history.
		disableWebViewGoBack = true
		setupNavigationBarListener()
	}
}
