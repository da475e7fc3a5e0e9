/*
 * UI-thread step that fills the replace popup after LoadAppsTask has chosen the models. It shows
 * the editing app, binds button tracking, and gets the replaced app id and title from the view. It
 * then loads the adapter's list and updates the tip text. Finally it posts a delayed
 * ShowBubbleTask and wires item clicks. Inputs come from its own fields and from the LoadAppsTask
 * that created it, which is also its only path to the shared view.
 */
package com.alipay.android.phone.home.widget;

import android.os.Handler;

import com.alipay.android.phone.home.addtohome.AddHomeReplaceAdapter;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;

import java.util.HashMap;
import java.util.List;

import android.util.Pair;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class UpdateTipTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BaseGridItemModel appModel;
    public final BaseGridItemModel fewUseModel;
    /**
     * Holds the fallback-resolved id from LoadAppsTask and is used here only as a tracking
     * parameter. The view's replaceAppId3 comes separately from getReplacedAppIdAndTitle.
     */
    public final String replacedAppId;
    /**
     * Looked up from the view's unsubstituted fewUseAppId, whereas fewUseModel was built from the
     * fallback id. The two can refer to different apps.
     */
    public final App app;
    public final List appModels;
    public final LoadAppsTask loadAppsTask;

    public UpdateTipTask(LoadAppsTask loadAppsTask, BaseGridItemModel appModel,
                         BaseGridItemModel fewUseAppModel, String fewUseAppId, App fewUseApp,
                         List<BaseGridItemModel> appModels) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The hook's values are read by index in the order appModel, fewUseModel,
            // replacedAppId, app, appModels, loadAppsTask.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{loadAppsTask, appModel, fewUseAppModel, fewUseAppId, fewUseApp, appModels});
            if (code != null) {
                this.appModel = (BaseGridItemModel) code.getFieldValue(0);
                this.fewUseModel = (BaseGridItemModel) code.getFieldValue(1);
                this.replacedAppId = (String) code.getFieldValue(2);
                this.app = (App) code.getFieldValue(3);
                this.appModels = (List) code.getFieldValue(4);
                this.loadAppsTask = (LoadAppsTask) code.getFieldValue(5);
                code.afterSuper(this);
                return;
            }
        }
        this.loadAppsTask = loadAppsTask;
        this.appModel = appModel;
        this.fewUseModel = fewUseAppModel;
        this.replacedAppId = fewUseAppId;
        this.app = fewUseApp;
        this.appModels = appModels;
    }

    private void runPrivate() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }

            AddHomeReplaceV4View addHomeReplaceV4View = this.loadAppsTask.marketView;
            // Copied onto the view at the start, before setApp and the adapter update run.
            addHomeReplaceV4View.canAddToAll2 = this.loadAppsTask.canAdd;
            String str = this.appModel.appName;
            addHomeReplaceV4View.setApp(str, this.appModel, this.fewUseModel);

            HashMap<String, String> map = new HashMap<>();
            map.put("appid", this.appModel.appId);
            map.put("replacedAppid", this.replacedAppId);
            map.put("editSource", this.loadAppsTask.editSource);
            AddHomeReplaceMarketView addHomeReplaceMarketView = this.loadAppsTask.marketView;
            // bottomDialog3 may be null. setButtonUep then only logs a warning and binds nothing.
            addHomeReplaceMarketView.setButtonUep(addHomeReplaceMarketView.bottomDialog3, map);
            LoadAppsTask loadAppsTask = this.loadAppsTask;
            AddHomeReplaceV4View addHomeReplaceV4View2 = loadAppsTask.marketView;
            // The pair's first element becomes replaceAppId3 and its second the tip title. Both
            // casts require String values.
            Pair replacedAppIdAndTitle = addHomeReplaceV4View2.getReplacedAppIdAndTitle(loadAppsTask.canAdd, addHomeReplaceV4View2.fewUseAppId, this.app, this.appModels);
            AddHomeReplaceV4View addHomeReplaceV4View3 = this.loadAppsTask.marketView;
            addHomeReplaceV4View3.replaceAppId3 = (String) replacedAppIdAndTitle.first;
            String str2 = (String) replacedAppIdAndTitle.second;
            AddHomeReplaceAdapter addHomeReplaceAdapter = addHomeReplaceV4View3.adapter2;
            // Prefix for the adapter's item spm ids, ending in an underscore.
            addHomeReplaceAdapter.spmId = "a14.b556.c462148.d677133_";
            // The adapter receives the view's fewUseAppId, not the replaceAppId3 just set.
            addHomeReplaceAdapter.setAppList(this.appModels, this.appModel, addHomeReplaceV4View3.fewUseAppId, addHomeReplaceV4View3.gridDisplayModel, this.loadAppsTask.canAdd);
            String moreText = this.loadAppsTask.marketView.getMoreText();
            AddHomeReplaceV4View addHomeReplaceV4View4 = this.loadAppsTask.marketView;
            // The tip combines the editing app's name, the replace id and title from the pair, and
            // the "more" text.
            addHomeReplaceV4View4.updateTipText(str, addHomeReplaceV4View4.replaceAppId3, str2, moreText);

            Handler handler = this.loadAppsTask.marketView.uiHandler;
            ShowBubbleTask showBubbleTask = new ShowBubbleTask(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(showBubbleTask);
            // The delay comes from HomeConfig. The tip text and adapter are already updated before
            // the bubble task runs.
            DexAOPEntry.hanlerPostDelayedProxy(handler, showBubbleTask, HomeConfig.addToHomeBubbleShowDelayTime());
            // Runs synchronously right after the post, so item clicks are wired before the delayed
            // ShowBubbleTask runs.
            this.loadAppsTask.marketView.setItemClick(str, moreText);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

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
            // Only an exact UpdateTipTask, not a subclass, is handed to DexAOPEntry when bit 2 of
            // DexAOPCenter.sFlag is set.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == UpdateTipTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(UpdateTipTask.class, this);
                return;
            }
            runPrivate();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows the original Throwable unchanged through an unchecked cast, so checked exceptions
     * escape run() without wrapping.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
