/*
 * Runs a one-shot guide bubble on the home screen. After a configured delay it checks a remote
 * switch and requests a recommendation by RPC. It then parses the first content card's template
 * JSON, applies location, fatigue and extInfo rules, and downloads an image or icon. Finally it
 * anchors the bubble to a view of MainActivity and fades it out after a delay. Every stage writes
 * into a HomeGuidePopMonitorModel attempt and a traceId-tagged log line, and failure paths end the
 * attempt through finishFailWithCode with one of the companion result codes. Touches, later
 * resumes or hideGuidePop before the bubble is on screen are parked in pendingInterrupt and
 * consumed at the next render checkpoint.
 */
package com.pelrilia.leopard.chat.element

import android.content.Intent
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.alipay.cognicore.biz.service.rpc.content.model.ContentCardItemVOPB
import com.alipay.cognicore.biz.service.rpc.content.result.GuideTipsRecResultPB
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.MainActivity
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView
import com.pelrilia.leopard.chat.conversation.rpc.ExternalErrorInfo
import com.pelrilia.leopard.chat.conversation.rpc.GatewayServiceCallback
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.model.RenderData
import com.pelrilia.leopard.chat.service.LoginReceiver
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.image.ImageService
import com.pelrilia.leopard.middleware.api.util.LocalBroadcastHelper
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.ServerTimeUtils
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.view.PressFrameLayout
import com.evdetra.account.util.DisplayUtils
import com.evdetra.account.util.LoginUtil
import kotlin.reflect.KClass
import com.pelrilia.leopard.callbacks7.GuideImageLoadErrorHandler
import com.pelrilia.leopard.callbacks7.GuideImageRunnable
import com.pelrilia.leopard.callbacks7.GuidePopDrawableFunction
import com.pelrilia.leopard.callbacks7.GuidePopFunction0
import com.pelrilia.leopard.callbacks7.GuidePopIntentFunction
import com.pelrilia.leopard.callbacks7.GuidePopRunnable
import com.pelrilia.leopard.callbacks7.GuidePopRunnable2
import com.pelrilia.leopard.callbacks7.HomeGuidePairFunction
import com.pelrilia.leopard.callbacks7.HomeGuidePopDismissRunnable
import com.pelrilia.leopard.callbacks7.HomeGuidePopRunnable
import com.pelrilia.leopard.callbacks7.HomeGuidePopRunnable2
import com.pelrilia.leopard.callbacks7.HomeGuidePopRunnable3

