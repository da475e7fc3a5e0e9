/*
 * Holds a footer template id, its JSON template data and an auto-log handler. All three are
 * nullable and mutable, and any of them can be passed in or left out when the object is built.
 */
package com.belrovia.wealth.ichat.afwealth.model

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.antcardsdk.api.CSAutoLogHandler
import com.alipay.mobile.framework.MpaasClassInfo

import kotlin.jvm.JvmOverloads

@MpaasClassInfo(ExportJarName = "api", Product = "WealthAnna", Level = "product", BundleName = "android-phone-wallet-wealth_anna_api")
class CustomFooterUIModel @JvmOverloads constructor(
    templateId: String? = null, templateData: JSONObject? = null, autoLogHandler: CSAutoLogHandler? = null
) {
    var templateId: String? = null
    var templateData: JSONObject? = null
    var autoLogHandler: CSAutoLogHandler? = null

    /**
     * String concatenation turns a null field into the text null, so toString works even when
     * nothing is set.
     */
    override fun toString(): String {
        return "FooterUIModel{" +
                "templateId='" + templateId + '\'' +
                ", templateData=" + templateData +
                ", autoLogHandler=" + autoLogHandler +
                '}'
    }

    /**
     * Property initializers run before this block in declaration order, so their null values are
     * replaced here with the constructor arguments.
     */
    init {
        this.templateId = templateId
        this.templateData = templateData
        this.autoLogHandler = autoLogHandler
    }
}
