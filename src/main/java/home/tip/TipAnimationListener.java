/*
 * Follows a tip animation that TipAnimator drives. On start it binds Torch exposure tracking to
 * the tip view and notifies the grid view holder, storing the view on it. On end it notifies the
 * holder again. On every frame it looks up the target app cell by appId in the controller's
 * recyclerView. If that cell's view is not the parent of the current tip target, it calls
 * controller.onTargetChanged. Cancel only logs.
 */
package home.tip;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.homegrid.viewholder.HomeGridRecylerViewHolder;
import com.alipay.android.phone.home.tip.GridAppTipController;
import com.alipay.android.phone.home.tip.GridTipHelper;
import com.alipay.android.phone.home.tip.TipAnimator;
import com.alipay.android.phone.home.tip.TipTargetModel;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TipAnimationListener extends TipAnimator.AnimListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GridAppTipController controller;
    public final View view;
    public final TipTargetModel model;
    /**
     * May be null; start and end then skip the holder steps.
     */
    public final HomeGridRecylerViewHolder viewHolder;

    public TipAnimationListener(GridAppTipController controller,
                         View v, TipTargetModel m,
                         HomeGridRecylerViewHolder vh) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The hook fills the fields in the order view, model, viewHolder, controller, which
            // differs from the parameter order controller, v, m, vh.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{controller, v, m, vh});
            if (code != null) {
                this.view = (View) code.getFieldValue(0);
                this.model = (TipTargetModel) code.getFieldValue(1);
                this.viewHolder = (HomeGridRecylerViewHolder) code.getFieldValue(2);
                this.controller = (GridAppTipController) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.controller = controller;
        this.view = v;
        this.model = m;
        this.viewHolder = vh;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(animation, this, redirect, "3", Animator.class, void.class).isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().debug("GridAppTipController", "onAnimationStart");
        // The spm and biz code are fixed for every tip; only the ext params change with the model.
        Torch.forView(this.view).setSpm("a14.b62.c588.d405232").setBizCode("ALIPAYHOME").addManualSpm(true).addExtParam(this.model.spmExtParams).bind();
        if (this.viewHolder != null) {
            // The view is stored before onRevisitTipAnimationStart is called, so the holder can
            // read it during that callback.
            this.viewHolder.revisitTipView = this.view;
            HomeLoggerUtils.debug("HomeGridViewHolder", "onRevisitTipAnimationEnd");
            this.viewHolder.onRevisitTipAnimationStart();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(animation, this, redirect, "2", Animator.class, void.class).isSupported) {
            return;
        }
        if (this.viewHolder != null) {
            HomeLoggerUtils.debug("HomeGridViewHolder", "onRevisitTipAnimationEnd");
            this.viewHolder.onRevisitTipAnimationEnd();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(animation, this, redirect, "1", Animator.class, void.class).isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().debug("GridAppTipController", "onAnimationCancel");
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(animation, this, redirect, "4", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        // Follow the target app cell if its view was rebound while the tip animates
        GridTipHelper.TargetAppCellViewModel viewModel = DynamicResUtil.findCellViewModelByAppId(this.controller.recyclerView,
                this.controller.tipAnimator.targetModel.appId);
        // If no cell is found for the appId, or either view is null, that frame does nothing and
        // the next frame checks again.
        if (viewModel != null && viewModel.targetView != null && this.controller.tipAnimator.targetView != null) {
            // The views are compared by identity. If the appId is now drawn by a different cell
            // view while the tip's target still sits in the old one, the parents differ and
            // onTargetChanged gets the new cell model.
            if (viewModel.targetView != this.controller.tipAnimator.targetView.getParent()) {
                LoggerFactory.getTraceLogger().debug("GridAppTipController", "view changed");
                this.controller.onTargetChanged(viewModel);
            }
        }
    }
}