/**
 * Home page guide bubble component.
 *
 * It records one monitor attempt for RPC / parse / download / render stages,
 * so that each phase can be validated by logs and trace data.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class HomeGuidePopComponent : UIComponent(), HomeGuidePopControl {
    /**
     * The current attempt, replaced by initMonitorAttempt on every start. It is null before the
     * first attempt, so every monitor call in the class goes through ?. and does nothing until an
     * attempt exists.
     */
    var monitorModel: HomeGuidePopMonitorModel? = null

    /**
     * Interruption recorded before the bubble is shown.
     * It is consumed at the next render checkpoint and finishes the attempt there.
     */
    data class PendingInterrupt(
        val resultCode: Int,
        val resultMsg: String,
        val failReason: String,
        val dismissReason: String
    )

    companion object {
        /**
         * Unchecked cast of a callback object to a zero-argument function. R is erased, so at
         * runtime only the Function0 shape is checked, not the return type.
         */
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
        /**
         * Same cast for one-argument callbacks. P is erased, so a wrong argument type would only
         * fail when the function body uses it.
         */
        @Suppress("UNCHECKED_CAST") private fun <P> fn1(f: Any) = f as (P) -> Unit
        /**
         * Starts every logMonitorInfo and logMonitorError line, so one attempt's lines can be
         * collected by this prefix plus their traceId.
         */
        private const val LOG_PREFIX = "[HomeGuidePopMonitor]"

        @JvmStatic
        fun onIconLoadError(component: HomeGuidePopComponent, imgUrl: String, e: ImageLoadException): Any {
            // Only the URL is logged, not the exception. The attempt then ends as a download
            // failure with reason icon_download_fail.
            component.logger.error("load icon failed, url: $imgUrl")
            // Stage "download" and RESULT_CODE_DOWNLOAD_FAIL are chosen inside finishDownloadFail;
            // only the reason and message vary here.
            component.finishDownloadFail("icon_download_fail", "load icon failed")
            // Returns Unit typed as Any so the bridge fits a caller that expects a value back.
            return Unit
        }

        /**
         * Renders a pair as "key=value", for example ("mode", "icon") becomes "mode=icon".
         */
        @JvmStatic
        fun formatPair(pair: Pair<String, String>): CharSequence = "${pair.first}=${pair.second}"

        @JvmStatic
        fun showGuidePop(component: HomeGuidePopComponent, anchorView: View, location: LocationType, imageView: ImageView?, renderData: RenderData, icon: Drawable?, contentId: String) =
            component.showGuidePopNow(anchorView, location, imageView, renderData, icon, contentId)

        /** Shows the tips animation, then adds the auto-hide task. */
        @JvmStatic
        fun animateAndScheduleRemove(popItemView: View, component: HomeGuidePopComponent) {
            // The entry animation starts first and the auto-dismiss delay is posted right after,
            // so the delay counts from the start of the 300 ms slide-in. For example, with an
            // auto-dismiss time of 3000 ms the bubble is fully visible for about 2700 ms before
            // its 300 ms fade-out begins.
            animateImageInView(popItemView)
            component.scheduleRemoveView(popItemView)
        }

        @JvmStatic
        fun runGuidePop(view: View, component: HomeGuidePopComponent, hostContainer: ViewGroup) = component.fadeOutAndRemove(view, hostContainer)

        /**
         * Alpha goes 0→1 while translationY goes from 30dp to 0, both in one AnimatorSet over 300
         * ms with deceleration. Callers set alpha 0 and translationY 30dp before posting this, so
         * the view is not drawn in its final place for a frame before the animation starts.
         */
        private fun animateImageInView(view: View) {
            val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            val translateAnimator = ObjectAnimator.ofFloat(view, "translationY", dp2px(30f), 0f)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(alphaAnimator, translateAnimator)
            animatorSet.duration = 300
            animatorSet.interpolator = DecelerateInterpolator()
            animatorSet.start()
        }

        @JvmStatic
        fun onDrawableLoaded(component: HomeGuidePopComponent, renderData: RenderData, location: LocationType, contentId: String, icon: Drawable): Any {
            // Icon-mode success. The download is marked successful first, so the render stage that
            // showPop starts always follows a closed download stage.
            component.monitorModel?.markDownloadResult(true)
            component.logMonitorInfo("download_success", "mode" to "icon")
            // Passes the drawable with no ImageView, so showGuidePopNow takes the title-and-icon
            // branch rather than the pure-image branch.
            component.showPop(renderData, icon, null, location, contentId)
            return Unit
        }

        /** The image bubble slides up 30dp and fades in over 300 ms. */
        @JvmStatic
        fun animateImageIn(imageView: ImageView) = animateImageInView(imageView)

        @JvmStatic
        fun onRpcTimeout(component: HomeGuidePopComponent) = component.rpcTimedOut()

        @JvmStatic
        fun dispatchRemovePop(component: HomeGuidePopComponent) = component.removePop()

        @JvmStatic
        fun onTouchDown(component: HomeGuidePopComponent): Any {
            // Forwards to touchedDown, which either parks an interruption or finishes a shown
            // bubble.
            component.touchedDown()
            return Unit
        }

        @JvmStatic
        fun checkConfigAndFetch(component: HomeGuidePopComponent) = component.startAttempt()

        @JvmStatic
        fun resetOnLogin(component: HomeGuidePopComponent, intent: Intent): Any {
            // The intent's contents are ignored; any login-success delivery only resets the
            // interrupt flags.
            component.loginReset()
            return Unit
        }

        /**
         * Each failure path reports exactly one of these codes through finishFailWithCode. The
         * monitor receives the numeric values, so their declaration order does not matter.
         */
        private const val RESULT_CODE_CONFIG_DISABLE = 1001
        private const val RESULT_CODE_RPC_FAIL = 1002
        private const val RESULT_CODE_RPC_TIMEOUT = 1003
        private const val RESULT_CODE_EMPTY_RESULT = 1004
        private const val RESULT_CODE_PARSE_FAIL = 1005
        private const val RESULT_CODE_DOWNLOAD_FAIL = 1006
        private const val RESULT_CODE_FATIGUE_HIT = 1007
        private const val RESULT_CODE_RULE_REJECT = 1008
        private const val RESULT_CODE_LOCATION_INVALID = 1009
        private const val RESULT_CODE_RENDER_INVALID = 1011
        private const val RESULT_CODE_ANCHOR_VIEW_MISSING = 1010
        private const val RESULT_CODE_TOUCH_INTERRUPT_BEFORE_SHOW = 1012
        private const val RESULT_CODE_TOUCH_INTERRUPT_AFTER_SHOW = 1013
        private const val RESULT_CODE_PAGE_RESUME_DISMISS = 1014
        private const val RESULT_CODE_HIDE_API_DISMISS = 1015

        // SharedPreferences key names.
        // Each fatigue entry is tracked by contentId instead of storing a single global throttle timestamp.
        private const val SP_NAME = "home_guide_pop"
        /**
         * Holds a JSON object that maps contentId to the server time in ms at which that content's
         * bubble was last rendered.
         */
        private const val KEY_ITEM_TIMES = "item_times"
        /**
         * A missing key reads as true. It is written false on the first read, so it survives app
         * restarts but not a data wipe.
         */
        private const val KEY_FIRST_REQUEST_AFTER_INSTALL = "first_request_after_install"
        /**
         * AUTO is only written to the log by fadeOutAndRemove. The other three reasons are also
         * passed to the monitor as dismissReason.
         */
        private const val DISMISS_REASON_AUTO = "dismiss_auto"
        private const val DISMISS_REASON_EXTERNAL_TOUCH = "dismiss_external_touch"
        private const val DISMISS_REASON_PAGE_RESUME = "dismiss_page_resume"
        private const val DISMISS_REASON_HIDE_API = "dismiss_hide_api"
    }

    /**
     * Set in onViewCreated. getPopContainer, scheduleRemoveView, removePop, startAttempt and the
     * image loader all read it, so none of them may run before the view exists.
     */
    lateinit var pressFrameLayout: PressFrameLayout
    /**
     * The overlay inside MainActivity used for HOME_LIVING_CALL and RIGHT_DOWN_BUBBLE. It stays
     * null while the top activity is not MainActivity, and getPopContainer retries the lookup.
     */
    private var activityPopContainer: FrameLayout? = null
    /**
     * The bubble currently attached. It is set together with popContainer after addView and
     * cleared together with it in removePop, so removal always targets the parent the view was
     * actually added to.
     */
    private var popView: View? = null
    private var popContainer: ViewGroup? = null
    /**
     * Filled from actionData.extInfo.sceneCode during parsing, even if that attempt later fails.
     * getBubbleGuideSceneCode hands it out.
     */
    private var bubbleGuideSceneCode: String? = null
    /**
     * An interruption that arrived before the bubble was shown. A later touch, hide call or resume
     * overwrites it, so only the most recent one is reported.
     */
    private var pendingInterrupt: PendingInterrupt? = null

    /**
     * Once true, the RPC callbacks return early so the attempt already finished by the timeout is
     * not finished again. Only loginReset sets it back to false.
     */
    var isRpcTimeOut: Boolean = false

    /**
     * Set by a touch, by hideGuidePop and by a later resume. showGuidePopNow refuses to show while
     * it is true, and only loginReset clears it, so after any of those events no bubble appears
     * until the next login broadcast.
     */
    private var isTouchDown: Boolean = false
    /**
     * False until the first onResume, which only sets it. Every later resume is treated as
     * returning to the page.
     */
    private var isFirstResumeFinish: Boolean = false
    val logger = ServiceLoader.findGlobalService(Logger::class).tag("HomeGuidePopComponent")

    /**
     * Posted by startAttempt with the configured wait time and removed by both RPC callbacks, so
     * it only fires when neither callback came first.
     */
    var rpcTimeoutRunnable: Runnable = HomeGuidePopRunnable(this)

    /** Business semantics: no response within the configured time should be treated as RPC timeout. */
    private fun rpcTimedOut() {
        // The flag is raised before the attempt is finished, so a response that arrives afterwards
        // sees it and is ignored.
        isRpcTimeOut = true
        logMonitorInfo("rpc_timeout")
        monitorModel?.finishFailWithCode(RESULT_CODE_RPC_TIMEOUT, "rpc timeout", "rpc", "rpc_timeout")
    }

    /**
     * Posted to the host container when the fade-out animation ends.
     */
    var removeRunnable: Runnable = HomeGuidePopDismissRunnable(this)

    override fun layoutResource(): Int {
        // Inflated by the UIComponent base; onViewCreated expects it to contain fl_home_guide_pop.
        return R.layout.biz_block_chat_guide_pop
    }

    override fun onCreateView(parent: View): View {
        logger.info("[HomeGuideCardDiagnose] event=cmp_onCreateView_start component=HomeGuidePopComponent")
        return super.onCreateView(parent)
    }

    override fun onViewCreated(view: View) {
        // Order matters here. pressFrameLayout must be assigned before the press listener is set
        // and before the delayed start runs, because both read it.
        logger.info("[HomeGuideCardDiagnose] event=cmp_onViewCreated_start component=HomeGuidePopComponent")
        super.onViewCreated(view)
        logger.info("onViewCreated")
        pressFrameLayout = view.findViewById(R.id.fl_home_guide_pop)
        // The top activity may not be MainActivity yet. In that case the overlay stays null here
        // and getPopContainer looks it up again later.
        val activity = LauncherApplicationAgent.getTopActivity() as? MainActivity
        if (activity != null) {
            activityPopContainer = activity.findViewById(R.id.fl_guide_pop_overlay)
        }

        // Any press on the container interrupts a pending bubble or dismisses a shown one.
        pressFrameLayout.setOnPressListener(fn0(GuidePopFunction0(this)))
        // The first attempt is not started here but deferred by the configured init delay on the
        // UI handler.
        UiHandler.postDelayed(GuidePopRunnable2(this), ConfigHelper.getBubbleGuideInitDelay().toLong())
        // loginReset, reached through resetOnLogin, is the only code that clears isTouchDown,
        // isRpcTimeOut, isFirstResumeFinish and pendingInterrupt.
        LocalBroadcastHelper.subscribe(this, LoginReceiver.LEOPARD_ALIPAY_LOGIN_SUCCESS, fn1(GuidePopIntentFunction(this)))
    }

    /** Any press on the container interrupts a pending bubble or dismisses a shown one. */
    private fun touchedDown() {
            // isTouchDown is raised before branching, so a show already posted on the anchor is
            // still refused in showGuidePopNow.
            logger.info("event down")
            isTouchDown = true
            // After show, the attempt ends at once in stage "stay" with the after-show code.
            // Before show, the interruption is parked and ends the attempt at the next render
            // checkpoint instead.
            if (monitorModel?.didShowBubble == true) {
                dismissShownBubble(
                    resultCode = RESULT_CODE_TOUCH_INTERRUPT_AFTER_SHOW,
                    resultMsg = "bubble dismissed by external touch",
                    reason = "external_touch_after_show",
                    dismissReason = DISMISS_REASON_EXTERNAL_TOUCH
                )
            } else {
                pendingInterrupt = PendingInterrupt(
                    resultCode = RESULT_CODE_TOUCH_INTERRUPT_BEFORE_SHOW,
                    resultMsg = "bubble interrupted before show by external touch",
                    failReason = "external_touch_before_show",
                    dismissReason = DISMISS_REASON_EXTERNAL_TOUCH
                )
                logMonitorInfo("interrupt_pending", "reason" to "external_touch_before_show")
            }
            // Runs in both branches. Before show popView is null, so this is a no-op.
            removePop()
    }

    private fun startAttempt() {
            // The monitor attempt is opened before the config check, so a disabled switch is still
            // recorded under its own traceId.
            initMonitorAttempt()
            if (ConfigHelper.getOpenBubbleGuide()) {
                logMonitorInfo("config_check", "enabled" to "true")
                // Arm the RPC timeout before sending the request.
                UiHandler.postDelayed(rpcTimeoutRunnable, ConfigHelper.getBubbleGuideWaitTime().toLong())
                // The timeout is armed before the request is sent, so a fast failure can always
                // cancel it.
                getServerData()
            } else {
                logMonitorInfo("config_check", "enabled" to "false")
                // Ends the attempt in stage "fetch". No RPC is made, and the container is hidden.
                monitorModel?.finishFailWithCode(RESULT_CODE_CONFIG_DISABLE, "config disable", "fetch", "config_disable")
                // Nothing in this class sets the container visible again.
                pressFrameLayout.visibility = View.GONE
            }
    }

    private fun loginReset() {
            // Clears only the interrupt and timeout flags. monitorModel, bubbleGuideSceneCode and
            // any attached bubble are left as they are, and no new attempt is started here.
            logger.info("onReceive account login in")
            isTouchDown = false
            isRpcTimeOut = false
            isFirstResumeFinish = false
            pendingInterrupt = null
    }

    override fun defineServices(): Array<KClass<out ComponentService>> {
        // Registers this component as the HomeGuidePopControl service, which exposes hideGuidePop,
        // getBubbleGuideSceneCode and markPageAppear to other components.
        return arrayOf(HomeGuidePopControl::class)
    }

    override fun getBubbleGuideSceneCode(consume: Boolean): String? {
        // With consume set, the code is handed out once. For example, a first call with
        // consume=true returns the code and a second call returns null until a new card is parsed.
        val sceneCode = bubbleGuideSceneCode
        logger.info("getBubbleGuideSceneCode, sceneCode=$sceneCode, consume=$consume")
        if (consume) {
            bubbleGuideSceneCode = null
        }
        return sceneCode
    }

    override fun hideGuidePop() {
        // External interception path.
        logger.info("hideGuidePop")
        // Uses the same before/after-show split as touchedDown, but with the hide-API code and
        // reason in both cases. isTouchDown is raised too, so a show already posted is also
        // refused.
        isTouchDown = true
        if (monitorModel?.didShowBubble == true) {
            dismissShownBubble(
                resultCode = RESULT_CODE_HIDE_API_DISMISS,
                resultMsg = "hideGuidePop invoked",
                reason = "hide_api",
                dismissReason = DISMISS_REASON_HIDE_API
            )
        } else {
            pendingInterrupt = PendingInterrupt(
                resultCode = RESULT_CODE_HIDE_API_DISMISS,
                resultMsg = "hideGuidePop invoked",
                failReason = "hide_api",
                dismissReason = DISMISS_REASON_HIDE_API
            )
            logMonitorInfo("interrupt_pending", "reason" to "hide_api")
        }
        // Removes an attached bubble. Before show it does nothing.
        removePop()
    }

    fun initMonitorAttempt() {
        // Each call starts a fresh monitor attempt.
        monitorModel = HomeGuidePopMonitorModel.startMonitor()
        val isGuestMode = AccountManagerService.isGuestMode
        // Counts as logged in only when not in guest mode and the userId is non-empty. For
        // example, a guest with a stored userId still reports isLogin=false.
        val isLogin = !isGuestMode && !AccountManagerService.userId.isNullOrEmpty()
        // Reads and flips the persisted flag, so only the first attempt after install reports
        // true, including when that attempt ends at the config check.
        val isFirstRequestAfterInstall = consumeFirstRequestAfterInstall()
        monitorModel?.updateUserState(
            isLogin = isLogin,
            isGuestMode = isGuestMode,
            masterUserId = AccountManagerService.userId.orEmpty(),
            isFirstRequestAfterInstall = isFirstRequestAfterInstall
        )
        logMonitorInfo(
            "monitor_init",
            "isLogin" to isLogin.toString(),
            "isGuestMode" to isGuestMode.toString(),
            "isFirstRequestAfterInstall" to isFirstRequestAfterInstall.toString()
        )
    }

    fun createEntryStringEntry(key: String, value: String): EntryStringString {
        val entry = EntryStringString()
        // Tag 1 carries the key and tag 2 the value of one map entry.
        entry.fillTagValue(1, key)
        entry.fillTagValue(2, value)
        return entry
    }

    fun getServerData() {
        // The request map always has entrance=homePage and deviceId. deviceId is the security-info
        // oaid, or an empty string when it is missing.
        val params = mutableListOf<EntryStringString>()
        params.add(createEntryStringEntry("entrance", "homePage"))
        val oaid: String? = LoginUtil.getSecurityExtInfo().get("oaid")
        params.add(createEntryStringEntry("deviceId", oaid ?: ""))
        val req = MapStringString()
        // Tag 1 of the request holds the whole entry list.
        req.fillTagValue(1, params)

        // The RPC start is marked before the call, so the monitor can measure its duration.
        monitorModel?.markRpcStart()
        logMonitorInfo("rpc_start")
        Rpc.homeGuidePop().assembleReq(req).request2(object : GatewayServiceCallback<GuideTipsRecResultPB?>() {
            override fun onSuccess(t: GuideTipsRecResultPB?, errInfo: ExternalErrorInfo?) {
                // The result is marked as success even when the response turns out to be late and
                // is then ignored below.
                monitorModel?.markRpcResult(true, "success")
                logMonitorInfo("rpc_success")
                // The timeout task is removed before the flag is checked, so on a normal response
                // it can no longer fire.
                UiHandler.remove(rpcTimeoutRunnable)
                // The attempt was already finished by the timeout task.
                if (isRpcTimeOut) {
                    logger.warn("rpc response after timeout, ignored")
                    return
                }
                // A successful call with a null body is reported as a parse failure, not as an RPC
                // failure.
                if (t == null) {
                    // If PB parsing returns null, consider it as parse error.
                    monitorModel?.finishFailWithCode(RESULT_CODE_PARSE_FAIL, "pb parse fail", "parse", "pb_parse_fail")
                } else {
                    // Hands off to parsing. Everything after this point runs synchronously inside
                    // this callback until an image load or a post is reached.
                    assembleData(t)
                }
            }

            override fun onFailure(errInfo: ExternalErrorInfo?) {
                // Same order as onSuccess: mark the result, cancel the timeout, then skip if the
                // timeout already ended the attempt.
                monitorModel?.markRpcResult(false, "failure")
                logMonitorInfo("rpc_failure")
                UiHandler.remove(rpcTimeoutRunnable)
                if (isRpcTimeOut) {
                    logger.warn("rpc failure after timeout, ignored")
                    return
                }
                // This phase has not parsed business content yet, so use RPC_FAIL directly.
                val errorCode = RESULT_CODE_RPC_FAIL
                val errorMsg = "rpc onFailure"
                monitorModel?.finishFailWithCode(errorCode, errorMsg, "rpc", "rpc_failure")
            }
        })
    }

    fun assembleData(t: GuideTipsRecResultPB) {
        // If contentCardList is empty, treat it as empty result directly.
        val contentCard = t.contentCardList?.firstOrNull()
        if (contentCard != null) {
            try {
                // Covers the whole synchronous chain, including the rule checks, loadImage and
                // showPop. An exception thrown anywhere inside it is reported as a parse
                // exception.
                parseTemplateData(contentCard)
                return
            } catch (e: Throwable) {
                logger.error("parse templateData error, templateData=${contentCard.templateData}", e)
                monitorModel?.markParseResult()
                logMonitorError("parse_exception", e)
                monitorModel?.finishFailWithCode(RESULT_CODE_PARSE_FAIL, "parse exception", "parse", "parse_exception")
                return
            }
        }
        // Reached only when no first card exists. The attempt ends with RESULT_CODE_EMPTY_RESULT
        // in stage "parse".
        monitorModel?.markParseResult()
        logMonitorInfo("parse_empty_result")
        monitorModel?.finishFailWithCode(RESULT_CODE_EMPTY_RESULT, "empty result", "parse", "empty_result")
    }

    fun parseTemplateData(contentCard: ContentCardItemVOPB) {
        // The dispatch uses renderType from the card's template JSON, and only "BUBBLE_GUIDE"
        // continues. A missing renderType becomes "" and is rejected as render_type_invalid.
        val templateData = contentCard.templateData
        if (!templateData.isNullOrEmpty()) {
            // Malformed JSON throws here instead of returning null, and assembleData catches it.
            val jsonObject: JSONObject? = JSON.parseObject(templateData)
            if (jsonObject == null) {
                monitorModel?.markParseResult()
                logMonitorInfo("parse_fail", "reason" to "template_data_json_null")
                monitorModel?.finishFailWithCode(RESULT_CODE_PARSE_FAIL, "templateData json is null", "parse", "template_data_json_null")
                return
            }
            val renderType = jsonObject.getString("renderType") ?: ""
            when (renderType) {
                "BUBBLE_GUIDE" -> parseBubbleGuide(jsonObject, contentCard.contentId)
                else -> {
                    // If renderType is unsupported, treat as parse exception.
                    monitorModel?.markParseResult()
                    logMonitorInfo("parse_fail", "reason" to "render_type_invalid", "renderType" to renderType)
                    monitorModel?.finishFailWithCode(RESULT_CODE_PARSE_FAIL, "renderType invalid", "parse", "render_type_invalid")
                }
            }
        } else {
            logger.warn("templateData is null or empty")
            monitorModel?.markParseResult()
            logMonitorInfo("parse_fail", "reason" to "template_data_empty")
            monitorModel?.finishFailWithCode(RESULT_CODE_PARSE_FAIL, "templateData is empty", "parse", "template_data_empty")
        }
    }

    fun parseBubbleGuide(bubbleGuideJson: JSONObject, contentId: String) {
        // The scene code is stored before renderData is checked, so it stays available even when
        // this card later fails parsing or the rules.
        val actionDataJson = bubbleGuideJson.getJSONObject("actionData")
        val extInfoJson = actionDataJson?.getJSONObject("extInfo")
        bubbleGuideSceneCode = extInfoJson?.getString("sceneCode")

        val renderDataJson = bubbleGuideJson.getJSONObject("renderData")
        // Missing strings become "" and a missing extInfo becomes an empty JSONObject. Empty
        // materials are therefore allowed through, and loadImage or the title check decides later.
        val renderData = renderDataJson?.let {
            RenderData(
                it.getString("lightBgImageUrl") ?: "",
                it.getString("darkBgImageUrl") ?: "",
                it.getString("lightIcon") ?: "",
                it.getString("darkIcon") ?: "",
                it.getString("title") ?: "",
                extInfo = it.getJSONObject("extInfo") ?: JSONObject()
            )
        }

        if (renderData != null) {
            // renderData can parse successfully even when business materials (title/icon/image) are empty.
            // Downstream render chain has full handling for this; do not treat it as parse error.
            monitorModel?.markParseResult(
                cardId = contentId,
                bubbleType = resolveBubbleType(renderData),
                sceneCode = bubbleGuideSceneCode
            )
            monitorModel?.markRuleCheckStart()
            logMonitorInfo(
                "parse_success",
                "contentId" to contentId,
                "sceneCode" to bubbleGuideSceneCode.orEmpty()
            )

            // The location is matched against the enum constant names exactly and
            // case-sensitively, for example "LEFT_UP_BUBBLE". The monitor and the logs then record
            // location.type instead of the name.
            val locationStr = renderData.extInfo?.getString("location") ?: ""
            val location = LocationType.entries.firstOrNull { it.name == locationStr }
            if (location == null) {
                logger.warn("location is not valid")
                monitorModel?.markRuleCheckResult(false, "location_invalid")
                logMonitorInfo("rule_reject", "reason" to "location_invalid", "location" to locationStr)
                // location is not acceptable by current component and should finish the attempt directly.
                monitorModel?.finishFailWithCode(RESULT_CODE_LOCATION_INVALID, "location is invalid", "rule_check", "location_invalid")
                return
            }
            monitorModel?.linkMonitor?.location = location.type
            // fatigue is given in seconds and turned into ms. For example, 86400 becomes
            // 86,400,000 ms. A missing fatigue reads as 0 through getLongValue, so only a stamp no
            // older than the current server time counts as a hit.
            val isFatigue = getItemWithTimeCheck(contentId, renderData.extInfo.getLongValue("fatigue") * 1000)
            // The rules run in a fixed order: location, then fatigue, then the extInfo checks. The
            // first one that fails ends the attempt and the later ones are skipped.
            if (isFatigue) {
                monitorModel?.markRuleCheckResult(false, "fatigue_hit")
                logMonitorInfo("rule_reject", "reason" to "fatigue_hit", "contentId" to contentId)
                monitorModel?.finishFailWithCode(RESULT_CODE_FATIGUE_HIT, "fatigue hit", "rule_check", "fatigue_hit")
                return
            }
            // Checks clientType / minVersion / startTime / endTime.
            val rejectReason = validateExtInfo(renderData.extInfo)
            if (rejectReason != null) {
                logger.info("validateExtInfo failed, skip loadImage")
                monitorModel?.markRuleCheckResult(false, rejectReason)
                logMonitorInfo("rule_reject", "reason" to rejectReason)
                monitorModel?.finishFailWithCode(RESULT_CODE_RULE_REJECT, "validateExtInfo failed", "rule_check", rejectReason)
                return
            }
            // Every rule passed, so the rule-check stage is closed before any download begins.
            monitorModel?.markRuleCheckResult(true)
            logMonitorInfo("rule_pass", "contentId" to contentId, "location" to location.type)

            loadImage(renderData, location, contentId)

        } else {
            // No bubbleType is given here because there is no renderData to derive it from.
            monitorModel?.markParseResult(
                cardId = contentId,
                sceneCode = bubbleGuideSceneCode
            )
            logMonitorInfo("parse_fail", "reason" to "render_data_null")
            monitorModel?.finishFailWithCode(RESULT_CODE_PARSE_FAIL, "renderData is null", "parse", "render_data_null")
        }
    }

    fun loadImage(renderData: RenderData, location: LocationType, contentId: String) {
        // The mode is chosen from the dark URLs only. A non-empty darkBgImageUrl means a pure
        // image, otherwise a non-empty darkIcon means an icon bubble, otherwise text only. For
        // example, a card with only lightBgImageUrl set is not treated as an image bubble.
        val hideLeft: Boolean = TextUtils.isEmpty(renderData.darkBgImageUrl)
        val hideRight: Boolean = TextUtils.isEmpty(renderData.darkIcon)
        // The theme then picks the dark or the light URL for the chosen mode. In light mode an
        // empty light URL is passed to the loader as "".
        val isDarkMode = AppCompatDelegate.uiMode == UiMode.DARK
        val imgUrl: String
        // The download stage opens even on the text-only path, which closes it at once as
        // successful.
        monitorModel?.markDownloadStart()

        when {
            !hideLeft -> {
                imgUrl = if (isDarkMode) renderData.darkBgImageUrl else renderData.lightBgImageUrl
            }

            !hideRight -> {
                imgUrl = if (isDarkMode) renderData.darkIcon else renderData.lightIcon
            }

            else -> {
                monitorModel?.markDownloadResult(true)
                logMonitorInfo("download_skip", "reason" to "no_image_no_icon")
                // With no image and no icon, rendering goes straight on with neither a drawable
                // nor an ImageView.
                showPop(renderData, null, null, location, contentId)
                return
            }
        }
        logMonitorInfo(
            "download_start",
            "url" to imgUrl,
            "mode" to if (hideLeft) "icon" else "image"
        )
        if (hideLeft) {
            // Icon loading needs the component's context. Without one, the attempt ends as a
            // download failure before any request is made.
            val context = componentContext.context ?: run {
                finishDownloadFail("icon_context_null", "icon load context is null")
                return
            }
            context.let {
                // The error and success callbacks are helper objects adapted to plain functions
                // through fn1. The success handler receives the renderData, location and contentId
                // to continue rendering.
                ImageService.build(it)
                    .withUrl(imgUrl)
                    .onError(fn1(GuideImageLoadErrorHandler(this, imgUrl)))
                    .into(fn1(GuidePopDrawableFunction(this, renderData, location, contentId)))
            }
        } else {
            // A pure image bubble is shown as an ImageView carrying the downloaded bitmap.
            ImageUtils.loadImage(imgUrl,
                null,
                null,
                object: ImageUtils.OnLoadListener {
                    override fun onSuccess(imagePath: String?, resource: Bitmap?) {
                        // A null bitmap in a success callback counts as a failed download.
                        if (resource == null) {
                            logger.error("load image failed, url: $imgUrl")
                            finishDownloadFail("image_download_fail", "load image failed")
                            return
                        }
                        monitorModel?.markDownloadResult(true)
                        logMonitorInfo("download_success", "mode" to "image")
                        val imageView = ImageView(pressFrameLayout.context)
                        imageView.setImageBitmap(resource)
                        // The ImageView is sized to the bitmap's pixel size. showGuidePopNow reads
                        // this width and height to place bottom bubbles, and it casts these params
                        // to FrameLayout.LayoutParams.
                        imageView.layoutParams = FrameLayout.LayoutParams(resource.width, resource.height)
                        showPop(renderData, null, imageView, location, contentId)
                    }

                    override fun onFail(exception: ImageLoadException?) {
                        logger.error("load image failed, exception: $exception")
                        finishDownloadFail("image_download_fail", "load image failed")
                    }
                })
        }
    }

    fun getViewByLocation(location: LocationType): View? {
        // Returns null when the top activity is not MainActivity or the anchor view is missing.
        // For HOME_LIVING_CALL it also returns null when the call tab is GONE.
        val topActivity = LauncherApplicationAgent.getTopActivity()
        logger.info("showPop topActivity is $topActivity location:$location")
        if (topActivity is MainActivity) {
            if (location == LocationType.LEFT_UP_BUBBLE) {
                return topActivity.findViewById<View>(R.id.iv_left_icon)
            }
            if (location == LocationType.RIGHT_UP_BUBBLE) {
                return topActivity.findViewById<View>(R.id.ll_right_container)
            }
            if (location == LocationType.LEFT_DOWN_BUBBLE) {
                return topActivity.findViewById<View>(R.id.bt_select_plus)
            }
            if (location == LocationType.RIGHT_DOWN_BUBBLE) {
                val bottomNavView: LeopardBottomNavView? = topActivity.findViewById(R.id.bottom_nav_view)
                // The bottom-right anchor is the root view of the navigation tab keyed
                // "homeOpenEye".
                val tabRootView = bottomNavView?.getTabRootView("homeOpenEye")
                if (tabRootView == null) {
                    logger.warn("RIGHT_DOWN_BUBBLE anchorView null: bottomNavView=$bottomNavView, tabRootView=$tabRootView")
                }
                return tabRootView
            }
            if (location == LocationType.HOME_LIVING_CALL) {
                val bottomNavView: LeopardBottomNavView? = topActivity.findViewById(R.id.bottom_nav_view)
                // The living-call anchor is the "homeCall" tab. An INVISIBLE tab is still
                // accepted; only GONE is rejected.
                val liveCallView = bottomNavView?.getTabRootView("homeCall")
                if (liveCallView != null && liveCallView.visibility != View.GONE) {
                    return liveCallView
                }
                logger.info("liveCall tab is null or GONE")
            }
        }
        return null
    }

    fun showPop(renderData: RenderData, icon: Drawable?, imageView: ImageView?, location: LocationType, contentId: String) {
        logger.info("showPop isPureImage:${imageView != null} location:$location contentId:$contentId")
        // This is the first render checkpoint. An interruption parked during the RPC or the
        // download ends the attempt here in stage "render".
        monitorModel?.markRenderStart()
        logMonitorInfo(
            "render_start",
            "location" to location.type,
            "contentId" to contentId,
            "hasImageView" to (imageView != null).toString()
        )
        if (consumePendingInterrupt()) {
            return
        }
        // A missing anchor ends the attempt with RESULT_CODE_ANCHOR_VIEW_MISSING, and no fatigue
        // stamp is written.
        val anchorView = getViewByLocation(location) ?: run {
            logger.warn("anchorView is null")
            logMonitorInfo("render_fail", "reason" to "anchor_view_missing")
            finishRenderFail(RESULT_CODE_ANCHOR_VIEW_MISSING, "anchorView is null", "anchor_view_missing")
            return
        }
        // Write the fatigue marker as soon as the anchor is available.
        saveItemTime(contentId)
        anchorView.post(HomeGuidePopRunnable2(this, anchorView, location, imageView, renderData, icon, contentId))
    }

    /** The show itself, posted on the anchor so its on-screen position is known. */
    private fun showGuidePopNow(anchorView: View, location: LocationType, imageView: ImageView?, renderData: RenderData, icon: Drawable?, contentId: String) {
            // This is the second checkpoint. An interruption can arrive between the post and this
            // run.
            if (consumePendingInterrupt()) {
                return
            }
            logger.info("anchorView isTouchDown:$isTouchDown")
            if (isTouchDown) {
                // The check above has just cleared pendingInterrupt, so this branch always records
                // a touch-before-show, even when isTouchDown was raised by hideGuidePop or a
                // resume.
                if (pendingInterrupt == null) {
                    pendingInterrupt = PendingInterrupt(
                        resultCode = RESULT_CODE_TOUCH_INTERRUPT_BEFORE_SHOW,
                        resultMsg = "bubble interrupted before show by external touch",
                        failReason = "external_touch_before_show",
                        dismissReason = DISMISS_REASON_EXTERNAL_TOUCH
                    )
                }
                consumePendingInterrupt()
                return
            }

            // Margins are computed from the anchor's on-screen position right before addView.
            val location2 = IntArray(2)
            anchorView.getLocationOnScreen(location2)
            val anchorScreenX = location2[0]
            val anchorScreenY = location2[1]
            val anchorViewWidth = anchorView.width
            val anchorViewHeight = anchorView.height

            // Living-call and bottom-right bubbles go to the MainActivity overlay; others use pressFrameLayout.
            val hostContainer = getPopContainer(location)

            if (imageView != null) {
                // The cast relies on the FrameLayout.LayoutParams set in loadImage.
                val imgParams = imageView.layoutParams as FrameLayout.LayoutParams
                when (location) {
                    LocationType.LEFT_UP_BUBBLE -> {
                        // LEFT_UP places the bubble just under the anchor's bottom edge. For
                        // example, an anchor at y=100 with height 40, and 6dp equal to 18px, gives
                        // topMargin 122.
                        imgParams.topMargin = anchorScreenY + anchorViewHeight - dp2px(6)
                        imgParams.leftMargin = dp2px(12)
                    }

                    LocationType.RIGHT_UP_BUBBLE -> {
                        imgParams.topMargin = anchorScreenY + anchorViewHeight + dp2px(4)
                        imgParams.gravity = Gravity.END
                        imgParams.rightMargin = dp2px(12)
                    }

                    LocationType.LEFT_DOWN_BUBBLE -> {
                        val imgWidth = imageView.layoutParams.width
                        // The bottom locations place the image above the anchor: its top edge is
                        // the bitmap's height above the anchor's top, plus a small overlap.
                        imgParams.topMargin = anchorScreenY - imageView.layoutParams.height + dp2px(4)
                        imgParams.leftMargin = calculateBottomBubbleLeftMargin(hostContainer, anchorScreenX, anchorViewWidth, imgWidth, dp2px(8.5f).toInt())
                    }

                    LocationType.RIGHT_DOWN_BUBBLE -> {
                        imgParams.topMargin = anchorScreenY - imageView.layoutParams.height + dp2px(10)
                        imgParams.gravity = Gravity.END
                        // The bubble's right edge sits 17.5dp to the right of the anchor's centre.
                        // For example, with a 1080px screen, anchorX 900, width 120 and 17.5dp
                        // equal to 52px, rightMargin = 1080 − 900 − 60 − 52 = 68.
                        imgParams.rightMargin = DisplayUtils.getRealScreenWidth(anchorView.context as? MainActivity) - anchorScreenX - anchorViewWidth / 2 - dp2px(15f + 2.5f).toInt()
                    }

                    LocationType.HOME_LIVING_CALL -> {
                        imgParams.topMargin = anchorScreenY - imageView.layoutParams.height
                        // The bubble is centred on the anchor: left = anchor centre − half the
                        // bubble width.
                        imgParams.leftMargin = anchorScreenX + anchorViewWidth / 2 - imgParams.width / 2
                    }
                }

                hostContainer.addView(imageView, imgParams)

                popView = imageView
                popContainer = hostContainer

                monitorModel?.markRenderResult(true)
                // Show success is marked right after addView. From here on, an interruption goes
                // through dismissShownBubble instead of being parked.
                monitorModel?.markShowSuccess()
                logMonitorInfo("render_success", "mode" to "image", "location" to location.type)
                // Use TranslateY to animate into view.
                imageView.alpha = 0f
                imageView.translationY = dp2px(30f)
                imageView.post(GuideImageRunnable(imageView))
                // For the image bubble the auto-dismiss is scheduled here, directly after posting
                // the entry animation.
                scheduleRemoveView(imageView)
            } else {
                // The text path needs a title, but the icon is optional. An empty title ends the
                // attempt with RESULT_CODE_RENDER_INVALID.
                if (TextUtils.isEmpty(renderData.title)) {
                    logger.warn("renderData.title is empty")
                    logMonitorInfo("render_fail", "reason" to "title_empty")
                    finishRenderFail(RESULT_CODE_RENDER_INVALID, "renderData.title is empty", "title_empty")
                    return
                }
                // Inflated against hostContainer but not attached, so the params resolve for that
                // container type until addView.
                val popItemView = LayoutInflater.from(anchorView.context).inflate(R.layout.biz_pop_helper_item, hostContainer, false)

                // Triangle view: switch between top/bottom triangle by location.
                val arrayView = if (location == LocationType.LEFT_UP_BUBBLE || location == LocationType.RIGHT_UP_BUBBLE) {
                    popItemView.findViewById<View>(R.id.iv_pop_top)
                } else {
                    popItemView.findViewById<View>(R.id.iv_pop_bottom)
                }

                // icon
                val iconView = popItemView.findViewById<ImageView>(R.id.iv_pop_icon)
                if (icon == null) {
                    // Without a drawable the icon view is GONE, so the text takes the full content
                    // width.
                    iconView.visibility = View.GONE
                } else {
                    iconView.setImageDrawable(icon)
                }
                // text
                val textView = popItemView.findViewById<TextView>(R.id.tv_pop_text)
                textView.text = renderData.title

                // Content area view, align triangle with content.
                val contentView = popItemView.findViewById<View>(R.id.ll_pop_content)

                arrayView.visibility = View.VISIBLE
                // Decide position by location.
                val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                when (location) {
                    LocationType.LEFT_UP_BUBBLE -> {
                        // Text position
                        layoutParams.topMargin = anchorScreenY + anchorViewHeight - dp2px(6)
                        layoutParams.leftMargin = dp2px(12)
                        // Triangle position
                        val arrayLayoutParams: RelativeLayout.LayoutParams = arrayView.layoutParams as RelativeLayout.LayoutParams
                        // For LEFT_UP the triangle is placed from the left edge of the bubble
                        // content.
                        arrayLayoutParams.leftMargin = dp2px(13)
                    }

                    LocationType.RIGHT_UP_BUBBLE -> {
                        // Text position
                        layoutParams.topMargin = anchorScreenY + anchorViewHeight + dp2px(4)
                        layoutParams.gravity = Gravity.END
                        layoutParams.rightMargin = dp2px(12)
                        // Triangle position
                        val arrayLayoutParams: RelativeLayout.LayoutParams = arrayView.layoutParams as RelativeLayout.LayoutParams
                        arrayLayoutParams.rightMargin = dp2px(15)
                        // For RIGHT_UP both the content and the triangle are pinned to the right,
                        // so the triangle keeps its place as the text width changes.
                        arrayLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        // Content position
                        val contentViewParams: RelativeLayout.LayoutParams = contentView.layoutParams as RelativeLayout.LayoutParams
                        contentViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    }

                    LocationType.LEFT_DOWN_BUBBLE -> {
                        // Measure with the currently known container width.
                        // For initial layout, the parent may not have width/height yet.
                        // Fallback to root view / display size for the measurement only.
                        val measuredHostWidth = hostContainer.width.takeIf { it > 0 } ?: DisplayUtils.getScreenWidth(anchorView.context)
                        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredHostWidth, View.MeasureSpec.AT_MOST)
                        val measuredHostHeight = hostContainer.height.takeIf { it > 0 } ?: (hostContainer.rootView.height.takeIf { it > 0 } ?: anchorView.resources.displayMetrics.heightPixels)
                        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredHostHeight, View.MeasureSpec.AT_MOST)
                        popItemView.measure(widthMeasureSpec, heightMeasureSpec)
                        val contentWidth = popItemView.measuredWidth
                        // The bubble sits 29dp above the anchor's top edge.
                        layoutParams.topMargin = anchorScreenY - dp2px(33) + dp2px(4)
                        layoutParams.leftMargin = calculateBottomBubbleLeftMargin(hostContainer, anchorScreenX, anchorViewWidth, contentWidth, dp2px(8f).toInt())
                        // The triangle is moved after the bubble's left margin is clamped, so it
                        // still points at the anchor centre even when the bubble is pushed away
                        // from the screen edge.
                        alignBottomTriangleToAnchor(arrayView, anchorScreenX, anchorViewWidth, layoutParams.leftMargin, contentWidth)
                    }

                    LocationType.RIGHT_DOWN_BUBBLE -> {
                        // Text position
                        layoutParams.topMargin = anchorScreenY - dp2px(33)
                        layoutParams.gravity = Gravity.END
                        layoutParams.rightMargin = dp2px(22)
                        // Triangle position
                        val arrayLayoutParams: RelativeLayout.LayoutParams = arrayView.layoutParams as RelativeLayout.LayoutParams
                        // For RIGHT_DOWN the triangle's right margin is half the anchor width
                        // minus 16dp. For example, an anchor 120px wide with 16dp equal to 48px
                        // gives 12px.
                        arrayLayoutParams.rightMargin = anchorViewWidth / 2 - dp2px(16)
                        arrayLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        // Content position
                        val contentViewParams: RelativeLayout.LayoutParams = contentView.layoutParams as RelativeLayout.LayoutParams
                        contentViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    }

                    LocationType.HOME_LIVING_CALL -> {
                        // Measure to get the bubble width.
                        val widthSpec = View.MeasureSpec.makeMeasureSpec(hostContainer.width, View.MeasureSpec.AT_MOST)
                        val heightSpec = View.MeasureSpec.makeMeasureSpec(hostContainer.height, View.MeasureSpec.AT_MOST)
                        popItemView.measure(widthSpec, heightSpec)
                        val measureWidth = popItemView.measuredWidth
                        // Text position
                        layoutParams.topMargin = anchorScreenY - dp2px(33)
                        // The same centring rule as the image branch. The triangle then sits at
                        // half the width minus 3dp, which puts it near the middle of the bubble.
                        layoutParams.leftMargin = anchorScreenX + anchorViewWidth / 2 - measureWidth / 2
                        // Triangle position
                        val arrayLayoutParams: RelativeLayout.LayoutParams = arrayView.layoutParams as RelativeLayout.LayoutParams
                        arrayLayoutParams.leftMargin = measureWidth / 2 - dp2px(3)
                    }
                }
                popItemView.layoutParams = layoutParams
                hostContainer.addView(popItemView)
                popView = popItemView
                popContainer = hostContainer

                monitorModel?.markRenderResult(true)
                monitorModel?.markShowSuccess()
                logMonitorInfo("render_success", "mode" to "text_or_icon", "location" to location.type)
                // Show tips animation, then add auto-hide task.
                popItemView.alpha = 0f
                popItemView.translationY = dp2px(30f)
                // The entry animation and the auto-dismiss for the text bubble are both started
                // from this posted task, after the view has been attached.
                popItemView.post(GuidePopRunnable(popItemView, this))
            }
            // spm expo
            val params = HashMap<String, String>()
            // The exposure event is sent only when the bubble was actually added. Every early
            // return above skips it.
            params["actionEventId"] = contentId
            params["subScene"] = "BUBBLE_CARD"
            params["scene"] = "HOME_CARD"
            params["masterUserId"] = AccountManagerService.userId ?: ""
            params["bubble_id"] = contentId
            params["location"] = location.type
            LPSpmUtil.expose(PerfMonitorConst.SPM_CODE_HOME_GUIDE_BUBBLE, params)
            // Exposure binding is the last step of a successful show. The monitor attempt then
            // stays open until it is dismissed.
            monitorModel?.markExpoBound()
            logMonitorInfo("expo_bind", "contentId" to contentId, "location" to location.type)
    }

    /**
     * Resolve the host container for the bubble at the given location.
     * Living-call and bottom-right bubbles prefer the MainActivity overlay and fall back to pressFrameLayout.
     */
    fun getPopContainer(location: LocationType): ViewGroup {
        // The fallback to pressFrameLayout means that bubble is then positioned in that container
        // instead of the overlay, still using the same screen-based margins.
        if (location == LocationType.HOME_LIVING_CALL || location == LocationType.RIGHT_DOWN_BUBBLE) {
            if (activityPopContainer == null) {
                val activity = LauncherApplicationAgent.getTopActivity() as? MainActivity
                if (activity != null) {
                    activityPopContainer = activity.findViewById<View>(R.id.fl_guide_pop_overlay) as? FrameLayout
                }
            }
            activityPopContainer?.let { return it }
            logger.warn("getPopContainer activityPopContainer is null, fallback to pressFrameLayout")
        }
        return pressFrameLayout
    }

    /**
     * Fades the bubble out after the configured auto-dismiss delay and then removes it.
     */
    fun scheduleRemoveView(view: View) {
        // Uses the container recorded for the current bubble, so the delayed task runs on the same
        // parent the view was added to.
        val hostContainer = popContainer ?: pressFrameLayout
        logMonitorInfo("schedule_remove", "delayMs" to ConfigHelper.getBubbleAutoDismissTime().toString())
        // The delay is read from the config for the log and again for the post. Nothing in this
        // method cancels an earlier scheduled removal.
        hostContainer.postDelayed(HomeGuidePopRunnable3(view, this, hostContainer), ConfigHelper.getBubbleAutoDismissTime().toLong())
    }

    /** The auto-dismiss: fades the bubble out, then removes it through removeRunnable. */
    private fun fadeOutAndRemove(view: View, hostContainer: ViewGroup) {
            val fadeOutAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
                duration = 300
                interpolator = DecelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    // On Android onAnimationEnd also runs after a cancel, so removal is still
                    // posted when the fade-out is cut short.
                    override fun onAnimationEnd(animation: Animator) {
                        // An auto-dismiss is only logged here; no finishFailWithCode call is made
                        // on this path.
                        logMonitorInfo("dismiss", "reason" to DISMISS_REASON_AUTO)
                        hostContainer.post(removeRunnable)
                    }
                })
            }
            fadeOutAnimator.start()
    }

    /**
     * Resource download failed
     */
    fun finishDownloadFail(reason: String, resultMsg: String) {
        // The download stage is closed as failed before the attempt is finished with
        // RESULT_CODE_DOWNLOAD_FAIL.
        monitorModel?.markDownloadResult(false)
        logMonitorInfo("download_fail", "reason" to reason)
        monitorModel?.finishFailWithCode(RESULT_CODE_DOWNLOAD_FAIL, resultMsg, "download", reason)
    }

    /**
     * Render failed or was interrupted (no anchor, empty title, pending interrupt, etc.)
     */
    fun finishRenderFail(resultCode: Int, resultMsg: String, reason: String, dismissReason: String? = null) {
        // dismissReason is left null for a plain render failure, such as a missing anchor or an
        // empty title, and carries the parked reason when an interruption is consumed.
        monitorModel?.markRenderResult(false, reason)
        monitorModel?.finishFailWithCode(resultCode, resultMsg, "render", reason, dismissReason)
    }

    fun logMonitorInfo(event: String, vararg extras: Pair<String, String>) {
        // The output looks like "[HomeGuidePopMonitor] traceId=<id> event=rpc_start k=v k=v". With
        // no extras there is no trailing space. Before the first attempt the traceId is empty.
        val extrasText = if (extras.isEmpty()) {
            ""
        } else {
            @Suppress("UNCHECKED_CAST")
            extras.joinToString(" ", transform = HomeGuidePairFunction() as (Pair<String, String>) -> CharSequence)
        }
        logger.info("$LOG_PREFIX traceId=${monitorModel?.bubbleTraceId.orEmpty()} event=$event${if (extrasText.isEmpty()) "" else " $extrasText"}")
    }

    fun logMonitorError(event: String, throwable: Throwable) {
        // Same prefix and traceId as the info lines, with the throwable attached so its stack
        // trace is logged.
        logger.error("$LOG_PREFIX traceId=${monitorModel?.bubbleTraceId.orEmpty()} event=$event", throwable)
    }

    override fun markPageAppear() {
        // Forwards the page-appear event from the control service to the current attempt only; it
        // does nothing before the first attempt.
        monitorModel?.markPageAppear()
    }

    override fun onResume() {
        super.onResume()
        logger.info("onResume isFirstResumeFinish:$isFirstResumeFinish")
        // For example, on launch the first resume only sets the flag. When the user leaves and
        // comes back, the second resume finishes a shown bubble with
        // RESULT_CODE_PAGE_RESUME_DISMISS, or parks that code if the bubble has not been shown
        // yet.
        if (isFirstResumeFinish) {
            isTouchDown = true
            if (monitorModel?.didShowBubble == true) {
                dismissShownBubble(
                    resultCode = RESULT_CODE_PAGE_RESUME_DISMISS,
                    resultMsg = "bubble dismissed on page resume",
                    reason = "page_resume",
                    dismissReason = DISMISS_REASON_PAGE_RESUME
                )
            } else {
                pendingInterrupt = PendingInterrupt(
                    resultCode = RESULT_CODE_PAGE_RESUME_DISMISS,
                    resultMsg = "bubble dismissed on page resume",
                    failReason = "page_resume",
                    dismissReason = DISMISS_REASON_PAGE_RESUME
                )
                logMonitorInfo("interrupt_pending", "reason" to "page_resume")
            }
            removePop()
        } else {
            isFirstResumeFinish = true
        }
    }

    override fun onPause() {
        super.onPause()
        logger.info("onPause")
    }

    fun removePop() {
        // Does nothing when no bubble is attached. It does not cancel the fade-out or the delayed
        // removal already posted for that view.
        popView?.let {
            logger.info("removePop")
            val hostContainer = popContainer ?: pressFrameLayout
            hostContainer.removeView(it)
            popView = null
            popContainer = null
        }
    }

    /**
     * Dismiss path for a bubble that is already shown.
     */
    fun dismissShownBubble(resultCode: Int, resultMsg: String, reason: String, dismissReason: String) {
        // Ends the attempt in stage "stay" but does not detach the view. Every caller runs
        // removePop right after.
        logMonitorInfo("dismiss", "reason" to dismissReason)
        monitorModel?.finishFailWithCode(resultCode, resultMsg, "stay", reason, dismissReason)
    }

    fun consumePendingInterrupt(): Boolean {
        // One-shot: the field is cleared before finishing. A true result tells the caller the
        // attempt has ended and rendering must stop.
        val pending = pendingInterrupt ?: return false
        pendingInterrupt = null
        logMonitorInfo("interrupt_consume", "failReason" to pending.failReason, "dismissReason" to pending.dismissReason)
        finishRenderFail(pending.resultCode, pending.resultMsg, pending.failReason, pending.dismissReason)
        return true
    }

    /**
     * Calculate leftMargin for a bottom bubble from the anchor's left edge, clamped within the container bounds.
     */
    fun calculateBottomBubbleLeftMargin(
        container: ViewGroup,
        anchorScreenX: Int,
        anchorWidth: Int,
        bubbleWidth: Int,
        preferredOffset: Int
    ): Int {
        // The left margin is clamped to [12dp, containerWidth − bubbleWidth − 12dp]. For example,
        // with a 1080px container, a 300px bubble, 12dp equal to 36px, anchorX 40 and offset 24,
        // the preferred 16 is raised to 36. A bubble wider than the container gets 12dp.
        val containerWidth = container.width.takeIf { it > 0 } ?: DisplayUtils.getScreenWidth(container.context)
        val screenMargin = dp2px(12)
        val preferredLeftMargin = anchorScreenX - preferredOffset
        // coerceAtLeast keeps the upper bound from dropping below the lower one, so coerceIn
        // cannot throw for a wide bubble.
        val maxLeftMargin = (containerWidth - bubbleWidth - screenMargin).coerceAtLeast(screenMargin)
        return preferredLeftMargin.coerceIn(screenMargin, maxLeftMargin)
    }

    /**
     * Let bottom triangle follow actual anchor center after layout.
     * The triangle leftMargin stays in bubble content coordinates.
     */
    fun alignBottomTriangleToAnchor(
        ivTriangle: View,
        anchorScreenX: Int,
        anchorWidth: Int,
        bubbleLeftMargin: Int,
        bubbleWidth: Int
    ) {
        val layoutParams = ivTriangle.layoutParams as RelativeLayout.LayoutParams
        // A width that is not yet known, such as WRAP_CONTENT or 0, falls back to 6dp.
        val triangleWidth = ivTriangle.layoutParams.width.takeIf { it > 0 } ?: dp2px(6)
        val anchorCenterX = anchorScreenX + anchorWidth / 2
        // The triangle's centre is aligned with the anchor's centre in bubble coordinates. For
        // example, anchor centre 130, bubble left 36 and triangle width 18 give 130 − 36 − 9 = 85,
        // which is then clamped to [0, bubbleWidth − 18].
        val preferredTriangleLeftMargin = anchorCenterX - bubbleLeftMargin - triangleWidth / 2
        val maxTriangleLeftMargin = (bubbleWidth - triangleWidth).coerceAtLeast(0)
        layoutParams.leftMargin = preferredTriangleLeftMargin.coerceIn(0, maxTriangleLeftMargin)
        ivTriangle.layoutParams = layoutParams
    }

    fun resolveBubbleType(renderData: RenderData): String {
        // Unlike loadImage, this counts either the dark or the light URL, so the type recorded at
        // parse time can differ from the mode used for loading.
        val hasImage = !TextUtils.isEmpty(renderData.darkBgImageUrl) || !TextUtils.isEmpty(renderData.lightBgImageUrl)
        val hasIcon = !TextUtils.isEmpty(renderData.darkIcon) || !TextUtils.isEmpty(renderData.lightIcon)
        val isTitleEmpty = TextUtils.isEmpty(renderData.title)
        // Priority is image, then icon with title ("normal"), then title alone ("text"). An icon
        // without a title is "unknown".
        return when {
            hasImage -> "image"
            hasIcon && !isTitleEmpty -> "normal"
            !isTitleEmpty -> "text"
            else -> "unknown"
        }
    }

    /**
     * Returns whether this is the first request after app install and clears the flag.
     */
    fun consumeFirstRequestAfterInstall(): Boolean {
        val sp = app().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val isFirstRequest = sp.getBoolean(KEY_FIRST_REQUEST_AFTER_INSTALL, true)
        // Written only while the flag is still true, so every later call reads false without
        // writing again.
        if (isFirstRequest) {
            sp.edit().putBoolean(KEY_FIRST_REQUEST_AFTER_INSTALL, false).apply()
        }
        return isFirstRequest
    }

    /**
     * Validate client/version/time rules in extInfo for this component.
     *
     * @param extInfo extInfo returned by server
     * @return null means validation passed, otherwise returns reason code for rejection
     */
    fun validateExtInfo(extInfo: JSONObject): String? {
        return try {
            // This is a business rule rejection, not RPC failure.
            val clientType = extInfo.getString("clientType") ?: ""
            // clientType must equal "LEOPARD" exactly. A missing value becomes "" and is rejected.
            if (clientType != "LEOPARD") {
                logger.info("validateExtInfo: clientType mismatch, expected LEOPARD, got $clientType")
                return "client_type_mismatch"
            }

            val minVersion = extInfo.getString("minVersion") ?: ""
            if (minVersion.isNotEmpty()) {
                val currentVersion = LoggerFactory.getLogContext().getProductVersion()
                // A missing product version makes !! throw, and the outer catch turns that into
                // validate_ext_info_error.
                if (compareVersion(currentVersion!!, minVersion) < 0) {
                    logger.info("validateExtInfo: version check failed, currentVersion=$currentVersion, minVersion=$minVersion")
                    return "min_version_not_match"
                }
            }

            val startTime = extInfo.getString("startTime") ?: ""
            val endTime = extInfo.getString("endTime") ?: ""
            // The window is checked only when both bounds are present, and both bounds are
            // inclusive. If only one bound is given, no time check runs.
            if (startTime.isNotEmpty() && endTime.isNotEmpty()) {
                try {
                    val startTimeMs = startTime.toLong()
                    val endTimeMs = endTime.toLong()
                    val currentTime = ServerTimeUtils.getCurrentServerTime()
                    // For example, startTime 1000 and endTime 2000 accept a current server time of
                    // 1000 through 2000 and reject 2001.
                    if (currentTime < startTimeMs || currentTime > endTimeMs) {
                        logger.info("validateExtInfo: time check failed, currentTime=$currentTime, startTime=$startTimeMs, endTime=$endTimeMs")
                        return "time_window_invalid"
                    }
                } catch (e: NumberFormatException) {
                    logger.error("validateExtInfo: parse time error", e)
                    return "time_parse_error"
                }
            }

            logger.info("validateExtInfo: all checks passed")
            null
        } catch (e: Exception) {
            logger.error("validateExtInfo error", e)
            "validate_ext_info_error"
        }
    }

    /**
     * Compare two version strings.
     * @param version1 Version 1, e.g. 1.0.0
     * @param version2 Version 2, e.g. 1.0.1
     * @return < 0 means version1 < version2; >= 0 means version1 >= version2
     */
    private fun compareVersion(version1: String, version2: String): Int {
        // Trailing empty segments are dropped, so "1.2." compares like "1.2".
        val v1Parts: Array<String> = version1.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val v2Parts: Array<String> = version2.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val maxLength: Int = maxOf(v1Parts.size, v2Parts.size)
        // Segments are compared as numbers, with missing segments counted as 0 and non-numeric
        // ones also read as 0. For example, "10.2" equals "10.2.0", and "1.10" is greater than
        // "1.9".
        for (i in 0 until maxLength) {
            val v1Part: String = if (i < v1Parts.size) v1Parts.get(i) else "0"
            val v2Part: String = if (i < v2Parts.size) v2Parts.get(i) else "0"
            val v1Num: Long = if (v1Part.isNotEmpty()) {
                try {
                    v1Part.toLong()
                } catch (e: NumberFormatException) {
                    0L
                }
            } else {
                0L
            }
            val v2Num: Long = if (v2Part.isNotEmpty()) {
                try {
                    v2Part.toLong()
                } catch (e: NumberFormatException) {
                    0L
                }
            } else {
                0L
            }
            if (v1Num < v2Num) {
                return -1
            } else if (v1Num > v2Num) {
                return 1
            }
        }
        return 0
    }

    /**
     * Save fatigue timestamp for the given itemId.
     *
     * @param itemId unique id of the item
     */
    fun saveItemTime(itemId: String) {
        try {
            // A read-modify-write of the whole map. A repeat show of the same contentId overwrites
            // its stamp with the current server time.
            val itemTimesMap = getItemTimesMap()
            val currentTime = ServerTimeUtils.getCurrentServerTime()
            itemTimesMap[itemId] = currentTime
            saveItemTimesMap(itemTimesMap)
            logger.info("saveItemTime: itemId=$itemId, time=$currentTime")
        } catch (e: Exception) {
            // A failure is only logged, and the show goes on without a fatigue stamp.
            logger.error("saveItemTime error", e)
        }
    }

    /**
     * Get timestamp of the item from the fatigue map.
     * Also removes expired entries.
     *
     * @param itemId unique id of the item
     * @param timeInterval expiry duration in ms
     * @return true means fatigue hit; false means not fatigue or expired
     */
    fun getItemWithTimeCheck(itemId: String, timeInterval: Long): Boolean {
        return try {
            val itemTimesMap = getItemTimesMap()
            val currentTime = ServerTimeUtils.getCurrentServerTime()
            // Every entry older than the interval of the current card is purged, so a short
            // fatigue on one card also deletes the stamps of other cards.
            val iterator = itemTimesMap.iterator()
            var mapChanged = false
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val key = entry.key
                val timestamp = entry.value
                val timeDiff = currentTime - timestamp
                // The comparison is strict, so an entry exactly at the interval is kept. For
                // example, with an interval of 3,600,000 ms, a stamp 3,600,000 ms old is still a
                // hit.
                if (timeDiff > timeInterval) {
                    iterator.remove()
                    mapChanged = true
                    logger.info("getItemWithTimeCheck: deleted expired item, itemId=$key, timeDiff=$timeDiff")
                }
            }
            // The map is written back only when the purge changed it.
            if (mapChanged) {
                saveItemTimesMap(itemTimesMap)
            }
            // An unknown contentId means no fatigue.
            val timestamp = itemTimesMap[itemId] ?: run {
                logger.info("getItemWithTimeCheck: itemId=$itemId not found")
                return false
            }
            val timeDiff = currentTime - timestamp
            if (timeDiff > timeInterval) {
                itemTimesMap.remove(itemId)
                saveItemTimesMap(itemTimesMap)
                logger.info("getItemWithTimeCheck: itemId=$itemId expired, timeDiff=$timeDiff")
                false
            } else {
                logger.info("getItemWithTimeCheck: itemId=$itemId found, timeDiff=$timeDiff")
                true
            }
        } catch (e: Exception) {
            // Any error counts as no fatigue, so the bubble may show again.
            logger.error("getItemWithTimeCheck error", e)
            false
        }
    }

    /**
     * Read map from local store.
     *
     * @return map as Map<String, Long>, key: itemId, value: timestamp(ms)
     */
    fun getItemTimesMap(): MutableMap<String, Long> {
        val sp = app().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val mapJson = sp.getString(KEY_ITEM_TIMES, null)
        // A missing or empty value yields a fresh mutable map that the caller can write back.
        if (mapJson.isNullOrEmpty()) {
            return mutableMapOf()
        }
        return try {
            JSON.parseObject<MutableMap<String, Long>>(mapJson, object : TypeReference<MutableMap<String, Long>>() {}) ?: mutableMapOf()
        } catch (e: Exception) {
            // Unparseable content is treated as empty, and the next save replaces it, which drops
            // all earlier stamps.
            logger.error("getItemTimesMap parse error", e)
            mutableMapOf()
        }
    }

    /**
     * Save timestamp map to local store.
     *
     * @param map map as Map<String, Long>, key: itemId, value: timestamp(ms)
     */
    fun saveItemTimesMap(map: Map<String, Long>) {
        try {
            // The whole map is serialized as one JSON string under KEY_ITEM_TIMES.
            val mapJson = JSON.toJSONString(map)
            val sp = app().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            // apply writes the value asynchronously, and a read that follows in the same process
            // already sees the new value.
            sp.edit().putString(KEY_ITEM_TIMES, mapJson).apply()
        } catch (e: Exception) {
            logger.error("saveItemTimesMap error", e)
        }
    }
}
