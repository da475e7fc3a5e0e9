/*
 * Final result callback of the replace flow; ReplaceSuccessTask hands it to
 * HomeAddAppHandler.actionResult. Every value comes through
 * successTask.saveCallback.clickListener.guideData. On cancel or failure it closes the dialog and
 * then forwards to the caller's callback. On success it keeps the dialog and calls
 * AddToHomeGuideManager.showAddGuide with the source, activity, dialog, list, app model, replace
 * view and caller callback.
 */
package home.addtohome;

import com.alipay.android.phone.home.addtohome.guide.AddToHomeGuideManager;
import com.alipay.android.phone.home.addtohome.guide.ReplaceGuideCallback;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.FailReasonEnum;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ReplaceAddCallback implements HomeAddCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The task that created this callback, and the only path back to the guide data.
     */
    public final ReplaceSuccessTask successTask;

    public ReplaceAddCallback(ReplaceSuccessTask successTask) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{successTask});
            if (code != null) {
                this.successTask = (ReplaceSuccessTask) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.successTask = successTask;
    }

    @Override
    public void onCancel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // Closes the dialog first, then reports the cancel to the caller.
        successTask.saveCallback.clickListener.guideData.dialog.dismiss();
        successTask.saveCallback.clickListener.guideData.callback.onCancel();
    }

    @Override
    public void onFail(FailReasonEnum failReason) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(failReason, this, redirect, "2", FailReasonEnum.class, void.class).isSupported) {
            return;
        }
        successTask.saveCallback.clickListener.guideData.dialog.dismiss();
        // Forwards the fail reason unchanged after dismissing.
        successTask.saveCallback.clickListener.guideData.callback.onFail(failReason);
    }

    @Override
    public void onSuccess(List<String> result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(result, this, redirect, "3", List.class, void.class).isSupported) {
            return;
        }
        ReplaceGuideCallback replaceGuideCallback = successTask.saveCallback.clickListener.guideData;
        // The result list is ignored. The source fills the first argument, where the insert path
        // passes its message. The caller's callback goes to showAddGuide rather than being called
        // here.
        AddToHomeGuideManager.showAddGuide(replaceGuideCallback.source, replaceGuideCallback.activity,
                replaceGuideCallback.dialog, replaceGuideCallback.list, replaceGuideCallback.appModel,
                replaceGuideCallback.replaceView, replaceGuideCallback.callback);
    }
}
