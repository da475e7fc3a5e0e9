/*
 * Declares a BusinessProvider contract exported to Objective-C: one query call that returns
 * nothing, plus a nested object holding an event-name string.
 */
package com.alipay.common.antuser.antuser_kmp.provider.deliver

import com.alipay.common.antuser.antuser_kmp.provider.api.BusinessProvider
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.ObjCExport

@ObjCExport
@MpaasClassInfo(BundleName = "common-antuser-antuser_kmp", ExportJarName = "unknown", Level = "base-component", Product = "登录")
interface DeliverProvider : BusinessProvider {
    @ObjCExport
    fun queryDeliverData()

    @ObjCExport
    @MpaasClassInfo(BundleName = "common-antuser-antuser_kmp", ExportJarName = "unknown", Level = "base-component", Product = "登录")
    object BusinessEvent {

        // A compile-time constant whose value matches its name.
        const val DeliverDataUpdated = "DeliverDataUpdated"
    }
}
