/*
 * A promotional alert dialog that records an exposure event when built and sizes its background to
 * fit the screen. It wires tracked join and close buttons and loads an optional remote background
 * image. Back presses and outside touches cannot cancel it, so in this code it closes only through
 * join, which first navigates to the promotion page, or through close. While built, it is
 * reachable from outside through a weak reference in the companion that clearDialog resets.
 */
package com.pelrilia.leopard.appwall.dialog

import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.ImageView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.appwall.listener.PromotionAlertPhase2ActionClickListener
import com.pelrilia.leopard.appwall.listener.PromotionAlertPhase2ClickListener
import com.pelrilia.leopard.appwall.listener.PromotionAlertPhase2Supplier
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.widget.AbstractDialog
import com.pelrilia.leopard.constant.SwitchConfig
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ImageUtils
import java.lang.ref.WeakReference

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class PromotionAlertPhase2Dialog : AbstractDialog() {
    override var layoutId = R.layout.biz_dialog_promotion_alert_phase2

    /**
     * The `!!` throws at construction if no global Logger service is registered.
     */
    override val logger: Logger = ServiceLoader.findGlobalService(Logger::class)!!.tag("PromoAlertPhase2Dialog")

    /**
     * The background width is the smaller of 375dp and the real screen width, so on a 360dp-wide
     * screen it fills 360dp and on a 411dp-wide screen it stops at 375dp.
     */
    override fun initView(view: View) {
        // Fires on every initView call with an empty parameter map, so the exposure is counted
        // each time the view is built.
        LPSpmUtil.expose("a5053.b126268.c478201", hashMapOf())

        // 处理 dialog 宽度
        view.findViewById<View>(R.id.fl_promo_alert_bg).layoutParams.width = minOf(
            dp2px(375),
            DisplayUtils.getRealScreenWidth(activity)
        )

        // 设置点击监听器
        setupJoinButton(view)
        setupCloseButton(view)

        // 加载远程背景图片
        loadRemoteBg(view)
        // A weak reference lets getDialog reach the current dialog without keeping it or its
        // activity alive after dismissal.
        Companion.dialog = WeakReference(this)
        // This runs on dismiss. Because of erasure, the cast checks at runtime only that the
        // supplier is a zero-argument function.
        @Suppress("UNCHECKED_CAST")
        onDismissListener = PromotionAlertPhase2Supplier() as () -> Unit
    }

    /**
     * An empty configured url returns early and keeps the layout's own background; otherwise the
     * url and the bg_activity_2 drawable both go to ImageUtils.loadImage.
     */
    fun loadRemoteBg(view: View) {
        val url = SwitchConfig.promotionAlertPhase2BgUrl
        logger.info("url: $url")
        if (url.isEmpty()) {
            return
        }
        val bgView = view.findViewById<ImageView>(R.id.iv_promo_alert_bg)
        val bgDrawable = bgView.context.getDrawable(R.drawable.bg_activity_2)
        ImageUtils.loadImage(url, bgDrawable, bgView)
    }

    override fun resetDialog(dialog: Dialog) {
        // Together with setCancelable(false), this leaves the two buttons as the only way to close
        // the dialog.
        dialog.setCanceledOnTouchOutside(false)
        // 禁止返回键关闭弹窗
        dialog.setCancelable(false)
    }

    override fun resetWindowAttribute(window: Window) {
        // Moves the window 10dp in the negative y direction from where its gravity places it.
        window.attributes.y = dp2px(-10)
    }

    fun setupCloseButton(view: View) {
        val closeBtn = view.findViewById<View>(R.id.iv_promo_alert_close)
        // The close and join buttons get distinct tracking ids that share the exposure id's
        // prefix.
        LPSpmUtil.bind(closeBtn, "a5053.b126268.c478201.d716927")
        closeBtn.setOnClickListenerWithDebounce(PromotionAlertPhase2ActionClickListener(this))
    }

    fun setupJoinButton(view: View) {
        val joinBtn = view.findViewById<View>(R.id.btn_promo_alert_join)
        LPSpmUtil.bind(joinBtn, "a5053.b126268.c478201.d716926")
        joinBtn.setOnClickListenerWithDebounce(PromotionAlertPhase2ClickListener(this))
    }

    companion object {

        /**
         * Static, so it lives as long as the process and is shared by every instance; the last
         * initView call wins.
         */
        private var dialog: WeakReference<PromotionAlertPhase2Dialog>? = null

        fun getDialog(): WeakReference<PromotionAlertPhase2Dialog>? {
            return dialog
        }

        @JvmStatic
        fun handleCloseClick(dialog: PromotionAlertPhase2Dialog, view: View) {
            dialog.logger.info("iv_promo_alert_close clicked")
            dialog.dismiss()
        }

        @JvmStatic
        fun handleJoinButtonClick(dialog: PromotionAlertPhase2Dialog, view: View) {
            dialog.logger.info("btn_promo_alert_join clicked")
            FlashMarketConfigHelperV2.navigateToPromoActivity()
            // 关闭对话框
            dialog.dismiss()
        }

        @JvmStatic
        fun clearDialog() {
            dialog = null
        }
    }
}
