/*
 * Worker-thread step of the replace popup. It looks up the editing app through AppManageService
 * and converts the supplied app list into grid models. It then asks the view for the few-use app
 * id. It writes appModels3 and fewUseAppId on the view from this thread. It then posts two
 * runnables to uiHandler: one for tip visibility and then an UpdateTipTask. Nothing is posted when
 * the list is null or empty.
 */
package com.alipay.android.phone.home.widget;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.util.AppManagerUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the inputs of one setAppsInMarket call in final fields. run() hands off to DexAOPEntry
 * when bit 2 of DexAOPCenter.sFlag is set, and otherwise runs runPrivate directly.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class LoadAppsTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String appId;
    public final List appList;
    /**
     * Receives the replaceIds passed to setAppsInMarket. They become the candidate ids for
     * getFewUseAppId.
     */
    public final List fewUseAppIds;
    public final boolean canAdd;
    public final String editSource;
    public final AddHomeReplaceMarketView marketView;

    public LoadAppsTask(AddHomeReplaceMarketView marketView, String appId, List appList,
                        List<String> fewUseAppIds, boolean canAdd, String editSource) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The hook may supply all six fields. They are read by index in the order appId,
            // appList, fewUseAppIds, canAdd, editSource, marketView, which is not the parameter
            // order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{marketView, appId, appList, fewUseAppIds, Boolean.valueOf(canAdd), editSource});
            if (code != null) {
                this.appId = (String) code.getFieldValue(0);
                this.appList = (List) code.getFieldValue(1);
                this.fewUseAppIds = (List) code.getFieldValue(2);
                this.canAdd = (Boolean) code.getFieldValue(3);
                this.editSource = (String) code.getFieldValue(4);
                this.marketView = (AddHomeReplaceMarketView) code.getFieldValue(5);
                code.afterSuper(this);
                return;
            }
        }
        this.marketView = marketView;
        this.appId = appId;
        this.appList = appList;
        this.fewUseAppIds = fewUseAppIds;
        this.canAdd = canAdd;
        this.editSource = editSource;
    }

    private void runPrivate() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }

            final AppManageService appManageService = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(AppManageService.class.getName());
            App editingAppById = appManageService.getAppById(this.appId);
            final BaseGridItemModel appModel = new BaseGridItemModel(editingAppById);
            List apps = this.appList;
            ArrayList<BaseGridItemModel> arrayList = new ArrayList<>();
            // A null appList leaves the list empty, and the check below turns that into an early
            // return. insertMiniAppItem runs only on a converted list.
            if (apps != null) {
                arrayList.addAll(DynamicResUtil.castToBaseItemModels(apps));
                DynamicResUtil.insertMiniAppItem(arrayList);
            }
            List<BaseGridItemModel> appModels2 = arrayList;
            // Empty result: only a debug log is written, and nothing is posted to the UI handler.
            if (appModels2.isEmpty()) {
                HomeLoggerUtils.debug("AddHomeReplaceMarketView", "setAppsInMarket : appList is empty");
                return;
            }

            // Written on the executor thread, before either runnable is posted.
            this.marketView.appModels3 = appModels2;

            this.marketView.fewUseAppId = this.marketView.getFewUseAppId(appModels2, this.fewUseAppIds);
            // Copied into a final local so the posted runnable sees this value even if the field
            // changes before it runs.
            final String tipAppId = this.marketView.fewUseAppId;
            this.marketView.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // An empty id hides the tip with alpha 0 but leaves its visibility unchanged.
                    // Otherwise the tip is made visible and fully opaque.
                    if (TextUtils.isEmpty(tipAppId)) {
                        LoadAppsTask.this.marketView.leftTipText.setAlpha(0.0f);
                    } else {
                        LoadAppsTask.this.marketView.leftTipText.setVisibility(View.VISIBLE);
                        LoadAppsTask.this.marketView.leftTipText.setAlpha(1.0f);
                    }
                }
            });

            // Falls back to the first model's appId when no few-use id was found, or to "" if that
            // model is null. Example: fewUseAppId "" and models [A, B] gives A's appId.
            String fewUseAppId = TextUtils.isEmpty(this.marketView.fewUseAppId) ? appModels2.get(0) == null ? "" : appModels2.get(0).appId : this.marketView.fewUseAppId;
            final BaseGridItemModel fewUseAppModel = new BaseGridItemModel(appManageService.getAppById(fewUseAppId)); // get fewUseAppModel
            // This looks up the view's unsubstituted fewUseAppId through AppManagerUtils, not the
            // fallback id computed above.
            App fewUseApp = AppManagerUtils.getAppById(this.marketView.fewUseAppId);
            Handler handler = this.marketView.uiHandler;
            // The resolved fewUseAppId is passed on as UpdateTipTask's replacedAppId.
            UpdateTipTask updateTipTask = new UpdateTipTask(this, appModel, fewUseAppModel, fewUseAppId, fewUseApp, appModels2);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(updateTipTask);
            // Posted after the visibility runnable on the same handler, so the tip visibility is
            // set before UpdateTipTask runs.
            DexAOPEntry.hanlerPostProxy(handler, updateTipTask);
        } catch (Throwable thrown) {
            // Rethrows the original Throwable unchanged, checked ones included, without wrapping
            // it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Entry point used by the stub interface. It consults hook index "1", then does the same work
     * as run().
     */
    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        runPrivate();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Only an exact LoadAppsTask, not a subclass, is handed to DexAOPEntry when the flag
            // bit is set.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == LoadAppsTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LoadAppsTask.class, this);
                return;
            }
            runPrivate();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast lets any Throwable escape without a throws clause. It returns
     * RuntimeException only so callers can write "throw sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
