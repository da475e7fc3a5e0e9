/*
 * Handles the dismissing button of the bottom dialog that asks whether to open the permission
 * settings. It logs, closes the dialog, then reports a failed USER_CANCEL result for the stored
 * bizCode to the stored callback. onClick goes through the DexAOP entry, and the handling sits in
 * __onClick_stub and __onClick_stub_private. Each method first lets the patch hook take over.
 */
package ap.ps.important;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUConfirmBottomDialog;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.rome.pushservice.callback.IImportantNotificationPermissionCallback;
import com.alipay.mobile.rome.pushservice.model.ImportantNotificationResult;
import com.alipay.mobile.rome.pushservice.model.ImportantNotificationResultCode;

/**
 * 向用户确认是否去设置权限的对话框点击事件
 * 
 */
public final class PermissionConfirmClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AUConfirmBottomDialog dialog;
    public String bizCode;
    public IImportantNotificationPermissionCallback callback;

    /**
     * manager reaches only the patch hook. A hook-supplied ConstructorCode ends the constructor
     * after afterSuper, so dialog, bizCode and callback stay unassigned on that path.
     */
    public PermissionConfirmClickListener(ImportantNotificationManager manager, AUConfirmBottomDialog dialog, String bizCode, IImportantNotificationPermissionCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager, dialog, bizCode, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
        this.bizCode = bizCode;
        this.callback = callback;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        LogCatLog.i("Push_ImportantNotificationManager", "requestPermission: onCancelButtonClick");
        // The dialog is closed before the result is reported, so the callback runs with the dialog
        // already gone. A null dialog throws here, and then nothing is reported.
        this.dialog.dismiss();
        ImportantNotificationManager.reportPermissionResult(this.bizCode, this.callback, new ImportantNotificationResult(false, ImportantNotificationResultCode.USER_CANCEL));
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public final void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PermissionConfirmClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            // The catch passes exceptions through unchanged. rethrow$ lets a checked Throwable
            // leave onClick without a throws clause.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Never returns. The cast to T hides the checked type from the compiler, and the
     * RuntimeException return type lets the call site be written as a throw statement.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
