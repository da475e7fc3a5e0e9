package com.pelrilia.leopard.chat.input

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.input.mars.nostream.NoStreamVoiceMarsView
import com.pelrilia.leopard.chat.input.nostream.NoStreamSpeechControl
import com.pelrilia.leopard.chat.input.utils.InputPanelKeyboardUtils
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.utils.PhotoSelectHelper
import com.pelrilia.leopard.view.CustomEditText
import java.util.UUID

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class InputPanelComponent(
    private val noStreamVoiceMarsView: NoStreamVoiceMarsView? = null,
    private val inputContainer: FrameLayout? = null
) : UIComponent()
    , InputPanelControl
    , SubComponentAssembler
    , OnConfigurationChangedExtension
    , PhotoSelectHelper.PhotoSelectCallback
    , EventSubscriber
    , OnWindowFocusChangedListener
{

    /** 日志 */
    internal lateinit var logger: Logger

    // inputPanelModel and defaultHint must be assigned before showKeyboard runs, because reading
    // an unassigned lateinit throws.
    private lateinit var inputPanelModel: InputPanelModel
    private var message: Message?=null
    private lateinit var defaultHint: String
    private var aigcCreateHint: String? = null
    private var rlInputPanelView: RelativeLayout?=null
    private var gradientBar: View?=null
    private var ivAiDesBg: View?=null
    private var etInputBar: CustomEditText?=null
    private var editTextFocused = false
    private var noStreamSpeechControl: NoStreamSpeechControl? = null

    /** 输入面板控制器实现 */
    internal var inputPanelViewControl: InputPanelControlImpl? = null
    
    /**
     * 添加图片到上传面板，不带图片来源标识
     */
    override fun addImagesToUploadPanel(paths: List<String>, cameraAction: String?) {
        // No image source is passed along.
        addImagesToUploadPanel(paths, cameraAction, null)
    }
    
    /**
     * 添加图片到上传面板，并设置图片来源标识
     * @param paths 图片路径列表
     * @param cameraAction 相机操作（可选）
     * @param imageSource 图片来源标识
     */
    override fun addImagesToUploadPanel(paths: List<String>, cameraAction: String?, imageSource: String?) {
        logger.info("addImagesToUploadPanel: ${paths.size} images, cameraAction=$cameraAction, imageSource=$imageSource")

        // If no upload panel is available, the images are dropped without any error.
        val imageUploadPanel = ensureImageUploadPanel() ?: return

        // 从Message中获取queryId，如果没有则生成新的
        val queryId = message?.queryId ?: UUID.randomUUID().toString()
        imageUploadPanel.setQueryId(queryId)
        
        // 添加图片到面板，传递图片来源标识
        imageUploadPanel.addImages(paths, cameraAction, imageSource)
    }

    // 空实现
    fun ensureVideoViewHidden(contentView: View) {
    }

    // 空实现
    fun initImageUploadPanel() {
    }

    // 空实现
    fun initVideoView(contentView: View) {
    }

    /**
     * 切换输入模式（空实现）
     */
    override fun onSwitchInputModel(type: String?) {
    }

    /**
     * 显示或隐藏输入面板背景
     */
    override fun showInputPanelBackground(
        show: Boolean,
        backgroundColor: Int,
    ) {
        logger.info("showBackground2 $show")
        if (show) {
            // 显示背景
            rlInputPanelView?.setBackgroundColor(backgroundColor)
            ivAiDesBg?.setBackgroundColor(backgroundColor)
            // 渐变条不显示
            gradientBar?.visibility = View.INVISIBLE
        } else {
            // 隐藏背景
            gradientBar?.visibility = View.INVISIBLE
            rlInputPanelView?.setBackgroundColor(Color.TRANSPARENT)
            ivAiDesBg?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    // 空实现
    fun updateInputFrameAnchor(contentView: View) {
    }

    private fun showKeyboard(view: View) {
        // The focus flag and the control callback come first, and any long-press voice input is
        // stopped before the hint is chosen.
        editTextFocused = true
        inputPanelViewControl?.onKeyboardShowRequested()
        // Stop voice input when keyboard is shown
        noStreamSpeechControl?.stopLongPressVoice()

        // Set hint based on scene and input model
        // Get scene from component context
        val scene = componentContext.scene.name

        val current = this.inputPanelModel
        // Either the AIGC_CREATE model or the AIGC creative scene selects the creation hint. When
        // aigcCreateHint is null, the image-upload hint string is used instead.
        if (current == InputPanelModel.AIGC_CREATE ||
            scene == ComponentScene.SCENE_AIGC_CREATIVE.scene
        ) {
            val hintText = aigcCreateHint ?: getResourceString(R.string.input_hint_image_upload)
            setInputHint(hintText)
        } else if (current == InputPanelModel.FLASH_EDIT || current == InputPanelModel.CREATE_FLASH) {
            // Flash modes: hint is not changed here
        } else {
            val mainChatHint = getResourceString(R.string.input_hint_default_leopard)
            val voiceModeHint = getResourceString(R.string.input_hint_default_leopard_with_voice)
            // Every stock main-chat hint, including the voice-mode variant and copies differing
            // only in surrounding whitespace, is shown as the plain main-chat hint while typing.
            // Any other defaultHint is kept through setInputHint.
            val isMainChatStockHint = TextUtils.equals(defaultHint, mainChatHint)
                || TextUtils.equals(defaultHint, voiceModeHint)
                || TextUtils.equals(defaultHint.trim(), mainChatHint.trim())
            logger.info("showKeyboard hint sync inputPanelModel=${current.name} isMainChatStockHint=$isMainChatStockHint")
            if (isMainChatStockHint) {
                etInputBar?.hint = mainChatHint
            } else {
                setInputHint(defaultHint)
            }
        }

        // The keyboard is requested last, so the hint is already set when it appears.
        InputPanelKeyboardUtils.showKeyboard(view)
    }

    /**
     * Represents a touch slop area given by its four edges.
     */
    data class OverlayTouchSlop(
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int
    )
}
