/*
 * Handles the go-to-settings button of the bottom permission dialog. After closing the dialog, it
 * calls BehaviorMonitor.openOverlayPermissionPage with the stored activity. If that returns false,
 * a failed SYSTEM_ERROR result is reported at once. Otherwise a PermissionPageLifecycleCallbacks
 * built from the same manager, activity, bizCode and callback is registered on the application
 * context. onClick reaches this handling through the DexAOP entry and __onClick_stub, and each
 * method first lets the patch hook take over.
 */
package ap.ps.important;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import ap.ps.notification2.BehaviorMonitor;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUConfirmBottomDialog;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.rome.pushservice.callback.IImportantNotificationPermissionCallback;
import com.alipay.mobile.rome.pushservice.model.ImportantNotificationResult;
import com.alipay.mobile.rome.pushservice.model.ImportantNotificationResultCode;

/**
 * 向用户确认是去设置权限
 * 
 */
public final class PermissionOverlayClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImportantNotificationManager manager;
    public AUConfirmBottomDialog dialog;
    public Activity activity;
    public String bizCode;
    public IImportantNotificationPermissionCallback callback;

    /**
     * Unlike the two sibling listeners, this one stores manager, because the success path passes
     * it on. A hook-supplied ConstructorCode ends construction after afterSuper with all five
     * fields unassigned.
     */
    public PermissionOverlayClickListener(ImportantNotificationManager manager, AUConfirmBottomDialog dialog, Activity activity, String bizCode, IImportantNotificationPermissionCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager, dialog, activity, bizCode, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.manager = manager;
        this.dialog = dialog;
        this.activity = activity;
        this.bizCode = bizCode;
        this.callback = callback;
    }

    private final void __onClick_stub_private(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
                return;
            }
            ImportantNotificationManager manager = this.manager;
            // The dialog is closed before anything else, so it is dismissed whichever branch
            // follows.
            this.dialog.dismiss();
            LogCatLog.i("Push_ImportantNotificationManager", "requestPermission: click go to permission page");
            Activity activity = this.activity;
            boolean result = BehaviorMonitor.openOverlayPermissionPage(activity);
            LogCatLog.i("Push_ImportantNotificationManager", "requestPermission: openOverlayPermissionPage result=" + result);
            String bizCode2 = this.bizCode;
            IImportantNotificationPermissionCallback callback2 = this.callback;
            // On false the flow ends here with SYSTEM_ERROR, and no lifecycle callbacks are
            // registered.
            if (!result) {
                ImportantNotificationManager.reportPermissionResult(bizCode2, callback2, new ImportantNotificationResult(false, ImportantNotificationResultCode.SYSTEM_ERROR));
                return;
            }
            // Registering on the Application rather than on the activity lets the callbacks see
            // lifecycle events of every activity in the process. On this path the method reports
            // no result itself; bizCode and callback are handed to the new callbacks object
            // instead.
            Application newContext = LauncherApplicationAgent.getInstance().getApplicationContext();
            // Waits for the user to come back from the permission page
            DexAOPEntry.android_app_Application_registerActivityLifecycleCallbacks_proxy(newContext,
                    new PermissionPageLifecycleCallbacks(manager, activity, newContext, bizCode2, callback2));
        } catch (Throwable undeclared$) {
            // Any exception, including one from openOverlayPermissionPage or the registration,
            // propagates unchanged, and no result is reported for it.
            throw rethrow$(undeclared$);
        }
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
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PermissionOverlayClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows any Throwable unchecked. The method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
