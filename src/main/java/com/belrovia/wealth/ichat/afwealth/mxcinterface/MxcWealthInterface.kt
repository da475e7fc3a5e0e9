/*
 * Declares the operations that MxcWealthFactory forwards to: an action that takes a string and
 * returns a string, and a feature check by name.
 */
package com.belrovia.wealth.ichat.afwealth.mxcinterface

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Interface for wealth operations via MXC.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-wealth_anna_api", ExportJarName = "api", Level = "product", Product = "WealthAnna")
public interface MxcWealthInterface {
    public fun executeWealthAction(param: String): String
    public fun isFeatureSupported(featureName: String): Boolean
}
