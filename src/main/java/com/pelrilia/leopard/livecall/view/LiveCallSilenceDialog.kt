/*
 * Shows a paused live call as a full-screen dialog overlay. onCreate inflates the overlay, colours
 * it for light or dark mode, offsets its bottom area, and fills two slots: one with a pause status
 * view and one with a call bar where only the close control responds. show() makes the window
 * cover the whole screen, with a transparent status bar and a themed navigation bar. It applies
 * those settings both before and after the base show. Overlay taps, close taps, showing and
 * dismissal are passed to four nullable hooks set through setters; while a hook is null its event
 * is only logged.
 */
package com.pelrilia.leopard.livecall.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.alipay.android.phone.lens.obfuscated.TextLayoutUtils
import com.alipay.android.phone.lens.obfuscated.WindowInsetsUtils
import com.alipay.mobile.antui.R
import com.alipay.mobile.antui.basic.AUDialog
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.LiveCallConst
import com.pelrilia.leopard.livecall.utils.LiveCallConfigUtils
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallSilenceDialog(
    context: Context,
    private val bottomStackBottomMarginPx: Int = 0,
) : AUDialog(context, R.style.noTitleTransBgDialogStyle) {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCallSilenceDialog")
    /**
     * All four hooks are read only when their event fires, so setting them after onCreate or after
     * show still takes effect.
     */
    private var onClickListener: View.OnClickListener? = null
    private var onHangupClickListener: View.OnClickListener? = null
    private var onDismissCallback: (() -> Unit)? = null
    private var onShowCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.info("onCreate, savedInstanceState=$savedInstanceState")

        // With a null parent the layout root's own layout_ attributes are dropped; the dialog
        // window decides the size instead.
        val rootView = layoutInflater.inflate(
            com.pelrilia.leopard.livecall.R.layout.livecall_pause_overlay,
            null
        )
        // The helpers look up children of the detached tree, so they run before setContentView and
        // need no window.
        applyTheme(rootView)
        applyBottomStackInset(rootView)
        inflatePauseStatus(rootView)
        inflateBottomBar(rootView)
        setContentView(rootView)

        // The whole overlay is the tap target; taps on children that don't handle clicks fall
        // through to it.
        rootView.setOnClickListener { clicked ->
            onOverlayClicked(clicked)
        }
        // A Dialog holds only one dismiss listener, so calling setOnDismissListener from outside
        // would replace this one and silence onDismissCallback; use setOnDismissCallback instead.
        setOnDismissListener {
            onDialogDismissed()
        }
    }

    /** Applies the configured bottom margin to the pause bottom area. */
    fun applyBottomStackInset(root: View) {
        val bottomStack: View? = root.findViewById(
            com.pelrilia.leopard.livecall.R.id.ll_livecall_pause_bottom_area
        )
        if (bottomStack == null) return
        val params = bottomStack.layoutParams as? FrameLayout.LayoutParams ?: return
        // Negative values are clamped, so -12 becomes 0 and the area never moves below the bottom
        // edge.
        params.bottomMargin = bottomStackBottomMarginPx.coerceAtLeast(0)
        bottomStack.layoutParams = params
        logger.info("applyBottomStackInset bottomMargin=${params.bottomMargin}")
    }

    fun inflatePauseStatus(root: View) {
        val slot = root.findViewById<FrameLayout>(
            com.pelrilia.leopard.livecall.R.id.fl_livecall_pause_status_slot
        ) ?: return
        // The slot is cleared first so that inflating again does not stack a second status view.
        slot.removeAllViews()
        // attachToRoot=true returns the slot rather than the new view, so the lookups below search
        // through the slot.
        layoutInflater.inflate(
            com.pelrilia.leopard.livecall.R.layout.biz_live_call_tips_layout,
            slot,
            true
        )
        // The tips layout is reused in a fixed state: the listening group is shown, interrupt and
        // tips are hidden but keep their space, both listening indicators are removed, and
        // iv_ready shows the static pause icon.
        slot.findViewById<View>(com.pelrilia.leopard.livecall.R.id.listening)?.visibility = View.VISIBLE
        slot.findViewById<View>(com.pelrilia.leopard.livecall.R.id.interrupt)?.visibility = View.INVISIBLE
        slot.findViewById<View>(com.pelrilia.leopard.livecall.R.id.tips)?.visibility = View.INVISIBLE
        slot.findViewById<ImageView>(com.pelrilia.leopard.livecall.R.id.iv_listening_no_anim)?.visibility = View.GONE
        slot.findViewById<View>(com.pelrilia.leopard.livecall.R.id.listening_anim)?.visibility = View.GONE
        slot.findViewById<ImageView>(com.pelrilia.leopard.livecall.R.id.iv_ready)?.let { ready ->
            ready.visibility = View.VISIBLE
            ready.setImageResource(com.pelrilia.leopard.livecall.R.drawable.livecall_icon_pause)
        }
        slot.findViewById<TextView>(com.pelrilia.leopard.livecall.R.id.listening_text)?.text =
            PAUSE_STATUS_TEXT
    }

    fun inflateBottomBar(root: View) {
        val slot = root.findViewById<FrameLayout>(
            com.pelrilia.leopard.livecall.R.id.fl_livecall_pause_bottom_bar_slot
        ) ?: return
        slot.removeAllViews()
        // attachToRoot=false returns the inflated root itself, so barView can be configured
        // directly, and addView attaches it with its layout params.
        val barView = layoutInflater.inflate(
            com.pelrilia.leopard.biz.R.layout.biz_block_input_panel_livecall,
            slot,
            false
        )
        slot.addView(barView)

        barView.visibility = View.VISIBLE
        barView.findViewById<View>(
            com.pelrilia.leopard.biz.R.id.ll_input_panel_all_view_livecall
        )?.visibility = View.VISIBLE

        // With the camera enabled, the speaker icon becomes the camera-off drawable. The tint
        // below runs afterwards, so this drawable is tinted too.
        if (LiveCallConfigUtils.isCameraEnabled()) {
            barView.findViewById<ImageView>(
                com.pelrilia.leopard.biz.R.id.iv_livecall_speaker
            )?.setImageResource(com.pelrilia.leopard.livecall.R.drawable.livecall_icon_camera_off)
        }

        applyBottomBarIconTheme(barView)
        setupBottomBarActions(barView)
    }

    /** Tints the bottom bar icons for the current light or dark mode. */
    fun applyBottomBarIconTheme(bar: View) {
        val isLight: Boolean = LiveCallConst.INSTANCE.isLightMode()
        val primaryIconColor: Int = if (isLight) LIGHT_PRIMARY_ICON else DARK_PRIMARY_ICON
        val secondaryIconColor: Int = if (isLight) LIGHT_SECONDARY_ICON else DARK_SECONDARY_ICON

        // Alpha is reset to 1.0 in case the layout dims the icon, and SRC_IN keeps only the icon's
        // shape while painting it in the theme colour.
        bar.findViewById<ImageView>(com.pelrilia.leopard.biz.R.id.iv_livecall_back)?.apply {
            alpha = 1.0f
            setColorFilter(primaryIconColor, PorterDuff.Mode.SRC_IN)
        }
        listOf(
            com.pelrilia.leopard.biz.R.id.iv_livecall_mic,
            com.pelrilia.leopard.biz.R.id.iv_livecall_speaker
        ).forEach { res: Int ->
            bar.findViewById<ImageView>(res)?.apply {
                alpha = 1.0f
                setColorFilter(secondaryIconColor, PorterDuff.Mode.SRC_IN)
            }
        }
    }

    fun setupBottomBarActions(bar: View) {
        // Only the close control stays clickable and triggers hang-up.
        // The other buttons in the pause bar are disabled.
        bar.findViewById<View>(com.pelrilia.leopard.biz.R.id.rl_live_call_close)?.apply {
            isClickable = true
            isFocusable = true
            setOnClickListener { clicked ->
                onHangupClicked(clicked)
            }
        }
        listOf(
            com.pelrilia.leopard.biz.R.id.rl_live_call_mic,
            com.pelrilia.leopard.biz.R.id.rl_live_call_speaker
        ).forEach { res: Int ->
            bar.findViewById<View>(res)?.apply {
                // The mic and speaker rows stay visible but ignore taps and focus.
                isClickable = false
                isFocusable = false
            }
        }
        (bar as? ViewGroup)?.apply {
            // This blocks focus for every child, the close control included, so that control is
            // reached by touch.
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
    }

    fun applyTheme(rootView: View) {
        val isLight: Boolean = LiveCallConst.INSTANCE.isLightMode()
        rootView.setBackgroundColor(if (isLight) LIGHT_BACKGROUND else DARK_BACKGROUND)
    }

    override fun show() {
        logger.info("show")
        val targetWindow: Window? = getWindow()
        // Without a window the dialog is not shown and onShowCallback is not called.
        if (targetWindow == null) {
            logger.warn("show, window is null")
            return
        }

        // 0 turns off the window's enter and exit animations.
        targetWindow.setWindowAnimations(0)
        targetWindow.setDimAmount(1.0f)
        setWindowMaxWidth(0)
        applyFullScreenWindow(targetWindow)
        applySystemBarChrome(targetWindow)
        // Display cutouts exist in the platform API only from API 28, so this step is skipped on
        // older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TextLayoutUtils.allowDisplayCutout(targetWindow.attributes)
        }

        super.show()

        // Both steps run again once super.show() has attached the decor view, so the window keeps
        // these settings even if showing changed them.
        applyFullScreenWindow(targetWindow)
        applySystemBarChrome(targetWindow)
        onShowCallback?.invoke()
    }

    fun applyFullScreenWindow(targetWindow: Window) {
        // A transparent background and zero decor padding remove the dialog frame, so the content
        // reaches every edge.
        targetWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        targetWindow.decorView.setPadding(0, 0, 0, 0)
        targetWindow.setGravity(Gravity.TOP or Gravity.START)
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets the status and navigation bar colours set
        // in applySystemBarChrome take effect.
        targetWindow.addFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        )
        targetWindow.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        // The size is written again on the attributes, and x and y are reset, so the TOP|START
        // gravity places the window exactly at the origin.
        val layoutParams = targetWindow.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.x = 0
        layoutParams.y = 0
        targetWindow.setAttributes(layoutParams)
    }

    fun applySystemBarChrome(targetWindow: Window) {
        val isLight: Boolean = LiveCallConst.INSTANCE.isLightMode()
        // The navigation bar uses the overlay background colour so the bottom edge blends in.
        val navBarColor: Int = if (isLight) LIGHT_BACKGROUND else DARK_BACKGROUND
        targetWindow.setStatusBarColor(Color.TRANSPARENT)
        targetWindow.setNavigationBarColor(navBarColor)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WindowInsetsUtils.disableNavigationBarContrast(targetWindow)
            WindowInsetsUtils.disableStatusBarContrast(targetWindow)
        }

        // These flags let the content draw under both system bars. The light-bar flags then switch
        // the system icons to dark on the light theme.
        var systemUiFlags: Int =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        if (isLight) {
            systemUiFlags = systemUiFlags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR only exists from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isLight) {
            systemUiFlags = systemUiFlags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        // The whole value is replaced, not merged, so in dark mode any light-bar flag set earlier
        // is cleared.
        targetWindow.decorView.systemUiVisibility = systemUiFlags
    }

    fun onOverlayClicked(view: View) {
        logger.info("overlay clicked")
        // With no listener set, the tap is only logged and the dialog stays open.
        onClickListener?.onClick(view)
    }

    fun onHangupClicked(view: View) {
        logger.info("hangup clicked")
        // This does not dismiss the dialog; closing it is left to the listener.
        onHangupClickListener?.onClick(view)
    }

    fun onDialogDismissed() {
        logger.info("onDismiss")
        onDismissCallback?.invoke()
    }

    private companion object {
        /**
         * This text is written into listening_text by inflatePauseStatus.
         */
        private const val PAUSE_STATUS_TEXT = "通话暂停，点击恢复"

        /**
         * The colours are opaque ARGB. Literals above Int.MAX_VALUE are Long, so toInt() is
         * needed: 0xFFF7F7F7 becomes -526345.
         */
        private const val LIGHT_BACKGROUND = 0xFFF7F7F7.toInt()
        private const val DARK_BACKGROUND = 0xFF191A1C.toInt()
        private const val LIGHT_PRIMARY_ICON = 0xFF1A1A1A.toInt()
        private const val LIGHT_SECONDARY_ICON = 0xFF999999.toInt()
        private const val DARK_PRIMARY_ICON = 0xFFFFFFFF.toInt()
        private const val DARK_SECONDARY_ICON = 0xFF8C8F99.toInt()
    }

    /**
     * Passing null clears the hook. The same holds for the three setters below.
     */
    fun setOnDismissCallback(callback: (() -> Unit)?) {
        onDismissCallback = callback
    }

    fun setOnShowCallback(callback: (() -> Unit)?) {
        onShowCallback = callback
    }

    fun setOnOverlayClickListener(listener: View.OnClickListener?) {
        onClickListener = listener
    }

    fun setOnHangupClickListener(listener: View.OnClickListener?) {
        onHangupClickListener = listener
    }
}
