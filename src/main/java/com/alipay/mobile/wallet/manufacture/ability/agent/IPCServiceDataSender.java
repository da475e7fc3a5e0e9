package com.alipay.mobile.wallet.manufacture.ability.agent;

/**
 * The side of the agent IPC service that hands data and errors from the app out to the vendor's
 * assistant (the external IPC); InternalConnectBridgeManager holds the running service as one.
 */
public interface IPCServiceDataSender {
    void notifyToExternalIPCError(int errorCode, String message);

    void sendDataToExternalIPC(String response);

    void onBroadcastReceived();
}
