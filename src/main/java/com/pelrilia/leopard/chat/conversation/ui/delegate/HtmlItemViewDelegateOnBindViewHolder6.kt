/*
 * Reacts to render events from one HTML item's web view and decides when the loading lottie is
 * hidden and when the item counts as rendered or finished. On the first frame, it marks the frame
 * and hides the lottie unless the delegate defers the hide to the mask-out. A render-complete
 * event may record the first-token render time, and may hide a lottie that is still visible once
 * the web view is tall enough. It always registers the item as rendered. When rendering is
 * complete, it stores the document height and may end the stream. timestamp is used only as the
 * start time passed to firstTokenRenderMonitor.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils

/**
 *
 * StreamWebView.OnRenderListener bound in HtmlItemViewDelegate.onBindViewHolder
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务", ExportJarName = "api")
class HtmlItemViewDelegateOnBindViewHolder6(
    private val viewHolder: HtmlItemViewDelegate.ViewHolder,
    private val delegate: HtmlItemViewDelegate,
    private val data: HtmlItem,
    private val timestamp: Long
): StreamWebView.OnRenderListener {
    override fun onFirstFrameRender() {
        delegate.visualLogger.scene("WEBVIEW")
            .queryId(data.queryId).info("webviewRenderPipe RenderListener onFirstFrameRender：hide lottie")
        delegate.markFirstFrameRendered(viewHolder)
        if (!delegate.shouldDeferLottieHideToMaskOut(data)) {
            delegate.hideLottie(viewHolder)
        }
    }

    override fun onRenderComplete(isCompleted: Boolean) {
        // The height-based first-token monitor runs only when the content-height monitor is off,
        // the measured height exceeds firstRenderMinHeight converted from dp, and the holder has
        // not recorded a first-token render.
        if (!ConfigHelper.useContentHeightFirstTokenMonitor() && viewHolder.webView.measuredHeight > DisplayUtils.dpToPx(ConfigHelper.firstRenderMinHeight().toFloat())
            && !viewHolder.firstTokenRender
        ) {
            delegate.firstTokenRenderMonitor(viewHolder, data, timestamp)
        }
        delegate.logger.info(
            "onRenderComplete isCompleted: $isCompleted, viewHolder.webView.measuredHeight: ${viewHolder.webView.measuredHeight}, flLottieContainer.visibility: ${viewHolder.flLottieContainer.visibility}"
        )
        //The webview is taller than the configured lottie check height, and the lottie is displayed
        if (viewHolder.webView.measuredHeight > DisplayUtils.dpToPx(ConfigHelper.htmlShowLottieCheckHeight().toFloat()) &&
            viewHolder.flLottieContainer.visibility == View.VISIBLE
        ) {
            // With the switch on, the lottie is hidden only while content is still streaming and
            // the document height is positive. With the switch off, it is hidden whenever the
            // height and visibility check passes.
            if (ConfigHelper.hideHtmlLottieSwitch()) {
                delegate.logger.info(
                    "hide lottie data.hasNext:" +
                            "${data.hasNext} viewHolder.webView.getDocumentHeight():" +
                            viewHolder.webView.documentHeight
                )
                if (data.hasNext && viewHolder.webView.documentHeight > 0) {
                    // The first frame is marked even when the hide itself is deferred to the
                    // mask-out.
                    delegate.markFirstFrameRendered(viewHolder)
                    if (!delegate.shouldDeferLottieHideToMaskOut(data)) {
                        delegate.hideLottie(viewHolder)
                    }
                }
            } else {
                delegate.logger.info("hide lottie")
                delegate.markFirstFrameRendered(viewHolder)
                if (!delegate.shouldDeferLottieHideToMaskOut(data)) {
                    delegate.hideLottie(viewHolder)
                }
            }
        }
        delegate.visualLogger.scene("WEBVIEW")
            .queryId(data.queryId).info(
                "webviewRenderPipe RenderListener onRenderComplete：" +
                        "${isCompleted}," +
                        "hasNext:${data.hasNext}," +
                        "${delegate.userQuery(data)}," +
                        "webView documentHeight：${viewHolder.webView.documentHeight}," +
                        "webView height:${viewHolder.webView.measuredHeight}," +
                        "documentHeight:${data.documentHeight}," +
                        "container height:${viewHolder.htmlContainer.height}"
            )
        // Registration happens on every callback, whether or not isCompleted is true.
        delegate.listUnit.itemRenderNotifyManager?.addRenderItem(data.queryId, data.retryItemId)
        if (isCompleted) {
            delegate.onRenderCompleted(viewHolder, data)
            data.documentHeight = viewHolder.webView.documentHeight
            delegate.checkAcrossMarkDisplay(viewHolder, data)
            // The config key is read with a default of true. When it returns false,
            // onStreamComplete is never called from this listener.
            val isHeightChange =ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(
                ConfigConst.LP_HTML_RENDER_COMPLETED_WITH_HEIGHT_NOT_CHANGE, true
            )
            // The stream is ended only for the last chunk; while hasNext is true, completion stops
            // after the mask check.
            if (!data.hasNext && isHeightChange) {
                delegate.onStreamComplete(viewHolder, data)
            }
        }
    }
}
