/*
 * When the framework reports the page ready, logs the milliseconds elapsed since the
 * StreamWebView's createdAt and ends the "html_template" timing step for its queryId, the same
 * step StreamWebViewSetupPointcut starts.
 */
package com.pelrilia.leopard.candyjar.view

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.point.Framework
import com.pelrilia.leopard.chat.util.PerfMonitorHelper

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class StreamWebViewReadyPointcut(private val streamWebView: StreamWebView) :
    Framework.OnReadyPointcut {

    override fun onReady() {
        streamWebView.logger.info("OnReadyPoint:${System.currentTimeMillis() - streamWebView.createdAt}ms")
        PerfMonitorHelper.costStepEndData(streamWebView.queryId, "html_template", null)
    }
}
