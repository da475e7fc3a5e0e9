/*
 * Pairs a live view's UI sizing model with its data model. Both are created when the object is
 * built, so neither is ever null.
 */
package com.belrovia.wealth.ichat.afwealth.model

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "android-phone-wallet-wealth_anna_api", ExportJarName = "api", Level = "product", Product = "WealthAnna")
class MxcLiveStreamingModel {
    var mxcLiveUIModel: MxcLiveUIModel = MxcLiveUIModel()
    var mxcLiveDataModel: MxcLiveDataModel = MxcLiveDataModel()
    override fun toString(): String {
        return "MxcLiveStreamingModel: mxcLiveUIModel=$mxcLiveUIModel, mxcLiveDataModel=$mxcLiveDataModel"
    }
}
