/*
 * Implements ILeopardInputService as a thin front for Leopard's input features, speech recognition
 * and panels. Every ASR method logs its arguments and then passes them straight to ASRManager. The
 * show and hide methods look up scene-scoped services through ServiceLoader on each call and
 * toggle them, doing nothing when a service is absent. Three callbacks and a video parameter map
 * are held as instance state: setters and putVideoParams write it, and the matching getters read
 * it back. showFeedbackPanel opens a DialogueFeedbackDialog and sends its dismissal through the
 * companion helper to the caller's callback.
 */
package com.pelrilia.leopard.component.service.impl

import android.content.Context
import android.content.DialogInterface
import android.support.v4.app.FragmentActivity
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.api.ILeopardInputService
import com.pelrilia.leopard.api.callback.ASRResultObserver
import com.pelrilia.leopard.api.callback.ASRStateObserver
import com.pelrilia.leopard.api.callback.FeedbackDismissCallback
import com.pelrilia.leopard.api.callback.InputActionCallback
import com.pelrilia.leopard.api.callback.LeopardInputCallback
import com.pelrilia.leopard.api.callback.LeopardLensCallback
import com.pelrilia.leopard.api.callback.LeopardLensDetailCallback
import com.pelrilia.leopard.api.model.ASRType
import com.pelrilia.leopard.api.model.CancelType
import com.pelrilia.leopard.bottomnavi.component.BottomNaviService
import com.pelrilia.leopard.bottomnavi.knowledgebubble.component.KnowledgeBubbleService
import com.pelrilia.leopard.chat.dialog.DialogueFeedbackDialog
import com.pelrilia.leopard.chat.element.TitleController
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.inputPanelViewWithWarning
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.speech.LPSpeechRecognizerXUI
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ConfigHelper

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api",
    Level = "product", Product = "默认业务")
/**
 * The callbacks and lens parameters live in this instance, so a caller must read them back through
 * the same instance that stored them.
 */
class LeopardInputServiceImpl: ILeopardInputService {

    /**
     * Last value given to setInputCallback, returned as is by getInputCallback, and null until
     * set.
     */
    private var callback: LeopardInputCallback? = null
    /**
     * Last value given to setLensCallback, and null until set.
     */
    private var lensCallback: LeopardLensCallback? = null
    /**
     * Last value given to setLeopardLensDetailCallback, and null until set.
     */
    private var lensDetailCallback: LeopardLensDetailCallback? = null
    private lateinit var logger: Logger
    /**
     * Gathers the entries from every putVideoParams call, and no method of this class removes
     * them.
     */
    private var lensParams = HashMap<String, String>()

    init {
        // Resolved once per instance and tagged before any override can run, so every method logs
        // under the same tag.
        logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("LeopardInputServiceImpl")
    }

    override fun cancelAsrNoStreamRecognize() {
        logger.info("cancelAsrNoStreamRecognize")
        // Cancels by the NOSTREAMASR type rather than by a speech id from the caller, and is the
        // counterpart of startAsrNoStreamRecognize.
        ASRManager.userCancelRecognize("", CancelType.NOSTREAMASR)
    }

    override fun cancelAsrRecognize(speechId: String?, type: CancelType) {
        logger.info("cancelAsrRecognize, speechId=$speechId, type=$type")
        ASRManager.userCancelRecognize(speechId, type)
    }

    override fun getInputCallback(): LeopardInputCallback? {
        return callback
    }

    override fun getInputHeight(): Int {
        logger.debug("getInputHeight")
        // The panel control is looked up under the chat scene on every call rather than cached, so
        // the result follows whatever control is registered at that moment.
        val inputPanelControl = ServiceLoader.findService(InputPanelControl::class,
            "chat"
        )
        // Returns -1 when no InputPanelControl is registered for chat or it has no warning-panel
        // view; otherwise it returns that view's current height.
        return inputPanelControl?.inputPanelViewWithWarning?.height ?: -1
    }

    override fun getLensCallback(): LeopardLensCallback? {
        return lensCallback
    }

    override fun getLeopardLensDetailCallback(): LeopardLensDetailCallback? {
        return lensDetailCallback
    }

    override fun getVideoParams(): Map<String, String> {
        // Returns the backing HashMap itself rather than a copy, so the caller also sees entries
        // added later by putVideoParams.
        return lensParams
    }

    override fun hideInputPanel(param: Map<String, String>?, actionCallback: InputActionCallback?) {
        logger.debug("hideInputPanel")
        val bubbleService = ServiceLoader.findService(
            KnowledgeBubbleService::class,
            ComponentScene.SCENE_LENS_TAB.scene
        )
        // The lens-tab bubble is hidden whenever its service is found, whatever the config says.
        bubbleService?.hideBubble()
        // The bottom navigation bar is hidden only when the knowledge bubble feature is off; when
        // it is on, the bar's visibility is left as it is.
        if (!ConfigHelper.isKnowledgeBubbleEnabled()) {
            val bottomNaviService = ServiceLoader.findService(
                BottomNaviService::class,
                ComponentScene.SCENE_MAIN_NAVI.scene
            )
            bottomNaviService?.setBottomNavVisible(false)
        }
    }

    override fun hideTitlePanel(param: Map<String, String>?, actionCallback: InputActionCallback?) {
        val titleController = ServiceLoader.findService(
            TitleController::class,
            "chat"
        )
        // When no TitleController is registered for chat, this call does nothing.
        titleController?.hideTitleBar()
    }

    override fun putVideoParams(videoParams: Map<String, String>) {
        // Merges rather than replaces, so putting {a=1} and then {a=2, b=3} leaves {a=2, b=3}.
        lensParams.putAll(videoParams)
    }

