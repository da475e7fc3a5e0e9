/*
 * Serves two click actions of ScanCodeActivity from one listener class, chosen by a type fixed at
 * construction. Type 0 logs and finishes the activity; any other type logs, opens a picture
 * selector and starts a one-time exposure event on the clicked view. onClick does not run the
 * action itself but passes the class, this listener and the view to DexAOPEntry, while
 * __onClick_stub, the stub interface's entry, runs the private action directly. At each entry, an
 * installed patch redirect that reports isSupported takes over instead.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.app.Activity;
import android.view.View;

import com.alipay.android.phone.lens.emerald.scancode.ScanCodeActivity;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.ui.OperationValidCheck;
import com.alipay.android.phone.lens.ui.PicSelector;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class ScanCodeClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect redirect;
    /**
     * 0 means back, and every other value, including negatives, means pick a photo.
     */
    public final int type;
    public final ScanCodeActivity activity;

    public ScanCodeClickListener(ScanCodeActivity scanCodeActivity, int i) {
        if (redirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{scanCodeActivity, Integer.valueOf(i)});
            if (proxy != null) {
                this.type = ((Integer) proxy.getFieldValue(0)).intValue();
                this.activity = (ScanCodeActivity) proxy.getFieldValue(1);
                proxy.afterSuper(this);
                return;
            }
        }
        this.type = i;
        this.activity = scanCodeActivity;
    }

    private final void __onClick_stub_private(View view) {
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, Void.TYPE).isSupported) {
            return;
        }
        switch (this.type) {
            case 0: {
                // reads the static marker, as the compiled code does
                int clinitMarker = ScanCodeActivity.DEFAULT_MODE;
                // Only finish is used in this branch, so the plain Activity type is enough;
                // finishing closes this activity.
                Activity activity = this.activity;
                LogCatLog.d("ScanCodeActivity", "onClick, back");
                activity.finish();
                return;
            }
            default: {
                ScanCodeActivity activity = this.activity;
                // reads the static marker, as the compiled code does
                int clinitMarker = ScanCodeActivity.DEFAULT_MODE;
                LogCatLog.d("ScanCodeActivity", "onClick, photo");
                PicSelector selector = new PicSelector(activity, true);
                // The selector is built for this activity with the flag true, and a fresh
                // OperationValidCheck with checkMode 0 is passed when selection starts.
                OperationValidCheck check = new OperationValidCheck();
                check.checkMode = 0;
                // Once selection has started, a new exposure event for the clicked view is stored
                // in mExposureEvent with the given spm, limited to exposing once, and started.
                selector.startSelectPicture(check, activity);
                (activity.mExposureEvent = AutoTrackerUtils.newExposureEvent(view).spm("a5053.b170766.c466791").exposeOnce(true)).exposureStart();
                return;
            }
        }
    }

    @Override // com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub
    public final void __onClick_stub(View view) {
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, Void.TYPE).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, Void.TYPE).isSupported) {
                return;
            }
            // No DexAOPCenter flag is checked here, so every click that a patch does not take goes
            // through this proxy.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ScanCodeClickListener.class, this, view);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows the original Throwable unwrapped; the RuntimeException return type only lets
     * callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
