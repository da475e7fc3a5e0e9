/*
 * Removes one grid item from the saved home app list. It picks the app list source by config,
 * checks the list against the app items the grid adapter shows, then sends the list without the
 * item to the app manage service, with a DeleteHomeItemSaveCallback attached. After sending, it
 * hides the less-useful-app tips, and it hides the delete guide if the guide is cached for the
 * same app. The constructor and the run entry points route through $redirectTarget and DexAOP
 * before reaching the private body.
 */
package home.actions;

import com.alipay.android.phone.home.homeheader.AnimatorEventHandler;
import android.text.TextUtils;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.homeheader.AppDelGuideManager;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.modle.ACSaveMineAppParam;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class DeleteHomeItemTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    public final BaseGridItemModel app;
    public final AnimatorEventHandler owner;

    /**
     * Stores owner and app. With a redirect that returns a ConstructorCode, app comes from index 0
     * and owner from index 1, and afterSuper runs.
     */
    public DeleteHomeItemTask(AnimatorEventHandler owner, BaseGridItemModel app) {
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
        // With appMarketNewStyleEnable true the list comes from getHomeApps(0), otherwise from
        // getHomeApps(1). Both results pass the same null and grid checks.
        List<App> apps = HomeConfig.appMarketNewStyleEnable() ? DynamicResUtil.getHomeApps(0) : DynamicResUtil.getHomeApps(1);
        if (this.app == null || apps == null) {
            HomeLoggerUtils.error(HomeHeadV2View.getLogTag(), "onDeleteItem... home app list invalid!!");
            return;
        }
        // A list that disagrees with the adapter's app items stops the delete before anything is
        // saved or hidden.
        if (HomeHeadV2View.isHomeGridInvalid(this.owner.homeView, apps, this.owner.homeView.getHomeRecyclerViewAdapter().getAppItems())) {
            HomeLoggerUtils.error(HomeHeadV2View.getLogTag(), "onDeleteItem... DisplayHomeGridInvalid ");
            return;
        }
        ArrayList<String> negativelist = new ArrayList<>();
        // Default for a plain item: report type 1 with an empty negative list.
        int reportType = 1;
        // A recommended or replacement item is also reported as negative. For example, item X with
        // recommendModel set sends negativeAppIds [X] and reportType 0, while a plain item sends
        // [] and 1.
        if (this.app.recommendModel != null || this.app.replaceRecommend != null) {
            negativelist.add(this.app.appId);
            reportType = 0;
        }
        ACSaveMineAppParam savemineappparam = new ACSaveMineAppParam();
        // The saved list is built by removeAppFromHomeApps from the fetched apps and the item's
        // appId.
        savemineappparam.homeApps = HomeHeadV2View.removeAppFromHomeApps(this.owner.homeView, apps, this.app.appId);
        savemineappparam.reportType = reportType;
        savemineappparam.negativeAppIds = negativelist;
        savemineappparam.editSource = "userEdit";
        // The callback holds this task so that onSuccess can reach owner.homeView.
        savemineappparam.callBack = new DeleteHomeItemSaveCallback(this);
        // When the service is null no request is sent and the callback never runs, yet the tips
        // and guide handling below still happen.
        if (HomeHeadV2View.getAppManageService(this.owner.homeView) != null) {
            HomeHeadV2View.getAppManageService(this.owner.homeView).saveMineApps(savemineappparam);
        }
        // This step and the guide check run as soon as saveMineApps returns, without waiting for
        // DeleteHomeItemSaveCallback.
        this.owner.homeView.hideLessUsefulAppTips();
        // loadCachedInfo is called twice. TextUtils.equals treats two nulls as equal, so a null
        // appId matches cached info whose id is also null.
        if (this.owner.homeView.appDelGuideManager != null) {
            AppDelGuideManager manager = this.owner.homeView.appDelGuideManager;
            String appId = this.app.appId;
            // Hide the delete guide if it is showing for the app just removed.
            if (manager.loadCachedInfo() != null && TextUtils.equals(appId, manager.loadCachedInfo().getAppId())) {
                HomeLoggerUtils.debug("AppDelGuideManager", "hideWhileLongClickDel::appId");
                manager.hideGuideView();
            }
        }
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
            // Bit 2 of sFlag with an exact-class match sends the run through DexAOPEntry instead
            // of the private body.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == DeleteHomeItemTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(DeleteHomeItemTask.class, this);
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
