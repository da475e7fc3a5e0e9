/*
 * Formats numbers for display, abbreviating counts above 9999 in units of 万 (ten thousand) with
 * one decimal place. The scaled Float is rounded through a BigDecimal built from its string form,
 * and removeLastZeroAndDot then strips trailing zeros and a bare dot.
 */
package com.pelrilia.leopard.utils

import com.alipay.mobile.framework.MpaasClassInfo
import java.math.BigDecimal
import java.math.RoundingMode

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object NumberUtils {
    fun formatFloatValueToStr(value: Float, newScale: Int, roundingMode: RoundingMode = RoundingMode.HALF_UP): String {
        // Building from value.toString() keeps the short decimal form. For example, 1.15f becomes
        // 1.15 rather than its binary expansion, so HALF_UP to one place gives 1.2.
        val bigDecimal = BigDecimal(value.toString())
        return removeLastZeroAndDot(bigDecimal.setScale(newScale, roundingMode).toString())
    }

    fun formatNum2W(num: Int): String {
        // Caps large counts: 995000 gives "99万+", while 990000 gives 99.0, which becomes "99万".
        if (num > 990000) {
            return "99万+"
        } else if (num > 9999) {
            // For example, 12345 gives 1.2345, which becomes "1.2万", and 10000 gives 1.0, which
            // becomes "1万".
            return formatFloatValueToStr(num.div(10000.0F), 1) + "万"
        } else {
            return num.toString()
        }
    }

    fun formatNum2WV2(num: Int): String {
        if (num > 9999) {
            // FLOOR truncates: 19999 gives "1.9万" instead of "2万". There is no upper cap.
            return formatFloatValueToStr(num.div(10000.0F), 1, RoundingMode.FLOOR) + "万"
        } else {
            return num.toString()
        }
    }

    fun removeLastZeroAndDot(strNum: String): String {
        var s = strNum
        //第一步去掉结尾0        
        //第2步如果末位是.则再去掉
        if (s.indexOf(".") > 0) {
            s = s.replace("0+?$".toRegex(), "")
            s = s.replace("[.]$".toRegex(), "")
        }
        return s
    }
}
