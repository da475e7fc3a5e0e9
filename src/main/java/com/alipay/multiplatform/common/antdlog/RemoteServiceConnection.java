/*
 * Links Android service binding to the connector: the binding callbacks write the service
 * interface and the connected flag straight into its fields.
 */
package com.alipay.multiplatform.common.antdlog;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** Connection of AntdlogRemoteService.RemoteServiceConnector: hands the bound service over and releases the waiting bind. */
public class RemoteServiceConnection implements ServiceConnection {
    private final AntdlogRemoteService.RemoteServiceConnector connector;

    public RemoteServiceConnection(AntdlogRemoteService.RemoteServiceConnector connector) {
        this.connector = connector;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        connector.service = IAntdlogRemoteService.Stub.asInterface(binder);
        // A null binder gives a null interface, so connected stays false. The fields are set
        // before the latch is counted down, so a waiter that is released finds them filled.
        connector.connected = connector.service != null;
        connector.connectedLatch.countDown();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only the fields are cleared here; the latch is not touched again.
        connector.service = null;
        connector.connected = false;
    }
}
