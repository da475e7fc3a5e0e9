/*
 * Supplies a FinanceChartCPService that offers no chart widget class, so callers always receive
 * null and must cope with that.
 */
package com.alipay.belrovia.wealth.stock_biz.api

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 财经服务
 *
 * [FinanceChartCPService] 的NoOp实现
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-stocksdk_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-stocksdk_api")
class FinanceChartCPServiceNoOp: FinanceChartCPService {
    /**
     * The getter runs on each read and returns null, so callers must null-check before
     * instantiating a widget.
     */
    override val f2CubeWidgetClass: Class<*>?
        get() {
            return null
        }
}
