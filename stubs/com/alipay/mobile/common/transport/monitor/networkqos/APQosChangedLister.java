// Stand-in for the network SDK's QoS listener type (the transport SDK is not in the app).
package com.alipay.mobile.common.transport.monitor.networkqos;

public interface APQosChangedLister {
    void onQosChanged(APQosChangedEvent event);
}
