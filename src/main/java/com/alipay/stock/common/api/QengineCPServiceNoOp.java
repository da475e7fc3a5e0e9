/*
 * Stands in for QengineCPService with no engine behind it. Each method only writes a debug trace
 * line tagged with its own name, DateToString returns an empty string, and getLoadLibSuccess
 * returns false without logging. No state is kept, so calls may come in any order.
 */
package com.alipay.stock.common.api;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.belrovia.wealth.qengine.api.strategy.QEngineSingleStrategy;
import com.belrovia.wealth.qengine.core.request.listener.QEngineDataCallback;
import com.belrovia.wealth.qengine.logic.wealthtab.IndexStickCallback;

import java.util.Date;
import java.util.List;
import java.util.Locale;

@MpaasClassInfo(BundleName = "android-phone-wallet-stock_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-stock_api")
public class QengineCPServiceNoOp implements QengineCPService  {

    static final String TAG = "QengineCPServiceNoOp";

    @Override
    public String DateToString(Date curDate, String strFormat, Locale curLoc) {
        LoggerFactory.getTraceLogger().debug(TAG, "DateToString");
        // Returns the empty string for any date, format or locale, including null arguments, since
        // none of them are read.
        return "";
    }

    @Override
    public void getQEngineInstance() {
        LoggerFactory.getTraceLogger().debug(TAG, "getQEngineInstance");
    }

    @Override
    public void register(String strKey, List<String> stockCodeList, IndexStickCallback callback) {
        // The callback is dropped here, so callers registering through the no-op never receive
        // data.
        LoggerFactory.getTraceLogger().debug(TAG, "register");
    }

    @Override
    public void unregister(String strKey) {
        LoggerFactory.getTraceLogger().debug(TAG, "unregister");
    }

    @Override
    public void registerBatchData(List<String> stockCodeList, String strKey, QEngineSingleStrategy qSingleStrategy, QEngineDataCallback callback) {
        LoggerFactory.getTraceLogger().debug(TAG, "registerBatchData");
    }

    @Override
    public void unRegisterBatchData(String StrategyId, int hashcode) {
        LoggerFactory.getTraceLogger().debug(TAG, "unRegisterBatchData");
    }

    @Override
    public void trade_preload() {
        LoggerFactory.getTraceLogger().debug(TAG, "trade_preload");
    }

    @Override
    public boolean getLoadLibSuccess() {
        // The only method that reports a result without tracing; callers branching on it always
        // see false.
        return false;
    }
}
