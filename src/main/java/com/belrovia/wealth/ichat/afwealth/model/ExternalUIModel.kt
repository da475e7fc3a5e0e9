/*
 * Carries layout limits as Int properties: left and right padding, left and right margins, and
 * maximum height and width. Each starts at 0 and can be changed freely.
 */
package com.belrovia.wealth.ichat.afwealth.model

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Product = "WealthAnna", Level = "product", BundleName = "android-phone-wallet-wealth_anna_api")
class ExternalUIModel {
    /**
     * 默认左内边距值
     */
    var paddingLeft = 0
    /**
     * 默认右内边距值
     */
    var paddingRight = 0
    /**
     * 最大高度
     */
    var maxHeight = 0
    /**
     * 最大宽度
     */
    var maxWidth = 0
    /**
     * The margins also start at 0 until they are set.
     */
    var marginLeft = 0
    var marginRight = 0
    /**
     * Prints all six values in declaration order.
     */
    override fun toString(): String {
        return "ExternalUIModel(paddingLeft=$paddingLeft, paddingRight=$paddingRight, maxHeight=$maxHeight, maxWidth=$maxWidth" +
                " , marginLeft=$marginLeft, marginRight=$marginRight)"
    }
}
