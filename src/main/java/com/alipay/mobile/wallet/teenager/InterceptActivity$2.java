/*
 * Closes the loading dialog of an InterceptActivity and finishes that activity; dismissLoadingOnUi
 * runs it on the main thread.
 */
package com.alipay.mobile.wallet.teenager;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.wallet.manufacture.utils.LogUtils;

@MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "unknown",
        Level = "base-component", Product = "\u5382\u5546\u6280\u672f")
public class InterceptActivity$2 implements Runnable {
    final InterceptActivity activity;

    public InterceptActivity$2(InterceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Finishing depends on the dialog: if progressDialog is null, for example after
            // onDestroy cleared it, the activity stays as it is.
            if (this.activity.progressDialog != null) {
                this.activity.progressDialog.dismiss();
                this.activity.finish();
            }
        } catch (Exception e) {
            LogUtils.error("TeenagerInterceptAppAdvice.InterceptActivity", e.getMessage());
        }
    }
}
