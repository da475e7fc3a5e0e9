/*
 * Declares the component contract for the qengine service. It covers date-to-string formatting,
 * engine instance setup, keyed registration of stock-code lists with a callback and their removal,
 * batch data registration under a strategy, a trade preload and a library-load check. The @Impl
 * annotation binds one shared implementation and names QengineCPServiceNoOp as the no-op variant.
 */
package com.alipay.stock.common.api;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.framework.component.InstanceType;
import com.belrovia.wealth.qengine.api.strategy.QEngineSingleStrategy;
import com.belrovia.wealth.qengine.core.request.listener.QEngineDataCallback;
import com.belrovia.wealth.qengine.logic.wealthtab.IndexStickCallback;

import java.util.Date;
import java.util.List;
import java.util.Locale;

@MpaasClassInfo(BundleName = "android-phone-wallet-stock_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-stock_api")
@Impl(instanceType = InstanceType.SINGLE_INSTANCE, value = "com.belrovia.wealth.qengine.api.impl.QengineCPServiceImpl", valueNoOp = "com.alipay.stock.common.api.QengineCPServiceNoOp")
public interface QengineCPService extends Component {

    public String DateToString(Date curDate, String strFormat, Locale curLoc);

    public void getQEngineInstance();

    public void register(String strKey, List<String> stockCodeList, IndexStickCallback callback);

    public void unregister(String strKey);

    public void registerBatchData(List<String> stockCodeList, String strKey, QEngineSingleStrategy qSingleStrategy, QEngineDataCallback callback);

    /**
     * Batch registrations are removed by strategy id plus an int hash code, not by the list or
     * callback that was passed to registerBatchData.
     */
    public void unRegisterBatchData(String StrategyId, int hashcode);

    public void trade_preload();

    public boolean getLoadLibSuccess();
}
