package com.alipay.mobile.wallet.manufacture.ability.agent;

import com.alipay.mobile.wallet.manufacture.utils.LogUtils;

/**
 * Bridge between the agent IPC service (the vendor assistant's side) and the app's side: keeps
 * whether the assistant is linked and the service that sends data back to it. Data and errors
 * from the assistant go to the app's side, which has no receiver in this bundle: they are logged.
 */
public class InternalConnectBridgeManager {
    private static final String TAG = "InternalConnectBridgeManager";
    private static final InternalConnectBridgeManager INSTANCE = new InternalConnectBridgeManager();

    private volatile boolean mLinked;
    private volatile IPCServiceDataSender mDataSender;

    public static InternalConnectBridgeManager getInstance() {
        return INSTANCE;
    }

    public void setLinkState(boolean linked) {
        mLinked = linked;
        LogUtils.debug(TAG, "link state: " + linked);
    }

    public void setIPCServiceDataSender(IPCServiceDataSender sender) {
        mDataSender = sender;
    }

    public void notifyInternalIPCError(int errorCode, String message) {
        LogUtils.error(TAG, "external IPC error " + errorCode + ": " + message);
    }

    public void sendDataToInternalIPC(String data) {
        LogUtils.debug(TAG, "data from external IPC, linked " + mLinked + ", length " + (data == null ? 0 : data.length()));
    }
}
