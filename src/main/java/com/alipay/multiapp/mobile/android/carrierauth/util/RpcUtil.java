/*
 * Hands out RPC proxies from the framework's RpcService, which is looked up once through the
 * launcher's micro application context and cached in a static field shared by all callers.
 */
package com.alipay.multiapp.mobile.android.carrierauth.util;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName="unknown",Level ="product",Product = "登录")
public class RpcUtil {
    private static RpcService mRpcService;

    /**
     * Looks up the RpcService on first use and returns a proxy for the given interface.
     */
    public static <T> T getRpcProxy(Class<T> rpcService) {
        // If the lookup returns null, the field stays null, so the next call repeats the search.
        if (mRpcService == null) {
            mRpcService = (RpcService) LauncherApplicationAgent.getInstance()
                    .getMicroApplicationContext()
                    .findServiceByInterface(RpcService.class.getName());
        }
        return mRpcService.getRpcProxy(rpcService);
    }
}
