/*
 * Serializable quick-login model pairing one recommended item with a list of supported items, both
 * null when absent.
 */
package com.alipay.common.antuser.antuser_kmp.provider.quicklogin

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.ObjCExport
import kotlinx.serialization.Serializable

@Serializable
@MpaasClassInfo(BundleName = "common-antuser-antuser_kmp", ExportJarName = "unknown", Level = "base-component", Product = "登录")
@ObjCExport
class QuickLoginData {
    var recommendQuickLogin: QuickLoginDataItem? = null

    /**
     * A null list and an empty list are distinct states here.
     */
    var supportQuickLoginList: ArrayList<QuickLoginDataItem>? = null
}
