/*
 * Gives a do-nothing QengineMutiCPService whose two methods only write a debug trace line under
 * TAG.
 */
package com.alipay.stock.common.api;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.belrovia.wealth.qengine.core.jsapi.IQEContext;
import com.belrovia.wealth.qengine.core.jsapi.IQEEvent;

@MpaasClassInfo(BundleName = "android-phone-wallet-stock_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-stock_api")
public class QengineMutiCPServiceNoOp implements QengineMutiCPService {
    static final String TAG = "QengineMutiCPServiceNoOp";

    @Override
    public void h5ProxyPluginonRelease() {
        LoggerFactory.getTraceLogger().debug(TAG, "h5ProxyPluginonRelease");
    }

    @Override
    public boolean handleEvent(IQEEvent event, IQEContext _pContext) {
        LoggerFactory.getTraceLogger().debug(TAG, "handleEvent");
        // Reports true for every event, even a null one, although nothing is done with the event
        // or the context.
        return true;
    }
}