    override fun registerAsrResultCallback(
        asrType: ASRType,
        observer: ASRResultObserver,
        asrId: String?
    ) {
        logger.info("registerAsrResultCallback, asrType=$asrType, asrId=$asrId")
        // unregisterAsrResultCallback passes the same three arguments to ASRManager's matching
        // call.
        ASRManager.registerASRResultCallback(asrType, observer, asrId)
    }

    override fun registerAsrStateCallback(
        asrType: ASRType,
        observer: ASRStateObserver,
        asrId: String?
    ) {
        logger.info("registerAsrStateCallback, asrType=$asrType, asrId=$asrId")
        // unregisterAsrStateCallback passes the same three arguments to ASRManager's matching
        // call.
        ASRManager.registerASRStateCallback(asrType, observer, asrId)
    }

    override fun setInputCallback(callback: LeopardInputCallback?) {
        this.callback = callback
    }

    override fun setInputPanelBgViewVisible(visible: Boolean) {
        // Intentionally a no-op.
    }

    override fun setLensCallback(callback: LeopardLensCallback?) {
        lensCallback = callback
    }

    override fun setLeopardLensDetailCallback(callback: LeopardLensDetailCallback?) {
        lensDetailCallback = callback
    }

    override fun showFeedbackPanel(context: Context?, param: Map<String, String>?, feedbackDismissCallback: FeedbackDismissCallback?
    ) {
        // Only a non-empty itemType opens the dialog; a null param or a missing key gives an empty
        // string and goes on to the immediate-dismiss path.
        val itemTypeObj = param?.get("itemType")
        val itemType = itemTypeObj?.toString().orEmpty()
        if (itemType.isNotEmpty()) {
            DialogueFeedbackDialog().apply {
                this.itemType = itemType
                queryId = ""
                // The !! cannot fail here, because a non-empty itemType means param was not null.
                sessionId = param!!["sessionId"].toString()
                lensParam = param
                // The dismissal goes through the companion helper, so the caller's callback fires
                // once the dialog closes.
                setOnDismissListener { dismissFeedbackPanel(feedbackDismissCallback, it) }
            }.show(context as FragmentActivity)
            // Returning here keeps the callback below from firing now; it fires later, on
            // dismissal.
            return
        }

        // With no dialog to show, the caller is told at once that feedback was dismissed, so it
        // does not wait for a dismissal that will never come.
        feedbackDismissCallback?.onDismiss()
        logger.info("showFeedbackPanel itemType is null")
    }

    override fun showInputPanel(param: Map<String, String>?, actionCallback: InputActionCallback?) {
        logger.debug("showInputPanel")
        val bubbleService = ServiceLoader.findService(
            KnowledgeBubbleService::class,
            ComponentScene.SCENE_LENS_TAB.scene
        )
        bubbleService?.showBubble()
        // Uses the same config gate as hideInputPanel and brings the bottom navigation back only
        // when the knowledge bubble feature is off.
        if (!ConfigHelper.isKnowledgeBubbleEnabled()) {
            val bottomNaviService = ServiceLoader.findService(
                BottomNaviService::class,
                ComponentScene.SCENE_MAIN_NAVI.scene
            )
            bottomNaviService?.setBottomNavVisible(true)
        }
    }

    override fun showTitlePanel(param: Map<String, String>?, actionCallback: InputActionCallback?) {
        val titleController = ServiceLoader.findService(
            TitleController::class,
            "chat"
        )
        titleController?.showTitleBar()
    }

    override fun startAsrNoStreamRecognize(callback: LPSpeechRecognizerXUI.LPSpeechRecognizerXUICallback) {
        logger.info("startAsrNoStreamRecognize")
        ASRManager.startNoStreamRecognize(callback)
    }

    override fun startAsrRecognize(asrType: ASRType, asrId: String?, scene: String?) {
        logger.info("startAsrRecognize, asrType=$asrType, asrId=$asrId, scene=$scene")
        // A null scene falls back to the main chat scene, so startAsrRecognize(type, id, null)
        // starts recognition under SCENE_MAIN_CHAT.
        val realScene = scene ?: ComponentScene.SCENE_MAIN_CHAT.scene
        // The performance monitor id and params come from ASRManager's own fields, not from the
        // caller.
        ASRManager.startRecognize(asrType, ASRManager.perfMonitorId, ASRManager.perfMonitorParams, asrId, realScene)
    }

    override fun stopAsrNoStreamRecognize() {
        logger.info("stopAsrNoStreamRecognize")
        ASRManager.userStopRecognize()
    }

    override fun stopAsrRecognize() {
        logger.info("stopAsrRecognize")
        // Both stop methods make this same userStopRecognize call.
        ASRManager.userStopRecognize()
    }

    override fun unregisterAsrResultCallback(
        asrType: ASRType,
        observer: ASRResultObserver,
        asrId: String?
    ) {
        logger.info("unregisterAsrResultCallback, asrType=$asrType, asrId=$asrId")
        // Passes the same arguments as registerAsrResultCallback, so the earlier registration can
        // be matched.
        ASRManager.unregisterASRResultCallback(asrType, observer, asrId)
    }

    override fun unregisterAsrStateCallback(
        asrType: ASRType,
        observer: ASRStateObserver,
        asrId: String?
    ) {
        logger.info("unregisterAsrStateCallback, asrType=$asrType, asrId=$asrId")
        // Passes the same arguments as registerAsrStateCallback, so the earlier registration can
        // be matched.
        ASRManager.unregisterASRStateCallback(asrType, observer, asrId)
    }

    companion object {
        /** Feedback dialog dismissed: tells the caller's callback. */
        @JvmStatic
        fun dismissFeedbackPanel(callback: FeedbackDismissCallback?, dialog: DialogInterface?) {
            callback?.onDismiss()
        }
    }
}
