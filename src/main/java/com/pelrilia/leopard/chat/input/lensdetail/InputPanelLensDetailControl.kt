/*
 * Decides how the chat input panel's lens (camera) entry looks and behaves, and opens the lens. A
 * video-button click runs invokeOnIvVideoClicked, which reads lens config flags, the remembered
 * mic state and the permissions, sets the panel's label and mic state, then passes the flags to
 * the registered click listener. openEye is reachable as the "openEye" action: it resets the
 * input, stops message receiving and ASR, may show the AntForest account binding dialog, then
 * opens the lens or posts a capture event. onResume can fire the AntForest "openEye" attribution
 * action once. Config flags cached on a click are later read by resetInputMicState, and the mic
 * state is kept in a user preference between clicks.
 */
package com.pelrilia.leopard.chat.input.lensdetail

import android.view.View
import android.content.DialogInterface
import com.pelrilia.leopard.lensdetail2.LensDetailClickListener
import com.pelrilia.leopard.lensdetail2.LensDetailDismissListener
import com.pelrilia.leopard.lensdetail2.LensDetailRunnable
import android.app.Activity
import android.graphics.Color
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.ViewGroup

import com.alipay.android.phone.scancode.apibundle.ILensApiService
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.element.HomeGuidePopControl
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.input.InputPanelComponent
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.input.listener.IivVideoClickListener
import com.pelrilia.leopard.chat.input.mars.InputMicDotsLoadingView
import com.pelrilia.leopard.component.framwork.BaseComponent
import com.pelrilia.leopard.guide.AntForestAccountBindingDialog
import com.pelrilia.leopard.infra.biz.scheme.util.LeopardBizSchemeUtil
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.attribution.AttributionService
import com.pelrilia.leopard.middleware.api.attribution.AttributionType
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.spi.api.ActionFilter
import com.pelrilia.leopard.spi.api.RequestParam
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.AttributionGuard
import com.pelrilia.leopard.utils.PermissionUtils
import com.pelrilia.leopard.utils.SpUserUtil

import kotlin.reflect.KClass

