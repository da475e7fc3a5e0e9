/*
 * Reacts to the end of a tip animation by scheduling the tip's dismissal on the controller's
 * Handler. MINI_APPS_REVISIT_TIP tips get a RevisitTipDismissTask; every other type gets a
 * TipDismissTask. Both tasks keep this listener as owner and read its controller when they run.
 * The start, cancel and repeat callbacks do nothing beyond the hook check.
 */
package home.tip;

import android.animation.Animator;
import android.os.Handler;

import com.alipay.android.phone.home.tip.GridAppTipController;
import com.alipay.android.phone.home.tip.TipTargetModel;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TipAnimationEndListener implements Animator.AnimatorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only the model's type is used here; it picks which dismiss task is posted and with which
     * delay.
     */
    public final TipTargetModel model;
    public final GridAppTipController controller;

    public TipAnimationEndListener(GridAppTipController controller, TipTargetModel model) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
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

    @Override
    public void onAnimationEnd(Animator animation) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(animation, this, redirect, "2", Animator.class, void.class).isSupported) {
                return;
            }
            // 异步清除控件
            Handler handler = this.controller.handler;
            // Revisit tips use a delay of 2200, and all other types use 2000, so a revisit tip
            // stays 200 longer after its animation ends.
            if (this.model.type == TipTargetModel.TYPE.MINI_APPS_REVISIT_TIP) {
                RevisitTipDismissTask task = new RevisitTipDismissTask(this);
                // Each new task is reported to DexAOPEntry as created before it is handed to the
                // post-delayed proxy with the handler and the delay.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                DexAOPEntry.hanlerPostDelayedProxy(handler, task, 2200L);
            } else {
                TipDismissTask task = new TipDismissTask(this);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                DexAOPEntry.hanlerPostDelayedProxy(handler, task, 2000L);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The body is empty, but it can still be replaced through the hook.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(animation, this, redirect, "4", Animator.class, void.class).isSupported) {
            return;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(animation, this, redirect, "1", Animator.class, void.class).isSupported) {
            return;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(animation, this, redirect, "3", Animator.class, void.class).isSupported) {
            return;
        }
    }

    /**
     * Generic cast that throws any Throwable unchanged; callers write "throw rethrow(t)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
