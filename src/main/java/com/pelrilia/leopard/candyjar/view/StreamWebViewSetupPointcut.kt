/*
 * At the framework's setup point, logs "onSetup" and starts the "html_template" timing step with a
 * timestamp for the web view's queryId; StreamWebViewReadyPointcut ends that same step name and
 * queryId.
 */
package com.pelrilia.leopard.candyjar.view

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.point.Framework
import com.pelrilia.leopard.chat.util.PerfMonitorHelper

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class StreamWebViewSetupPointcut(private val streamWebView: StreamWebView) :
    Framework.OnSetupPointcut {

    override fun onSetup() {
        streamWebView.logger.info("onSetup")
        PerfMonitorHelper.costStepStartDataWithTs(streamWebView.queryId, "html_template", null)
    }
}
