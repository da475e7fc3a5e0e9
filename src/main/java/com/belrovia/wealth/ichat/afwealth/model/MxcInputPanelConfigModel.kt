/*
 * Holds two input-panel flags that start true and stay true unless a caller sets them false;
 * toString lists both as name=value pairs.
 */
package com.belrovia.wealth.ichat.afwealth.model

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "android-phone-wallet-wealth_anna_api", ExportJarName = "api", Level = "product", Product = "WealthAnna")
public class MxcInputPanelConfigModel {
    var autoRegisterCardService: Boolean = true

    var autoRequestInitConfig: Boolean = true


    override fun toString(): String {
        return "MxcInputPanelConfigModel(autoRequestInitConfig=$autoRequestInitConfig, autoRegisterCardService=$autoRegisterCardService)"
    }

}
