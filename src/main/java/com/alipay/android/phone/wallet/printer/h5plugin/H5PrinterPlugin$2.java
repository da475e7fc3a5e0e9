/*
 * Runnable that handles a Bluetooth stop request. When the printer feature is enabled it
 * disconnects the shared task, unregisters the sync callback, replies true under "StopBluetooth"
 * and logs a successful stop. A disabled service replies false. Any Throwable is logged, reported
 * as false and recorded as a failed stop.
 */
package com.alipay.android.phone.wallet.printer.h5plugin;

import com.alipay.android.phone.wallet.printer.bluetooth.NoArgQueryTask;
import com.alipay.android.phone.wallet.printer.config.PrinterAvailability;
import com.alipay.android.phone.wallet.printer.log.PrinterLog;
import com.alipay.android.phone.wallet.printer.sync.ModifyContentSession;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5BridgeContext;

@MpaasClassInfo(BundleName = "android-phone-wallet-orderprinter", ExportJarName = "unknown", Level = "product",
                       Product = "支付创新业务")
public final class H5PrinterPlugin$2 implements java.lang.Runnable {
    final /* synthetic */ H5PrinterPlugin plugin;
    final /* synthetic */ H5BridgeContext   context;

    public H5PrinterPlugin$2(H5PrinterPlugin h5PrinterPlugin, H5BridgeContext h5BridgeContext) {
        this.plugin = h5PrinterPlugin;
        this.context = h5BridgeContext;
    }

    @Override
    public final void run() {
        try {
            if (PrinterAvailability.isEnabled()) {
                NoArgQueryTask.getInstance().disconnect();
                ModifyContentSession.unregisterSyncCallback();
                PrinterLog.info("H5PrinterPlugin", "unregisterSyncCallback success");
                // True is sent only after both disconnect and unregistration have returned; a
                // throw from either one lands in the catch block, so the page sees false.
                H5PrinterPlugin.sendResult(this.context, "StopBluetooth", true);
                PrinterLog.logStop(true);
            } else {
                // The disabled branch replies false but, unlike the failure path, calls no
                // logStop.
                H5PrinterPlugin.sendResult(this.context, "StopBluetooth", false);
            }
        } catch (Throwable e) {
            PrinterLog.error("H5PrinterPlugin", e);
            H5PrinterPlugin.sendResult(this.context, "StopBluetooth", false);
            PrinterLog.logStop(false);
        }
    }
}
