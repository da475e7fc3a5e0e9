/*
 * Runnable that handles a Bluetooth connect request from an H5 page and reports the outcome
 * through the bridge context under the "StartBluetooth" key. When the printer feature is enabled,
 * it either connects to the given address and name or, with no address, retries the device the
 * shared NoArgQueryTask last remembered. After replying it registers the sync callback. A disabled
 * service or any Throwable produces a false reply.
 */
package com.alipay.android.phone.wallet.printer.h5plugin;

import android.text.TextUtils;

import com.alipay.android.phone.wallet.printer.bluetooth.NoArgQueryTask;
import com.alipay.android.phone.wallet.printer.config.PrinterAvailability;
import com.alipay.android.phone.wallet.printer.log.PrinterLog;
import com.alipay.android.phone.wallet.printer.sync.ModifyContentSession;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5BridgeContext;

@MpaasClassInfo(BundleName = "android-phone-wallet-orderprinter", ExportJarName = "unknown", Level = "product",
                       Product = "支付创新业务")
public final class H5PrinterPlugin$1 implements java.lang.Runnable {
    final /* synthetic */ H5PrinterPlugin plugin;
    final /* synthetic */ String            address;
    final /* synthetic */ String            name;
    final /* synthetic */ H5BridgeContext   context;

    public H5PrinterPlugin$1(H5PrinterPlugin p, String addr, String n, H5BridgeContext ctx) {
        this.plugin = p;
        this.address = addr;
        this.name = n;
        this.context = ctx;
    }

    @Override
    public final void run() {
        try {
            if (PrinterAvailability.isEnabled()) {
                boolean success;
                // TextUtils.isEmpty treats both null and "" as empty, so either one selects the
                // reconnect path instead of a fresh connection.
                if (TextUtils.isEmpty(this.address)) {
                    // No address given: reconnect to the last known device, if any
                    NoArgQueryTask task = NoArgQueryTask.getInstance();
                    // With no remembered address, success stays false and no connection is
                    // attempted, but the "reconnect" event is still logged below with that false
                    // value.
                    if (!TextUtils.isEmpty(task.lastAddress)) {
                        success = task.connect(task.lastAddress, task.lastName);
                        PrinterLog.info("printerConn", "reconnect " + task.lastAddress + " : " + success);
                    } else {
                        success = false;
                    }
                    PrinterLog.event("101036", "reconnect", success);
                } else {
                    success = NoArgQueryTask.getInstance().connect(this.address, this.name);
                    PrinterLog.event("101036", "connect", success);
                }

                // The reply goes out before the sync callback is registered, so if registration
                // throws, the catch block sends a second, false "StartBluetooth" result to the
                // same context.
                H5PrinterPlugin.sendResult(this.context, "StartBluetooth", success);
                ModifyContentSession.registerSyncCallback();
            } else {
                H5PrinterPlugin.sendResult(this.context, "StartBluetooth", false);
            }
        } catch (Throwable e) {
            PrinterLog.error("H5PrinterPlugin", e);
            H5PrinterPlugin.sendResult(this.context, "StartBluetooth", false);
        }
    }
}
