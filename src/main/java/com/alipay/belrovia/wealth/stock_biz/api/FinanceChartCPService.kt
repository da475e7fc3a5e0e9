package com.alipay.belrovia.wealth.stock_biz.api

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 财经服务: gives the class of the finance chart widget (null when none is available).
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-stocksdk_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-stocksdk_api")
interface FinanceChartCPService {
    val f2CubeWidgetClass: Class<*>?
}
