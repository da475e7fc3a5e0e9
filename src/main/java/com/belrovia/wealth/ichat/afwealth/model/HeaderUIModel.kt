/*
 * Holds a header's template id, template JSON data and auto-log handler as three nullable, mutable
 * properties, set once by the constructor and replaceable later by any caller.
 */
package com.belrovia.wealth.ichat.afwealth.model

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.antcardsdk.api.CSAutoLogHandler
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "android-phone-wallet-wealth_anna_api", ExportJarName = "api", Level = "product", Product = "WealthAnna")
public class HeaderUIModel {

    @JvmOverloads
    constructor(templateId: String? = null, templateData:JSONObject? = null, autoLogHandler: CSAutoLogHandler? = null) {
        this.templateId = templateId
        this.templateData = templateData
        this.autoLogHandler = autoLogHandler
    }


    var templateId: String? = null


    var templateData: JSONObject? = null



    var autoLogHandler: CSAutoLogHandler? = null

    override fun toString(): String {
        return "HeaderUIModel{" +
                "templateId='" + templateId + '\'' +
                ", templateData=" + templateData +
                ", autoLogHandler=" + autoLogHandler +
                '}'
    }
}
