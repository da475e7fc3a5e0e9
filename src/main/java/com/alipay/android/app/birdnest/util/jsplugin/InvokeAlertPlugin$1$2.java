/*
 * Negative-button listener for the alert dialog: on click it answers the script that asked for the
 * alert, calling the document's JavaScript callback with the value 1, using the document and
 * callback id held by the enclosing InvokeAlertPlugin$1.
 */
package com.alipay.android.app.birdnest.util.jsplugin;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class InvokeAlertPlugin$1$2 implements AUNoticeDialog.OnClickNegativeListener {
    public static ChangeQuickRedirect redirectTarget;
    final InvokeAlertPlugin$1 this$1;

    public InvokeAlertPlugin$1$2(InvokeAlertPlugin$1 this$1) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{this$1});
            if (code != null) {
                this.this$1 = (InvokeAlertPlugin$1) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
    }

    @Override
    public void onClick() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
            return;
        }
        // The script tells the buttons apart by this argument: 1 here, 0 from the positive
        // listener.
        this.this$1.val$doc.callJsMethod(this.this$1.val$callbackID, new Object[]{Integer.valueOf(1)});
    }
}
