/*
 * Wraps a single fastjson JSONObject as live data, and the object stays null until assigned.
 */
package com.belrovia.wealth.ichat.afwealth.model

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "android-phone-wallet-wealth_anna_api", ExportJarName = "api", Level = "product", Product = "WealthAnna")
class MxcLiveDataModel {
    var jsonObject: JSONObject? = null

    override fun toString(): String {
        // Prints "null" when no object is set.
        return "MxcLiveDataModel(jsonObject=$jsonObject)"
    }
}
