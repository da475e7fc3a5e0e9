/*
 * Shows the detail page for one post. onCreate reads the post id and tracking extras from the
 * intent and finishes early when they are missing. It then builds a component container whose
 * title, menu, content and comment-input services are later looked up through ServiceLoader, keyed
 * by the scene name plus this activity's hashCode. The detail query's outcome is rendered into
 * those services only while the activity is still alive. For posts opened from a share link with
 * the promo on, a server consult leads to a boost dialog whose buttons can start account binding,
 * a like, or a submit request whose result sets the dialog state.
 */
package com.pelrilia.leopard.flashApp

import com.alipay.cognicore.biz.service.rpc.campaign.result.PlayTriggerResult
import com.alipay.cognicore.biz.service.rpc.content.result.ContentDetailQueryResultPB
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.content.LocalBroadcastManager
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.boost.BoostDialog
import com.pelrilia.leopard.boost.BoostState
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.conversation.service.monitor.FlashAppPerfMonitor
import com.pelrilia.leopard.chat.extension.ViewEvent
import com.pelrilia.leopard.chat.util.LpSpmBizHelper
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.components.*
import com.pelrilia.leopard.component.framwork.Scene
import com.pelrilia.leopard.flashApp.event.PostBlockEventHelper
import com.pelrilia.leopard.flashApp.event.service.PostBlockEventService
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentInputComponent
import com.pelrilia.leopard.flashApp.fragment.square.comment.UserCommentPanel
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostContentComponent
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostContentComponentService
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostMenuComponent
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostMenuComponentService
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostTitleComponent
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostTitleComponentService
import com.pelrilia.leopard.flashApp.fragment.square.data.SquareDataHelper
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.thridshare.ShareManager
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ScreenShotObserver
import com.pelrilia.leopard.utils.ThemeUtils
import com.pelrilia.leopard.utils.TransparentNaviBarHelper
import com.pelrilia.leopard.utils.UiHandler
import com.evdetra.account.manager.SmartAssistantUserManager

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Most fields are filled once in onCreate from intent extras and default to empty strings, so
 * later equality and isEmpty checks never meet null.
 */
class FlashAppPostActivity : AppCompatActivity() {
  private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppPostActivity")

  private var componentContainer: ComponentContainer? = null

  /**
   * Returned by getSpm. It stays empty until reportPageLog runs, which is in onCreate when
   * templateData came in, otherwise after the detail query returns.
   */
  private var spmCode: String = ""

  override fun getSpm(): String {
    return spmCode
  }

  // Listens for the result of the Alipay binding flow started from the boost dialog
  private val alipayBindReceiver = object : BroadcastReceiver() {
    // The receiver unregisters itself before acting, so a second broadcast is not handled and a
    // later bind tap has to register again.
    override fun onReceive(context: Context?, intent: Intent?) {
      val action = intent?.action
      logger.info("alipayBindReceiver onReceive, action = $action")
      when (action) {
        LEOPARD_ALIPAY_BIND_SUCCESS -> {
          unregisterAlipayBindReceiver()
          onAlipayBindSuccess()
        }
        LEOPARD_ALIPAY_BIND_FAILED -> {
          unregisterAlipayBindReceiver()
          onAlipayBindFailed()
        }
      }
    }
  }
  /**
   * Guards register and unregister so each happens at most once per pairing. The receiver clears
   * it on either result, and onDestroy clears it when no result ever arrived.
   */
  private var isReceiverRegistered = false

  private var userCommentPanel: UserCommentPanel? = null
  /**
   * Kept so onDestroy can dismiss it and so the bind callbacks and setBoostStateLater can update
   * the dialog that is shown. showBoostDialog replaces it on every call.
   */
  private var boostDialog: BoostDialog? = null
  /**
   * True while a submitAssist request is in flight. Both the success and the error path clear it,
   * so requestBoost drops repeated taps or bind callbacks until the server answers.
   */
  private var isBoostRequesting = false
  /**
   * Captured at the end of onCreate for onResume to compare against. It stays null when onCreate
   * finishes early, and the null skips the check.
   */
  private var createdUiMode: UiMode? = null


