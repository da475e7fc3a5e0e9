/*
 * Reacts to the list of rarely used apps. An empty list hides the tips. Otherwise it gets the
 * remove-app view from HomeV2View, counts one more exposure and fills the view with the apps along
 * with an ExposureTask. ButtonColors2 and ExposureTask both keep this callback and reach homeView
 * through it.
 */
package home.callbacks;

import com.alipay.android.phone.home.cache.LessUsefulAppInfoCacheManager;
import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.homeheader.AppGridRemoveAppView;
import com.alipay.android.phone.home.util.Callback;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * 减少应用弹窗
 */
@MpaasClassInfo(ExportJarName = "unknown",  BundleName = "android-phone-wallet-openplatformhome",  Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class RemoveAppCallback implements Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HomeV2View homeView;

    public RemoveAppCallback(HomeV2View homeView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeView});
            if (code != null) {
                this.homeView = (HomeV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeView;
    }

    @Override
    public void onResult(Object result) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(result, this, redirect, "1", Object.class, void.class).isSupported) {
                return;
            }
            // result must be a List. A null result fails at isEmpty() with a NullPointerException,
            // and any other type fails with a ClassCastException; the catch rethrows both
            // unchanged.
            List apps = (List) result;
            if (apps.isEmpty()) {
                homeView.hideLessUsefulAppTips(null);
                return;
            }
            // ButtonColors2 is passed as the creator of the view under the key
            // "less_used_remove_app_view". A null result ends the call before the exposure count
            // changes.
            AppGridRemoveAppView removeAppView = (AppGridRemoveAppView) HomeV2View.access$800(homeView, new ButtonColors2(this), "less_used_remove_app_view");
            if (removeAppView == null) {
                return;
            }
            LessUsefulAppInfoCacheManager.increaseExposedTimes();
            ExposureTask exposureTask = new ExposureTask(this, removeAppView);
            // The task is reported to DexAOPEntry as a newly created Runnable before the view
            // receives it together with the apps.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(exposureTask);
            removeAppView.setRemoveApps(apps, exposureTask);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
