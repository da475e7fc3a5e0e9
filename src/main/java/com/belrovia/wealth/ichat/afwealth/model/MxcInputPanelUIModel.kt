/*
 * Mutable holder for a single input-panel layout value, the largest footer height.
 */
package com.belrovia.wealth.ichat.afwealth.model

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "android-phone-wallet-wealth_anna_api", ExportJarName = "api", Level = "product", Product = "WealthAnna")
class MxcInputPanelUIModel {
    /**
     * Stays 0 until a caller sets it, and nothing here rejects negative values.
     */
    var maxFooterHeight: Int = 0

    override fun toString(): String {
        return "MxcInputPanelUIModel{" +
                "maxFooterHeight=" + maxFooterHeight +
                '}'
    }
}
