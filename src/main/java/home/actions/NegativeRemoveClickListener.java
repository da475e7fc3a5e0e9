/*
 * Negative-click handler for the less-useful-app removal tip: it records a negative click in
 * LessUsefulAppInfoCacheManager, asks the home view to hide the tips, and sends an SPM click event
 * with parameters built from the removal view. onClick never runs the body itself; after its patch
 * check it hands the click to the DexAOP onClick proxy.
 */
package home.actions;

import android.view.View;

import com.alipay.android.phone.home.cache.LessUsefulAppInfoCacheManager;
import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.homeheader.AppGridRemoveAppView;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class NegativeRemoveClickListener implements android.view.View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /** Hot-patch redirect, set by the instant-run runtime */
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeV2View homeView;
    public AppGridRemoveAppView removeView;

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        HomeV2View currentHomeView = this.homeView;
        AppGridRemoveAppView currentRemoveView = removeView;
        int defaultIndex = AppGridRemoveAppView.DEFAULT_INDEX;
        LessUsefulAppInfoCacheManager.saveNegativeClickTimes();

        // hideLessUsefulAppTips gets null as its argument and runs only after the click count has
        // been saved.
        currentHomeView.hideLessUsefulAppTips(null);
        SpmLogUtil.spmClick("a14.b62.c123023.d255429", AppGridRemoveAppView.buildLogParams(currentRemoveView));
    }

    /**
     * On the patched path this constructor assigns neither field; the fields are not final, so
     * nothing forces them to be set there.
     */
    public NegativeRemoveClickListener(HomeV2View homeView, AppGridRemoveAppView removeView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeView, removeView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeView;
        this.removeView = removeView;
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public final void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Unlike the Runnable tasks, there is no sFlag or exact-class test here; the proxy
            // receives this class, this instance and the clicked View.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(NegativeRemoveClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
