// Stand-in for the network SDK's link-status service (the transport SDK and its long link are not in the app): it
// keeps the listeners; no link here sends events.
package com.alipay.mobile.common.transportext.api;

import java.util.concurrent.CopyOnWriteArrayList;

public class APNetworkStatusService {
    private final CopyOnWriteArrayList<APNetworkChangedListener> listeners = new CopyOnWriteArrayList<>();

    public void addNetworkChangedListener(APNetworkChangedListener l) { if (l != null) listeners.addIfAbsent(l); }

    public void removeNetworkChangedListener(APNetworkChangedListener l) { listeners.remove(l); }
}
