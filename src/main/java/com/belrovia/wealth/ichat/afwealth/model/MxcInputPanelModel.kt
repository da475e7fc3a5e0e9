/*
 * Mutable holder for an input panel's data, UI and config models. Each part starts null and is set
 * separately, so readers must null-check every one.
 */
package com.belrovia.wealth.ichat.afwealth.model

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "android-phone-wallet-wealth_anna_api", ExportJarName = "api", Level = "product", Product = "WealthAnna")
class MxcInputPanelModel {
    var inputPanelData: MxcInputPanelDataModel? = null
    var inputPanelUIModel: MxcInputPanelUIModel? = null
    var inputPanelConfigModel: MxcInputPanelConfigModel? = null

    /**
     * Embeds each part's own toString and prints "null" for any part not yet set.
     */
    override fun toString(): String {
        return "MxcInputPanelModel(inputPanelData=$inputPanelData, inputPanelUIModel=$inputPanelUIModel, inputPanelConfigModel=$inputPanelConfigModel)"
    }
}
