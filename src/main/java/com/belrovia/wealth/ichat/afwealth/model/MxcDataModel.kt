/*
 * Bundles a JSON payload and a scheme URL, both null by default, with a flag that starts true;
 * toString prints all three, and a null URL shows as 'null' inside quotes.
 */
package com.belrovia.wealth.ichat.afwealth.model

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "android-phone-wallet-wealth_anna_api", ExportJarName = "api", Level = "product", Product = "WealthAnna")
public class MxcDataModel {

    var jsonObject: JSONObject? = null

    var schemeUrl: String? = null

    var appendDataOnCreate = true

    override fun toString(): String {
        return "MxcDataModel{" +
                "jsonObject=" + jsonObject +
                ", schemeUrl='" + schemeUrl + '\'' +
                ", appendDataOnCreate=" + appendDataOnCreate +
                '}'
    }
}
