package com.pelrilia.leopard.chat.input

import android.view.MotionEvent
import android.widget.RelativeLayout
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.input.guide.GuideLevel2Component
import com.pelrilia.leopard.chat.input.lensdetail.InputPanelLensDetailComponent
import com.pelrilia.leopard.chat.input.lensdetail.InputPanelLensDetailControl
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.VisualLogger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.utils.PhotoSelectHelper

class InputPanelComponent : UIComponent(), InputPanelControl, SubComponentAssembler,
        OnConfigurationChangedExtension, PhotoSelectHelper.PhotoSelectCallback, EventSubscriber,
        OnWindowFocusChangedListener {
    private var currentLineCount = 0
    private var firstInitInput = false
    private var inputPanelLensDetailControl: InputPanelLensDetailControl? = null
    private var inputPlusStarLottiePlaying = false
    private var isCameraForThumbMode = false
    private var isNeedKeyboardVisible = false
    private var isWaitingHomeCreateAlbumResult = false
    private var pendingOpenCameraAfterLogin = false
    private var rlInputArea: RelativeLayout? = null
    private var skipNextInputPanelBg = false
    private lateinit var logger: Logger
    private lateinit var visualLogger: VisualLogger
    private lateinit var perfMonitorId: String
    private var isSupportLongClickVoice = false
    private var startMicMarsDelayTime = 0L

    override fun assembleSubComponent() {
        assemble {
            // The level-2 guide is only shown in the main chat scene
            if (ComponentScene.SCENE_MAIN_CHAT.scene == componentContext.scene.name) {
                addComponent {
                    instance = { GuideLevel2Component() }
                    parentId = R.id.fl_input_area_guide_level_2
                }
            }
            addComponent {
                instance = { ScrollIndicatorComponent() }
                parentId = R.id.fl_list_arrow
            }
            // The lens detail component is added only if the control is already set when assembly
            // runs; setting it later does not add it here.
            inputPanelLensDetailControl?.let { control ->
                addComponent {
                    instance = { InputPanelLensDetailComponent(control) }
                }
            }
        }
    }

    // Swallows touches while the star lottie plays; a release triggers the plus click
    private fun handleSelectPlusTouch(event: MotionEvent): Boolean {
        if (!inputPlusStarLottiePlaying) {
            // Consuming ACTION_DOWN keeps the rest of the gesture, including ACTION_UP, coming to
            // this handler. ACTION_MOVE and other actions return false and are not consumed.
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL -> Unit
                // A click fires only on release, never on down or cancel.
                MotionEvent.ACTION_UP -> handleSelectPlusClick()
                else -> return false
            }
        }
        return true
    }

    private fun postInputPanelModelChange(model: InputPanelModel) {
        // MAIN_CHAT posts no event; only other models are broadcast, along with the input area
        // view, which may be null.
        if (model != InputPanelModel.MAIN_CHAT) {
            componentContext.postEvent(InputPanelMainChatChange(model, rlInputArea))
        }
    }

    private fun switchBackToMainChatInput() {
        // The voice hint needs both long-click voice support and a closed keyboard; if either
        // fails, the plain default hint is used.
        if (isSupportLongClickVoice && KeyboardWatcher.instance.keyboardClosed) {
            setInputHint(getResourceString(R.string.input_hint_default_leopard_with_voice))
        } else {
            setInputHint(getResourceString(R.string.input_hint_default_leopard))
        }
        changeInputTypeMainChat()
    }
}
