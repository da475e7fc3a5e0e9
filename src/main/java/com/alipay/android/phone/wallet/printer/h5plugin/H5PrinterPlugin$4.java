/*
 * Runnable that starts a demo print job. When the feature is enabled it builds a TYPE_DEMO request
 * with two empty string fields and hands it to the shared PrintManager, and the result reaches the
 * page later through the H5PrinterPlugin$4$1 callback. A disabled service, or a Throwable while
 * building or submitting, replies false at once.
 */
package com.alipay.android.phone.wallet.printer.h5plugin;

import com.alipay.android.phone.wallet.printer.config.PrinterAvailability;
import com.alipay.android.phone.wallet.printer.print.PrintManager;
import com.alipay.android.phone.wallet.printer.print.PrintRequest;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5BridgeContext;

@MpaasClassInfo(BundleName = "android-phone-wallet-orderprinter", ExportJarName = "unknown", Level = "product",
                       Product = "支付创新业务")
public final class H5PrinterPlugin$4 implements java.lang.Runnable {
    final /* synthetic */ H5PrinterPlugin plugin;
    final /* synthetic */ H5BridgeContext   context;

    public H5PrinterPlugin$4(H5PrinterPlugin h5PrinterPlugin, H5BridgeContext h5BridgeContext) {
        this.plugin = h5PrinterPlugin;
        this.context = h5BridgeContext;
    }

    @Override
    public final void run() {
        try {
            if (PrinterAvailability.isEnabled()) {
                // The callback keeps a reference to this runnable so it can read context. Nothing
                // is sent here on success, so the page waits for onResult.
                PrintRequest request = PrintRequest.create("", "", "TYPE_DEMO", new H5PrinterPlugin$4$1(this));
                PrintManager.getInstance().print(request);
            } else {
                H5PrinterPlugin.sendResult(this.context, "PrintDemo", false);
            }
        } catch (Throwable e) {
            H5PrinterPlugin.sendResult(this.context, "PrintDemo", false);
        }
    }
}
