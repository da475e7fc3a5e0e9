/*
 * Print callback that relays the outcome of the demo print job to the H5 page under "PrintDemo".
 * It reads the bridge context from the runnable that created it.
 */
package com.alipay.android.phone.wallet.printer.h5plugin;

import com.alipay.android.phone.wallet.printer.print.PrintRequest;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-orderprinter", ExportJarName = "unknown", Level = "product",
                       Product = "支付创新业务")
public final class H5PrinterPlugin$4$1 implements PrintRequest.PrintCallback {
    final /* synthetic */ H5PrinterPlugin$4 outer;

    public H5PrinterPlugin$4$1(H5PrinterPlugin$4 h5p4) {
    	this.outer = h5p4;
    }

    @Override
    public final void onResult(boolean status) {
        // The reply is sent when PrintManager invokes this callback, not when the submitting
        // runnable returns.
        H5PrinterPlugin.sendResult(this.outer.context, "PrintDemo", status);
    }
}
