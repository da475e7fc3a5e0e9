/*
 * Receives the outcome of the append request started by InsertClickListener and reads everything
 * it needs from that listener's ConfirmCallback. On cancel or failure it closes the dialog and
 * forwards the same event to the caller's callback. On success it leaves the dialog open and
 * passes the message, activity, dialog, items, model, view and caller callback to
 * AddToHomeGuideManager.showAddGuide.
 */
package home.addtohome;

import com.alipay.android.phone.home.addtohome.guide.AddToHomeGuideManager;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.FailReasonEnum;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class InsertAddCallback implements HomeAddCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only link to the request state; the dialog and caller callback are reached through
     * clickListener.confirmCallback.
     */
    public final InsertClickListener clickListener;

    public InsertAddCallback(InsertClickListener clickListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{clickListener});
            if (code != null) {
                this.clickListener = (InsertClickListener) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.clickListener = clickListener;
    }

    @Override
    public void onCancel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // The dialog is closed before the caller's onCancel runs.
        clickListener.confirmCallback.dialog.dismiss();
        clickListener.confirmCallback.callback.onCancel();
    }

    @Override
    public void onFail(FailReasonEnum failReason) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(failReason, this, redirect, "2", FailReasonEnum.class, void.class).isSupported) {
            return;
        }
        clickListener.confirmCallback.dialog.dismiss();
        // The fail reason is forwarded unchanged after dismissal.
        clickListener.confirmCallback.callback.onFail(failReason);
    }

    @Override
    public void onSuccess(List<String> result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(result, this, redirect, "3", List.class, void.class).isSupported) {
            return;
        }
        ConfirmCallback confirmCallback = clickListener.confirmCallback;
        // The result list is not used, and the caller's callback is not invoked here; it is handed
        // to showAddGuide instead.
        AddToHomeGuideManager.showAddGuide(confirmCallback.message, confirmCallback.activity,
                confirmCallback.dialog, confirmCallback.items, confirmCallback.model, confirmCallback.view,
                confirmCallback.callback);
    }
}