  // Closes this page when the shown post gets blocked
  private val postBlockEventService = object : PostBlockEventService {
    override fun onPostBlocked(blockedContentId: String) {
      // The listener is added only after onCreate has rejected an empty contentId, so an empty
      // blocked id never matches here.
      if (blockedContentId == contentId) {
        logger.info("onPostBlocked, contentId = $contentId, finish")
        finish()
      }
    }
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    logger.info("onCreate")
    // Window features must be requested before super.onCreate and setContentView, because Android
    // rejects feature requests once content has been added.
    window.requestFeature(13)
    AppCompatDelegate.initialize(application)
    super.onCreate(savedInstanceState)
    val extras = intent?.extras
    if (extras == null) {
      logger.error("onCreate, intent.extras is null")
      finish()
      return
    }
    // Missing string extras become empty strings, which the later isEmpty checks treat as absent.
    templateData = extras.getString("templateData") ?: ""
    contentId = extras.getString("contentId") ?: ""
    spmInfo = extras.getString("spmInfo") ?: ""
    try {
      // Bundle.getInt returns 0 for a missing key, so position becomes "0" rather than staying
      // empty.
      position = extras.getInt("position").toString()
    } catch (e: Exception) {
      logger.error("onCreate, position is null")
    }
    visitId = extras.getString("visitId") ?: ""
    from = extras.getString("from") ?: ""
    subAction = extras.getString("subAction") ?: ""
    sceneCode = extras.getString("sceneCode") ?: ""
    ct = extras.getString("ct") ?: ""
    sharemedium = extras.getString("sharemedium") ?: ""
    logger.info("onCreate, visitId = $visitId, position = $position, from = $from, subAction = $subAction, sceneCode = ${sceneCode}")
    editorSource = extras.getString("editorSource") ?: ""
    logger.info("onCreate, visitId = $visitId, position = $position, from = $from, editorSource = $editorSource")
    logger.info("onCreate, templateData = $templateData, contentId = $contentId, spmInfo = $spmInfo")
    // An empty contentId ends the page before any view, component or listener is set up.
    // onDestroy's cleanup then meets a null container and an unregistered receiver.
    if (TextUtils.isEmpty(contentId)) {
      logger.error("onCreate, contentId is null or empty")
      finish()
      return
    }

    ASRManager.userCancelRecognizeWithoutStatus()

    setContentView(R.layout.biz_activity_flash_app_post)
    setNavigationBarColor(R.color.color_bg_tertiary)
    makeStatusBarTransparent()
    TransparentNaviBarHelper.transparentMainPageNavigationBar(window)
    ThemeUtils.changeActivityStatusBarColor(window, application)

    // With templateData from the launcher, the page log is sent at once. Otherwise applyPostDetail
    // or applyPostDetailError sends it after the query, with content fields added.
    if (!TextUtils.isEmpty(templateData)) {
      reportPageLog(null)
    }

    // Must run before initRequest: it sets componentSceneName and builds the container whose
    // component services the query result is rendered into.
    initComponent()

    PostBlockEventHelper.addService(postBlockEventService)

    // Keep the bottom bar above the navigation bar
    UiHandler.post(PostActivityAltTask(this))

    initRequest()

    // 记录创建时的显示模式
    createdUiMode = AppCompatDelegate.getUiMode()
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    logger.info("onNewIntent")
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data)
  }

  override fun onResume() {
    super.onResume()
    
    // 检测显示模式是否变化，如果变化则recreate页面
    createdUiMode?.let { initialMode ->
      val currentMode = AppCompatDelegate.getUiMode()
      // Catches a theme switch made while this page was in the background. recreate rebuilds the
      // page with the new mode.
      if (initialMode != currentMode) {
        logger.info("onResume: UiMode changed since onCreate ($initialMode -> ${AppCompatDelegate.getUiMode()}), recreate")
        recreate()
        return
      }
    }
  }

  override fun onDestroy() {
    // The perf monitor's exit record is skipped when the activity is destroyed only to be
    // recreated for a configuration change.
    if (!isChangingConfigurations) {
      FlashAppPerfMonitor.commitPostDetailExitBeforeAvailable(componentSceneName)
    }
    boostDialog?.dismissWithCleanup()
    boostDialog = null
    unregisterAlipayBindReceiver()
    PostBlockEventHelper.removeService(postBlockEventService)
    // The Scene key repeats the recipe used in initComponent, and hashCode is still this
    // instance's, so it names the same scene. A failure is logged so that super.onDestroy still
    // runs.
    try {
      val scene = Scene(ComponentScene.SCENE_FLASH_APP_POST.getScene() + "_" + hashCode())
      componentContainer?.unregisterService(scene)
    } catch (e: Exception) {
      logger.error("onDestroy, e = $e")
    }
    super.onDestroy()
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    ScreenShotObserver.reportActivityWindowFocus(this, hasFocus)
  }

  override fun onBackPressed() {
    // Back first closes an open comment drawer and stays on the page. Only a back press with the
    // drawer hidden stops recognition and TTS and leaves the page.
    if (userCommentPanel?.isDrawerShown() == true) {
      userCommentPanel?.hideCommentPanel()
    } else {
      ASRManager.userCancelRecognizeWithoutStatus()
      ViewEvent.setTTSStateStop()
      super.onBackPressed()
    }
  }

  private fun makeStatusBarTransparent() {
    val window = window
    // Clearing the translucent flag and enabling system bar backgrounds are both needed for
    // statusBarColor to take effect. The layout flags then let content extend under the status bar
    // while insets stay stable.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = Color.TRANSPARENT

    val decorView = window.decorView
    decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
  }

  private fun setNavigationBarColor(resId: Int) {
    // When transparent navigation bar mode is on, the color is left alone so the helper's
    // transparency applies instead.
    if (!TransparentNaviBarHelper.enableTransparentNaviBar()) {
      window.navigationBarColor = ContextCompat.getColor(this, resId)
    }
  }

  override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
    super.onConfigurationChanged(newConfig)
    
    // Metrics are refreshed for the new size, and the comment panel is closed rather than laid out
    // again at the new width.
    DisplayUtils.resetDisplayMetrics(this)
    
    userCommentPanel?.hideCommentPanel()
    
    // A smallestScreenWidthDp of 720 gives true and 411 gives false. The flag is written to the
    // log.
    val isExpanded = newConfig.smallestScreenWidthDp >= 600
    logger.info("onConfigurationChanged: isExpanded = $isExpanded")
  }

  private fun initComponent() {
    // Mixing in hashCode gives two post pages open at the same time separate scene names and
    // separate service keys.
    componentSceneName = ComponentScene.SCENE_FLASH_APP_POST.getScene() + "_" + hashCode()
    userCommentPanel = UserCommentPanel()
    val container = ComponentContainer(componentSceneName, findViewById(R.id.root_container), this)
    container.assemble(fn1(ComponentCreatorMapper()))
    componentContainer = container
    FlashAppPerfMonitor.markPostDetailContainerReady(componentSceneName)
  }

  private var from = ""

  private var subAction = ""

  private var visitId = ""

  private var editorSource = ""

  private var spmInfo = ""

  private var position = ""

  private var templateData = ""

  private var contentId = ""

  private var contentType = ""

  private var sceneCode = ""

  private var ct = ""

  private var sharemedium = ""

  private var componentSceneName = ""

  /**
   * Rebuilds the tracking map from the current spmInfo and adds position and visit_id only when a
   * visitId came in. It sets share and merges extraParams over the rest, then writes the map back
   * into spmInfo. Because spmInfo is overwritten, a second call starts from the first call's
   * output: earlier keys persist and new extraParams override them.
   */
  fun reportPageLog(extraParams: Map<String, String>? = null) {
    val map: HashMap<String, String> = LpSpmBizHelper.spmStrParamsToMap(spmInfo) as HashMap<String, String>
    if (!TextUtils.isEmpty(visitId)) {
      map["pos"] = position
      map["visit_id"] = visitId
    }
    // sceneCode accs2 with any ct gives "true", ct scan with any sceneCode gives "true", and
    // anything else gives "false".
    map["share"] = (sceneCode == "accs2" || ct == "scan").toString()
    if (!TextUtils.isEmpty(sharemedium)) {
      map["sharemedium"] = sharemedium
    }
    if (!extraParams.isNullOrEmpty()) {
      map.putAll(extraParams)
    }
    spmInfo = LpSpmBizHelper.mapToSpmStrParams(map)
    spmCode = "a5053.b156002"

    updateLogParams(map)

    logger.info("reportPageLog, map = ${map}")

  }

  private fun initRequest() {
    val bizId = ComponentScene.SCENE_FLASH_APP_POST.getScene() + "_" + hashCode()
    // bizId is built with the same recipe as componentSceneName, so lookups by bizId use the
    // container's own key.
    SquareDataManager.queryPostContentDetail(contentId, fn2(PostContentDetailFunction(this, bizId)))
  }

  /**
   * Receives info that is already empty for templates outside the whitelist. It sets contentType
   * and opens the artifact in the title, menu and content services, then renders all three. It may
   * trigger share once, sends the page log when onCreate did not, and finally starts the boost
   * check.
   */
  private fun applyPostDetail(result: ContentDetailQueryResultPB, info: String, bizId: String) {
    if (!isFinishing && !isDestroyed) {
      val contentType = result.content?.contentType ?: ""
      this.contentType = contentType
      var version = ""
      var artifactId = ""
      var instanceId = ""
      var parseError = false
      // Artifact info is pushed only when parsing does not throw. renderTemplate below runs
      // either way, so components always get a bind call.
      try {
        // The safe calls allow a null parse result. In that case the three ids stay empty and
        // openArtifact still runs with empty values.
        val jsonObject = JSON.parseObject(info)
        version = jsonObject?.getString("version") ?: ""
        artifactId = jsonObject?.getString("artifactId") ?: ""
        instanceId = jsonObject?.getString("instanceId") ?: ""
        ServiceLoader.findService(PostTitleComponentService::class, bizId)
            ?.openArtifact(contentId, contentType, artifactId, version, instanceId)
        ServiceLoader.findService(PostMenuComponentService::class, bizId)
            ?.openArtifact(contentId, contentType, artifactId, version, instanceId)
        ServiceLoader.findService(PostContentComponentService::class, bizId)
            ?.openArtifact(contentId, contentType, artifactId, version, instanceId)
      } catch (e: Exception) {
        logger.error("initRequest, parse info error, e = $e")
        parseError = true
      }
      ServiceLoader.findService(PostTitleComponentService::class, bizId)?.renderTemplate(info, contentId)
      ServiceLoader.findService(PostMenuComponentService::class, bizId)?.renderTemplate(info, contentId)
      ServiceLoader.findService(PostContentComponentService::class, bizId)?.renderTemplate(info, contentId)
      // subAction is cleared so share fires at most once per instance. The share panel is
      // suppressed when from is publish_success.
      if (TextUtils.equals(subAction, "share")) {
        subAction = ""
        val showSharePanel = from != "publish_success"
        ServiceLoader.findService(PostTitleComponentService::class, bizId)?.triggerShare(showSharePanel)
      }
      if (TextUtils.isEmpty(templateData)) {
        val map = HashMap<String, String>()
        map["content_id"] = contentId
        map["content_type"] = contentType
        map["artifact_id"] = artifactId
        map["artifact_version"] = version
        map["instance_id"] = instanceId
        // data_error covers both a parse failure and an empty info, and an empty info includes the
        // case of a template outside the whitelist.
        if (parseError || TextUtils.isEmpty(info)) {
          map["data_error"] = "rpc_return_error"
        }
        reportPageLog(map)
      }
      // Only a successful query reaches this call, so a failed detail query never leads to a boost
      // dialog.
      checkAndShowBoostDialog(info)
    }
  }

  /**
   * Renders each component with empty info. When no page log went out in onCreate, it reports one
   * flagged with data_error.
   */
  private fun applyPostDetailError(bizId: String) {
    if (!isFinishing && !isDestroyed) {
      ServiceLoader.findService(PostTitleComponentService::class, bizId)?.renderTemplate("", contentId)
      ServiceLoader.findService(PostMenuComponentService::class, bizId)?.renderTemplate("", contentId)
      ServiceLoader.findService(PostContentComponentService::class, bizId)?.renderTemplate("", contentId)
      if (TextUtils.isEmpty(templateData)) {
        reportPageLog(mapOf("content_id" to contentId, "data_error" to "rpc_return_error"))
      }
    }
  }

  /**
   * The flag keeps repeated bind taps from adding the same receiver twice. LocalBroadcastManager
   * delivers only broadcasts sent within this app process.
   */
  fun registerAlipayBindReceiver() {
    if (isReceiverRegistered) {
      return
    }
    isReceiverRegistered = true
    val filter = IntentFilter()
    filter.addAction(LEOPARD_ALIPAY_BIND_SUCCESS)
    filter.addAction(LEOPARD_ALIPAY_BIND_FAILED)
    LocalBroadcastManager.getInstance(this).registerReceiver(alipayBindReceiver, filter)
  }

  fun unregisterAlipayBindReceiver() {
    if (!isReceiverRegistered) {
      return
    }
    isReceiverRegistered = false
    try {
      LocalBroadcastManager.getInstance(this).unregisterReceiver(alipayBindReceiver)
    } catch (e: Exception) {
      logger.error("unregisterAlipayBindReceiver error", e)
    }
  }

  /**
   * Each call creates a fresh dialog and stores it in boostDialog, so later state updates go to
   * the most recent one.
   */
  fun showBoostDialog() {
    val dialog = BoostDialog()
    dialog.onButtonClick = fn1(BoostDialogPostHandler(dialog, this))
    dialog.onCloseClick = fn0(PostBoostDialogFunction(dialog))
    boostDialog = dialog
    dialog.show(this)
  }

  /**
   * Dispatches on the button key, and an unknown key does nothing. explore navigates and finishes
   * the page. bind_alipay starts binding, whose outcome arrives through alipayBindReceiver. like
   * sends a non-Alipay account to the BINDLESS state and submits the boost for an Alipay account.
   */
  private fun onBoostButtonClick(dialog: BoostDialog, key: String) {
    dialog.logger.info("showBoostDialog onButtonClick key: $key")
    when (key) {
      "explore" -> {
        dialog.logger.info("showBoostDialog explore: navigate to mainChat")
        try {
          val bundle = Bundle()
          bundle.putString("tabId", "")
          bundle.putString("subTabId", "")
          // The bundle was just filled with empty tab ids, so selectHostTab receives an empty
          // string.
          MainHostNavDispatcher.selectHostTab(bundle.getString("tabId").orEmpty())
          ServiceLoader.findGlobalService(Router::class).from(this)
              .path("mainChat")
              .params(fn1(PostMapFunction()))
              .navigation()
          // finish runs only when navigation did not throw. On an exception the page stays open
          // and the error is logged.
          finish()
        } catch (e: Exception) {
          dialog.logger.error("explore click error", e)
        }
      }
      "got_it" -> {
        dialog.logger.info("showBoostDialog got_it: dismiss")
        dialog.dismiss()
      }
      "bind_alipay" -> {
        dialog.logger.info("showBoostDialog bind_alipay: start alipay auth")
        // The receiver is registered before auth starts, so a result broadcast cannot arrive
        // before the receiver exists.
        registerAlipayBindReceiver()
        val bundle = Bundle()
        bundle.putString("authSource", "AUTH_FOR_BIND")
        PerfMonitorManager.commonCount("4011", 1, HashMap<String, String>())
        SmartAssistantUserManager.startClientAlipayAuth(this, bundle)
      }
      "want_reward" -> {
        dialog.logger.info("showBoostDialog want_reward: navigate to promo")
        FlashMarketConfigHelperV2.navigateToPromoActivity()
      }
      "like" -> {
        if (!AccountManagerService.isAlipayAccountType()) {
          dialog.logger.info("showBoostDialog like: not alipay account, set BINDLESS")
          dialog.setState(BoostState.BINDLESS)
        } else {
          dialog.logger.info("showBoostDialog like: alipay account, requestBoost")
          requestBoost()
        }
      }
      "learn_more" -> {
        dialog.logger.info("showBoostDialog learn_more: navigate to promo")
        FlashMarketConfigHelperV2.navigateToPromoActivity()
      }
    }
  }

  /**
   * Goes on only if every check passes: the page came from a share link (sceneCode accs2 or ct
   * scan), the promo is on, originAuthor has a non-empty alipayUserId, and that id differs from
   * the current user's. Only then does it send an assistConsult request for this contentId.
   * Nothing else happens in this method.
   */
  fun checkAndShowBoostDialog(info: String) {
    if (sceneCode != "accs2" && ct != "scan") {
      logger.info("checkAndShowBoostDialog, skip: sceneCode=$sceneCode, ct=$ct, not from share link")
      return
    }

    if (!FlashMarketConfigHelperV2.isPromoOn()) {
      logger.info("checkAndShowBoostDialog, skip: promo is not on")
      return
    }

    // A parse failure or a missing originAuthor yields an empty uid, which the check below treats
    // as a skip.
    val authorUid = try {
      val jsonObject = com.alibaba.fastjson.JSON.parseObject(info)
      val originAuthor = jsonObject?.getJSONObject("originAuthor")
      originAuthor?.getString("alipayUserId").orEmpty()
    } catch (e: Exception) {
      logger.error("checkAndShowBoostDialog, parse originAuthor error", e)
      ""
    }

    val myUid = AccountManagerService.getAlipayUserId().orEmpty()

    // Example: authorUid u1 with myUid u1 is the user's own post and returns. An empty authorUid
    // also returns, whatever myUid is.
    if (authorUid.isEmpty() || authorUid == myUid) {
      logger.info("checkAndShowBoostDialog, skip: self post or authorUid empty, authorUid=$authorUid, myUid=$myUid")
      return
    }

    logger.info("checkAndShowBoostDialog, conditions met, request server check")
    val params = HashMap<String, String>()
    params["contentId"] = contentId
    Rpc.campaignPlayTrigger()
        .assembleReq("PLAZA_PRIZE_ASSIST_PLAY", "assistConsult", params)
        .request()
        .onSuccess(fn1(PlayTriggerResultHandler(this)))
        .onError(fn1(RpcErrorHandler(this)))
  }

  private fun onBoostConsultError(error: RpcError) {
    // Code and message are read only when the error payload is a PlayTriggerResult. Otherwise 0
    // and an empty message are reported. A consult failure is only recorded, and no dialog
    // appears.
    val resultCode = (error.data as? PlayTriggerResult)?.resultCode ?: 0
    val resultMsg = (error.data as? PlayTriggerResult)?.resultMsg ?: ""
    logger.error("checkAndShowBoostDialog, rpc failed, resultCode=$resultCode, resultMsg=$resultMsg")
    PerfMonitorManager.commonFailed(
        "4153", resultCode, resultMsg,
        hashMapOf("action" to "assistConsult", "contentId" to contentId)
    )
  }

  private fun onBoostSubmitError(error: RpcError) {
    // The flag is cleared first so that a retry can start. The failure is recorded with action
    // submitAssist, and the mapped state is posted through UiHandler for the dialog.
    isBoostRequesting = false
    val code = (error.data as? PlayTriggerResult)?.resultCode ?: 0
    val resultMsg = (error.data as? PlayTriggerResult)?.resultMsg ?: ""
    logger.error("requestBoost failed, code=$code ${error.errorMsg}")
    PerfMonitorManager.commonFailed(
        "4153", code, resultMsg,
        hashMapOf("action" to "submitAssist", "contentId" to contentId)
    )
    val state = mapErrorCodeToBoostState(code)
    UiHandler.post(PostBoostStateRunnable(this, state))
  }

  companion object {
    private const val LEOPARD_ALIPAY_BIND_SUCCESS = "com.smart.assistant.changeAlipaySuccess"
    private const val LEOPARD_ALIPAY_BIND_FAILED = "com.smart.assistant.LeopardAlipayBindFailed"

    // The components pieces are Java Function classes; these casts hand them on as the Kotlin function types.
    @Suppress("UNCHECKED_CAST")
    private fun <P> fn1(f: Function1<*, *>) = f as (P) -> Unit
    @Suppress("UNCHECKED_CAST")
    private fun <P, Q> fn2(f: Function2<*, *, *>) = f as (P, Q) -> Unit
    @Suppress("UNCHECKED_CAST")
    private fun <R> fn0(f: Function0<*>) = f as () -> R

    /**
     * Adds four component entries in a fixed order and returns Unit typed as Any, the same return
     * shape as the handler helpers below.
     */
    @JvmStatic fun assembleComponents(creator: ComponentCreator): Any {
      creator.addComponent(fn1(PostCreatorFunction()))
      creator.addComponent(fn1(PostBuilderFunction()))
      creator.addComponent(fn1(PostBuilderActionFunction()))
      creator.addComponent(fn1(PostBuilderHandlerFunction()))
      return Unit
    }
    /**
     * Gives a builder its instance supplier and the id of the layout frame that becomes its
     * parent. Each add*Component below binds one supplier to one of four frames in the activity
     * layout.
     */
    private fun addTo(builder: ComponentBuilder, instance: Function0<*>, parentId: Int): Any {
      builder.instance = fn0(instance)
      builder.parentId = parentId
      return Unit
    }
    @JvmStatic fun addTitleComponent(builder: ComponentBuilder) = addTo(builder, FlashAppHeaderSupplier(), R.id.fl_title_view)
    @JvmStatic fun addBottomComponent(builder: ComponentBuilder) = addTo(builder, PostActivityValueSupplier(), R.id.fl_bottom_view)
    @JvmStatic fun addContentComponent(builder: ComponentBuilder) = addTo(builder, FlashAppDefaultSupplier(), R.id.fl_content_view)
    @JvmStatic fun addInputPanelComponent(builder: ComponentBuilder) = addTo(builder, PostActivitySupplier(), R.id.fl_inputpanel_view)
    @JvmStatic fun createTitleComponent() = PostTitleComponent()
    @JvmStatic fun createMenuComponent() = PostMenuComponent()
    @JvmStatic fun createContentComponent() = PostContentComponent()
    @JvmStatic fun createCommentInputComponent() = CommentInputComponent()

    // Keep the bottom bar above the navigation bar
    @JvmStatic fun adjustBottomPadding(activity: FlashAppPostActivity) {
      val navigationBarHeight = TransparentNaviBarHelper.getNavigationBarHeight(activity)
      // A height of 0 leaves the existing padding unchanged.
      if (navigationBarHeight > 0) {
        activity.findViewById<View>(R.id.fl_bottom_view)?.setPadding(0, 0, 0, navigationBarHeight)
      }
    }

    /**
     * Turns a detail query outcome into posted UI work; nothing touches views here. On success,
     * template data is kept only when the templateId is in the whitelist, otherwise info is empty.
     * A failure or a null result takes the error branch.
     */
    @JvmStatic fun handleContentDetailResult(activity: FlashAppPostActivity, bizId: String, success: Boolean, result: ContentDetailQueryResultPB?): Any {
      val logger = activity.logger
      if (success && result != null) {
        val templateId = result.content?.templateId ?: ""
        val whitelist = SquareDataHelper.getTemplateWhitelist()
        logger.info("initRequest, templateId=$templateId, whitelist=$whitelist")
        var info = ""
        // Example: templateId t1 with a whitelist holding t1 passes the templateData on; with a
        // whitelist lacking t1, info stays empty.
        if (whitelist.contains(templateId)) {
          info = result.content?.templateData ?: ""
        } else {
          logger.info("initRequest, templateId not in whitelist, set info empty")
        }
        logger.info("initRequest, queryPostContentDetail success, info = $info")
        UiHandler.post(PostDetailRunnable(activity, result, info, bizId))
      } else {
        logger.error("initRequest, queryPostContentDetail failed")
        UiHandler.post(PostStringRunnable(activity, bizId))
      }
      return Unit
    }
    @JvmStatic fun onPostDetailLoaded(activity: FlashAppPostActivity, result: ContentDetailQueryResultPB, info: String, bizId: String) {
      // The check is repeated because this runs after a post, and the activity may have been
      // closed since the query returned.
      if (!activity.isFinishing && !activity.isDestroyed) activity.applyPostDetail(result, info, bizId)
    }
    @JvmStatic fun onPostDetailError(activity: FlashAppPostActivity, bizId: String) {
      if (!activity.isFinishing && !activity.isDestroyed) activity.applyPostDetailError(bizId)
    }

    @JvmStatic fun handleBoostButtonClick(dialog: BoostDialog, activity: FlashAppPostActivity, key: String): Any {
      activity.onBoostButtonClick(dialog, key)
      return Unit
    }
    @JvmStatic fun addRouteClearTop(map: MutableMap<String, String>): Any {
      map["routeClearTop"] = "true"
      return Unit
    }
    @JvmStatic fun onBoostCloseClick(dialog: BoostDialog): Any {
      dialog.logger.info("showBoostDialog onCloseClick")
      return Unit
    }
    @JvmStatic fun onCheckBoostResult(activity: FlashAppPostActivity, result: PlayTriggerResult?): Any {
      UiHandler.post(PostActivityTask(activity))
      return Unit
    }
    @JvmStatic fun showBoostDialogIfActive(activity: FlashAppPostActivity) {
      activity.logger.info("checkAndShowBoostDialog, rpc assistConsult success")
      if (!activity.isFinishing) {
        activity.showBoostDialog()
      }
    }
    @JvmStatic fun onCheckBoostError(activity: FlashAppPostActivity, error: RpcError): Any {
      activity.onBoostConsultError(error)
      return Unit
    }
    @JvmStatic fun onRequestBoostSuccess(activity: FlashAppPostActivity, result: PlayTriggerResult?): Any {
      // The flag is cleared before posting the follow-up, so a new requestBoost may start once the
      // server has answered.
      activity.isBoostRequesting = false
      activity.logger.info("requestBoost success")
      UiHandler.post(PostActivityRunnable(activity))
      return Unit
    }
    @JvmStatic fun setBoostSuccessState(activity: FlashAppPostActivity) = setBoostStateLater(activity, BoostState.SUCCESS)
    @JvmStatic fun onRequestBoostError(activity: FlashAppPostActivity, error: RpcError): Any {
      activity.onBoostSubmitError(error)
      return Unit
    }
    /**
     * When no dialog was ever shown, boostDialog is null and the state is dropped.
     */
    @JvmStatic fun setBoostStateLater(activity: FlashAppPostActivity, state: BoostState) {
      if (!activity.isFinishing) {
        activity.boostDialog?.setState(state)
      }
    }
  }

  /**
   * Bind success goes straight to submitting. The in-flight flag stops a duplicate when a submit
   * is already running.
   */
  fun onAlipayBindSuccess() {
    logger.info("onAlipayBindSuccess")
    requestBoost()
  }

  fun onAlipayBindFailed() {
    logger.info("onAlipayBindFailed, bindAlipay failed")
    boostDialog?.setState(BoostState.FAILED)
  }

  /**
   * Uses the menu service registered under this page's bizId. When the menu is not shown, it calls
   * showCampaign with "true". If the service is missing, requestBoost still goes on to submit.
   */
  fun ensureLiked() {
    val bizId = ComponentScene.SCENE_FLASH_APP_POST.getScene() + "_" + hashCode()
    val menuService = ServiceLoader.findService(PostMenuComponentService::class, bizId)
    if (menuService == null) {
      logger.error("ensureLiked, menuService is null")
      return
    }
    if (!menuService.isMenuShown()) {
      logger.info("ensureLiked, not liked, trigger like")
      menuService.showCampaign("true")
    }
  }

  fun requestBoost() {
    if (isBoostRequesting) {
      logger.info("requestBoost, already requesting, skip")
      return
    }
    isBoostRequesting = true
    logger.info("requestBoost, contentId=$contentId")
    ensureLiked()
    val params = HashMap<String, String>()
    params["contentId"] = contentId
    Rpc.campaignPlayTrigger()
        .assembleReq("PLAZA_PRIZE_ASSIST_PLAY", "submitAssist", params)
        .request()
        .onSuccess(fn1(PlayTriggerResultMapper(this)))
        .onError(fn1(PostActivityErrorHandler(this)))
  }

  fun mapErrorCodeToBoostState(code: Int): BoostState {
    // Any code other than the four listed, including the 0 used when the payload is not a
    // PlayTriggerResult, falls to FAILED. Only 240003 and 240004 give other states.
    return when (code) {
      240001 -> BoostState.FAILED
      240002 -> BoostState.FAILED
      240003 -> BoostState.INVITED
      240004 -> BoostState.TASK_COMPLETED
      else -> BoostState.FAILED
    }
  }

  /**
   * Adds template-derived tracking keys without overwriting non-empty values already in the map.
   * With no templateData nothing is added, not even contentId. content_id and content_type fall
   * back to this page's own values when the template has neither key.
   */
  fun fillSpmInfoFromTemplate(map: HashMap<String, String>) {
    if (templateData.isEmpty()) {
      return
    }

    // Only fills keys that are still missing in the map
    fun putIfBlank(key: String, value: String) {
      if (value.isNotEmpty() && map[key].isNullOrEmpty()) {
        map[key] = value
      }
    }

    // Example: the template's spmInfo lacks content_id and its top level has contentId c9, so
    // content_id becomes c9 unless the map already holds a non-empty one.
    putIfBlank("content_id", pickTemplateSpm("content_id", "contentId").ifEmpty { contentId })
    putIfBlank("content_type", pickTemplateSpm("content_type", "contentType").ifEmpty { contentType })
    putIfBlank("artifact_id", pickTemplateSpm("artifact_id", "artifactId"))
    putIfBlank("artifact_version", pickTemplateSpm("artifact_version", "version"))
    putIfBlank("instance_id", pickTemplateSpm("instance_id", "instanceId"))
    putIfBlank("request_id", pickTemplateSpm("request_id"))
  }

  /**
   * Builds the screenshot share payload: contentId, the template title, and spmInfo re-serialized
   * from the page's tracking map merged with template fields and a query_id. spmInfo is added only
   * when the merged map has any keys.
   */
  fun getScreenShotShareMap(): Map<String, String> {
    val map = mutableMapOf("contentId" to contentId, "postTitle" to postTitleFromTemplate())
    val spmMap: HashMap<String, String> = if (spmInfo.isNotEmpty()) {
      LpSpmBizHelper.spmStrParamsToMap(spmInfo) as HashMap<String, String>
    } else {
      HashMap()
    }
    fillSpmInfoFromTemplate(spmMap)
    // query_id is written even when the template yields an empty string, so after this step the
    // map is never empty.
    if (spmMap["query_id"].isNullOrEmpty()) {
      spmMap["query_id"] = queryIdFromTemplate()
    }
    if (spmMap.isNotEmpty()) {
      map["spmInfo"] = LpSpmBizHelper.mapToSpmStrParams(spmMap)
    }
    return map
  }

  /**
   * Looks up [spmKey] in the template's spmInfo first, then the given top-level keys.
   */
  fun pickTemplateSpm(spmKey: String, vararg topKeys: String): String {
    if (templateData.isNotEmpty()) {
      // Returns empty on a parse failure, a null JSON result, or when no key gives a non-empty
      // string. topKeys are tried in the order given.
      val jsonObject = try {
        JSON.parseObject(templateData)
      } catch (e: JSONException) {
        logger.error("pickTemplateSpm parse error, contentId=$contentId", e)
        return ""
      }
      if (jsonObject != null) {
        val spmValue = jsonObject.getJSONObject("spmInfo")?.getString(spmKey) ?: ""
        if (spmValue.isNotEmpty()) {
          return spmValue
        }
        for (key in topKeys) {
          val value = jsonObject.getString(key) ?: ""
          if (value.isNotEmpty()) {
            return value
          }
        }
      }
    }
    return ""
  }

  fun postTitleFromTemplate(): String {
    try {
      // An empty title is returned as is. Only a missing title or a parse failure gives the empty
      // fallback.
      val title = JSON.parseObject(templateData)?.getString("title")
      if (title != null) {
        return title
      }
    } catch (e: JSONException) {
      logger.error("parse title error", e)
    }
    return ""
  }

  // The query id is the third '|'-separated part of relatedBizId
  fun queryIdFromTemplate(): String {
    try {
      // Example: relatedBizId a|b|q7 gives q7, while a|b has no third part and gives the empty
      // fallback.
      val queryId = JSON.parseObject(templateData)?.getString("relatedBizId")?.split('|')?.getOrNull(2)
      if (queryId != null) {
        return queryId
      }
    } catch (e: JSONException) {
      logger.error("parse relatedBizId error", e)
    }
    return ""
  }

}
