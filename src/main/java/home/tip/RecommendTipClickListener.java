/*
 * Handles the action click on a recommend tip. Under a lock on this listener it hides the pop tip.
 * For RECOMMEND tips it also reports the click to the app's TipsRecorderV2 with false and asks the
 * controller's OnNeedSaveApp listener to save the app by appId. It then logs an SPM click with the
 * model's action spm fields. The entry path matches FatigueTipClickListener: onClick or
 * __onClick_stub lead to __onClick_stub_private.
 */
package home.tip;

import android.view.View;

import com.alipay.android.phone.home.tip.GridAppTipController;
import com.alipay.android.phone.home.tip.TipManager$SaveAppHandler;
import com.alipay.android.phone.home.tip.TipTargetModel;
import com.alipay.android.phone.home.tip.TipsRecorderV2;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class RecommendTipClickListener implements View.OnClickListener,
        View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TipTargetModel model;
    public final GridAppTipController controller;

    public RecommendTipClickListener(GridAppTipController controller, TipTargetModel model) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{controller, model});
            if (code != null) {
                // Hook field order is the model at index 0 and the controller at index 1, unlike
                // the constructor's parameter order.
                this.model = (TipTargetModel) code.getFieldValue(0);
                this.controller = (GridAppTipController) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.controller = controller;
        this.model = model;
    }

    private void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Two clicks on the same listener instance run one after the other. The lock is this
        // object only, so it does not serialize work done by other listeners on the same
        // controller.
        synchronized (this) {
            HomeLoggerUtils.debug("GridAppTipController", "setOnTipsClick");
            this.controller.hidePopTips(true);
            if (this.model.type == TipTargetModel.TYPE.RECOMMEND) {// 去处理推荐应用tip
                TipsRecorderV2 tipsRecorder = TipsRecorderV2.getInstance(this.model.appId);
                if (tipsRecorder != null) {
                    // Passing false here separates this action click from the fatigue click path,
                    // which reports with true.
                    tipsRecorder.reportPopClick(this.model.appId, false);
                }
                // The listener is read once into a local, so the null check and the call see the
                // same value. It must be a TipManager$SaveAppHandler, because it is cast to that
                // type before saveApp is called.
                GridAppTipController.OnNeedSaveApp listener = this.controller.listener;
                if (listener != null) {
                    ((TipManager$SaveAppHandler) listener).saveApp(this.model.appId);
                }
            }
            // Logged for every tip type, including ones that skipped the recorder and save steps
            // above.
            SpmLogUtil.spmClick(this.model.actionSpm, this.model.actionSpmExtParams);
        }
    }

    @Override
    public void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Only an instance of exactly this class goes to DexAOPEntry; a subclass calls the
            // body directly.
            if (getClass() != RecommendTipClickListener.class) {
                __onClick_stub_private(v);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(RecommendTipClickListener.class, this, v);
        } catch (Throwable t) {
            // Rethrows the original Throwable without wrapping it.
            throw rethrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
