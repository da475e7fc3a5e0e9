// Stand-in for the full-link performance tracker SDK (remote performance tracing). Stage stubs are written to the
// trace log only; clusters are identified per object.
package com.alipay.android.phone.fulllinktracker.api;

import com.alipay.mobile.common.logging.api.LoggerFactory;

public class FullLinkSdk {
    private static final CommonApi COMMON = new CommonApi();
    private static final DriverApi DRIVER = new DriverApi();

    public static CommonApi getCommonApi() {
        return COMMON;
    }

    public static DriverApi getDriverApi() {
        return DRIVER;
    }

    public static class CommonApi {
        public void logStub(String stubName, long timeMillis, String clusterId, String bizType, boolean fromBg) {
            LoggerFactory.getTraceLogger().debug("FullLinkSdk", stubName + "@" + timeMillis + " cluster=" + clusterId + " biz=" + bizType);
        }
    }

    public static class DriverApi {
        public String getClusterIdByObject(Object object) {
            return object == null ? null : object.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(object));
        }
    }
}
