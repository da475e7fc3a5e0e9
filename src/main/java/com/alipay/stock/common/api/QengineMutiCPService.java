/*
 * Declares a qengine component with a release hook and an event handler that takes an event with
 * its context and returns a boolean. The @Impl annotation marks it multi-instance, unlike the
 * single-instance QengineCPService, and names QengineMutiCPServiceNoOp as its no-op variant.
 */
package com.alipay.stock.common.api;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.framework.component.InstanceType;
import com.belrovia.wealth.qengine.core.jsapi.IQEContext;
import com.belrovia.wealth.qengine.core.jsapi.IQEEvent;

@MpaasClassInfo(BundleName = "android-phone-wallet-stock_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-stock_api")
@Impl(instanceType = InstanceType.MULTI_INSTANCE, value = "com.belrovia.wealth.qengine.api.impl.QengineMutiCPServiceImpl", valueNoOp = "com.alipay.stock.common.api.QengineMutiCPServiceNoOp")
public interface QengineMutiCPService extends Component {

    public void h5ProxyPluginonRelease();

    public boolean handleEvent(IQEEvent event, IQEContext _pContext);

}
