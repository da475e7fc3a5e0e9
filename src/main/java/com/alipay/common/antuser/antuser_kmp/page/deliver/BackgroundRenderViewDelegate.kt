/*
 * Page delegate whose asynchronous and synchronous message handlers both have empty bodies, so any
 * message from the page is dropped and no reply is sent.
 */
package com.alipay.common.antuser.antuser_kmp.page.deliver

import com.alipay.common.antuser.antuser_kmp.BasePageDelegate
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.framework.MicroPageHelper

@MpaasClassInfo(BundleName = "common-antuser-antuser_kmp", ExportJarName = "unknown", Level = "base-component", Product = "登录")
class BackgroundRenderViewDelegate: BasePageDelegate() {
    /**
     * The callback cb is never invoked here.
     */
    override fun onReceivedMessageFromPageAsync(msg: Map<String, Any?>?, cb: MicroPageHelper.Callback) {
    }

    override fun onReceivedMessageFromPageSync(msg: Map<String, Any?>?, cb: MicroPageHelper.Callback) {
    }
}
