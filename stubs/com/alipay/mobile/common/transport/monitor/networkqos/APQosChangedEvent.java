// Stand-in for the network SDK's QoS event (the transport SDK is not in the app): the level a change reports.
package com.alipay.mobile.common.transport.monitor.networkqos;

public class APQosChangedEvent {
    public int qosLevel;

    public APQosChangedEvent(int qosLevel) { this.qosLevel = qosLevel; }

    public int getQosLevel() { return qosLevel; }
}
