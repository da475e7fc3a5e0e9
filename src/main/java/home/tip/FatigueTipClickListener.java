/*
 * Handles a click on a grid app tip. It hides the pop tip through the shared GridAppTipController.
 * For RECOMMEND tips it then reports the click to that app's TipsRecorderV2; for any other type it
 * calls TipFatigueManager.shouldSkipTip with the tip type. It ends with an SPM click log. onClick
 * and __onClick_stub both lead to the same body in __onClick_stub_private.
 */
package home.tip;

import android.view.View;

import com.alipay.android.phone.home.tip.GridAppTipController;
import com.alipay.android.phone.home.tip.TipFatigueManager;
import com.alipay.android.phone.home.tip.TipTargetModel;
import com.alipay.android.phone.home.tip.TipsRecorderV2;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class FatigueTipClickListener implements View.OnClickListener,
        View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static hook checked at the top of every method; when it is set and PatchProxy reports the
     * call as supported, the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TipTargetModel model;
    public final GridAppTipController controller;

    public FatigueTipClickListener(GridAppTipController controller, TipTargetModel model) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the hook returns a ConstructorCode, the fields are filled from it instead of
            // the arguments. Index 0 is the model and index 1 the controller, the reverse of the
            // parameter order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{controller, model});
            if (code != null) {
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
        // The tip is hidden before any reporting, so it is already gone even if a later step
        // throws.
        this.controller.hidePopTips(true);
        // The recorder is looked up by appId and may be null, in which case the click is not
        // recorded. The true flag here is the opposite of the false that RecommendTipClickListener
        // passes for the same report.
        if (this.model.type == TipTargetModel.TYPE.RECOMMEND) {// 记录用户点击了推荐应用的tip
            TipsRecorderV2 tipsRecorder = TipsRecorderV2.getInstance(this.model.appId);
            if (tipsRecorder != null) {
                tipsRecorder.reportPopClick(this.model.appId, true);
            }
        } else {
            // 用户点击了tip baseline
            TipFatigueManager.getInstance().shouldSkipTip(this.model.type);
        }
        // Runs for every tip type and uses spm and spmExtParams, not the actionSpm pair that
        // RecommendTipClickListener logs.
        SpmLogUtil.spmClick(this.model.spm, this.model.spmExtParams);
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
            // Only an instance of exactly this class is handed to DexAOPEntry; a subclass runs the
            // body directly.
            if (getClass() != FatigueTipClickListener.class) {
                __onClick_stub_private(v);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FatigueTipClickListener.class, this, v);
        } catch (Throwable t) {
            // The caught Throwable leaves onClick as it is, without any wrapping, whether it is
            // checked or unchecked.
            throw rethrow(t);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable be thrown without a throws clause. The
     * RuntimeException return type is never produced; it only allows callers to write "throw
     * rethrow(t)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
