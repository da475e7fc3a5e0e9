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

        public void logStub(String stubName, String clusterId, String bizType) {
            logStub(stubName, System.currentTimeMillis(), clusterId, bizType, false);
        }

        public void logEnvInfo(String key, String value, String clusterId, String bizType) {
            LoggerFactory.getTraceLogger().debug("FullLinkSdk", "env " + key + "=" + value + " cluster=" + clusterId + " biz=" + bizType);
        }

        public void logSessionId(String sessionId, String clusterId, boolean start) {
            LoggerFactory.getTraceLogger().debug("FullLinkSdk", "session " + sessionId + " cluster=" + clusterId);
        }

        public void commitClusterAndFullLink(String clusterId, String bizType) {
            LoggerFactory.getTraceLogger().debug("FullLinkSdk", "commit cluster=" + clusterId + " biz=" + bizType);
        }

        public void logException(com.alipay.android.phone.fulllinktracker.api.data.FLException exception) {
            LoggerFactory.getTraceLogger().warn("FullLinkSdk", String.valueOf(exception));
        }
    }

    public static class DriverApi {
        public String getClusterIdByObject(Object object) {
            return object == null ? null : object.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(object));
        }
    }
}
