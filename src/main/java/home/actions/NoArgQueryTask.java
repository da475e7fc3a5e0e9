/*
 * A Runnable that asks the home view's HomeHeadV2View to remove the app ids reported by an
 * AppGridRemoveAppView. Both views are read when the task runs, so the ids are the ones shown at
 * that moment.
 */
package home.actions;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.homeheader.AppGridRemoveAppView;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * Removes the apps shown by the remove view from the home header.
 */
public final class NoArgQueryTask implements Runnable_run__stub, Runnable {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeV2View homeView;
    public AppGridRemoveAppView removeView;

    /**
     * Instantiates a new no arg query task.
     *
     * @param homeView the home view
     * @param removeView the remove view
     */
    public NoArgQueryTask(HomeV2View homeView, AppGridRemoveAppView removeView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeView, removeView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Assigned only when no redirect is installed or it returns no ConstructorCode.
        this.homeView = homeView;
        this.removeView = removeView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Both fields must be non-null here; the calls are made without a null check.
        homeView.getHomeHeadV2View().removeApp(removeView.getShowAppIds());
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        // A redirect that reports the call as supported replaces the whole run, including the
        // DexAOP hand-off.
        if(changeQuickRedirect!=null){
            if(PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported){
                return;
            }
        }
        // Route through DexAOP when the Runnable hook is enabled.
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(NoArgQueryTask.class, this);
            return;
        }
        __run_stub_private();
    }
}
