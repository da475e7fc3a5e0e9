/*
 * Page delegate for the bridge page. It overrides both page message handlers, sync and async, with
 * empty bodies, so neither one reads the message or calls its callback.
 */
package com.alipay.common.antuser.antuser_kmp.bridge

import com.alipay.common.antuser.antuser_kmp.BasePageDelegate
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.framework.MicroPageHelper

/**
 * The annotation tags the class with its bundle and product metadata for the mPaaS framework.
 */
@MpaasClassInfo(
    BundleName = "common-antuser-antuser_kmp",
    ExportJarName = "unknown",
    Level = "base-component",
    Product = "登录"
)
class BridgePageDelegate: BasePageDelegate() {

    override fun onReceivedMessageFromPageSync(
        msg: Map<String, Any?>?,
        cb: MicroPageHelper.Callback
    ) {
    }

    override fun onReceivedMessageFromPageAsync(
        msg: Map<String, Any?>?,
        cb: MicroPageHelper.Callback
    ) {
    }


}
