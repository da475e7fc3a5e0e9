/*
 * A callback interface whose single onSuccess method receives StockIndexStickViewModel values in a
 * map keyed by string.
 */
package com.belrovia.wealth.qengine.logic.wealthtab;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-stock_api",ExportJarName = "unknown",Level = "product",Product = ":android-phone-wallet-stock_api")
public interface IndexStickCallback {
    /**
     * 状态吸顶的所有数据
     */
    void onSuccess(Map<String,StockIndexStickViewModel> models);

}
