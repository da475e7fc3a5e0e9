/*
 * Handles a click in the push dialog or the important-notification view, choosing the action by
 * type. onClick only offers the call to an installed ChangeQuickRedirect and then hands it to
 * DexAOPEntry. __onClick_stub is the stub entry that runs the private body. That body forwards the
 * message to PushDistributerService, dismisses the PushDialogActivity, or closes the view's
 * "ChatRTC" notification.
 */
package ap.ps.notification;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.rome.pushservice.integration.PushDialogActivity;
import com.alipay.mobile.rome.pushservice.integration.PushDistributerService;
import com.alipay.tianyan.mobilesdk.coco.OreoServiceUnlimited;

import app.push.notice.ImportantNotificationView;

public final class PushDialogClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Selects the click action: 0 = open the push, 1 = dismiss the dialog, otherwise close the notification.
    public final int type;
    /**
     * Must be a PushDialogActivity for types 0 and 1 and an ImportantNotificationView for any
     * other type, or the cast in the click body throws ClassCastException.
     */
    public final Object target;

    public PushDialogClickListener(Object target, int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patched values come back by index in declaration order, type first and then target.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{target, Integer.valueOf(type)});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.target = code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Unlike the Runnable tasks, no DexAOPCenter flag is checked here: every click the
            // redirect does not claim goes to DexAOPEntry.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PushDialogClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        switch (this.type) {
            case 0:
                PushDialogActivity pushDialogActivity = (PushDialogActivity) this.target;
                try {
                    // If the intent has no extras, or any step up to starting the service fails,
                    // the Throwable is caught and logged. The activity is still finished below.
                    BaseBundle extras = pushDialogActivity.intent.getExtras();
                    String string = extras.getString("push_msg_key");
                    String string2 = extras.getString("push_msg_data");
                    // The service is addressed by class and limited to the app's own package. The
                    // extras are passed on under new names: push_msg_key becomes push_key and
                    // push_msg_data becomes push_data.
                    Intent intent = new Intent(pushDialogActivity.context, PushDistributerService.class);
                    intent.setPackage(pushDialogActivity.context.getPackageName());
                    intent.addFlags(67108864);
                    intent.putExtra("push_key", string);
                    intent.putExtra("push_data", string2);
                    intent.setAction("alipay.pushservice.action.CLICK");
                    OreoServiceUnlimited.startService(pushDialogActivity.context, intent);
                } catch (Throwable th) {
                    LoggerFactory.getTraceLogger().error("AlipayPush_PushDialogActivity", th);
                }
                // finish() runs whether or not the service started, so every type-0 click closes
                // the dialog.
                pushDialogActivity.finish();
                return;
            case 1:
                ((PushDialogActivity) this.target).finish();
                return;
            default:
                ((ImportantNotificationView) this.target).notificationService.closeNotification("ChatRTC");
                return;
        }
    }

    @Override // com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
