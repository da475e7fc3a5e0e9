/*
 * Shows one push-permission prompt bar as a transparent, non-modal Dialog pinned near the top of
 * the host Activity. show() dismisses any earlier bar, builds tracking parameters and stores the
 * new dialog in currentDialog; the dialog's own dismiss() removes its listeners and clears that
 * reference. Taps and view callbacks go through the static companion functions: enable tracks
 * agreement and requests the permission, while close and other taps on the bar track a dismissal.
 * An outside touch only posts a delayed check, and a sequence counter lets that check ignore
 * touches that the host window's losing focus followed.
 */
package com.pelrilia.leopard.chat.push

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.bizext.share.ext.setOnClickListenerWithDebounce
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.UUID

/**
 * 顶部系统推送授权浮层管理器。
 *
 * 通过自定义 [Dialog] 渲染推送权限授权浮动条，悬浮在页面顶部标题栏下方。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
object PushAuthFloatBar {

    /**
     * Delay before the outside-touch check runs, so a loss of focus by the host window right after
     * the touch can be recorded in lostFocusSequence first.
     */
    private const val OUTSIDE_TOUCH_DISMISS_DELAY_MS = 1200L

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("PushAuthFloatBar")
    /**
     * Holds at most one bar: show() dismisses the previous one before storing the new one, and
     * only the dialog stored here may clear it.
     */
    private var currentDialog: PushAuthDialog? = null
    private const val DEFAULT_TOP_MARGIN_FALLBACK_DP = 0f

    /**
     * Input to show(); pushAuthType and pushAuthGuideId go only into the tracking parameters, and
     * a blank title or subtitle keeps the layout's own text.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
    data class ShowRequest(
        val scene: String,
        val pushAuthType: String = "",
        val pushAuthGuideId: String = "",
        val title: String? = null,
        val subtitle: String? = null
    )

    /** 隐藏浮动条。 */
    fun dismiss() {
        try {
            // The dialog's dismiss clears currentDialog.
            currentDialog?.dismiss()
            // Logged even when no dialog was showing.
            logger.info("dismiss: dialog dismissed")
        } catch (e: Exception) {
            logger.error("dismiss error", e)
        }
    }

    /**
     * 展示推送权限浮动条。
     *
     * @param activity 当前宿主 Activity，会作为 Dialog 的 context
     * @param request 弹窗展示请求（场景、授权类型和文案）
     *
     */
    fun show(
        activity: Activity,
        request: ShowRequest,
    ) {
        try {
            // Closes any bar still shown, so two bars never stack; this also unregisters that
            // bar's listeners.
            dismiss()

            val scene = request.scene
            logger.info("show: activity=${activity::class.simpleName}, scene=$scene")

            // An empty guide id becomes a fresh random UUID, so each show without an id is tracked
            // under its own id.
            val pushAuthGuideId = request.pushAuthGuideId
                .ifEmpty { UUID.randomUUID().toString() }

            // Passed unchanged to every trackAgree and trackDismiss call made by this dialog.
            val extraParams = mapOf(
                "scene" to request.scene,
                "push_auth_type" to request.pushAuthType,
                "push_auth_guide_id" to pushAuthGuideId
            )

            val dialog = PushAuthDialog(
                hostActivity = activity,
                request = request,
                extraParams = extraParams
            )
            // Back press cancels the dialog, and Dialog.cancel goes through the overridden
            // dismiss(), so listeners are removed but no dismissal is tracked.
            dialog.setCancelable(true)
            // Outside taps are not left to Dialog's default handling; onTouchEvent runs its own
            // delayed check for ACTION_OUTSIDE instead.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()

            // Stored only after show() returns, so if show() throws, the new dialog never becomes
            // currentDialog.
            currentDialog = dialog
            logger.info("show: dialog shown successfully")
        } catch (e: Exception) {
            logger.error("show error", e)
            dismiss()
        }
    }

    /**
     * 浮动条 Dialog：加载 float bar view，悬浮在页面顶部标题栏下方。
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
    class PushAuthDialog(
        private val hostActivity: Activity,
        private val request: ShowRequest,
        private val extraParams: Map<String, String>
    ) : Dialog(hostActivity) {

        /**
         * Root of the inflated layout; its FrameLayout.LayoutParams get the computed top margin.
         */
        private var floatBarView: View? = null
        private var topMargin: Int = 0
        private var titleBarLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
        private var hostWindowFocusChangeListener: ViewTreeObserver.OnWindowFocusChangeListener? =
            null
        /**
         * Counts ACTION_OUTSIDE events; each delayed check carries the number its touch was given.
         */
        private var outsideTouchSequence = 0
        /**
         * Set to the current outsideTouchSequence whenever the host window loses focus; a check
         * whose number is not greater than this value is ignored.
         */
        private var lostFocusSequence = 0

        override fun onCreate(savedInstanceState: Bundle?) {

            // Must come before super.onCreate and setContentView, because a window feature cannot
            // be requested once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            super.onCreate(savedInstanceState)

            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                decorView.setPadding(0, 0, 0, 0)
                // With no dimming and FLAG_NOT_TOUCH_MODAL, touches outside the bar go to the host
                // window, which stays usable; FLAG_WATCH_OUTSIDE_TOUCH still delivers them here as
                // ACTION_OUTSIDE.
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
                setGravity(Gravity.TOP)
                val params = attributes
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                attributes = params
            }

            val container = FrameLayout(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            floatBarView = createFloatBarView(container).apply {
                isClickable = true
            }
            container.addView(floatBarView)
            setContentView(container)

            // The first pass may run before the title bar is laid out and then uses the fallback;
            // the posted pass and the layout listener recompute it once real sizes exist.
            applyTopMargin()
            floatBarView?.post(Runnable {
                applyTopMarginDeferred(this)
            })

            registerTitleBarLayoutListener()
            registerHostWindowFocusChangeListener()
        }

        fun createFloatBarView(parent: FrameLayout): View {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.biz_push_auth_float_bar, parent, false)
            view.tag = "push_auth_float_bar"
            // Shared chat texts are applied first, so a non-blank title or subtitle from the
            // request then overrides them.
            PushAuthGuideManager.applyChatTexts(view)
            applyCustomTexts(view)

            val btnEnable = view.findViewById<View>(R.id.btn_push_auth_float_enable)
            val ivClose = view.findViewById<ImageView>(R.id.iv_push_auth_float_close)

            bindActions(view, btnEnable, ivClose)

            return view
        }

        fun applyCustomTexts(view: View) {
            request.title?.takeIf { it.isNotBlank() }?.let { title ->
                view.findViewById<TextView>(R.id.tv_push_auth_float_title)?.text = title
            }
            request.subtitle?.takeIf { it.isNotBlank() }?.let { subtitle ->
                view.findViewById<TextView>(R.id.tv_push_auth_float_subtitle)?.text = subtitle
            }
        }

        /**
         * Enable and close have their own listeners and consume their taps; touches on any other
         * part of the bar reach the root view's listener.
         */
        fun bindActions(view: View, btnEnable: View, ivClose: ImageView) {
            btnEnable.setOnClickListenerWithDebounce { dispatchEnableClick(this, it) }
            ivClose.setOnClickListenerWithDebounce { dispatchCloseClick(this, it) }

            view.setOnClickListenerWithDebounce { dispatchOtherAreaClick(this, it) }
        }

        /**
         * Listeners are removed before super.dismiss so no layout or focus callback reaches a
         * dismissed dialog; this runs for show(), clicks, outside touches and back-press cancel
         * alike.
         */
        override fun dismiss() {
            unregisterTitleBarLayoutListener()
            unregisterHostWindowFocusChangeListener()
            if (currentDialog === this) {
                currentDialog = null
            }
            super.dismiss()
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            // Always ACTION_OUTSIDE inside this branch, and the event is consumed whether or not a
            // check gets scheduled.
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                try {
                    val action = event.action
                    // Pre-increment makes the first touch 1, while lostFocusSequence starts at 0,
                    // so with no focus loss the check is not suppressed (0 >= 1 is false).
                    val sequence = ++outsideTouchSequence
                    val decorView = window?.decorView
                    if (decorView == null) {
                        logger.info("touch outside float bar ignored, decorView is null")
                        return true
                    }

                    logger.info("touch outside float bar, pending focus recheck")
                    // The runnable carries this dialog, the action and this touch's sequence
                    // number; the check runs after the delay on the dialog's decor view.
                    decorView.postDelayed(
                        PushAuthIndexedRunnable(this, action, sequence),
                        OUTSIDE_TOUCH_DISMISS_DELAY_MS
                    )
                } catch (e: Exception) {
                    logger.error("touch outside float bar handle error", e)
                }
                return true
            }
            return super.onTouchEvent(event)
        }

        /**
         * 设置 top margin：取标题栏底部Y坐标 / 2。
         * 找不到标题栏时回退为 (statusBarHeight + 44dp) / 2。
         */
        fun applyTopMargin() {
            // A missing view or non-FrameLayout params leave the margin untouched; the params come
            // from inflating with the container as parent.
            val view = floatBarView ?: return
            topMargin = computeTopMarginBelowTitleBar()
            val params = view.layoutParams as? FrameLayout.LayoutParams ?: return
            params.topMargin = topMargin
            params.gravity = Gravity.TOP
            view.layoutParams = params
        }

        /**
         * 按标题栏底部Y坐标 / 2 计算锚点。
         */
        fun computeTopMarginBelowTitleBar(): Int {
            val statusBarHeight = getStatusBarHeight()
            val titleBar = findTitleBar()

            // A title bar that is hidden or not yet measured counts as absent and uses the
            // fallback.
            if (titleBar != null && titleBar.height > 0 && titleBar.visibility == View.VISIBLE) {
                val location = IntArray(2)
                titleBar.getLocationInWindow(location)
                // For example, windowY 72 and height 132 give a bottom of 204 and a top margin of
                // 102; the value is in the host window's coordinates.
                val titleBarBottom = location[1] + titleBar.height
                val midpointInWindow = titleBarBottom / 2
                logger.info(
                    "computeTopMarginBelowTitleBar: titleBar id=${titleBar.id}, " +
                        "height=${titleBar.height}, windowY=${location[1]}, " +
                        "result=$midpointInWindow"
                )
                return midpointInWindow
            }

            // Example at density 3 with a 72px status bar: dp2px(44f) is 132, so (72 + 132) / 2
            // gives 102; with no status bar height found, only the 44dp term remains.
            val fallback = (statusBarHeight + dp2px(44f)) / 2
            logger.info(
                "computeTopMarginBelowTitleBar: titleBar not found, " +
                    "fallback=$fallback"
            )
            return fallback
        }

        /**
         * Looked up in the host Activity's layout; null when that layout has no such view.
         */
        fun findTitleBar(): View? = hostActivity.findViewById(R.id.fl_title_bar)

        /**
         * Reads the platform's dimension resource by name; 0 when that resource cannot be
         * resolved.
         */
        private fun getStatusBarHeight(): Int {
            val resId = context.resources.getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )
            return if (resId > 0) {
                context.resources.getDimensionPixelSize(resId)
            } else {
                0
            }
        }

        fun registerTitleBarLayoutListener() {
            // Without a title bar no listener is registered and the margin stays as computed in
            // onCreate.
            val titleBar = findTitleBar() ?: return
            // Drops any listener already held, so repeated calls never leave two of them on the
            // title bar.
            unregisterTitleBarLayoutListener()
            titleBarLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    dispatchTitleBarLayout(titleBar, this@PushAuthDialog)
                }
            }
            titleBar.viewTreeObserver.addOnGlobalLayoutListener(titleBarLayoutListener)
        }

        fun unregisterTitleBarLayoutListener() {
            val listener = titleBarLayoutListener ?: return
            // The field is cleared before removal, so later calls, such as the one in dismiss(),
            // return early.
            titleBarLayoutListener = null
            val titleBar = findTitleBar() ?: return
            try {
                titleBar.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            } catch (e: Exception) {
                logger.error("unregisterTitleBarLayoutListener error", e)
            }
        }

        fun registerHostWindowFocusChangeListener() {
            // Keeps a single focus listener on the host's decor view across repeated calls.
            unregisterHostWindowFocusChangeListener()
            val listener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
                dispatchHostFocusChange(this, hasFocus)
            }
            hostWindowFocusChangeListener = listener
            try {
                hostActivity.window?.decorView?.viewTreeObserver?.addOnWindowFocusChangeListener(
                    listener
                )
            } catch (e: Exception) {
                // On failure nothing is tracked, so unregistering later has nothing to remove.
                hostWindowFocusChangeListener = null
                logger.error("registerHostWindowFocusChangeListener error", e)
            }
        }

        fun unregisterHostWindowFocusChangeListener() {
            val listener = hostWindowFocusChangeListener ?: return
            hostWindowFocusChangeListener = null
            try {
                hostActivity.window?.decorView?.viewTreeObserver?.removeOnWindowFocusChangeListener(
                    listener
                )
            } catch (e: Exception) {
                logger.error("unregisterHostWindowFocusChangeListener error", e)
            }
        }

        fun dp2px(dp: Float): Int {
            // Rounds to the nearest pixel: 44dp at density 2.75 gives 121.0 + 0.5, which becomes
            // 121.
            return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
        }

        /** Entry points of the bar's callbacks (the listener/runnable pieces of this package call them). */
        companion object {
            @JvmStatic
            fun applyTopMarginDeferred(dialog: PushAuthDialog) = dialog.applyTopMargin()

            @JvmStatic
            fun dispatchEnableClick(dialog: PushAuthDialog, view: View?) = with(dialog) {
                logger.info("enable clicked")
                PushAuthGuideManager.trackAgree(request.scene, extraParams)
                // Uses the current top Activity, not the host; when there is none, agreement is
                // still tracked and the bar still closes, but no permission request is made.
                val activity = ActivityHelper.getTopActivity()
                logger.info("enable clicked, activity=$activity")
                if (activity != null) {
                    PushAuthGuideManager.requestOrOpenNotificationPermission(activity, request.scene)
                }
                dismiss()
            }

            @JvmStatic
            fun dispatchCloseClick(dialog: PushAuthDialog, view: View?) = with(dialog) {
                logger.info("close clicked")
                PushAuthGuideManager.trackDismiss(request.scene, extraParams)
                dismiss()
            }

            @JvmStatic
            fun dispatchOtherAreaClick(dialog: PushAuthDialog, view: View?) = with(dialog) {
                logger.info("float bar other area clicked, dismissing")
                PushAuthGuideManager.trackDismiss(request.scene, extraParams)
                dismiss()
            }

            @JvmStatic
            fun dispatchTitleBarLayout(view: View, dialog: PushAuthDialog) {
                // Repositions only once the title bar is visible and measured, then removes the
                // listener, so later layouts of the title bar no longer move the bar.
                if (view.height > 0 && view.visibility == View.VISIBLE) {
                    dialog.applyTopMargin()
                    dialog.unregisterTitleBarLayoutListener()
                }
            }

            /** Delayed outside-touch check posted by onTouchEvent (touch [action] number [sequence]). */
            @JvmStatic
            fun dispatchOutsideTouch(dialog: PushAuthDialog, action: Int, sequence: Int): Unit = with(dialog) {
                try {
                    val hostWindowHasFocus = hostActivity.hasWindowFocus()
                    // For example, touch 3 followed by a loss of focus before the check sets
                    // lostFocusSequence to 3, and 3 >= 3 suppresses the dismissal; a loss of focus
                    // before touch 3 leaves 2, which does not.
                    val lostFocusAfterOutsideTouch = lostFocusSequence >= sequence
                    // isShowing stops a check that arrives after the bar was already closed some
                    // other way from tracking a second dismissal.
                    if (isShowing &&
                        !lostFocusAfterOutsideTouch &&
                        PushAuthFloatBarTouchPolicy.shouldDismissOnOutsideTouch(
                            action,
                            hostWindowHasFocus
                        )
                    ) {
                        logger.info("touch outside float bar, dismissing")
                        PushAuthGuideManager.trackDismiss(request.scene, extraParams)
                        dismiss()
                    } else {
                        logger.info(
                            "touch outside float bar ignored, hostWindowHasFocus=$hostWindowHasFocus, lostFocusAfterOutsideTouch=$lostFocusAfterOutsideTouch"
                        )
                    }
                } catch (e: Exception) {
                    logger.error("touch outside float bar delayed dismiss error", e)
                }
            }

            @JvmStatic
            fun dispatchHostFocusChange(dialog: PushAuthDialog, hasFocus: Boolean) = with(dialog) {
                if (!hasFocus) {
                    // Records how many outside touches came before this loss of focus; regaining
                    // focus leaves the value unchanged.
                    lostFocusSequence = outsideTouchSequence
                }
            }
        }
    }
}
