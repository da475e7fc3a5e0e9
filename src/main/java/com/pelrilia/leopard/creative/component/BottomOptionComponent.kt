/*
 * Shows a bottom panel under a prompt input that lists quality options horizontally in the space
 * the soft keyboard takes, and switches between that panel and the keyboard. The keyboard height
 * is learned once, either from the keyboard watcher's window-insets callback or from
 * updateKeyboardHeightV2, and it sizes both the panel and the list; the list is not built until
 * that height is known. The window's soft-input mode flips between resize, where the keyboard
 * pushes the layout up, and nothing, where the panel takes the keyboard's place without a
 * relayout. panelShown tracks the panel, while keyboard visibility is inferred from where the edit
 * box sits on screen. onViewCreated must run first, because nearly every method dereferences
 * panelView with !!.
 */
package com.pelrilia.leopard.creative.component

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Point
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.OnBackPressedExtension
import com.pelrilia.leopard.creative.config.CreativeConfig
import com.pelrilia.leopard.creative.config.CreativeConfigHelper
import com.pelrilia.leopard.creative.quality.CreativeAdapter
import com.pelrilia.leopard.creative.quality.HorizontalSpaceItemDecoration
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class BottomOptionComponent(private val contentView: View, private val window: Window, private val isQualityEnable: Boolean): UIComponent(), BottomOptionService, OnBackPressedExtension {
    
    /**
     * Set in onViewCreated; reads use !!, so a call that arrives before then throws
     * NullPointerException.
     */
    private var panelView: View? = null

    /**
     * 0 means not yet known; the first nonzero value is kept for the component's life, because
     * updateKeyboardHeightV2 returns once it is set and the insets callback only assigns it while
     * it is 0.
     */
    private var keyboardHeight: Int= 0

    /**
     * Last height reported by the insets callback, including 0; updateKeyboardHeightV2 falls back
     * to it when handed 0.
     */
    private var windowInsetsHeight: Int= 0

    /**
     * Mirrors the soft-input mode this class last wrote to the window.
     */
    private var softInputMode: Int = 0
    
    /**
     * Set true before the show animation starts and false when hiding starts; isKeyboardShown
     * reports false whenever this is true.
     */
    private var panelShown = false
    
    /**
     * Kept so onDestroy can unregister the same instance that was registered.
     */
    private var keyboardListener: KeyboardWatcher.KeyboardStateListener? = null
    private var adapter: CreativeAdapter? = null
    private var recyclerView: RecyclerView? = null

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("BottomOptionComponent")

    /**
     * When false, the insets callback never records a height or reopens the panel, and a 0 passed
     * to updateKeyboardHeightV2 is ignored.
     */
    private var keyboardHeightOffsetEnabled: Boolean = false

    /**
     * Chosen in initView for image or video mode and passed to the list when it is built.
     */
    private var creativeConfigs: List<CreativeConfig> = arrayListOf()


    init {
        val config = ServiceLoader.findGlobalService(ConfigService::class)
        keyboardHeightOffsetEnabled = config.getConfigBoolean("LP_CREATIVE_KEYBOARD_HEIGHT_OFFSET", true)
    }

    private fun hideKeyboard() {
        // The panel's context is cast to Activity, so it must be hosted directly in one or this
        // throws ClassCastException.
        KeyboardWatcher.getInstance().hideKeyboard(panelView!!.context as Activity, contentView)
    }

    private fun markPanelHidden(){
        panelShown = false
    }

    private fun hidePanelWithAnimation() {
        // Marked hidden before the 300 ms animation so that taps arriving during it already see
        // the panel as closed.
        markPanelHidden()
        // Shrinks from the current measured height to 0, for example 800 to 0 over 300 ms, and the
        // update listener writes each value into layoutParams.height.
        val panelHideAnim = ValueAnimator.ofInt(panelView!!.height, 0)
        panelHideAnim.addUpdateListener(BottomOptionBoundsAnimListener(this))
        panelHideAnim.addListener(object: Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // GONE is applied only at the end so the view stays visible while it shrinks.
                panelView!!.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        panelHideAnim.duration = 300
        panelHideAnim.start()
    }

    /**
     * Registers the listener and starts the window in resize mode, so the keyboard first pushes
     * the layout up and the insets report its height.
     */
    private fun initKeyboard() {
        keyboardListener = object : KeyboardWatcher.KeyboardStateListener {
            override fun onKeyboardOpened(rectTop: Int, rectBottom: Int, params: HashMap<String, Any>?) {
                logger.info("onKeyboardOpened")
            }

            override fun onKeyboardClosed(rectTop: Int, rectBottom: Int, params: HashMap<String, Any>?) {
                logger.info("onKeyboardClosed")
            }

            override fun onKeyboardStateChanged(isClose: Boolean) {
                logger.info("onKeyboardStateChanged$isClose")
            }

            override fun onKeyboardProgress(
                visible: Boolean,
                height: Int,
                progress: Float,
                isUserClose: Boolean,
            ) {
                logger.info("onKeyboardProgress visible: $visible, height: $height, progress: $progress, isUserClose: $isUserClose")
            }

            // On the first show with a positive height, this records keyboardHeight, switches to
            // adjust-nothing, opens the panel at that height and builds the list. Once the height
            // is known, any later insets event reopens the panel if it measures shorter than the
            // keyboard, e.g. keyboardHeight 900 with panel height 600 restores 900.
            override fun onKeyboardWindowInsetsState(isShow: Boolean, height: Int, params: HashMap<String, Any>?) {
                logger.info("onKeyboardWindowInsetsState:$isShow height = $height")
                // Stored on every event so updateKeyboardHeightV2 can use it as a fallback.
                windowInsetsHeight = height
                if (keyboardHeightOffsetEnabled && isShow && height > 0 && keyboardHeight == 0) {
                    logger.info("onKeyboardWindowInsetsState Keyboard, first show, height is：$height")
                    keyboardHeight = height
                    setSoftInputAdjustNothing()
                    showPanel()
                    // Runs after keyboardHeight is set, because the list height is derived from
                    // it.
                    initRecyclerView(panelView!!, creativeConfigs)
                } else if (keyboardHeightOffsetEnabled && keyboardHeight != 0) {
                    // 面板高度不足键盘高度时重新展开
                    if (panelView!!.height < keyboardHeight) {
                        logger.info("onKeyboardWindowInsetsState Keyboard, Keyboard height is：$keyboardHeight, rootView.height is: ${panelView!!.height}")
                        setSoftInputAdjustNothing()
                        showPanel()
                    }
                }
            }
        }
        KeyboardWatcher.getInstance().register(keyboardListener)
        val windowLayoutParams = window.attributes
        windowLayoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        window.attributes = windowLayoutParams
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    /**
     * The list gets a fixed height of keyboardHeight minus 53dp minus the bottom margin; e.g. a
     * 900 px keyboard at density 3 with a 48 px margin gives 900 − 159 − 48 = 693 px, which is
     * also handed to the adapter.
     */
    private fun initRecyclerView(view: View, data: List<CreativeConfig>) {
        val tvTitle = view.findViewById<View>(R.id.tv_option_bottom_title)
        val context = view.context
        recyclerView = view.findViewById<View>(R.id.option_bottom_recycler_view) as RecyclerView
        recyclerView!!.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val recyclerViewHeight = keyboardHeight - dp2px(53F).toInt() - context.resources.getDimensionPixelSize(
            R.dimen.quality_panel_margin_bottom,
        )
        
        adapter = CreativeAdapter(data, recyclerViewHeight, this)
        // If several configs are flagged selected, the last one wins; if none are, the default
        // stays empty.
        var lastSelect = ""
        for (creativeConfig in data) {
            if (creativeConfig.selected) {
                lastSelect = creativeConfig.quality
            }
        }
        
        val layoutParams = recyclerView!!.layoutParams
        layoutParams.height = recyclerViewHeight
        recyclerView!!.layoutParams = layoutParams
        // The default selection is applied before the adapter is attached, so the first bind
        // already reflects it.
        adapter?.updateDefaultSelectQuality(lastSelect)
        recyclerView!!.adapter = adapter
        // The title view is read only for this log line.
        logger.info("initRecyclerView Keyboard, Keyboard height is：$keyboardHeight, tvTitle.height is: ${tvTitle.height}")
        val itemSpace = context.resources.getDimensionPixelSize(R.dimen.quality_item_decoration)
        recyclerView!!.addItemDecoration(HorizontalSpaceItemDecoration(itemSpace))
    }

    /**
     * Any creativeMode other than the video value, including a missing one, counts as image. The
     * label pushed to the prompt service is the stored selection if it is non-empty, otherwise the
     * showName of the first config flagged selected, otherwise an empty string; nothing happens if
     * the prompt service is absent.
     */
    fun initView(view: View) {
        val generateModalType = componentContext.startParams.getString("creativeMode")
        val isImage = generateModalType != MultiModalType.VIDEO.value
        logger.info("initView isImage: $isImage")
        if (isImage) {
            creativeConfigs = CreativeConfigHelper.getCreativeImageConfig()
        } else {
            creativeConfigs = CreativeConfigHelper.getCreativeVideoConfig()
        }
        // 画质
        val lastSelect = CreativeConfigHelper.getSelectedQuality(isImage)
        logger.info("initView lastSelect: $lastSelect")
        if (TextUtils.isEmpty(lastSelect)) {
            val defaultConfig = creativeConfigs.firstOrNull { it.selected }
            val defaultShow = defaultConfig?.showName ?: ""
            logger.info("initView defaultShow: $defaultShow")
            componentContext.findService(GeneratePromptService::class)?.updateQualityItem(defaultShow)
        } else {
            componentContext.findService(GeneratePromptService::class)?.updateQualityItem(lastSelect)
        }
    }

    /**
     * Only the title and list are hidden, so the panel keeps its height while it grows and the
     * content does not appear squeezed mid-animation.
     */
    private fun setPanelContentVisibility(visibility: Int) {
        panelView?.findViewById<View>(R.id.tv_option_bottom_title)?.visibility = visibility
        recyclerView?.visibility = visibility
    }

    /**
     * With adjust-nothing the window is not resized by the keyboard, so a panel sized to the
     * keyboard height fills exactly the same gap.
     */
    private fun setSoftInputAdjustNothing() {
        val windowLayoutParams = window.attributes
        windowLayoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        window.attributes = windowLayoutParams
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
    }

    /**
     * Resize mode lets the keyboard push the input up instead of covering it.
     */
    private fun setSoftInputAdjustResize() {
        val windowLayoutParams = window.attributes
        windowLayoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        window.attributes = windowLayoutParams
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    /**
     * Delegates to the prompt service and does nothing if that service is not found.
     */
    private fun showKeyboard() {
        componentContext.findService(GeneratePromptService::class)?.showKeyboard()
    }

    /**
     * Jumps straight to keyboardHeight without animating; if the height is still 0, the panel
     * becomes visible at zero height. The adapter is refreshed so items bind at the panel's new
     * size.
     */
    private fun showPanel() {
        panelView!!.visibility = View.VISIBLE
        val layoutParams = panelView!!.layoutParams
        layoutParams.height = keyboardHeight
        panelView!!.layoutParams = layoutParams
        logger.info("showPanel handleShowKeyBoard Keyboard, Keyboard height is：$keyboardHeight")
        panelShown = true
        adapter?.notifyDataSetChanged()
    }
    
    /**
     * The panel is shown and the mode switched to adjust-nothing before the keyboard is dismissed,
     * so the layout does not resize back down while the keyboard leaves.
     */
    private fun showPanelAndHideKeyboard() {
        showPanel()
        val windowLayoutParams = window.attributes
        windowLayoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        window.attributes = windowLayoutParams
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        hideKeyboard()
    }

    /**
     * Starts the panel at height 0 with its content invisible and grows it to keyboardHeight over
     * 300 ms. When it finishes, the content appears, the adapter refreshes and the window switches
     * to adjust-nothing.
     */
    private fun showPanelWithAnimation() {
        panelShown = true
        val layoutParams = panelView!!.layoutParams
        layoutParams.height = 0
        panelView!!.layoutParams = layoutParams
        panelView!!.visibility = View.VISIBLE
        setPanelContentVisibility(View.INVISIBLE)
        val panelShowAnim = ValueAnimator.ofInt(0, keyboardHeight)
        panelShowAnim.addUpdateListener(BottomOptionGroupAnimListener(this))
        panelShowAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                setPanelContentVisibility(View.VISIBLE)
                adapter?.notifyDataSetChanged()
                setSoftInputAdjustNothing()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        panelShowAnim.duration = 300
        panelShowAnim.start()
    }

    /**
     * Exposes this component through BottomOptionService so other components can look it up.
     */
    override fun defineServices(): Array<KClass<*>> {
        return arrayOf(BottomOptionService::class)
    }

    /**
     * If the keyboard is up, the panel replaces it. If the keyboard is down and the panel is open,
     * the panel is only marked hidden and the keyboard is requested to take its place. If neither
     * is showing, the panel grows with animation.
     */
    override fun hitBottomOption() {
        if (isKeyboardShown()) { // 键盘已显示
            if (!panelShown) { // 键盘显示，画质不显示
                logger.info("hitBottomOption Keyboard already show")
                showPanelAndHideKeyboard()
            } else { // 键盘显示，画质显示
                logger.info("hitBottomOption Keyboard already show and panel show")
                hideKeyboard()
            }
        } else { // 键盘未显示
            if (panelShown) { // 键盘未显示，画质显示
                logger.info("hitBottomOption Keyboard not show and panel show")
                markPanelHidden()
                showKeyboard()
            } else { // 键盘未显示，画质未显示
                logger.info("hitBottomOption Keyboard not show and panel not show")
                showPanelWithAnimation()
            }
        }
    }

    /**
     * Returns true when the tap was consumed by closing the panel and the keyboard, and false when
     * neither was open, letting the caller handle it.
     */
    override fun hitOutSide(): Boolean {
        val isKeyboardShown = isKeyboardShown()
        logger.info("hitOutSide Keyboard show: $isKeyboardShown, panelShown: $panelShown")
        if (panelShown || isKeyboardShown) {
            hidePanelWithAnimation()
            hideKeyboard()
            return true
        }
        return false
    }

    override fun layoutResource(): Int {
        return R.layout.biz_layout_input_panel_bottom
    }
    
    // 输入框底部距屏幕底部超过屏幕高度的15%且面板未显示时，视为键盘已弹出
    private fun isKeyboardShown(): Boolean {
        val locationY: Int = componentContext.findService(GeneratePromptService::class)?.getEditLocationOnScreenBottom() ?: 0
        val defaultDisplay = (panelView!!.context as Activity).windowManager.defaultDisplay
        val point = Point()
        defaultDisplay.getRealSize(point)
        val screenHeight = point.y
        logger.info("checkKeyboardStatus locationY: $locationY, screenHeight: $screenHeight isShown=${panelView!!.isShown}")
        return screenHeight - locationY > 0.15f * screenHeight && !panelShown
    }

    /**
     * Same handling as hitOutSide; returning true consumes the back press.
     */
    override fun onBackPressed(): Boolean {
        val isKeyboardShown = isKeyboardShown()
        logger.info("onBackPressed Keyboard show: $isKeyboardShown, panelShown: $panelShown")
        if (panelShown || isKeyboardShown) {
            hidePanelWithAnimation()
            hideKeyboard()
            return true
        }
        return false
    }

    override fun onDestroy() {
        // 取消监听
        KeyboardWatcher.getInstance().unregister(keyboardListener)
        super.onDestroy()
    }

    /**
     * Forwards each animation frame to the companion setter that grows the panel.
     */
    private class BottomOptionGroupAnimListener(private val component: BottomOptionComponent): ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            setPanelHeightForShow(component, animation)
        }
    }

    /**
     * initView fills creativeConfigs, which the keyboard callbacks later pass to initRecyclerView
     * when they learn the height.
     */
    override fun onViewCreated(view: View) {
        logger.info("onViewCreated")
        this.panelView = view;
        if (!this.isQualityEnable) {
            logger.info("onViewCreated isQualityEnable is false")
            panelView!!.visibility = View.GONE
            return;
        }
        initKeyboard()
        initView(view)
    }

    /**
     * Forwards each frame of the hide animation to the companion setter.
     */
    private class BottomOptionBoundsAnimListener(private val component: BottomOptionComponent): ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            setPanelHeightForHide(component, animation)
        }
    }
    
    /**
     * Both setters copy the animator's current Int into the panel's layout height and reassign the
     * params so a relayout is requested.
     */
    companion object {
        // The update steps as the ui.task pieces (BottomOptionBounds/GroupAnimListener) name them.
        @JvmStatic fun onPanelHideAnimationUpdate(component: BottomOptionComponent, animation: ValueAnimator) = setPanelHeightForHide(component, animation)
        @JvmStatic fun onPanelShowAnimationUpdate(component: BottomOptionComponent, animation: ValueAnimator) = setPanelHeightForShow(component, animation)

        @JvmStatic
        private fun setPanelHeightForShow(component: BottomOptionComponent, animation: ValueAnimator) {
            // The cast holds because both animators are created with ValueAnimator.ofInt.
            val height = animation.animatedValue as Int
            val layoutParams = component.panelView!!.layoutParams
            layoutParams.height = height
            component.panelView!!.layoutParams = layoutParams
        }
        
        @JvmStatic
        private fun setPanelHeightForHide(component: BottomOptionComponent, animation: ValueAnimator) {
            val height = animation.animatedValue as Int
            val layoutParams = component.panelView!!.layoutParams
            layoutParams.height = height
            component.panelView!!.layoutParams = layoutParams
        }
    }

    /**
     * Resize mode is set before the keyboard is requested so the input moves up above it instead
     * of being covered.
     */
    override fun showInput() {
        val isKeyboardShown = isKeyboardShown()
        logger.info("showInput Keyboard show: $isKeyboardShown, panelShown: $panelShown")
        setSoftInputAdjustResize()
        showKeyboard()
    }

    /**
     * y is compared against the same 15% rule as isKeyboardShown. Example: on a 2400 px screen, y
     * 2200 leaves 200 < 360, so the window switches to resize; y 1500 leaves 900, so the method
     * returns without changing the mode.
     */
    override fun touchEditTextDown(y: Int) {
        val defaultDisplay = (panelView!!.context as Activity).windowManager.defaultDisplay
        val point = Point()
        defaultDisplay.getRealSize(point)
        val screenHeight = point.y
        if (screenHeight - y  > 0.15f * screenHeight) {
            logger.info("touchEditTextDown Keyboard  show return")
            return
        }
        logger.info("touchEditTextDown Keyboard  not show")
        setSoftInputAdjustResize()
    }

    /**
     * Acts only until keyboardHeight is first set. A nonzero height is stored and the list built.
     * A 0 height is ignored if the flag is off or no insets height is known; otherwise the insets
     * height is used, and if the panel is hidden it opens at that height in adjust-nothing mode.
     * Example: 0 passed, windowInsetsHeight 850, panel hidden gives a panel and list sized from
     * 850.
     */
    override fun updateKeyboardHeightV2(height: Int) {
        var keyboardH = height
        if (keyboardHeight != 0) {  // 进页面首次设置keyboardHeight之后，后面不再处理
            logger.info("updateKeyboardHeightV2 Keyboard already set, return")
            return
        }
        if (keyboardH == 0) {
            logger.info("updateKeyboardHeightV2 height is 0")
            if (!keyboardHeightOffsetEnabled) {
                return
            }
            if (windowInsetsHeight == 0) {
                logger.info("updateKeyboardHeightV2 onKeyboardWindowInsetsStateHeight is 0")
                return
            }
            keyboardH = windowInsetsHeight
            logger.info("updateKeyboardHeightV2 Keyboard, onKeyboardWindowInsetsStateHeight is：$keyboardH")
            if (!panelShown) {
                logger.info("updateKeyboardHeightV2 Keyboard, panel not shown, show it")
                keyboardHeight = keyboardH
                setSoftInputAdjustNothing()
                showPanel()
            }
        }
        keyboardHeight = keyboardH
        logger.info("updateKeyboardHeightV2 Keyboard, Keyboard height is：$keyboardH")
        // Builds the list on the one call that sets the height.
        initRecyclerView(panelView!!, creativeConfigs)
    }
}
