/*
 * Runnable that starts showing a grid app tip. It finds the anchor view inside the controller's
 * targetView and cancels any running TipAnimator. For a light tip while the controller is paused,
 * it stops instead of showing. Otherwise it installs a new TipAnimator on the controller, makes
 * the guide container visible and starts one of three animations chosen by tip type. It reads and
 * writes the controller's targetView, tipAnimator and paused fields. Any Exception in the body is
 * logged rather than thrown.
 */
package home.tip;

import com.alipay.mobile.openplatformhome.R;
import android.view.View;

import com.alipay.android.phone.home.tip.GridAppTipController;
import com.alipay.android.phone.home.tip.GridGuideTipContainer;
import com.alipay.android.phone.home.tip.GridTipHelper;
import com.alipay.android.phone.home.tip.TipAnimator;
import com.alipay.android.phone.home.tip.TipTargetModel;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.v2.pop.AUV2PopTipView;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TipShowTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GridAppTipController controller;
    public final TipTargetModel model;
    public final AUV2PopTipView popView;
    public final GridGuideTipContainer guideContainer;
    /**
     * Needed only for NEW_USER_GUIDE_TIP and MINI_APP_COLLAPSE_TIP, whose animations take its
     * viewHolder.
     */
    public final GridTipHelper.TargetAppCellViewModel cellModel;

    public TipShowTask(GridAppTipController controller, TipTargetModel m, AUV2PopTipView tv,
                GridGuideTipContainer gv, GridTipHelper.TargetAppCellViewModel vm) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The hook fills the fields in the order model, popView, guideContainer, cellModel,
            // controller, which differs from the constructor's parameter order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{controller, m, tv, gv, vm});
            if (code != null) {
                this.model = (TipTargetModel) code.getFieldValue(0);
                this.popView = (AUV2PopTipView) code.getFieldValue(1);
                this.guideContainer = (GridGuideTipContainer) code.getFieldValue(2);
                this.cellModel = (GridTipHelper.TargetAppCellViewModel) code.getFieldValue(3);
                this.controller = (GridAppTipController) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.controller = controller;
        this.model = m;
        this.popView = tv;
        this.guideContainer = gv;
        this.cellModel = vm;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        try {
            // 获取应用图标上的按钮
            View targetView = this.controller.targetView.findViewWithTag("ImageCombinationView");
            if (targetView == null) targetView = this.controller.targetView.findViewById(R.id.iv_rb);
            if (targetView == null && !HomeConfig.homeMiniAppCollapseRb())
                targetView = this.controller.targetView.findViewById(R.id.csr_rb);

            // 停止之前的Tip动画
            if (this.controller.tipAnimator != null) {
                // Cancelling comes before the pause check, so even a light tip that stops below
                // leaves no earlier animation running.
                this.controller.tipAnimator.cancelAnimations();
            }

            if (GridAppTipController.isLightTip(this.model.type)) {
                // A paused light tip calls stopAnim and returns, so no TipAnimator is created and
                // guideContainer keeps its visibility. Tips that are not light ignore paused.
                if (this.controller.paused) {
                    this.controller.stopAnim(this.model);
                    return;
                }
            }

            // 开始Tip显示动画
            this.controller.tipAnimator = new TipAnimator(targetView, this.popView, this.guideContainer, this.model);
            this.guideContainer.setVisibility(View.VISIBLE);
            // The first two branches read cellModel.viewHolder, so a null cellModel ends here with
            // an exception that the catch below logs. Every other type passes only the controller
            // and model to doTipAnimation.
            if (this.model.type == TipTargetModel.TYPE.NEW_USER_GUIDE_TIP) {
                GridAppTipController.doTipValueAnimation(this.controller, this.model, this.popView,
                        this.cellModel.viewHolder);
            } else if (this.model.type == TipTargetModel.TYPE.MINI_APP_COLLAPSE_TIP) {
                GridAppTipController.showMiniCollapseAnim(this.controller, this.model, this.popView,
                        this.cellModel.viewHolder);
            } else {
                GridAppTipController.doTipAnimation(this.controller, this.model);
            }
        } catch (Exception e) {
            HomeLoggerUtils.error("GridAppTipController", e);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Exactly this class with flag bit 2 set goes to DexAOPEntry; in every other case the
            // body runs inline.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == TipShowTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(TipShowTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable t) {
            // Rethrows the caught Throwable unchanged.
            throw rethrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
