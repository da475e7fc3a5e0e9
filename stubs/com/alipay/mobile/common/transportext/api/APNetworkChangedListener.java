// Stand-in for the network SDK's link listener type (the transport SDK is not in the app).
package com.alipay.mobile.common.transportext.api;

public interface APNetworkChangedListener {
    void onNetworkChanged(APNetworkChangedEvent event);
}
