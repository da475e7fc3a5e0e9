/*
 * Looks framework services up by interface name in the launcher's micro application context, which
 * is fetched again on each call. getMicroService and getServiceByInterface do the same lookup,
 * getExtServiceByInterface uses the context's ext-service lookup, and getRpcProxy asks the RPC
 * service for a facade proxy.
 */
package com.alipay.mobile.common.androidannotations;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;

/**
 * Looks framework services up by their interface class.
 */
public class MicroServiceUtil {

    private static MicroApplicationContext context() {
        return LauncherApplicationAgent.getInstance().getMicroApplicationContext();
    }

    public static <T> T getMicroService(Class<T> clazz) {
        return context().findServiceByInterface(clazz.getName());
    }

    public static <T> T getServiceByInterface(Class<T> clazz) {
        return context().findServiceByInterface(clazz.getName());
    }

    public static <T> T getExtServiceByInterface(Class<T> clazz) {
        return context().getExtServiceByInterface(clazz.getName());
    }

    /** The RPC gateway's proxy of a server facade. */
    public static <T> T getRpcProxy(Class<T> facade) {
        return getServiceByInterface(com.alipay.mobile.framework.service.common.RpcService.class).getRpcProxy(facade);
    }
}
