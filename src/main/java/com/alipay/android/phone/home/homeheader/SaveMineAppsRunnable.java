/*
 * Saves the user's home app list after some apps were deleted. It fetches the current home apps
 * with DynamicResUtil.getHomeApps(1) and checks them against displayApps. It then builds an
 * ACSaveMineAppParam whose app list comes from HomeHeadV2View.getSaveAppIds with the removed IDs,
 * and sends it to the object returned by access$800 on the view. Removed items that carry
 * recommendation data are also reported as negativeAppIds. The callback runs only when both checks
 * pass, so it is never called on either error path.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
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
public class SaveMineAppsRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Used only in the validity check, never in the saved list.
     */
    public final List displayApps;
    /**
     * The removed grid items, each cast to BaseGridItemModel; they supply both the removed IDs and
     * the negative IDs.
     */
    public final List models;
    /**
     * May be null; it runs after a successful save attempt.
     */
    public final Runnable callback;
    public final HomeHeadV2View homeHeadView;

    public SaveMineAppsRunnable(HomeHeadV2View homeHeadView, List displayApps, List models, Runnable callback) {
        if ($redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy($redirectTarget, "0", new Object[]{homeHeadView, displayApps, models, callback});
            if (constructorCode != null) {
                this.displayApps = (List) constructorCode.getFieldValue(0);
                this.models = (List) constructorCode.getFieldValue(1);
                this.callback = (Runnable) constructorCode.getFieldValue(2);
                this.homeHeadView = (HomeHeadV2View) constructorCode.getFieldValue(3);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.homeHeadView = homeHeadView;
        this.displayApps = displayApps;
        this.models = models;
        this.callback = callback;
    }

    private void __run_stub_private() {
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "2", void.class).isSupported) {
            List<App> homeApps = DynamicResUtil.getHomeApps(1);
            // A null list ends the run here with an error log, and the callback is not run.
            if (homeApps == null) {
                HomeLoggerUtils.error(HomeHeadV2View.access$600(), "onDeleteItem... home app list invalid!!");
            } else if (HomeHeadV2View.isDisplayHomeGridInvalid(this.homeHeadView, homeApps, this.displayApps)) {
                HomeLoggerUtils.error(HomeHeadV2View.access$600(), "onDeleteItem... DisplayHomeGridInvalid ");
            } else {
                // stays true unless a recommended app is among the removed ones
                boolean noRecommendRemoved = true;
                // Collects the appId field of each removed item that has a recommendModel or
                // replaceRecommend. For example, removing A (plain) and B (recommendModel set)
                // gives [B] and sets the flag to false.
                ArrayList<String> negativeAppIds = new ArrayList<>();
                int i = 0;
                while (i < this.models.size()) {
                    BaseGridItemModel model = (BaseGridItemModel) this.models.get(i);
                    if (model.recommendModel != null || model.replaceRecommend != null) {
                        negativeAppIds.add(model.appId);
                        noRecommendRemoved = false;
                    }
                    i++;
                }
                // Holds getAppId() of every removed model, recommended or not; in the A, B example
                // it is [A, B], and this is the list passed to getSaveAppIds.
                ArrayList removedAppIds = new ArrayList();
                for (BaseGridItemModel model : (List<BaseGridItemModel>) this.models) {
                    removedAppIds.add(model.getAppId());
                }
                HomeLoggerUtils.error(HomeHeadV2View.access$600(), "onDeleteItem... home app list invalid!!");
                ACSaveMineAppParam param = new ACSaveMineAppParam();
                param.homeApps = HomeHeadV2View.getSaveAppIds(this.homeHeadView, homeApps, removedAppIds);
                // reportType is 1 when no removed item had recommendation data and 0 otherwise;
                // the A, B example gives 0.
                param.reportType = noRecommendRemoved ? 1 : 0;
                param.negativeAppIds = negativeAppIds;
                // Every save from this runnable is tagged with the same fixed source string.
                param.editSource = "userEdit";
                // If access$800 returns null, the save is skipped, but the callback below still
                // runs.
                if (HomeHeadV2View.access$800(this.homeHeadView) != null) {
                    HomeHeadV2View.access$800(this.homeHeadView).saveMineApps(param);
                }
                // Runs on the same thread right after saveMineApps returns; a null callback is
                // simply not run.
                Runnable runnable = this.callback;
                if (runnable != null) {
                    runnable.run();
                }
            }
        }
    }

    @Override
    public void __run_stub() {
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "3", void.class).isSupported) {
            // With bit 2 of DexAOPCenter.sFlag set and an exact class match, the call goes through
            // DexAOPEntry's run proxy; otherwise the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SaveMineAppsRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SaveMineAppsRunnable.class, this);
            } else {
                __run_stub_private();
            }
        }
    }
}
