package com.pelrilia.leopard.chat.input

import android.content.Context
import android.content.res.ColorStateList
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.api.ILeopardInputService
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.callback2.InputPanelListFunction
import com.pelrilia.leopard.chat.input.animation.base.ModeDispatchAnimationController
import com.pelrilia.leopard.chat.input.animation.bezier.NSphereAnimationController
import com.pelrilia.leopard.chat.input.animation.host.KnowledgeBubbleHostLayout
import com.pelrilia.leopard.chat.input.animation.realtime.RealtimeTranslateAniController
import com.pelrilia.leopard.chat.input.color.InputPanelColorControl
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.input.recommend.GraffitiPromptPreFetcher
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.utils.InternalStorageHelper
import com.pelrilia.leopard.utils.PhotoSelectHelper
import com.pelrilia.leopard.view.CustomEditText

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class InputPanelComponent: UIComponent(), InputPanelControl, SubComponentAssembler, OnConfigurationChangedExtension, PhotoSelectHelper.PhotoSelectCallback, EventSubscriber, OnWindowFocusChangedListener {

    public var etInputBar: CustomEditText? = null

    private lateinit var finalHint: String

    private lateinit var inputPanelModel: InputPanelModel

    public var btnInputNotSubmit: ImageView? = null

    public var btnInputSubmit: ImageView? = null

    public var btnInputLoading: ImageView? = null

    public var btnVoiceDefault: ImageView? = null

    public var enterCamera: Boolean = false

    public var hasStop: Boolean = false

    public var disableMainchatVoiceBtn: Boolean = false

    private var rlInputPanelView: RelativeLayout? = null

    private var llInputPanelAllView: LinearLayout? = null

    private var llInputPanelAllViewWithoutWarnings: LinearLayout? = null

    public var gradientBar: View? = null

    private var inputPanelBlinkControl: InputPanelBlinkControl? = null

    internal lateinit var logger: Logger

    private var graffitiPromptPreFetcher: GraffitiPromptPreFetcher? = null

    internal var inputPanelViewControl: InputPanelControlImpl? = null

    public var inputPanelColorControl: InputPanelColorControl? = null

    public var inputPanelStatusViewModel: InputPanelStatusViewModel? = null

    private var realtimeAniHostLayout: KnowledgeBubbleHostLayout? = null

    private var modeDispatchAnimationController: ModeDispatchAnimationController? = null

    private var editTextFocused: Boolean = false

    public fun getInputPlusStarLottiePath(): String {
        return if (AppCompatDelegate.getUiMode() === UiMode.DARK) {
            "lottie/input_plus_star_dark.json"
        } else{ 
            "lottie/input_plus_star.json"
        }
    }

    public fun fetchGraffitiPromptsForImage(fileId: String, fileUrl: String) :Unit {
        logger.info("ImageThumbExp: graffiti_prompt_request fileId=$fileId")
        // The prefetcher is created once and reused. The prompts listener is set again before
        // every preFetch.
        if (graffitiPromptPreFetcher == null) {
            graffitiPromptPreFetcher = GraffitiPromptPreFetcher()
        }
        graffitiPromptPreFetcher?.setOnPromptsReady(InputPanelListFunction(this))
        graffitiPromptPreFetcher?.preFetch(fileId, fileUrl)
    }

    public fun forceHideTranslateHostOnNoAnimationExit() :Unit {
        val modeDispatchAnimationController: ModeDispatchAnimationController? = this.modeDispatchAnimationController
        // The as? cast gives null when the TRANSLATE controller is missing or of another type, and
        // then reset is skipped. The host layout is still made unclickable and hidden either way.
        val translateController: RealtimeTranslateAniController? = modeDispatchAnimationController?.getController(NSphereAnimationController.Mode.TRANSLATE) as? RealtimeTranslateAniController
        translateController?.reset()
        realtimeAniHostLayout?.setClickable(false)
        realtimeAniHostLayout?.visibility = View.GONE
    }

    public fun getAskPanel(inflate: Boolean) :View? {
        val root: View = getView() ?: return null
        // The inflated panel is looked up first. The stub is inflated only when the panel is
        // absent and inflate is true, so inflate=false returns null until something else has
        // inflated it.
        return root.findViewById(R.id.biz_layout_input_panel_ask) ?: (if (inflate) {
            inflateStub(R.id.vs_biz_layout_input_panel_ask)
        } else null
        as View?)
    }

    public fun getChangePanel(inflate: Boolean) :View? {
        val root: View = getView() ?: return null
        return root.findViewById(R.id.biz_layout_input_panel_change) ?: (if (inflate) {
            inflateStub(R.id.vs_biz_layout_input_panel_change)
        } else null
        as View?)
    }

    public fun getAvailableLocalImagePath(localPath: String) :String {
        // An empty result means there is no usable local file, both for empty input and for a path
        // that does not exist.
        if (localPath.isEmpty()) return ""
        if (InternalStorageHelper.isFileExists(localPath)) return localPath
        logger.info("ImageThumbExp: local image path not exists, fallback to publicUrl, localPath=$localPath")
        return ""
    }

    public fun getImageUploadPanelContainer(inflate: Boolean) :View? {
        val root: View = getView() ?: return null
        return root.findViewById(R.id.biz_layout_input_panel_image_ask) ?: (if (inflate) {
            inflateStub(R.id.vs_biz_layout_input_panel_image_ask)
        } else null
        as View?)
    }

    public fun getBlinkControl() :InputPanelBlinkControl? {
        return inputPanelBlinkControl
    }

    public fun getCurrentLiveId() :String {
        val service: ILeopardInputService? = ComponentService.get(
            ILeopardInputService::class.java
        ) as ILeopardInputService?
        return (service?.getVideoParams()?.get("live_id")?.also { logger.info("get liveId:$it") }?:run {
            "default"
        }
            )
    }

    public override fun getEtGradient(): View? {
        return inputPanelColorControl?.getEtGradient()
    }

    public fun getFinalHint(): String {
        // finalHint is lateinit, so this throws if called before the hint is assigned.
        return this.finalHint
    }

    public fun getImageUploadPanelQueryId() :String {
        // An empty string stands for no panel or no query id.
        return this.ensureImageUploadPanel()?.getQueryId() ?: ""
    }

    public fun getInputActionIconTintList(): ColorStateList? {
        val ctx: Context? = getComponentContext().getContext()
        // With no context there is no tint list. The colour resource depends on
        // isImageThumbEnabled.
        return ctx?.let { 
            ContextCompat.getColorStateList(
                it,
                if (isImageThumbEnabled()) R.color.biz_app_input_action_icon else R.color.color_icon_secondary
            ) } 
    }

    public override fun getInputPanelAllHeight(): Int {
        // Returns 0 while the view is null and also before layout, when height is still 0.
        return this.rlInputPanelView?.height ?: 0
    }

    /** 返回 [llInputPanelAllView]。 */
    public fun getInputPanelAllView(): View {
        // Throws if the layout has not been assigned yet.
        return llInputPanelAllView!!
    }

    public fun getInputPanelControl(): InputPanelControlImpl? {
        return inputPanelViewControl ?: null
        
    }

    public override fun getInputPanelEdittextHint(): String? {
        return this.etInputBar?.hint?.toString()  ?: null
    }

    public override fun getInputPanelFocused(): Boolean {
        // Counts as focused if either the edit text reports focus or editTextFocused is set.
        return this.etInputBar?.isFocused() == true || editTextFocused
    }

    public fun getInputPanelModel(): InputPanelModel {
        return this.inputPanelModel
    }

    public override fun getInputPanelTopView(): RelativeLayout {
        logger.info("getInputPanelTopView")
        val topView: RelativeLayout? = getView()?.findViewById<RelativeLayout>(R.id.rl_input_panel_top_view)
        // Throws if there is no root view or it lacks rl_input_panel_top_view.
        return topView!!
    }

    public fun getInputPanelView(): View {
        return rlInputPanelView!!
    }

    public override fun getInputPanelViewModelCurrentState(): InputPanelState? {
        logger.info(" getInputPanelViewModelCurrentState")
        return inputPanelStatusViewModel?.getCurrentState()
    }

    public override fun getInputPanelViewTop(): Int {
        val ints: IntArray = IntArray(2)
        rlInputPanelView?.getLocationOnScreen(ints)
        // getLocationOnScreen fills [x, y], so index 1 is the screen y. If rlInputPanelView is
        // null the array stays zeroed and 0 is returned.
        return ints[1]
    }

    public override fun getInputPanelViewWithWarning(): View {
        logger.info("getInputPanelViewWithWarning")
        // Returns llInputPanelAllViewWithoutWarnings and throws if it is unassigned.
        return llInputPanelAllViewWithoutWarnings!!
    }

    public override fun getInputText() :String {
        // If etInputBar is null, the safe call gives null and toString() turns it into the
        // four-letter text "null". The log shows the trimmed text, and the return value reads the
        // field again.
        val inputText: String = this.etInputBar?.getText().toString()
        logger.info("${getComponentContext().getScene().getName()}_getInputText = ${inputText.trim()}")
        return this.etInputBar?.getText().toString().trim()
    }


}
