/*
 * Declares an empty singleton object that carries only bundle export metadata and no members.
 */
package com.belrovia.wealth.ichat.afwealth.constant

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Product = "WealthAnna", Level = "product", BundleName = "android-phone-wallet-wealth_anna_api")
object MxcConstant
