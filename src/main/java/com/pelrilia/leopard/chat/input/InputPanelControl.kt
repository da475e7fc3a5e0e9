package com.pelrilia.leopard.chat.input

import android.view.View
import android.widget.RelativeLayout

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.input.listener.IivVideoClickListener
import com.pelrilia.leopard.chat.input.listener.InputPanelAnimationListener
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.view.ShapeRelativeLayout

import java.util.HashMap

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
interface InputPanelControl : ComponentService {

    /** view */
    fun getInputPanelAllHeight(): Int

    fun getInputPanelViewWithWarning(): View

    fun onAddAnimationListener(listener: InputPanelAnimationListener)

    /** Add a custom view to the InputPanelView's top container. */
    fun onAddInputPanelTopView(view: View)

    /** Remove the custom view from the InputPanelView's top container. */
    fun onRemoveInputPanelTopView()

    /** set video button click listener */
    fun setIvVideoClickListener(listener: IivVideoClickListener)

    /** set input panel edittext text */
    fun setInputPanelEdittextText(text: String)

    /**
     * May be null, so callers must handle a panel that has no hint set.
     */
    fun getInputPanelEdittextHint(): String?

    fun setInputPanelEdittextHint(hint: String)

    /** Returns the top view container of InputPanelView (used to inject custom top views). */
    fun getInputPanelTopView(): RelativeLayout

    /**
     * May be null, so callers cannot assume a state is always available.
     */
    fun getInputPanelViewModelCurrentState(): InputPanelState?

    fun inputPanelViewVisible(): Boolean

    /**
     * May be null. Check it before use.
     */
    fun getEtGradient(): View?

    fun getInputText(): String

    fun getInputPanelViewTop(): Int

    /** Whether the EditText in the input panel currently has focus. */
    fun getInputPanelFocused(): Boolean

    fun onSwitchInputModel(type: String?)

    fun onSwitchKeyBoardState(show: Boolean)

    fun onStartBlinkAnim(start: Boolean)

    fun onSwitchInputState(event: MainChatEvent)

    fun onSwitchInputPanelVisible(show: Boolean, haveBg: Boolean)

    fun onUserInterruptLoading()

    /** clear InputPanel EditText focus */
    fun clearInputPanelFocus()

    /** show InputPanel without animation */
    fun onShowInputPanelWithoutAnimation()

    fun removeKeyboardWatcherListener()

    /** Switch input panel mode. */
    fun changeInputPanelModel(model: InputPanelModel, mes: Message?, destroyActivity: Boolean = false, suppressKeyboard: Boolean = false)

    /** Show or hide the input panel background. */
    fun showInputPanelBackground(show: Boolean)

    /** showInputPanelBackground with dynamic color */
    fun showInputPanelBackground(show: Boolean, color: Int)

    /** Starts camera animation for camera mode. */
    fun startCameraAnimation(success: Boolean)

    /** Closes camera animation in camera mode. */
    fun onCloseInputPanelCameraAnimation()

    /** Called when the account changes. */
    fun onChangedAccount(uid: String?)

    fun stopNoStreamVoiceView()

    fun addUploadPanelImagesToMessage(message: Message)

    fun clearUploadPanel()

    /** Appends photos from [paths] to the upload panel. */
    fun addImagesToUploadPanel(paths: List<String>)

    /** Same as [addImagesToUploadPanel] with a camera action. */
    fun addImagesToUploadPanel(paths: List<String>, cameraAction: String?) {
        // The default ignores cameraAction and appends the paths exactly like the plain overload.
        // Override it to act on the action.
        addImagesToUploadPanel(paths)
    }

    /** Same as [addImagesToUploadPanel] with an image source. */
    fun addImagesToUploadPanel(paths: List<String>, cameraAction: String?, imageSource: String?) {
        // The default forwards only cameraAction and drops imageSource, so implementations that
        // need the source must override this overload.
        addImagesToUploadPanel(paths, cameraAction)
    }

    fun getUploadPanelImageCount(): Int

    fun showImageUploadPanelIfNeeded()

    /** Handles a graffiti edit result from the upload panel. */
    fun onGraffitiResultFromUploadPanel(editedImagePath: String, originImageUrl: String = "", layerPath: String = "")

    /** Whether the upload panel is in camera-result thumb mode. */
    fun isCameraResultForThumbMode(): Boolean

    /** Removes the photo at [position] from the upload panel. */
    fun removeImageFromUploadPanelAt(position: Int) {}

    /** Params for the expand SPM tracking. */
    fun buildExpandSpmParams(): HashMap<String, String> = HashMap()

    fun showLensToolbarDirect(show: Boolean)

    /**
     * May be null. Check it before use.
     */
    fun getRlInputArea(): ShapeRelativeLayout?

    fun getTrackingScene(): String = ""

    fun isKeyboardVisible(): Boolean = !KeyboardWatcher.getInstance().keyboardClosed

    fun hideKeyboard() = onSwitchKeyBoardState(false)

    /** Back to rest: no focus, no keyboard. */
    fun changeInputPanelStateToRest() {
        clearInputPanelFocus()
        onSwitchKeyBoardState(false)
    }

    /** Shows the panel docked at the bottom again (the message is not used by the default). */
    fun switchToBottomInputPanel(mes: Message?) = onSwitchInputPanelVisible(true, false)
}

// Property forms of the getters (callers read them as properties).
val InputPanelControl.inputPanelAllHeight: Int get() = getInputPanelAllHeight()
val InputPanelControl.inputPanelFocused: Boolean get() = getInputPanelFocused()
val InputPanelControl.inputPanelViewWithWarning: View get() = getInputPanelViewWithWarning()
val InputPanelControl.uploadPanelImageCount: Int get() = getUploadPanelImageCount()
