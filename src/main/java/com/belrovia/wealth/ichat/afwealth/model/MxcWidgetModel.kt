/*
 * Groups a widget's config, data and UI models, each built with its no-argument constructor so
 * none is null.
 */
package com.belrovia.wealth.ichat.afwealth.model

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "android-phone-wallet-wealth_anna_api", ExportJarName = "api", Level = "product", Product = "WealthAnna")
class MxcWidgetModel {
    var mxcConfig: MxcConfigModel = MxcConfigModel()
    var mxcDataModel: MxcDataModel = MxcDataModel()
    var mxcWidgetUIModel: MxcWidgetUIModel = MxcWidgetUIModel()

    /**
     * Prints only the UI and data models and leaves mxcConfig out of the text.
     */
    override fun toString(): String {
        return "mxcWidgetUIModel: $mxcWidgetUIModel, mxcDataModel: $mxcDataModel"
    }
}
