// Stand-in for the network SDK's link event (the transport SDK is not in the app): 0 = link available, 3 = no network.
package com.alipay.mobile.common.transportext.api;

public class APNetworkChangedEvent {
    public int linkState;

    public APNetworkChangedEvent(int linkState) { this.linkState = linkState; }

    public int getLinkState() { return linkState; }
}
