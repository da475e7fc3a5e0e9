// Stand-in for the network SDK's QoS meter (the transport SDK and its speed probes are not in the app): it keeps the
// listeners and reports level 0 (no measurement), since nothing here measures the network.
package com.alipay.mobile.common.transport.monitor.networkqos;

import java.util.concurrent.CopyOnWriteArrayList;

public class AlipayQosService {
    private static final AlipayQosService INSTANCE = new AlipayQosService();
    private final CopyOnWriteArrayList<APQosChangedLister> listeners = new CopyOnWriteArrayList<>();

    public static AlipayQosService getInstance() { return INSTANCE; }

    public int getQosLevel() { return 0; }

    public void registerQosChangedLister(APQosChangedLister l) { if (l != null) listeners.addIfAbsent(l); }

    public void unregisterQosChangedLister(APQosChangedLister l) { listeners.remove(l); }
}
