// Stand-in for the network SDK's factory of the link-status service (the transport SDK is not in the app).
package com.alipay.mobile.common.transportext.api;

public class APNetworkStatusServiceFactory {
    private static final APNetworkStatusService SERVICE = new APNetworkStatusService();

    public static APNetworkStatusService getAPNetworkStatusService() { return SERVICE; }
}
