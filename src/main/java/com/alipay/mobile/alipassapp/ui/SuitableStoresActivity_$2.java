/*
 * Task built on c that remembers an activity and a page number and, in execute, runs the
 * superclass data request for that page through callSuperRequestData. The text, number and
 * extraText arguments go only to c's constructor; requestData passes "", 0 and "".
 */
package com.alipay.mobile.alipassapp.ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import x.e5.c;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "\u5361\u5305")
public class SuitableStoresActivity_$2 extends c {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SuitableStoresActivity_ activity;
    final int page;

    public SuitableStoresActivity_$2(SuitableStoresActivity_ activity, String text, int number, String extraText, int page) {
        super(text, number, extraText);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, text, number, extraText, page});
            if (code != null) {
                // With a redirect the fields come from the ConstructorCode, index 0 holding the
                // page and index 1 the activity.
                this.page = (Integer) code.getFieldValue(0);
                this.activity = (SuitableStoresActivity_) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void execute() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            try {
                // Any Throwable from the request is passed to the thread's default
                // uncaught-exception handler with the current thread, so execute itself never
                // throws it.
                SuitableStoresActivity_.callSuperRequestData(this.activity, this.page);
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }
}