/**
 * Exports itself through InputPanelLensDetailService (see defineServices), so other components can
 * reach it through that interface; every panel change goes through the owning InputPanelComponent
 * held in block.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
class InputPanelLensDetailControl(private val block: InputPanelComponent) : BaseComponent(),
    InputPanelLensDetailService {

    private val logger: Logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("InputPanelLendDetailControl")
    /**
     * The dialog is non-null only while it is held as showing; onAntForestDialogDismissed and
     * onDestroy clear it.
     */
    private var antForestAccountBindingDialog: AntForestAccountBindingDialog? = null
    /**
     * Set on the first show and reset only when the dialog closes without its own dismissed flag
     * set, so a dialog the user closed is not offered again by this control.
     */
    private var antForestAccountBindingDialogHasShown = false
    /**
     * These five flags start at the companion defaults and are refreshed from lens config only
     * inside invokeOnIvVideoClicked; before the first click, resetInputMicState sees the default
     * half-duplex value of true.
     */
    private var enableHalfDuplexMode1130 = DEFAULT_ENABLE_HALF_DUPLEX_MODE_1130
    private var enableHalfDuplexMode1130RememberAmaState = DEFAULT_ENABLE_HALF_DUPLEX_MODE_1130_REMEMBER_AMA_STATE
    private var enableAutoAMA = DEFAULT_CONFIG_EMERALD_AMA_MIC_STATE_AUTOAMA
    private var enableTranslate = DEFAULT_ENABLE_TRANSLATE
    private var enableImagination = DEFAULT_ENABLE_IMAGINATION
    /**
     * Mirrors the mic state stored under SP_KEY_MIC_STATE: it is read back on a click and written
     * in resetInputMicState.
     */
    private var latestInputMicState = "CONST_INPUT_MIC_STATE_UNMUTE"
    private var iivVideoClickListener: IivVideoClickListener? = null
    /**
     * Created lazily and reused across attaches; detachInputMicLoadingView drops the reference
     * after removing it.
     */
    private var inputMicDotsLoadingView: InputMicDotsLoadingView? = null

    /**
     * No data is bound; all state comes from config, preferences and the panel.
     */
    override fun <DATA> bindData(data: DATA) {
    }

    override fun defineServices(): Array<KClass<out com.pelrilia.leopard.component.api.ComponentService>> {
        return arrayOf(InputPanelLensDetailService::class)
    }

    /**
     * Returns without doing anything when there is no context or the mic view has no ViewGroup
     * parent. The overlay is sized to the parent's width and height at the moment of the call and
     * covers the mic view inside that parent.
     */
    fun attachInputMicLoadingView() {
        logger.debug("attachInputMicLoadingView")
        val context = block.componentContext.context ?: return
        val viewGroup = block.ivVideoMicView?.parent as? ViewGroup ?: return
        if (inputMicDotsLoadingView == null) {
            inputMicDotsLoadingView = InputMicDotsLoadingView(context)
        }
        // An Android view with a parent can't be added again, so the overlay is only added when it
        // is detached; repeated calls just restart the loading animation.
        if (inputMicDotsLoadingView?.parent == null) {
            viewGroup.addView(inputMicDotsLoadingView, ViewGroup.LayoutParams(viewGroup.width, viewGroup.height))
        }
        inputMicDotsLoadingView?.setBackgroundColor(Color.TRANSPARENT)
        inputMicDotsLoadingView?.startLoading(true)
        inputMicDotsLoadingView?.setOnClickListener(LensDetailClickListener(this))
    }

    fun detachInputMicLoadingView() {
        logger.debug("detachInputMicLoadingView")
        // When the overlay was never attached, this returns early and the reference is kept for
        // reuse.
        val viewGroup = inputMicDotsLoadingView?.parent as? ViewGroup ?: return
        viewGroup.removeView(inputMicDotsLoadingView)
        inputMicDotsLoadingView = null
    }

    /**
     * The method argument is used only in the log line.
     */
    fun invokeOnIvVideoClicked(method: String) {
        var hasShowCameraPermissionGuideDialogSenlin = false
        var isFromSenlin = false

        // If the lens service is absent, the flags below keep the values from the last click or
        // the defaults.
        val lensService = ComponentService.get(ILensApiService::class.java)
        lensService?.let {
            hasShowCameraPermissionGuideDialogSenlin = it.hasShowCameraPermissionGuideDialogSenlin()
        }
        lensService?.let {
            isFromSenlin = it.isFromSenlin(componentContext.context)
        }

        lensService?.let {
            enableHalfDuplexMode1130 =
                it.getConfigBooleanByLens("config_emerald_enable_half_duplex_mode_1130", DEFAULT_ENABLE_HALF_DUPLEX_MODE_1130)
            enableHalfDuplexMode1130RememberAmaState =
                it.getConfigBooleanByLens("config_emerald_enable_pt1_remember_ama_state", DEFAULT_ENABLE_HALF_DUPLEX_MODE_1130_REMEMBER_AMA_STATE)
            enableAutoAMA =  it.getConfigBooleanByLens("config_emerald_ama_mic_state_autoama", DEFAULT_CONFIG_EMERALD_AMA_MIC_STATE_AUTOAMA)
            enableTranslate = it.getConfigBooleanByLens("config_emerald_enable_translate", DEFAULT_ENABLE_TRANSLATE)
            enableImagination = it.getConfigBooleanByLens("config_emerald_enable_imagination", DEFAULT_ENABLE_IMAGINATION)
        }

        //是否开启了自动AMA
        val latestMicState = SpUserUtil.getString(SP_KEY_MIC_STATE)
        latestInputMicState = latestMicState ?: "CONST_INPUT_MIC_STATE_UNMUTE"
        var enableLiveAutoAma = true
        // In remember mode, live auto AMA is turned off only when the stored state is MUTED,
        // whatever enableAutoAMA says. Example: stored "CONST_INPUT_MIC_STATE_LOADING" gives true,
        // and stored MUTED gives false. Otherwise it simply follows enableAutoAMA.
        if (enableHalfDuplexMode1130RememberAmaState) {
            if (enableAutoAMA) {
                SpUserUtil.getString(SP_KEY_MIC_STATE)
            }
            if (TextUtils.equals(
                    latestInputMicState,
                    "CONST_INPUT_MIC_STATE_MUTED"
                )
            ) {
                enableLiveAutoAma = false
            }
        } else {
            enableLiveAutoAma = enableAutoAMA
        }

        // 是否有录音权限
        val hasAudioPermission = PermissionUtils.checkRecordAudioPermission()
        // With no context, camera permission counts as not granted.
        val cameraPermission = block.componentContext.context?.let {
            PermissionUtils.checkCameraPermission(
                it
            )
        } ?: false
        // With no guide service the scene code is null, so isAntForestScene is false.
        val mainChatPopGuideService = ServiceLoader.findService(HomeGuidePopControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        val bubbleGuideSceneCode = mainChatPopGuideService?.getBubbleGuideSceneCode(false)
        val isAntForestScene = TextUtils.equals(bubbleGuideSceneCode, "AntForest")
        logger.debug("invokeOnIvVideoClicked, method=$method" +
                ", enableHalfDuplexMode1130=$enableHalfDuplexMode1130" +
                ", enableHalfDuplexMode1130RememberAmaStat=$enableHalfDuplexMode1130RememberAmaState" +
                ", latestInputMicState=$latestInputMicState" +
                ", enableLiveAutoAma=$enableLiveAutoAma" +
                ", enableAutoAMA=$enableAutoAMA" +
                ", sp_key_mic_state=${SpUserUtil.getString(SP_KEY_MIC_STATE)}" +
                ", hasAudioPermission=$hasAudioPermission" +
                ", hasCameraPermission=$cameraPermission" +
                ", hasShowCameraPermissionGuideDialogSenlin=$hasShowCameraPermissionGuideDialogSenlin" +
                ", isFromSenlin=$isFromSenlin" +
                ", bubbleGuideSceneCode=$bubbleGuideSceneCode")

        // Half-duplex mode uses the start-record label in COLOR_WHITE3; the other mode uses the
        // ask-question label in COLOR_WHITE2.
        if (enableHalfDuplexMode1130) {
            block.setTanTvLensDetailColor(ColorToken.COLOR_WHITE3.color)
            block.tvVideoMicView?.text = getResourceString(R.string.start_record_txt)
        } else {
            block.setTanTvLensDetailColor(ColorToken.COLOR_WHITE2.color)
            block.tvVideoMicView?.text = getResourceString(R.string.ask_question_txt)
        }
        // With both permissions granted, the state is LOADING unless the entry comes from Senlin
        // or the AntForest scene and the Senlin camera guide has not been shown. In that case it
        // is UNMUTE or MUTED from enableAutoAMA, not from enableLiveAutoAma. If either permission
        // is missing, the state is NO_PERMISSION.
        if (enableHalfDuplexMode1130) {
            block.inputPanelControl?.resetInputMicState(
                if (cameraPermission && hasAudioPermission) {
                    if (((!isFromSenlin && !isAntForestScene) || hasShowCameraPermissionGuideDialogSenlin)) {
                        "CONST_INPUT_MIC_STATE_LOADING"
                    } else {
                        if (enableAutoAMA) "CONST_INPUT_MIC_STATE_UNMUTE"
                        else "CONST_INPUT_MIC_STATE_MUTED"
                    }
                } else {
                    "CONST_INPUT_MIC_STATE_NO_PERMISSION"
                }
            )
        } else {
            // Outside half-duplex mode the mic icon is set to the query drawable instead of a mic
            // state.
            block.ivVideoMicView?.setImageResource(R.drawable.icon_query_padding)
        }
        // Nothing is forwarded when no listener has been set through setIvVideoClickListener.
        iivVideoClickListener?.onIvVideoClicked(
            enableHalfDuplexMode1130,
            enableHalfDuplexMode1130RememberAmaState,
            enableLiveAutoAma,
            enableTranslate,
            enableImagination
        )
    }

    companion object {
        // ---- The loading overlay's click, the AntForest callback and dialog dismiss (lensdetail2 pieces) ----

        /** Taps on the loading overlay are consumed and only logged. */
        @JvmStatic
        fun onAttachMicLoadingViewClick(control: InputPanelLensDetailControl, view: View) {
            control.logger.debug("attachInputMicLoadingView, click")
        }

        /**
         * Asks the lens service for an open-eye scheme with the "senlin" source and routes it
         * inside the app. It does nothing if the service or the scheme is null.
         */
        @JvmStatic
        fun runAntForestResumeCallback(control: InputPanelLensDetailControl) = with(control) {
            logger.debug("onResume, ANT_FOREST tryTriggerAction callback")
            val lensApiService = ComponentService.get(ILensApiService::class.java)
            lensApiService?.let {
                val scheme = it.assembleOpenEyeScheme("senlin", null)
                if (scheme != null) {
                    logger.debug("onResume, ANT_FOREST tryTriggerAction callback, scheme=$scheme")
                    LeopardBizSchemeUtil.goLpSchemeInner(scheme)
                }
            }
        }

        @JvmStatic
        fun onAntForestDialogDismissed(control: InputPanelLensDetailControl, dialogInterface: DialogInterface?) = with(control) {
            // The dialog's dismissed flag is read before the reference is cleared. With no dialog
            // held, this counts as not dismissed by the user, so the dialog may show again.
            val dismissedByUser = antForestAccountBindingDialog?.dismissed == true
            logger.debug("tryShowAntForestAccountBindingDialog, dialog dismiss, dismissedByUser=$dismissedByUser")
            antForestAccountBindingDialog = null
            // Allow showing again unless the user dismissed it
            if (!dismissedByUser) {
                antForestAccountBindingDialogHasShown = false
            }
        }

        /**
         * Each default is both the starting field value and the fallback passed to
         * getConfigBooleanByLens.
         */
        private const val DEFAULT_ENABLE_HALF_DUPLEX_MODE_1130 = true
        private const val DEFAULT_ENABLE_HALF_DUPLEX_MODE_1130_REMEMBER_AMA_STATE = false
        private const val DEFAULT_CONFIG_EMERALD_AMA_MIC_STATE_AUTOAMA = false
        private const val DEFAULT_ENABLE_TRANSLATE = false
        private const val DEFAULT_ENABLE_IMAGINATION = false

        /**
         * The preference key links resetInputMicState, which writes it, to invokeOnIvVideoClicked,
         * which reads it.
         */
        private const val SP_KEY_MIC_STATE = "sp_key_mic_state"
    }

    /**
     * Dismisses a dialog that is still open so it does not outlive this component.
     */
    override fun onDestroy() {
        logger.info("onDestroy, hashCode=${hashCode()}")
        antForestAccountBindingDialog?.dismiss()
        antForestAccountBindingDialog = null
    }

    /**
     * The checks run in order: guest mode, then a higher-priority pending flow, then the AntForest
     * attribution. Auto openEye is triggered only when that attribution exists, has no valid
     * action URL, and its "openEye" action has not already been triggered.
     */
    override fun onResume() {
        logger.info("onResume, hashCode=${hashCode()}")

        // 游客模式：no auto openEye, leave it to the login flow.
        if (AccountManagerService.isGuestMode()) {
            logger.info("onResume, guest mode, skip auto openEye, leave to login flow")
            return
        }

        // Skip AntForest auto openEye when a higher-priority flow (reward/scheme) is pending.
        if (AttributionGuard.hasHigherPriorityThanAttribution()) {
            logger.info("onResume, higher priority pending(reward/scheme), skip AntForest auto openEye")
            return
        }

        if (AttributionService.getInstance().isAttributionExists(AttributionType.ANT_FOREST)) {
            logger.debug("onResume, ANT_FOREST exists")
            val attribution = AttributionService.getInstance().getAttribution(AttributionType.ANT_FOREST)
            if (attribution != null && attribution.hasValidActionUrl()) {
                // SCHEMA action: skip auto openEye, leave actionUrl to LoginReceiver
                logger.info("onResume, ANT_FOREST actionType=SCHEMA, skip auto openEye, leave actionUrl to LoginReceiver")
            } else {
                if (!AttributionService.getInstance().isActionTriggered(AttributionType.ANT_FOREST, "openEye")) {
                    logger.debug("onResume, ANT_FOREST tryTriggerAction")
                    AttributionService.getInstance().tryTriggerAction(
                        AttributionType.ANT_FOREST,
                        "openEye",
                        LensDetailRunnable(this)
                    )
                }
            }
        }
    }

    /**
     * Registered as the "openEye" action, with imageUrl taken from the request parameter of the
     * same name.
     */
    @ActionFilter(name = "openEye")
    override fun openEye(@RequestParam(name = ["imageUrl"]) imageUrl: String?) {
        logger.info("openEye, imageUrl=$imageUrl")
        // If imageUrl is provided, attach it to the activity intent.
        var shouldSetImageUrlToIntent = !imageUrl.isNullOrEmpty()
        if (shouldSetImageUrlToIntent) {
            try {
                val activity = block.componentContext.context as? Activity
                activity?.intent?.putExtra("imageUrl", imageUrl)
                logger.info("openEye, put imageUrl to activity intent")
            } catch (e: Exception) {
                logger.error("openEye, put imageUrl to intent failed", e)
            }
        }
        // The chInfo and innerChInfo extras come from the intent. chInfo decides whether the
        // AntForest binding check applies; innerChInfo is only logged.
        val activity = componentContext.context as? FragmentActivity
        var chInfo = activity?.intent?.getStringExtra("chInfo")
        var innerChInfo = activity?.intent?.getStringExtra("innerChInfo")
        val isAlipayAccountType = AccountManagerService.isAlipayAccountType()
        val configService = ServiceLoader.findGlobalService(ConfigService::class) as ConfigService
        val openEyeSkipBindAlipayCheck = configService.getConfigBoolean("LP_OPEN_EYE_SKIP_BIND_ALIPAY_CHECK", false)
        logger.info("openEye, activity=$activity, chInfo=$chInfo, innerChInfo=$innerChInfo, isAlipayAccountType=$isAlipayAccountType, openEyeSkipBindAlipayCheck=$openEyeSkipBindAlipayCheck")
        // The input is reset, and receiving and ASR are stopped, before either branch below,
        // including the early return for the dialog.
        block.changeInputTypeMainChat()
        block.setInputDefaultHint()
        block.showKeyboard(false)
        // Stop receiving msg + interrupt ASR before opening lens
        block.inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserStopReceiveMessage)
        block.inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserInterruptASR)
        ASRManager.userCancelRecognizeWithoutStatus()
        // Only for the "senlin" channel, a non-Alipay account, and the skip config off. If the
        // dialog is shown or already showing, openEye returns without opening the lens. If it was
        // shown before, the flow goes on.
        if(TextUtils.equals(chInfo, "senlin") && !isAlipayAccountType && !openEyeSkipBindAlipayCheck){
            if(activity != null && tryShowAntForestAccountBindingDialog(activity)){
                logger.debug("openEye, tryShowAntForestAccountBindingDialog")
                return
            }
        }
        // The lens opens unless it is already entered and an image URL was given. Only when both
        // are true is a capture event posted instead.
        if (!block.enterCamera || imageUrl.isNullOrEmpty()) {
            block.videoViewClick()
        } else {
            // Lens is already open: post a capture event instead of reopening it.
            logger.info("openEye, lens already open, post EVENT_SCHEME_CAPTURE")
            ComponentService.get(ILensApiService::class.java)
                ?.postEvent("openEye", "EVENT_SCHEME_CAPTURE", null)
        }
    }

    /**
     * Saves the panel's current mic state so the next click can honour it, storing UNMUTE when the
     * panel reports none. In half-duplex mode a LOADING state on the panel is replaced by UNMUTE,
     * but the stored value stays LOADING. Example: current LOADING stores LOADING, and on the next
     * click in remember mode live auto AMA stays true.
     */
    fun resetInputMicState(method: String) {
        val currentInputMicState = block.inputPanelControl?.getCurrentInputMicState()
        latestInputMicState = currentInputMicState ?: "CONST_INPUT_MIC_STATE_UNMUTE"
        SpUserUtil.putString(SP_KEY_MIC_STATE, latestInputMicState)
        logger.debug("resetInputMicState, method=$method" +
                ", enableHalfDuplexMode1130=$enableHalfDuplexMode1130" +
                ", currentInputMicState=$currentInputMicState")

        if (enableHalfDuplexMode1130) {
            if (TextUtils.equals(
                    currentInputMicState,
                    "CONST_INPUT_MIC_STATE_LOADING"
                )
            ) {
                block.inputPanelControl?.resetInputMicState("CONST_INPUT_MIC_STATE_UNMUTE")
            }
        } else {
            block.ivVideoMicView?.setImageResource(R.drawable.icon_query_padding)
        }
    }

    /**
     * Holds a single listener, and a later call replaces the earlier one.
     */
    fun setIvVideoClickListener(listener: IivVideoClickListener) {
        this.iivVideoClickListener = listener
    }

    /**
     * Returns true when a dialog is already held or a new one is shown, and false when it was
     * shown before and not reset. The flag is set before show, so even a show that fails counts as
     * shown.
     */
    fun tryShowAntForestAccountBindingDialog(activity: FragmentActivity): Boolean {
        if (antForestAccountBindingDialog != null) {
            logger.debug("tryShowAntForestAccountBindingDialog, dialog is showing")
            return true
        }
        if(antForestAccountBindingDialogHasShown){
            logger.debug("tryShowAntForestAccountBindingDialog, dialog has shown before")
            return false
        }
        logger.debug("tryShowAntForestAccountBindingDialog")
        antForestAccountBindingDialogHasShown = true
        antForestAccountBindingDialog = AntForestAccountBindingDialog()
        antForestAccountBindingDialog?.setOnDismissListener(LensDetailDismissListener(this))
        antForestAccountBindingDialog?.show(activity)
        return true
    }
}
