/*
 * Click listener for the close control of a SuggestAppV4View, created by SugTipsShowTask when it
 * shows the animated tip. A click wraps this listener in a SuggestCloseTask. If the header's
 * SuggestViewAnimManager has a parent and is idle and both anchor and tip exist, the click claims
 * the manager and posts a SuggestViewHideTask carrying that close task; otherwise the close task
 * runs at once. SuggestCloseTask reads task, tipView and newArriavalApp straight from this
 * listener.
 */
package home.actions;

import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.homeheader.SuggestAppV4View;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.SuggestViewAnimManager;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

import home.blueDot.SuggestViewHideTask;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", Level = "product", BundleName = "android-phone-wallet-openplatformhome")
public class SuggestCloseClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SuggestAppV4View tipView;
    /**
     * The new-arrival flag computed when the tip was shown; SuggestCloseTask uses it to clear
     * cached new-arrival data.
     */
    public final boolean newArriavalApp;
    public final SugTipsShowTask task;

    public SuggestCloseClickListener(SugTipsShowTask task, SuggestAppV4View tipView, boolean newArriavalApp) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{task, tipView, Boolean.valueOf(newArriavalApp)});
            // With a ConstructorCode, values 0 to 2 fill tipView, the unboxed flag and task, and
            // the arguments are ignored.
            if (code != null) {
                this.tipView = (SuggestAppV4View) code.getFieldValue(0);
                this.newArriavalApp = (Boolean) code.getFieldValue(1);
                this.task = (SugTipsShowTask) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.task = task;
        this.tipView = tipView;
        this.newArriavalApp = newArriavalApp;
    }

    private void __onClick_stub_private(View paramView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(paramView, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // useAnim is false only when the new-animation switch is on and its configured count is 0;
        // with the switch off it is true for any count.
        boolean useAnim = !HomeConfig.homeEnableNewRecommendAniml() || HomeConfig.homeNewRecommendAnimCount() != 0;
        // The anchor is looked up again at click time, so the current grid child is used rather
        // than the one found at show time.
        View targetView = DynamicResUtil.findChildViewByAppId(this.task.headView.getHomeGridView(), "20000081");
        SuggestViewAnimManager suggestViewAnimManager = this.task.headView.getSuggestViewAnimManager();
        SuggestAppV4View currentTip = tipView;
        SuggestCloseTask closeTask = new SuggestCloseTask(this);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(closeTask);
        LoggerFactory.getTraceLogger().debug("SuggestViewAnimManager",
                "showSuggestViewExitAnim,parent:" + suggestViewAnimManager.parentView + ",targetView:" + targetView + ",tipView:"
                + currentTip + ",isShowing:" + suggestViewAnimManager.running);
        ViewGroup parent = suggestViewAnimManager.parentView;
        // The manager is claimed through running, anchorView, appView and pendingRunnable before
        // posting, so a later enter or exit request sees running and skips its own animation; the
        // hide task is posted with no delay, unlike the 1000 ms enter delay.
        if (parent != null && targetView != null && currentTip != null && !suggestViewAnimManager.running) {
            suggestViewAnimManager.running = true;
            suggestViewAnimManager.anchorView = targetView;
            suggestViewAnimManager.appView = currentTip;
            SuggestViewHideTask hideTask = new SuggestViewHideTask(suggestViewAnimManager, targetView, currentTip, closeTask, useAnim);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(hideTask);
            suggestViewAnimManager.pendingRunnable = hideTask;
            parent.post(hideTask);
            return;
        }
        // No exit animation possible: close right away
        closeTask.run();
    }

    @Override
    public void __onClick_stub(View paramView) {
        // Stub entry point; after the redirect check it goes straight to the click body.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(paramView, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(paramView);
    }

    @Override
    public void onClick(View paramView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(paramView, this, redirect, "3", View.class, void.class).isSupported) {
            return;
        }
        // A subclass runs the body directly; only this exact class is routed through DexAOPEntry's
        // onClick proxy, and unlike the Runnable tasks there is no DexAOPCenter flag check.
        if (getClass() != SuggestCloseClickListener.class) {
            __onClick_stub_private(paramView);
            return;
        }
        DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(SuggestCloseClickListener.class, this, paramView);
    }
}
