/*
 * Runnable that reports under "GetServiceStatus" whether the printer feature is enabled, replying
 * through sendServiceStatus. The availability check itself is the answer, so there is no separate
 * disabled branch.
 */
package com.alipay.android.phone.wallet.printer.h5plugin;

import com.alipay.android.phone.wallet.printer.config.PrinterAvailability;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5BridgeContext;

@MpaasClassInfo(BundleName = "android-phone-wallet-orderprinter", ExportJarName = "unknown", Level = "product",
                       Product = "支付创新业务")
public final class H5PrinterPlugin$6 implements java.lang.Runnable {
    final /* synthetic */ H5PrinterPlugin plugin;
    final /* synthetic */ H5BridgeContext   context;

    public H5PrinterPlugin$6(H5PrinterPlugin h5PrinterPlugin, H5BridgeContext h5BridgeContext) {
        this.plugin = h5PrinterPlugin;
        this.context = h5BridgeContext;
    }

    @Override
    public final void run() {
        try {
            H5PrinterPlugin.sendServiceStatus(this.context, "GetServiceStatus", PrinterAvailability.isEnabled());
        } catch (Throwable e) {
            // If isEnabled throws, the service is reported as unavailable rather than the error
            // reaching the page.
            H5PrinterPlugin.sendServiceStatus(this.context, "GetServiceStatus", false);
        }
    }
}
