/*
 * Shows a bottom-anchored promotion dialog and backs out of its host activity once the user leaves
 * it. initView sizes the banner, fills the title and subtitle, records an exposure and attaches
 * debounced click listeners. resetDialog and resetWindowAttribute set cancel-on-outside-touch,
 * bottom gravity, dimming and the animation. The companion handlers end the same way: they record
 * fatigue through PromotionBannerFatigueControl.onDismissed, then back out of the host activity;
 * the two click handlers also log a click and dismiss the dialog.
 */
package com.pelrilia.leopard.appwall.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.content.res.Resources
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.appwall.listener.PromotionBottomSheetCancelListener
import com.pelrilia.leopard.appwall.listener.PromotionBottomSheetCloseClickListener
import com.pelrilia.leopard.appwall.listener.PromotionBottomSheetSecondaryClickListener
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.util.PromotionBannerFatigueControl
import com.pelrilia.leopard.chat.util.PromotionBannerHelper
import com.pelrilia.leopard.chat.widget.AbstractDialog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.NavigationBarUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PromotionBottomSheetDialog : AbstractDialog() {
    override val logger: Logger = (ServiceLoader.findGlobalService(Logger::class)
            as Logger).tag("PromotionBottomSheetDialog")

    /**
     * The exposure in initView is recorded under this value, and onJoinClicked reports its click
     * under it too.
     */
    private val joinSpm: String = "a5053.b142448.c455726.d692585"
    private val closeSpm: String = "a5053.b142448.c455726.d692599"

    override var layoutId = R.layout.biz_dialog_promotion_bottom

    override fun initView(view: View) {
        // Prefers the first child of the dialog's content frame and falls back to the inflated
        // view when the dialog or that child is absent.
        val root = dialog?.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) ?: view
        // Adds the bar height to the existing bottom padding, so each call stacks another inset;
        // initView makes the only call here.
        applyNavigationBarPadding(root)
        setupImageSize(root)
        setupTitle(root)
        trackExpose(joinSpm)

        root.findViewById<View>(R.id.btn_promotion_join)?.setOnClickListenerWithDebounce(PromotionBottomSheetCloseClickListener(this))

        root.findViewById<View>(R.id.iv_promotion_close)?.setOnClickListenerWithDebounce(PromotionBottomSheetSecondaryClickListener(this))

        setupSubtitle(root)
    }

    // Banner width is 544/750 of the container width, height keeps a 544:192 ratio
    fun setupImageSize(root: View) {
        val iv = root.findViewById<ImageView>(R.id.iv_promotion_bg) ?: return
        // In landscape the decor view's height, or else the screen height, stands in for the
        // width, so the banner matches its portrait size.
        val containerWidth = if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.window?.decorView?.height ?: Resources.getSystem().displayMetrics.heightPixels
        } else {
            activity.resources.displayMetrics.widthPixels
        }
        // Integer division truncates: with a 1080 px container, width is 1080*544/750 = 783 and
        // height is 783*192/544 = 276.
        val imgWidth = containerWidth * 544 / 750
        val imgHeight = imgWidth * 192 / 544
        val params = iv.layoutParams
        params.width = imgWidth
        params.height = imgHeight
        iv.layoutParams = params
    }

    override fun resetDialog(dialog: Dialog) {
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnCancelListener(PromotionBottomSheetCancelListener(this))
    }

    override fun resetWindowAttribute(window: Window) {
        val layoutParams = window.attributes
        // Landscape uses the same height-based width as setupImageSize; portrait fills the screen
        // width.
        val container = if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.window?.decorView?.height ?: Resources.getSystem().displayMetrics.heightPixels
        } else {
            WindowManager.LayoutParams.MATCH_PARENT
        }
        layoutParams.width = container
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.y = 0
        // Clears only the fullscreen bit and keeps every other flag already set on the window.
        layoutParams.flags = layoutParams.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
        window.setDimAmount(0.6f)
        // 设置进场/退场动画
        window.setWindowAnimations(R.style.BottomDialogAnimation)
        // The edited attributes take effect only once they are assigned back to the window.
        window.attributes = layoutParams
    }

    fun setupSubtitle(root: View) {
        val tv = root.findViewById<TextView>(R.id.tv_promotion_subtitle) ?: return
        val full = "好作品再得百元，优秀创作者再得万元"
        val spannable = SpannableString(full)
        val highlightColor = ContextCompat.getColor(activity, R.color.promotion_dialog_highlight)
        // Colors the first occurrence of each substring: here characters 5 to 7 for 百元 and 15 to
        // 17 for 万元.
        applyColorSpan(spannable, full, "百元", highlightColor)
        applyColorSpan(spannable, full, "万元", highlightColor)
        tv.text = spannable
    }

    fun setupTitle(root: View) {
        val tv = root.findViewById<TextView>(R.id.tv_promotion_title) ?: return
        tv.text = PromotionBannerHelper.getPromotionTitle()
    }

    fun applyNavigationBarPadding(contentView: View) {
        try {
            val navBarHeight = NavigationBarUtils.getNavigationBarHeight(activity)
            // A zero or negative height means there is no inset to add, so the padding is left as
            // it is.
            if (navBarHeight <= 0) return
            contentView.setPadding(
                contentView.paddingLeft,
                contentView.paddingTop,
                contentView.paddingRight,
                contentView.paddingBottom + navBarHeight
            )
        } catch (e: Exception) {
            logger.error("applyNavigationBarPadding error", e)
        }
    }

    fun applyColorSpan(spannable: SpannableString, full: String, text: String, color: Int) {
        // Only the first match is colored; a missing substring leaves the text unstyled.
        val idx = full.indexOf(text)
        if (idx < 0) return
        spannable.setSpan(ForegroundColorSpan(color), idx, idx + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun finishActivitySafely() {
        try {
            // Skips activities that are already finishing; otherwise backing out closes the page
            // behind the dialog.
            if (!activity.isFinishing) {
                activity.onBackPressed()
            }
        } catch (e: Exception) {
            logger.error("finishActivitySafely error", e)
        }
    }

    fun trackExpose(spm: String) {
        try {
            // Tracking failures are logged and swallowed so they can't stop the dialog from
            // setting up.
            LPSpmUtil.expose(spm, hashMapOf())
        } catch (e: Exception) {
            logger.error("trackExpose failed, spm=$spm", e)
        }
    }

    fun trackClick(spm: String) {
        try {
            LPSpmUtil.click(spm, hashMapOf())
        } catch (e: Exception) {
            logger.error("trackClick failed, spm=$spm", e)
        }
    }

    companion object {
        // ---- The join, close and cancel handlers the appwall/listener pieces run ----

        @JvmStatic
        fun onJoinClicked(dialog: PromotionBottomSheetDialog, view: View) {
            // The order is track, navigate, record fatigue, dismiss, then leave the host activity.
            dialog.trackClick(dialog.joinSpm)
            dialog.logger.info("btn_promotion_join clicked")
            PromotionBannerHelper.navigateToPromotion()
            PromotionBannerFatigueControl.onDismissed()
            dialog.dismiss()
            dialog.finishActivitySafely()
        }

        @JvmStatic
        fun onCloseClicked(dialog: PromotionBottomSheetDialog, view: View) {
            dialog.trackClick(dialog.closeSpm)
            dialog.logger.info("iv_promotion_close clicked")
            // Same exit as join without navigation; both mark the promotion as dismissed for
            // fatigue control.
            PromotionBannerFatigueControl.onDismissed()
            dialog.dismiss()
            dialog.finishActivitySafely()
        }

        @JvmStatic
        fun onDialogCanceled(dialog: PromotionBottomSheetDialog, dialogInterface: DialogInterface) {
            dialog.logger.info("dialog canceled by touch outside")
            // Unlike the click handlers, this logs no click and doesn't call dismiss, because a
            // cancel already closes the dialog.
            PromotionBannerFatigueControl.onDismissed()
            dialog.finishActivitySafely()
        }
    }
}
