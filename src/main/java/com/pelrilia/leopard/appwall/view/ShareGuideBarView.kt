/*
 * Shows a dismissible share guide bar, rate-limited by fatigue timestamps stored per key in user
 * preferences. initGuide picks either the multi-app notice or the normal guide, then posts a
 * delayed runnable carrying the preference key to record. runUrlTask animates the bar in, arms a
 * 10-second auto-hide and stores the current time under that key. handleClick and handleAltClick
 * cancel the pending hide, animate the bar out and report SPM clicks. These clicks carry the same
 * is_multi_app_notice flag as the exposures.
 */
package com.pelrilia.leopard.appwall.view

import com.pelrilia.leopard.listeners.ShareGuideBarAltClickListener
import com.pelrilia.leopard.listeners.ShareGuideBarAltTaskRunnable
import com.pelrilia.leopard.listeners.ShareGuideBarTaskRunnable
import com.pelrilia.leopard.listeners.ShareGuideBarUrlRunnable
import com.pelrilia.leopard.listeners.ShareGuideBarViewClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.AnimatorHelper
import com.pelrilia.leopard.utils.SpUserUtil
import com.pelrilia.leopard.utils.UiHandler

/**
 * @ClassName:ShareGuideBarView
 * @Description:分享引导条
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api",
    Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
class ShareGuideBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private var logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("ShareGuideBarView")

    // Views
    private var shareView: View? = null
    private var closeView: View? = null
    private var guideText: TextView? = null

    // Callbacks
    var onShareClick: (() -> Unit)? = null

    // State
    private var pendingHideTask: Runnable? = null
    /**
     * Set in initGuide and read by buildSpmParams, so exposure and click events report which
     * variant was chosen.
     */
    private var isMultiAppNotice = false

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.biz_view_share_guide_bar, this, true)
        guideText = rootView.findViewById(R.id.tv_guide_text)
        shareView = findViewById(R.id.tv_share)
        closeView = findViewById(R.id.iv_share_close)

        shareView?.setOnClickListenerWithDebounce(ShareGuideBarViewClickListener(this))
        closeView?.setOnClickListenerWithDebounce(ShareGuideBarAltClickListener(this))
    }

    /**
     * The flag is sent as the string "true" or "false", not as a boolean.
     */
    private fun buildSpmParams(): HashMap<String, String> {
        return java.util.HashMap<String, String>().apply {
            if (isMultiAppNotice) {
                put("is_multi_app_notice", "true")
            } else {
                put("is_multi_app_notice", "false")
            }
        }
    }

    /**
     * Clears the reference after removing the task, so scheduleAutoHide keeps at most one hide
     * task pending.
     */
    private fun removePendingHide() {
        pendingHideTask?.let {
            UiHandler.remove(it)
            pendingHideTask = null
        }
    }

    /**
     * Returns true when the tip may show again. A missing or empty value counts as never shown,
     * and a non-numeric value parses to 0, which also passes. Days are whole, from integer
     * division, and must exceed intervalDays. With a 3-day interval, 3.9 days gives 3, which is
     * not greater than 3, so the tip stays suppressed until 4 full days pass.
     */
    private fun isOutOfFatigue(key: String, intervalDays: Int): Boolean {
        val lastTimeStr = SpUserUtil.getString(key) ?: return true
        if (lastTimeStr.isEmpty()) return true
        val lastTime = lastTimeStr.toLongOrNull() ?: 0L
        return (System.currentTimeMillis() - lastTime) / (24 * 60 * 60 * 1000) > intervalDays
    }

    /**
     * Returns early without posting anything when neither variant may show. Otherwise it posts a
     * runnable with the key to record, delayed 200 ms.
     */
    fun initGuide(forceShowShareTips: Boolean, dbMode: String?) {
        // 判断当前 dbMode 是否支持多应用共用
        val canMultiApp = this@ShareGuideBarView.canMultiApp(dbMode)
        logger.info("init, canMultiApp=$canMultiApp, dbMode=$dbMode, forceShow=$forceShowShareTips")
        val defaultShareKey = "FLASH_APP_SHARE_TIPS_FATIGE_KEY"
        val multiShareKey = "MULTI_APP_SHARE_TIPS_FATIGE_KEY"

        // The multi-app notice wins when dbMode supports it and the tip is either forced or out of
        // fatigue. If dbMode supports it but the multi tip is still fatigued, control falls
        // through to the normal guide's own key and interval.
        if (canMultiApp && (forceShowShareTips ||
                    isOutOfFatigue(multiShareKey, FlashAppConfigHelper.getMultiTipsIntervalDays()))
        ) {
            isMultiAppNotice = true
        } else {
            isMultiAppNotice = false
            if (!forceShowShareTips &&
                !isOutOfFatigue(defaultShareKey, FlashAppConfigHelper.getShareTipsFatigue())
            ) {
                logger.info("init, normal guide also in fatigue, skip")
                return
            }
        }

        // Only the multi-app variant replaces the text. The normal guide keeps the text from the
        // inflated layout.
        if (isMultiAppNotice) {
            guideText?.text = "此应用可以和朋友实时共用"
        }

        val delayMills = 200L // 延迟200ms
        // Each variant's timestamp is recorded under its own key, so the two fatigue periods run
        // independently.
        val keyToRecord = if (isMultiAppNotice) multiShareKey else defaultShareKey
        val runnable = ShareGuideBarUrlRunnable(this, keyToRecord)
        UiHandler.postDelayed(runnable, delayMills)
    }

    /**
     * A null or empty dbMode never supports multi-app. Otherwise dbMode must appear in the
     * configured mode list.
     */
    private fun canMultiApp(dbMode: String?): Boolean {
        return if (dbMode.isNullOrEmpty()) false else
            FlashAppConfigHelper.getMultiAppDbModes().contains(dbMode)
    }

    fun isShowing(): Boolean {
        return this@ShareGuideBarView.visibility == VISIBLE
    }

    fun cancelHide() {
        removePendingHide()
    }

    /**
     * Cancelling the earlier task first means repeated calls restart the 10-second countdown
     * instead of stacking hides.
     */
    fun scheduleAutoHide() {
        removePendingHide()
        val delayMills = 10000L
        val runnable = ShareGuideBarTaskRunnable(this)
        pendingHideTask = runnable
        UiHandler.postDelayed(runnable, delayMills)
    }

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api",
        Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1"
    )
    companion object {

        @JvmStatic
        fun runTask(shareGuideBarView: ShareGuideBarView) {
            val runnable = ShareGuideBarAltTaskRunnable(shareGuideBarView)
            UiHandler.post(runnable)
        }

        @JvmStatic
        fun runAltTask(shareGuideBarView: ShareGuideBarView) {
            AnimatorHelper.animateShareViewHide(shareGuideBarView)
        }

        /**
         * The fatigue timestamp is written here, at display time, not in initGuide. A posted guide
         * that never runs therefore leaves the old timestamp in place.
         */
        @JvmStatic
        fun runUrlTask(shareGuideBarView: ShareGuideBarView, keyToRecord: String) {
            AnimatorHelper.animateShareViewShow(shareGuideBarView)
            shareGuideBarView.scheduleAutoHide()
            SpUserUtil.putString(keyToRecord, System.currentTimeMillis().toString())

            // Three exposures share one parameter map: one for the bar itself and one for each of
            // its two click targets, matching the click codes below.
            val spmParams = shareGuideBarView.buildSpmParams()
            LPSpmUtil.expose("a5053.b162673.c464942", spmParams)
            LPSpmUtil.expose("a5053.b162673.c464942.d683994", spmParams)
            LPSpmUtil.expose("a5053.b162673.c464942.d683997", spmParams)
        }

        /**
         * Removing the pending hide first stops the timed task from running a second hide after
         * this one. onShareClick fires before the bar animates out.
         */
        @JvmStatic
        fun handleClick(shareGuideBarView: ShareGuideBarView, view: View) {
            shareGuideBarView.removePendingHide()
            shareGuideBarView.onShareClick?.invoke()
            AnimatorHelper.animateShareViewHide(shareGuideBarView)

            val spmParams = shareGuideBarView.buildSpmParams()
            LPSpmUtil.click("a5053.b162673.c464942.d683994", spmParams)
        }

        /**
         * Same as handleClick but without the share callback; it reports the close target's click
         * code.
         */
        @JvmStatic
        fun handleAltClick(shareGuideBarView: ShareGuideBarView, view: View) {
            shareGuideBarView.removePendingHide()
            AnimatorHelper.animateShareViewHide(shareGuideBarView)

            val spmParams = shareGuideBarView.buildSpmParams()
            LPSpmUtil.click("a5053.b162673.c464942.d683997", spmParams)
        }
    }
}
