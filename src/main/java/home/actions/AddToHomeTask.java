/*
 * Saves the current home app list as a user edit and then hides the less-useful-app tips on the
 * owner's home view. It fetches the list, checks it against the app items the grid adapter shows,
 * and sends it to the app manage service with a report type taken from the grid item. The
 * constructor, run, __run_stub and the private body each first offer the call to PatchProxy when
 * $redirectTarget is set. run may instead hand off to DexAOPEntry. The task reads owner.homeView
 * only when it runs, so owner must be non-null by then.
 */
package home.actions;

import com.alipay.android.phone.home.homeheader.AnimatorEventHandler;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.modle.ACSaveMineAppParam;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddToHomeTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static hook read at the start of every method except rethrow$; while it is null, each method
     * runs its own body.
     */
    public static ChangeQuickRedirect $redirectTarget;
    public final BaseGridItemModel app;
    public final AnimatorEventHandler owner;

    /**
     * Stores the two arguments in the final fields. If a redirect is set and PatchProxy.proxy
     * returns a ConstructorCode, the fields come from it instead (index 0 to app, 1 to owner), and
     * afterSuper runs before returning.
     */
    public AddToHomeTask(AnimatorEventHandler owner, BaseGridItemModel app) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{owner, app});
            if (code != null) {
                this.app = (BaseGridItemModel) code.getFieldValue(0);
                this.owner = (AnimatorEventHandler) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = owner;
        this.app = app;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // getHomeApps is called with 1, and the result is saved without change, so this.app
        // affects only the report type and not the saved list.
        List<App> apps = DynamicResUtil.getHomeApps(1);
        if (this.app == null || apps == null) {
            HomeLoggerUtils.error(HomeHeadV2View.getLogTag(), "onAddToHome... home app list invalid!!");
            return;
        }
        // Stops without saving when the fetched list and the adapter's app items are judged
        // inconsistent, so a list that differs from what the grid shows is never written.
        if (HomeHeadV2View.isHomeGridInvalid(this.owner.homeView, apps, this.owner.homeView.getHomeRecyclerViewAdapter().getAppItems())) {
            HomeLoggerUtils.error(HomeHeadV2View.getLogTag(), "onAddToHome... DisplayHomeGridInvalid ");
            return;
        }
        // Gives 1 when the item has neither recommendModel nor replaceRecommend, else 0; for
        // example, an item with only replaceRecommend set gives 0.
        int reportType = (this.app.recommendModel == null && this.app.replaceRecommend == null) ? 1 : 0;
        ACSaveMineAppParam savemineappparam = new ACSaveMineAppParam();
        savemineappparam.homeApps = ToolUtils.convertToStrings(apps);
        savemineappparam.reportType = reportType;
        savemineappparam.editSource = "userEdit";
        // The service is looked up twice. When it is null nothing is saved and no callback is set,
        // but the tips below are still hidden.
        if (HomeHeadV2View.getAppManageService(this.owner.homeView) != null) {
            HomeHeadV2View.getAppManageService(this.owner.homeView).saveMineApps(savemineappparam);
        }
        this.owner.homeView.hideLessUsefulAppTips();
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When bit 2 of sFlag is set and the object is exactly this class, not a subclass, the
            // run goes through DexAOPEntry and the private body is not called here.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AddToHomeTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(AddToHomeTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows the throwable unchanged, bypassing checked exception rules.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
