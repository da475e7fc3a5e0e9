/*
 * Mutable width and maximum height for a live view, both 0 until a caller sets them.
 */
package com.belrovia.wealth.ichat.afwealth.model

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "android-phone-wallet-wealth_anna_api", ExportJarName = "api", Level = "product", Product = "WealthAnna")
class MxcLiveUIModel {
    var width: Int = 0
    var maxHeight: Int = 0
    override fun toString(): String {
        return "MxcLiveUIModel(width=$width, maxHeight=$maxHeight)"
    }
}
