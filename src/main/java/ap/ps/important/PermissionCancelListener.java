/*
 * Reports a user cancellation when the permission confirmation dialog is cancelled, such as by the
 * back key. Android calls onCancel, which hands the event to the DexAOP entry. The work sits in
 * __onCancel_stub and __onCancel_stub_private, which log and send a failed USER_CANCEL result for
 * the stored bizCode to the stored callback through
 * ImportantNotificationManager.reportPermissionResult. Each method first lets the patch hook take
 * over under its own key.
 */
package ap.ps.important;

import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnCancelListener_onCancel_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.rome.pushservice.callback.IImportantNotificationPermissionCallback;
import com.alipay.mobile.rome.pushservice.model.ImportantNotificationResult;
import com.alipay.mobile.rome.pushservice.model.ImportantNotificationResultCode;

/**
 * 向用户确认是否去设置权限的对话框取消监听器
 * 
 */
public final class PermissionCancelListener implements DialogInterface.OnCancelListener, DialogInterface$OnCancelListener_onCancel_androidcontentDialogInterface_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bizCode;
    public IImportantNotificationPermissionCallback callback;

    /**
     * manager is only passed to the patch hook and is never stored. When the hook returns a
     * ConstructorCode, afterSuper runs and the constructor returns before bizCode and callback are
     * assigned.
     */
    public PermissionCancelListener(ImportantNotificationManager manager, String bizCode, IImportantNotificationPermissionCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager, bizCode, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.bizCode = bizCode;
        this.callback = callback;
    }

    private final void __onCancel_stub_private(DialogInterface dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dialog, this, redirect, "2", DialogInterface.class, void.class).isSupported) {
            return;
        }
        LogCatLog.i("Push_ImportantNotificationManager", "requestPermission: onCancel");
        // Reported as not granted with USER_CANCEL, for the bizCode given at construction.
        ImportantNotificationManager.reportPermissionResult(this.bizCode, this.callback, new ImportantNotificationResult(false, ImportantNotificationResultCode.USER_CANCEL));
    }

    @Override
    public final void __onCancel_stub(DialogInterface dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dialog, this, redirect, "1", DialogInterface.class, void.class).isSupported) {
            return;
        }
        __onCancel_stub_private(dialog);
    }

    /**
     * The catch passes exceptions on unchanged, so errors from the patch hook or the AOP entry
     * reach the dialog's caller as they were thrown.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(dialog, this, redirect, "3", DialogInterface.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_content_DialogInterface_OnCancelListener_onCancel_proxy(PermissionCancelListener.class, this, dialog);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws any Throwable, checked ones included, without declaring it, by an unchecked cast to
     * the type parameter. The RuntimeException return type only lets callers write throw
     * rethrow$(...), and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
