/*
 * Click listener for the no-result scan page that finishes the given activity after logging which
 * button was pressed, according to the action code. onClick never calls the body itself; it passes
 * this class, the instance and the view to DexAOPEntry. __onClick_stub calls the private body,
 * which logs and finishes. Every entry first offers the call to PatchProxy and stops if the patch
 * supports it.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.android.phone.lens.emerald.scancode.ScanCodeNoResultActivity;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class ScanCodeNoResultClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect redirectTarget;

    /**
     * 0 logs "back" and every other value logs "retry"; since both branches finish, the code only
     * changes the log line.
     */
    public final int action;
    public final ScanCodeNoResultActivity activity;

    public ScanCodeNoResultClickListener(ScanCodeNoResultActivity scanCodeNoResultActivity, int i) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{scanCodeNoResultActivity, Integer.valueOf(i)});
            if (code != null) {
                this.action = (Integer) code.getFieldValue(0);
                this.activity = (ScanCodeNoResultActivity) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.action = i;
        this.activity = scanCodeNoResultActivity;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, void.class).isSupported) {
            return;
        }
        ScanCodeNoResultActivity scanCodeNoResultActivity = this.activity;
        // Both the back and the retry button close the page
        switch (this.action) {
            case 0:
                LogCatLog.d("ScanCodeNoResultActivity", "onClick, back");
                scanCodeNoResultActivity.finish();
                return;
            // Every non-zero action lands here, not only 1.
            default:
                LogCatLog.d("ScanCodeNoResultActivity", "onClick, retry");
                scanCodeNoResultActivity.finish();
                return;
        }
    }

    @Override // com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, void.class).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, void.class).isSupported) {
            // Unlike a flag-checked entry, this handoff is unconditional whenever the patch does
            // not handle the click.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ScanCodeNoResultClickListener.class, this, view);
        }
    }
}
