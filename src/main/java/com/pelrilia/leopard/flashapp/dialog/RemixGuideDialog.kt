/*
 * Shows a bottom-docked guide panel whose media area plays a looping Lottie animation from assets,
 * chosen by UI mode, and switches to a static drawable of the same mode if setup or rendering
 * fails. initView sizes the panel, wires the close and action buttons with debounced listener
 * objects, starts the asynchronous Lottie setup, and shrinks the layout in landscape. The init
 * callbacks post runnables to the media container rather than touching views directly. The
 * companion functions take the dialog as an argument, which gives them the private logger,
 * callback and fallback method. On destroy the caller's callback is dropped and the player is
 * stopped.
 */
package com.pelrilia.leopard.flashApp.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import com.alipay.mobile.beehive.lottie.AnimationInitCallback
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.reference.BaseDialog
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.dialog.callback.LottiePlayerAttachRunnable
import com.pelrilia.leopard.dialog.callback.LottiePlayerCreateRunnable
import com.pelrilia.leopard.dialog.callback.RemixGuideClickListener
import com.pelrilia.leopard.dialog.callback.RemixGuideDialogClickListener

/**
 * Flash remix guide dialog.
 *
 * Shows a bottom panel with:
 * - Lottie animation (or static image fallback on load failure)
 * - Primary action button
 *
 * Dismiss triggers:
 * - Click the X close button
 * - Click the action button
 *
 * Behavior:
 * - The action button closes the dialog first, then runs the optional callback.
 *
 * Lottie rendering:
 * - Uses BeeHive Lottie with async init
 * - Renders assets/lottie/remix_loading_light.json (light) or remix_loading_dark.json (dark)
 * - Shows static drawable when Lottie init or rendering fails
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
class RemixGuideDialog : BaseDialog() {

    /**
     * The companion functions log through the dialog's instance, so their messages carry this same
     * tag.
     */
    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("RemixGuideDialog")

    /** 继续 CTA 入口，外部未注册可传 null，点击后直接关闭弹窗。 */
    private var actionCallback: (() -> Unit)? = null

    /** Hold lottie builder so the player can be stopped on destroy. */
    private var lottieBuilder: BeeLottiePlayerBuilder? = null

    /** Release lottie resources and detach callback to avoid leaks. */
    private fun stopLottieAndDestroy() {
        // The callback is cleared first, so the dialog stops holding the caller's lambda even if
        // stopping the player fails.
        actionCallback = null
        try {
            // Errors from stopping the player are caught and logged, so super.onDestroy below
            // still runs.
            lottieBuilder?.lottiePlayer?.stop()
        } catch (throwable: Exception) {
            logger.error("stop lottie error", throwable)
        }
        super.onDestroy()
    }

    /**
     * Build lottie player and attach it to target parent once initialised.
     */
    private fun createLottiePlayer(parent: FrameLayout, assetsPath: String): BeeLottiePlayerBuilder {
        // The builder is fully configured, including the init callback, before
        // initLottieAnimationAsync is called on the last line.
        return BeeLottiePlayerBuilder().apply {
            setAnimationFileLocalType(BeeLottiePlayerBuilder.FILE_LOCAL_TYPE_ASSETS)
            setAssetsAnimationPath(assetsPath)
            setOptimize(true)
            setContext(parent.context)
            setRepeatCount(-1)
            setSource("FLASH-REMIX-GUIDE")
            setScene("flashRemixGuide")
            setAnimationInitCallback(object : AnimationInitCallback() {
                override fun onSuccess(isDowngrade: Boolean, lottieRect: Rect?) {
                    // Here this@apply is the builder itself. The runnable is posted to the
                    // container so that view changes run on the container's message queue, not on
                    // the callback's thread.
                    parent.post(LottiePlayerCreateRunnable(parent, this@apply, this@RemixGuideDialog))
                }

                override fun onFail(errorCode: Int, errorMsg: String?) {
                    logger.info("lottie onFail, errorCode=$errorCode errorMsg=$errorMsg")
                    // The runnable gets the dialog and the container in the same order that
                    // runFallback takes them.
                    parent.post(LottiePlayerAttachRunnable(this@RemixGuideDialog, parent))

                }
            })
            // This is started only after setAnimationInitCallback, so the callback is in place
            // before any asynchronous result arrives.
            initLottieAnimationAsync()
        }

    }

    override fun getLayout(): Int = R.layout.biz_flashapp_remix_guide_dialog

    private fun initLottieAnimation(view: View) {
        // Without the container, neither the animation nor the fallback image is shown.
        val lottieContainer = view.findViewById<FrameLayout>(R.id.fl_remix_guide_mars) ?: return
        try {
            // Earlier children are cleared so a repeated init does not stack a second player or
            // image.
            lottieContainer.removeAllViews()

            val assetsPath = if (AppCompatDelegate.uiMode == UiMode.DARK) {
                "lottie/remix_loading_dark.json"
            } else {
                "lottie/remix_loading_light.json"
            }
            // The builder is kept so stopLottieAndDestroy can stop its player. Any throw while
            // building goes to the fallback image instead.
            lottieBuilder = createLottiePlayer(lottieContainer, assetsPath)
        } catch (t: Throwable) {
            logger.error("initLottieAnimation error", t)
            showFallbackImage(lottieContainer)
        }
    }

    override fun initView(view: View) {
        // Full screen width panel.
        val realPhoneInfoPanel = view.findViewById<View>(R.id.ll_remix_guide_panel)
        // This is the full real screen width. In landscape it is overwritten to half that width
        // further down.
        realPhoneInfoPanel.layoutParams.width = DisplayUtils.getRealScreenWidth(mActivity)

        view.findViewById<View>(R.id.iv_remix_guide_close).setOnClickListenerWithDebounce(RemixGuideClickListener(this))

        // CTA: deterministic dismiss first, optional callback second.
        view.findViewById<View>(R.id.tv_remix_guide_action).setOnClickListenerWithDebounce(RemixGuideDialogClickListener(this))

        // The container's size is changed below in landscape whether or not the asynchronous init
        // has finished. For example, at a density of 2 the container becomes 400 px wide and 320
        // px high.
        initLottieAnimation(view)
        if (DisplayUtils.checkScreenLandscapeState(context as? Activity)) {
            logger.info("landscape, hide divider")
            view.findViewById<View>(R.id.v_remix_guide_divider).visibility = View.GONE
            view.findViewById<View>(R.id.v_remix_guide_divider2).visibility = View.GONE
            view.findViewById<View>(R.id.v_remix_guide_divider3).visibility = View.GONE
            val params = view.findViewById<View>(R.id.fl_remix_guide_mars).layoutParams
            params.height = 160f.dp2px().toInt()
            params.width = 200f.dp2px().toInt()
            view.findViewById<View>(R.id.ll_remix_guide_panel).layoutParams.width =
                DisplayUtils.getRealScreenWidth(mActivity) / 2
        }
    }

    /**
     * 注入操作按钮点击后的回调逻辑。
     * 弹层内部会先执行关闭，再执行该回调，保证行为一致。
     */
    fun setActionCallback(callback: (() -> Unit)?) {
        // Passing null leaves the action button only dismissing the dialog.
        actionCallback = callback
    }

    private fun showFallbackImage(parent: FrameLayout) {
        try {
            // Any player or earlier image is removed, so the fallback is the container's only
            // child.
            parent.removeAllViews()
            val image = ImageView(parent.context)

            val resId = if (AppCompatDelegate.uiMode == UiMode.DARK) {
                R.drawable.icon_dark_guide_remix
            } else {
                R.drawable.icon_light_guide_remix
            }
            image.setImageResource(resId)
            image.scaleType = ImageView.ScaleType.FIT_CENTER

            // The image fills the container and FIT_CENTER keeps its aspect ratio inside that
            // area.
            parent.addView(image, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ))
        } catch (t: Throwable) {
            // Errors are only logged, so the container may be left empty.
            logger.error("showFallbackImage error", t)
        }
    }

    override fun resetWindowAttribute(window: Window) {
        // Bottom dock, transparent navigation bar with layout behind it.
        window.setWindowAnimations(R.style.BottomDialogAnimation)
        // The window docks at the bottom. The entry and exit animations come from
        // BottomDialogAnimation.
        window.setGravity(Gravity.BOTTOM)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = Color.TRANSPARENT
        // Content is laid out behind the transparent navigation bar, and the stable flag keeps
        // insets fixed as system bars change.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }

    override fun onDestroy() {
        // super.onDestroy is called inside stopLottieAndDestroy, not here.
        stopLottieAndDestroy()
    }

    companion object {
        @JvmStatic
        fun onCloseClick(dialog: RemixGuideDialog, v: View) {
            dialog.logger.info("click close")
            // Closing only dismisses. The action callback is not run.
            dialog.dismiss()
        }

        @JvmStatic
        fun onActionClick(dialog: RemixGuideDialog, v: View) {
            dialog.logger.info("click action")
            dialog.dismiss()
            // The callback runs after the dismiss request. It is skipped if it was never set or
            // was cleared on destroy.
            dialog.actionCallback?.invoke()
        }

        /** Posted from the lottie init success: the container then holds only the player. */
        @JvmStatic
        fun renderLottie(parent: FrameLayout, builder: BeeLottiePlayerBuilder, dialog: RemixGuideDialog) {
            try {
                // The fallback or any earlier view is removed, so the container holds only the
                // player.
                parent.removeAllViews()
                val lottiePlayer = builder.lottiePlayer
                // -1 for both dimensions is MATCH_PARENT, so the player fills the container.
                parent.addView(lottiePlayer, FrameLayout.LayoutParams(-1, -1))
                lottiePlayer.play()
            } catch (t: Throwable) {
                dialog.logger.error("lottie onSuccess render error", t)
                // A failure while getting, adding or playing the player leaves the static image in
                // its place.
                dialog.showFallbackImage(parent)
            }
        }

        @JvmStatic
        fun runShowFallback(dialog: RemixGuideDialog, parent: FrameLayout) {
            // This exposes the private fallback method to code outside the class through the
            // dialog argument.
            dialog.showFallbackImage(parent)
        }
    }
}
