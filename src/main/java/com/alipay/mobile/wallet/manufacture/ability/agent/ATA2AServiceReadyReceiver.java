package com.alipay.mobile.wallet.manufacture.ability.agent;

/**
 * Told by the agent IPC service once the secure handshake with the vendor assistant is done. It is
 * looked up through ComponentService; its receiver belongs to the app's agent side, which this
 * bundle does not hold.
 */
public interface ATA2AServiceReadyReceiver {
    void onReceive();
}
