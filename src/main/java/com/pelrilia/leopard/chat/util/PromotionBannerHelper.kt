/*
 * Keeps at most one live banner, referenced by bannerRef. show checks
 * PromotionBannerFatigueControl and the configured URL, consumes the pending mark, inflates the
 * banner and wires click listeners onto it and its close button. onBannerClick and
 * onBannerContainerClick both end in dismiss, which removes the view and reports the dismissal to
 * the fatigue control.
 */
package com.pelrilia.leopard.chat.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.lang.ref.WeakReference

/**
 * 推广横幅：外部链接进入主聊天后（PromotionBannerFatigueControl 标记待展示）在主页底部展示一次，
 * 点击进入推广页（LP_PROMOTION_BANNER_URL），关闭后本次不再展示。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object PromotionBannerHelper {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("PromotionBannerHelper")
    private var bannerRef: WeakReference<View>? = null

    /**
     * A missing key or null value becomes an empty string, which the callers treat as not
     * configured.
     */
    private fun config(key: String): String =
        ServiceLoader.findGlobalService(ConfigService::class).getConfigString(key, "").orEmpty()

    /**
     * Both conditions are required: a pending mark and a non-empty URL.
     */
    fun shouldShowPromotion(): Boolean =
        PromotionBannerFatigueControl.canShow() && config(ConfigConst.LP_PROMOTION_BANNER_URL).isNotEmpty()

    fun consumePending() {
        PromotionBannerFatigueControl.consume()
    }

    fun getPromotionTitle(): String = config(ConfigConst.LP_PROMOTION_TITLE)

    fun navigateToPromotion() {
        val url = config(ConfigConst.LP_PROMOTION_BANNER_URL)
        if (url.isEmpty()) return
        val router = ServiceLoader.findGlobalService(Router::class)
        // Without a top activity there is nothing to route from, so nothing opens.
        val from = router.getTopActivity() ?: return
        router.from(from).path("web").params { it["url"] = url }.navigation()
    }

    /** Shows the banner in the container once per pending promotion. */
    fun show(container: ViewGroup) {
        if (!shouldShowPromotion()) return
        // The mark is consumed before anything is inflated, so a second show call returns early
        // and adds no second banner.
        consumePending()
        // The container is cleared so that it holds only this banner.
        container.removeAllViews()
        val banner = LayoutInflater.from(container.context).inflate(R.layout.biz_banner_promotion, container, false)
        banner.findViewById<TextView>(R.id.tv_promotion_text)?.text = getPromotionTitle()
        val spmConfig = BannerSpmConfig()
        banner.setOnClickListener(BannerClickListener(spmConfig))
        // The close listener takes the banner as a FrameLayout, so the layout's root view must be
        // one or the cast throws.
        banner.findViewById<View>(R.id.iv_promotion_close)?.setOnClickListener(BannerContainerClickListener(spmConfig, banner as FrameLayout))
        container.addView(banner)
        // The reference is weak, so this object does not keep the banner or its context alive.
        bannerRef = WeakReference(banner)
        logger.info("show promotion banner")
    }

    /** A tap on the banner opens the promotion page; the banner goes. */
    @JvmStatic
    fun onBannerClick(spmConfig: BannerSpmConfig, view: View?) {
        navigateToPromotion()
        dismiss()
    }

    /** The close button takes the banner (its container) away. */
    @JvmStatic
    fun onBannerContainerClick(spmConfig: BannerSpmConfig, container: FrameLayout, view: View?) {
        dismiss()
    }

    /** The banner's click tracking (the listeners carry it; no spm is configured in this build). */
    class BannerSpmConfig

    fun dismiss() {
        val banner = bannerRef?.get()
        // The reference is cleared first, and onDismissed runs even when the banner has already
        // been collected or detached.
        bannerRef = null
        (banner?.parent as? ViewGroup)?.removeView(banner)
        PromotionBannerFatigueControl.onDismissed()
    }
}
