/*
 * Shows a bottom sheet describing one quoted reference (title, optional summary, icon, source line
 * and publish date) taken from the GRPCRefData passed to setData. initView binds these fields,
 * stretches the sheet to the full screen width and pads it above the navigation bar, because
 * resetWindowAttribute lets the content draw under that bar. It also reports an exposure event.
 * onReferClicked routes to the "web" path, dismisses and reports a click with the same query and
 * trace ids plus the link; onCloseClicked only logs and dismisses. The companion exposes the
 * private methods as static calls that take the dialog.
 */
package com.pelrilia.leopard.chat.reference

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.candyjar.WebViewUtils
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCRefData
import com.pelrilia.leopard.chat.extension.loadImage
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.util.HistoryDateConvertHelper
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.reference.QuoteFirstClickListener
import com.pelrilia.leopard.reference.QuoteMapFunction
import com.pelrilia.leopard.reference.QuoteSecondClickListener
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils

import java.util.HashMap

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class QuoteDialog : BaseDialog() {

    /**
     * Starts as an empty object so initView can read fields even without setData; real content
     * appears only if setData runs before the view is built.
     */
    private var data: GRPCRefData = GRPCRefData()
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("QuoteDialog")

    override fun getLayout(): Int {
        return R.layout.biz_dialog_quote
    }

    override fun initView(view: View) {
        view.findViewById<ImageView>(R.id.iv_quote_close)
            .setOnClickListener(QuoteFirstClickListener(this))

        val tvTitle = view.findViewById<TextView>(R.id.tv_item_quote_title)
        val tvSummary = view.findViewById<TextView>(R.id.tv_item_quote_summary)
        val ivIcon = view.findViewById<ImageView>(R.id.iv_item_quote_icon)
        val tvFirst = view.findViewById<View>(R.id.tv_item_quote_first) as TextView
        val tvLink = view.findViewById<TextView>(R.id.tv_item_quote_link)
        val tvData = view.findViewById<TextView>(R.id.tv_item_quote_date)

        tvTitle.text = data.title
        if (TextUtils.isEmpty(data.summary)) {
            tvSummary.visibility = View.GONE
        } else {
            tvSummary.visibility = View.VISIBLE
            tvSummary.text = data.summary
        }
        // Both branches hide the first-letter text and show the image view; an empty icon falls
        // back to the bundled link drawable.
        if (!TextUtils.isEmpty(data.icon)) {
            tvFirst.visibility = View.GONE
            ivIcon.visibility = View.VISIBLE
            ivIcon.loadImage(data.icon)
        } else {
            tvFirst.visibility = View.GONE
            ivIcon.visibility = View.VISIBLE
            ivIcon.setImageResource(R.drawable.icon_link)
        }

        // The flag defaults to true when unset. When enabled, the source line prefers channel over
        // url and a date may appear; when disabled, only the url is shown.
        val enable = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean(ConfigConst.LP_REFERENCE_QUOTE_CHANNEL_ENABLE, true)
        logger.info("enable: $enable")
        // Hidden up front so the date shows only on the enabled path with a non-empty formatted
        // result.
        tvData.visibility = View.GONE
        if (enable) {
            if (!TextUtils.isEmpty(data.channel)) {
                tvLink.text = data.channel
            } else {
                tvLink.text = data.url
            }
            // A non-numeric or empty publishTime parses as 0L. The pattern zero-pads month and
            // day, so month 5 becomes "05".
            val article = HistoryDateConvertHelper.getYearMonthDayByLong(data.publishTime.toLongOrNull() ?: 0L, "%d-%02d-%02d")
            if (!TextUtils.isEmpty(article)) {
                tvData.visibility = View.VISIBLE
                tvData.text = article
            }
        } else {
            tvLink.text = data.url
        }

        val flQuote = view.findViewById<FrameLayout>(R.id.fl_quote)
        val layoutParams = flQuote.layoutParams
        // The width is set on the existing params object rather than a new one; the bottom padding
        // grows by the navigation bar height to keep content clear of the transparent bar.
        layoutParams.width = DisplayUtils.getRealScreenWidth(mActivity)
        flQuote.setPadding(
            flQuote.paddingLeft, flQuote.paddingTop, flQuote.paddingRight, flQuote.paddingBottom + DisplayUtils.getNavigationBarHeight(mActivity)
        )

        flQuote.setOnClickListenerWithDebounce(QuoteSecondClickListener(this))

        // These ids and the source tag are repeated in the click event so the two events can be
        // matched.
        val params: MutableMap<String, String> = HashMap()
        params["queryId"] = data.queryId
        params["serverTraceId"] = data.traceId
        params["refer_list_clk_source"] = "answer_area_refer_button"
        LPSpmUtil.expose("a5053.b126268.c432155", params)
    }

    /**
     * Attaches the sheet to the bottom with a slide animation. It makes the navigation bar
     * transparent and lays content out beneath it, which is why initView adds the bar height as
     * padding.
     */
    override fun resetWindowAttribute(window: Window) {
        window.setWindowAnimations(R.style.BottomDialogAnimation)
        window.setGravity(Gravity.BOTTOM)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setNavigationBarColor(Color.TRANSPARENT)
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
    }

    /**
     * Returns this so the call can be chained when building the dialog.
     */
    fun setData(data: GRPCRefData): QuoteDialog {
        this.data = data
        return this
    }

    // PDF links are opened through the PDF viewer page
    private fun fillWebParams(params: MutableMap<String, String>) {
        params["tip"] = "当前页面为第三方网站提供，使用时请注意安全"
        params["isTrusted"] = "true"

        val url = data.url
        params["url"] = if (WebViewUtils.isPdfUrl(url)) {
            WebViewUtils.convertToPdfViewerUrl(url)
        } else {
            url
        }
    }

    private fun onReferClicked(view: View?) {
        // Navigation is started before dismiss, while the dialog is still usable as the route
        // source; QuoteMapFunction is cast to the function type that params expects.
        ServiceLoader.findGlobalService(Router::class).from(this).path("web").params(QuoteMapFunction(this) as (MutableMap<String, String>) -> Unit).navigation()
        // 关闭浮层
        dismiss()

        val params: MutableMap<String, String> = HashMap()
        params["queryId"] = data.queryId
        params["serverTraceId"] = data.traceId
        params["refer_list_clk_source"] = "answer_area_refer_button"
        params["linkUrl"] = data.url
        LPSpmUtil.click("a5053.b126268.c432155.d611333", params)
    }

    private fun onCloseClicked(view: View?) {
        logger.info("click close")
        dismiss()
    }

    companion object {
        @JvmStatic
        fun fillWebParams(dialog: QuoteDialog, params: MutableMap<String, String>): Any {
            dialog.fillWebParams(params)
            // Returns Unit typed as Any, so callers get a value back even though the work is a
            // side effect on params.
            return Unit
        }

        @JvmStatic
        fun onReferClicked(dialog: QuoteDialog, view: View?) = dialog.onReferClicked(view)

        @JvmStatic
        fun onCloseClicked(dialog: QuoteDialog, view: View?) = dialog.onCloseClicked(view)
    }
}
