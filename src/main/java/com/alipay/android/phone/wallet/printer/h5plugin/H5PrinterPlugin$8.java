/*
 * Runnable that unsubscribes the H5 page from order events. It clears the page reference held by
 * the DragTouchListener singleton and replies true under "UnregisterOrderEvent". A disabled
 * service or any Throwable replies false.
 */
package com.alipay.android.phone.wallet.printer.h5plugin;

import com.alipay.android.phone.wallet.printer.config.PrinterAvailability;
import com.alipay.android.phone.wallet.printer.log.PrinterLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5BridgeContext;

@MpaasClassInfo(BundleName = "android-phone-wallet-orderprinter", ExportJarName = "unknown", Level = "product",
                       Product = "支付创新业务")
public final class H5PrinterPlugin$8 implements java.lang.Runnable {
    final /* synthetic */ H5PrinterPlugin plugin;
    final /* synthetic */ H5BridgeContext   context;

    public H5PrinterPlugin$8(H5PrinterPlugin h5PrinterPlugin, H5BridgeContext h5BridgeContext) {
        this.plugin = h5PrinterPlugin;
        this.context = h5BridgeContext;
    }

    @Override
    public final void run() {
        try {
            if (PrinterAvailability.isEnabled()) {
                DragTouchListener sender = DragTouchListener.getInstance();
                PrinterLog.info("JsEventSender", "stop");
                // Only pageRef is cleared here. This runnable does not call
                // ModifyContentSession.unregisterSyncCallback; among these runnables, only the
                // StopBluetooth one does.
                sender.pageRef = null;
                // When the feature is enabled, the reply is true whether or not a page had been
                // registered before.
                H5PrinterPlugin.sendResult(this.context, "UnregisterOrderEvent", true);
            } else {
                H5PrinterPlugin.sendResult(this.context, "UnregisterOrderEvent", false);
            }
        } catch (Throwable e) {
            H5PrinterPlugin.sendResult(this.context, "UnregisterOrderEvent", false);
        }
    }
}
