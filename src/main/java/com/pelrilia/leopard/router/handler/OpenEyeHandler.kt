package com.pelrilia.leopard.router.handler

import android.content.DialogInterface
import android.content.Intent
import android.support.v4.app.FragmentActivity
import com.alipay.android.phone.scancode.apibundle.ILensApiService
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService
import com.pelrilia.leopard.MainActivity
import com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi.KnowledgeBubbleDispatcher
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher
import com.pelrilia.leopard.bottomnavi.mvi.MainHostTabTarget
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.guide.AntForestAccountBindingDialog
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.router.DispatchResult
import com.pelrilia.leopard.router.SchemeParams
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.AttributionGuard
import com.pelrilia.leopard.utils.ConfigHelper
import com.pelrilia.leopard.collection.OpenEyeDismissListener

/**
 * Scheme handler for the `openEye` action.
 *
 * Navigates to the lens tab in the host app via [MainHostNavDispatcher]
 * and selects the subtab via [KnowledgeBubbleDispatcher].
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class OpenEyeHandler : TargetHandler {
    /**
     * Logger for scheme routing operations.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("OpenEyeHandler")

    /**
     * Holds a strong reference to the binding dialog while it is showing.
     */
    private var antForestBindingDialog: AntForestAccountBindingDialog? = null

    /**
     * Whether the binding dialog has been shown before.
     */
    private var antForestBindingDialogShown = false

    /**
     * The action strings this handler responds to.
     */
    private val supportedActions = setOf("openEye")

    override fun getActions(): Set<String> = supportedActions

    /**
     * Dispatches openEye actions to navigate to the lens page.
     *
     * ### Navigation flow
     * 1. If `imageUrl` is provided, put it into the activity intent.
     * 2. Bring [MainActivity] to the front if another activity is on top.
     * 3. If already on the lens tab with an `imageUrl`, post `EVENT_SCHEME_CAPTURE`;
     *    otherwise select the lens tab (homeOpenEye) and show the resolved subtab.
     */
    override fun dispatch(activity: FragmentActivity, params: SchemeParams): DispatchResult {
        // The extras value is what gets written into the activity intent. The branch that posts
        // EVENT_SCHEME_CAPTURE reads `imageUrl` again through getParam.
        val imageUrl = params.extras.getString("imageUrl")
        logger.info("openEye: imageUrl=$imageUrl")

        // Guest mode check: redirect to full-screen login before proceeding
        val accountService = AccountManagerService
        // Guest mode returns before anything else. The intent gets no imageUrl, no dialog is shown
        // and no navigation happens.
        if (accountService.isGuestMode()) {
            logger.info("openEye: guest mode, triggering full-screen login")
            accountService.openHalfScreenLogin("openEye", mapOf("forceFullScreen" to "yes"))
            return DispatchResult.Intercepted(
                reason = "Guest mode - login required for openEye",
                interceptor = "OpenEyeHandler"
            )
        }

        // Put imageUrl into the activity intent
        if (!imageUrl.isNullOrEmpty()) {
            // A failure to write the extra is only logged. Navigation still goes ahead without it.
            try {
                activity.intent?.putExtra("imageUrl", imageUrl)
                logger.info("openEye: put imageUrl to activity intent")
            } catch (e: Exception) {
                logger.error("openEye: put imageUrl to intent failed", e)
            }
        }

        val mainHostNavDispatcher = MainHostNavDispatcher
        val mainHostNavViewModel = mainHostNavDispatcher.viewModel
        val mainHostTabTarget = mainHostNavViewModel?.state?.selectedTarget
        // This is captured before any navigation, so it reflects the tab selected when the scheme
        // arrived. A null view model or state counts as not on the lens tab.
        val alreadyOnLensTab = mainHostTabTarget == MainHostTabTarget.LENS

        val chInfo = activity.intent?.getStringExtra("chInfo")
        val isAlipayAccount = AccountManagerService.isAlipayAccountType()
        val skipBindAlipayCheck = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(
            "LP_OPEN_EYE_SKIP_BIND_ALIPAY_CHECK", false
        )
        logger.info(
            "openEye, chInfo=$chInfo, isAlipayAccountType=$isAlipayAccount, " +
                "openEyeSkipBindAlipayCheck=$skipBindAlipayCheck, alreadyOnLens=$alreadyOnLensTab"
        )
        // Short-circuit order matters here. The binding dialog is only attempted after every
        // cheaper check passes, and it intercepts unless the user already closed it or bound.
        if (
            chInfo == "senlin"
            && !isAlipayAccount
            && !skipBindAlipayCheck
            && !alreadyOnLensTab
            && tryShowAntForestBindingDialog(activity)
        ) {
            logger.info("openEye: intercepted by AntForestAccountBindingDialog")
            return DispatchResult.Intercepted(
                reason = "AntForest account binding dialog shown",
                interceptor = "OpenEyeHandler"
            )
        }

        // Recognition is cancelled before the reward check, so it also happens when the reward
        // flow takes over.
        ASRManager.userCancelRecognizeWithoutStatus()
        // A pending reward query takes over the landing, so do not enter the lens page
        if (!alreadyOnLensTab && AttributionGuard.hasPendingRewardQuery()) {
            logger.info("openEye: pending reward query detected, skip entering lens, leave to reward flow")
            return DispatchResult.Intercepted(
                reason = "Pending reward query - leave landing to reward flow",
                interceptor = "OpenEyeHandler"
            )
        }

        return try {
            // This runs before the branch below, so each path acts with MainActivity at the front.
            // An exception here ends in Failure.
            finishTopActivityIfNeeded()

            // This shadows the extras value above. Only the already-on-lens check uses this one.
            val imageUrl = params.getParam("imageUrl")
            val subtab = params.getParam("subtab")
            val tabId = resolveSubtabId(subtab)

            logger.info("openEye: targetTabId=$tabId, subtab=$subtab")

            // The view model is read again after the top activity may have been reordered. Only
            // the tab id is queued here; the image URL travels only through the intent extra.
            if (mainHostNavDispatcher.viewModel == null) {
                // MainHostNavViewModel not ready yet, queue as pending
                logger.warn("openEye: host nav viewModel is null, keep pending until nav ready")
                mainHostNavDispatcher.postOpenEyeNavigation(tabId)
            } else if (alreadyOnLensTab && !imageUrl.isNullOrEmpty()) {
                // Already on lens tab and external image is provided:
                // 1) Re-dispatch tab intent so lens page rebinds correct subtab.
                // 2) Post EVENT_SCHEME_CAPTURE to trigger capture directly.
                logger.info("openEye: already on lens tab, post EVENT_SCHEME_CAPTURE, imageUrl=$imageUrl")
                KnowledgeBubbleDispatcher.selectTab(tabId)
                val lensApi = ComponentService.get(ILensApiService::class.java)
                lensApi?.postEvent("openEye", "EVENT_SCHEME_CAPTURE", null)
            } else {
                // Navigate to the lens tab and show the resolved subtab
                mainHostNavDispatcher.selectHostTab(
                    "homeOpenEye",
                    !ConfigHelper.isKnowledgeBubbleEnabled()
                )

                KnowledgeBubbleDispatcher.showWithTab(tabId)
            }

            DispatchResult.Success()
        } catch (e: Exception) {
            // Every exception from the navigation steps maps to code -1 with the exception kept as
            // the cause.
            DispatchResult.Failure(
                errorCode = -1,
                errorMessage = "Failed to navigate to openEye",
                throwable = e
            )
        }
    }

    /**
     * Resolves the `subtab` parameter to a lens subtab id.
     *
     * - `"translate"`   → translate subtab
     * - `"imagination"` → imagination subtab
     * - else            → knowledge subtab
     */
    fun resolveSubtabId(subtab: String?): String {
        // The match is exact and case-sensitive. Null, empty or any other value, including
        // "Translate", falls back to "knowledge".
        return when (subtab) {
            "translate" -> "translate"
            "imagination" -> "imagination"
            else -> "knowledge"
        }
    }

    /**
     * Brings [MainActivity] to the front when another, non-finishing activity is on top.
     */
    private fun finishTopActivityIfNeeded() {
        val topActivity = ActivityHelper.getTopActivity() ?: return
        // This is a no-op when no top activity is tracked, when MainActivity is already on top, or
        // when the top one is already finishing.
        if (topActivity is MainActivity || topActivity.isFinishing) return
        logger.info("finishTopActivityIfNeeded, reorder MainActivity to front, source: ${topActivity.javaClass.simpleName}")
        val intent = Intent(topActivity, MainActivity::class.java).apply {
            // With CLEAR_TOP and SINGLE_TOP, activities above an existing MainActivity in the task
            // are finished, and that instance receives the intent instead of being recreated.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        topActivity.startActivity(intent)
    }

    /**
     * 尝试显示蚂蚁森林账号绑定弹窗。
     *
     * @return true when the dialog was shown or is already visible, false once the user closed it
     * or finished binding
     */
    fun tryShowAntForestBindingDialog( activity: FragmentActivity): Boolean {
        // A repeat call while the dialog is up creates no second dialog but still reports it as
        // shown.
        if (antForestBindingDialog != null) {
            logger.debug("tryShowAntForestAccountBindingDialog, dialog is showing")
            return true
        }
        if (antForestBindingDialogShown) {
            logger.debug("tryShowAntForestAccountBindingDialog, dialog has shown before")
            return false
        }
        logger.debug("tryShowAntForestAccountBindingDialog")
            antForestBindingDialogShown = true
            val dialog = AntForestAccountBindingDialog()
            antForestBindingDialog = dialog

            // 关闭时清理引用，避免内存泄漏
            dialog.setOnDismissListener(OpenEyeDismissListener(this))
            dialog.show(activity)

        return true
    }

    /** 关闭时清理引用，避免内存泄漏 */
    private fun bindingDialogDismissed() {
                // The dismissed flag must be read before the reference is cleared below. Otherwise
                // it would always read false.
                val dismissedByUser = antForestBindingDialog?.dismissed == true
                logger.debug(
                    "tryShowAntForestAccountBindingDialog, dialog dismiss, dismissedByUser=$dismissedByUser"
                )
                antForestBindingDialog = null
                // Only a user dismissal keeps the shown flag set. Any other dismissal resets it.
                if (!dismissedByUser) {
                    antForestBindingDialogShown = false
                }
    }

    companion object {
        @JvmStatic
        fun onBindingDialogDismissed(handler: OpenEyeHandler, dialog: DialogInterface) = handler.bindingDialogDismissed()
    }
}
