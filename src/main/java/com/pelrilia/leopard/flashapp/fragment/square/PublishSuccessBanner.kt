/*
 * Shows a banner at the top of a container after a publish succeeds, with at most one banner
 * tracked in the companion's current field. showBanner starts a dismissal of the previous banner
 * and builds a new one, whose constructor inflates the layout. show then wires the click handlers,
 * sets a rounded background, adds the view below the status bar, slides it in and schedules an
 * auto-dismiss after 5000 ms. Dismissal slides the view up and runs an end action. The static
 * helpers hold the click, timer and removal logic that the callback classes run, including
 * detaching the view and clearing current.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Outline
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.UiHandler
import kotlin.jvm.functions.Function0
import com.pelrilia.leopard.square.callbacks.BannerClickListener
import com.pelrilia.leopard.square.callbacks.BannerDismissRunnable
import com.pelrilia.leopard.square.callbacks.BannerRunnable
import com.pelrilia.leopard.square.callbacks.PublishSuccessBannerClickListener

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PublishSuccessBanner private constructor(containerView: ViewGroup) {

    companion object {
        private var current: PublishSuccessBanner? = null

        /**
         * The old banner's dismissal is animated, so it can still be on screen while the new one
         * slides in; removeBanner's identity check stops the old one from clearing the new
         * current.
         */
        fun showBanner(containerView: ViewGroup, onShare: Function0<Unit>?) {
            current?.dismiss()
            current = null
            val banner = PublishSuccessBanner(containerView)
            current = banner
            banner.show(onShare)
        }

        /**
         * Does nothing when no banner is tracked; current itself is cleared later, by removal or
         * by dismiss on a detached view.
         */
        fun dismissCurrent() {
            current?.dismiss()
        }

        // Bodies of the banner's callbacks in com.pelrilia.leopard.square.callbacks.
        @JvmStatic
        fun dismissOnShare(banner: PublishSuccessBanner, onShare: Function0<*>?, view: View?) {
            banner.dismiss()
            onShare?.invoke()
        }

        @JvmStatic
        fun dismissOnTap(banner: PublishSuccessBanner, view: View?) {
            banner.dismiss()
        }

        @JvmStatic
        fun dismissBanner(banner: PublishSuccessBanner) {
            banner.dismiss()
        }

        @JvmStatic
        fun removeBanner(banner: PublishSuccessBanner) {
            val parent = banner.bannerView.parent
            if (parent is ViewGroup) {
                parent.removeView(banner.bannerView)
            }
            // 新 banner 可能已成为 current，只清除自己
            if (current === banner) {
                current = null
            }
        }
    }

    private val container: ViewGroup = containerView
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("PublishSuccessBanner")
    /**
     * This flag is never reset, so each instance can dismiss only once, and showBanner builds a
     * fresh instance each time.
     */
    private var dismissing: Boolean = false
    /**
     * A single runnable instance is kept so that UiHandler.remove can cancel exactly the pending
     * auto-dismiss.
     */
    private val autoDismissRunnable: Runnable = BannerRunnable(this)
    /**
     * The view is inflated with the container as parent but not attached, so it gets layout params
     * that layoutBanner can reuse before adding it itself.
     */
    private val bannerView: View = LayoutInflater.from(containerView.context).inflate(R.layout.biz_publish_success_banner, containerView, false)
    private val shareView: TextView = bannerView.findViewById(R.id.tv_publish_success_share)

    init {
        bannerView.id = R.id.fl_publish_success_banner
    }

    private fun show(onShare: Function0<Unit>?) {
        shareView.setOnClickListener(BannerClickListener(this, onShare as (() -> Any?)?))
        bannerView.setOnClickListener(PublishSuccessBannerClickListener(this))
        applyBackgroundImage()
        layoutBanner()
        animateIn()
        scheduleAutoDismiss()
        logger.info("show publish success banner")
    }

    private fun layoutBanner() {
        // 44dp 高，置顶并避开状态栏
        val height = (44f * bannerView.resources.displayMetrics.density + 0.5f).toInt()
        // Falls back to new FrameLayout params when the inflated params are of another type.
        val params = (bannerView.layoutParams as? FrameLayout.LayoutParams) ?: FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, height
        )
        params.width = FrameLayout.LayoutParams.MATCH_PARENT
        params.height = height
        params.gravity = Gravity.TOP
        params.topMargin = getStatusBarHeight(container.context)
        container.addView(bannerView, params)
    }

    private fun applyBackgroundImage() {
        val resources = bannerView.context.resources
        val density = resources.displayMetrics.density
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.biz_bg_publish_success_banner)
        val drawable = BitmapDrawable(resources, bitmap)
        drawable.gravity = 0x17
        bannerView.background = drawable
        val radius = 50f * density
        // The outline reads the view's current width and height on each query, so the rounded clip
        // follows any size change.
        bannerView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        bannerView.clipToOutline = true
    }

    private fun scheduleAutoDismiss() {
        // Removing before posting leaves only one pending auto-dismiss, even if this method is
        // called again.
        UiHandler.remove(autoDismissRunnable)
        UiHandler.postDelayed(autoDismissRunnable, 5000)
    }

    private fun animateIn() {
        // The banner starts shifted up by the dp_48 dimension and slides down to its laid-out
        // position over 300 ms.
        bannerView.translationY = -bannerView.resources.getDimension(R.dimen.dp_48)
        bannerView.animate()
            .translationY(0f)
            .setDuration(300)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }

    private fun dismiss() {
        if (dismissing) {
            return
        }
        dismissing = true
        // A banner that was never added, or was already removed, has nothing to animate, so only
        // current is cleared.
        if (bannerView.parent == null) {
            current = null
            return
        }
        // Cancels the timer so a manual dismiss is not followed by a second, timed one.
        UiHandler.remove(autoDismissRunnable)
        // The slide-out distance is the banner's own measured height, so it moves just out of its
        // slot before the end action runs.
        val translationY = -bannerView.height.toFloat()
        bannerView.animate()
            .translationY(translationY)
            .setDuration(300)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction(BannerDismissRunnable(this))
            .start()
        logger.info("dismiss publish success banner")
    }

    private fun getStatusBarHeight(context: Context): Int {
        // The resource id is 0 when the system status_bar_height dimension is not found, and the
        // banner then sits with no top margin.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }
}
