/*
 * Runnable that prints a list of orders sent from the H5 page. When the feature is enabled it
 * wraps the JSON array in an order-list request with an H5PrinterPlugin$5$1 callback and submits
 * it to the shared PrintManager, and the page receives the result through that callback. A
 * disabled service, or a Throwable while building or submitting, replies false immediately.
 */
package com.alipay.android.phone.wallet.printer.h5plugin;

import com.alibaba.fastjson.JSONArray;
import com.alipay.android.phone.wallet.printer.config.PrinterAvailability;
import com.alipay.android.phone.wallet.printer.print.PrintManager;
import com.alipay.android.phone.wallet.printer.print.PrintRequest;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5BridgeContext;

@MpaasClassInfo(BundleName = "android-phone-wallet-orderprinter", ExportJarName = "unknown", Level = "product",
                       Product = "支付创新业务")
public final class H5PrinterPlugin$5 implements java.lang.Runnable {
    final /* synthetic */ H5PrinterPlugin plugin;
    /**
     * The array is passed unchanged to PrintRequest.createOrderList; this runnable does not check
     * its contents or whether it is null.
     */
    final /* synthetic */ JSONArray      orders;
    final /* synthetic */ H5BridgeContext   context;

    public H5PrinterPlugin$5(H5PrinterPlugin h5PrinterPlugin, JSONArray jSONArray, H5BridgeContext h5BridgeContext) {
        this.plugin = h5PrinterPlugin;
        this.orders = jSONArray;
        this.context = h5BridgeContext;
    }

    @Override
    public final void run() {
        try {
            if (PrinterAvailability.isEnabled()) {
                // On success nothing is replied here. The page's answer depends entirely on
                // PrintManager later calling the callback's onResult.
                PrintRequest request = PrintRequest.createOrderList(this.orders, new H5PrinterPlugin$5$1(this));
                PrintManager.getInstance().print(request);
            } else {
                H5PrinterPlugin.sendResult(this.context, "PrintOrderList", false);
            }
        } catch (Throwable e) {
            H5PrinterPlugin.sendResult(this.context, "PrintOrderList", false);
        }
    }
}
