/*
 * Runnable that subscribes an H5 page to order events. When the feature is enabled it stores a
 * weak reference to the event's page in the DragTouchListener singleton and registers the sync
 * callback, replying with the registration's result under "RegisterOrderEvent". A disabled service
 * or any Throwable replies false.
 */
package com.alipay.android.phone.wallet.printer.h5plugin;

import com.alipay.android.phone.wallet.printer.config.PrinterAvailability;
import com.alipay.android.phone.wallet.printer.log.PrinterLog;
import com.alipay.android.phone.wallet.printer.sync.ModifyContentSession;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

import java.lang.ref.WeakReference;

@MpaasClassInfo(BundleName = "android-phone-wallet-orderprinter", ExportJarName = "unknown", Level = "product",
                       Product = "支付创新业务")
public final class H5PrinterPlugin$7 implements java.lang.Runnable {
    final /* synthetic */ H5PrinterPlugin plugin;
    final /* synthetic */ H5Event       h5Event;
    final /* synthetic */ H5BridgeContext   context;

    public H5PrinterPlugin$7(H5PrinterPlugin h5PrinterPlugin, H5Event h5Event, H5BridgeContext h5BridgeContext) {
        this.plugin = h5PrinterPlugin;
        this.h5Event = h5Event;
        this.context = h5BridgeContext;
    }

    @Override
    public final void run() {
        try {
            if (PrinterAvailability.isEnabled()) {
                DragTouchListener sender = DragTouchListener.getInstance();
                H5Event event = this.h5Event;
                // String.valueOf turns a null event into the text "null", so this log line works
                // even before the null check below.
                PrinterLog.info("JsEventSender", "start event: ".concat(String.valueOf(event)));
                if (event != null) {
                    // The WeakReference does not keep a closed page alive through the singleton.
                    // With a null event, the previously stored pageRef is left as it was.
                    sender.pageRef = new WeakReference<>(event.getH5page());
                }
                // The reply carries the registration call's own boolean, so a failed registration
                // reports false even though the feature is enabled.
                boolean result = ModifyContentSession.registerSyncCallback();
                H5PrinterPlugin.sendResult(this.context, "RegisterOrderEvent", result);
            } else {
                H5PrinterPlugin.sendResult(this.context, "RegisterOrderEvent", false);
            }
        } catch (Throwable e) {
            H5PrinterPlugin.sendResult(this.context, "RegisterOrderEvent", false);
        }
    }
}
