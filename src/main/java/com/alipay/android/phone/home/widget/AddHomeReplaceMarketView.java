/*
 * Builds the grid models for the "add to home / replace" popup from a given app list, then fills
 * the view on the UI thread. setAppsInMarket records the editing app id and edit source, then
 * queues a LoadAppsTask on the view's orderedExecutor3. That task, and the UpdateTipTask it posts
 * to uiHandler, write this view's inherited fields and adapter directly. setButtonUep binds click
 * and exposure tracking to the dialog buttons. UpdateTipTask calls it with the app ids and edit
 * source.
 */
package com.alipay.android.phone.home.widget;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUPopFloatDialog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.OrderedExecutor;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;

import java.util.List;
import java.util.Map;

/**
 * Extends AddHomeReplaceV4View. The task classes in this package read and write its inherited
 * fields (uiHandler, leftTipText, fewUseAppId, adapter2 and others) directly.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddHomeReplaceMarketView extends AddHomeReplaceV4View {
    /**
     * Hook shared by all instances. When it is non-null, each method here first offers its call to
     * PatchProxy under a fixed index string.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AddHomeReplaceMarketView(@NonNull Context context) {
        // Packs the context into an array so the private constructor chain can hand it to the hook
        // before super runs.
        this(new Object[]{context});
    }

    private AddHomeReplaceMarketView(Object[] args) {
        // Index "0" stands for the constructor. The hook's result may be null, and it is passed on
        // to the three-argument constructor.
        this(args, changeQuickRedirect != null ? PatchProxy.proxy(changeQuickRedirect, "0", args) : null);
    }

    // The patch hook runs before super and may replace the constructor arguments
    private AddHomeReplaceMarketView(Object[] args, ConstructorCode code) {
        // args[0] must be a Context, or this cast throws.
        super((Context) args[0]);
        if (code != null) {
            code.afterSuper(this);
        }
    }

    public void setAppsInMarket(final String editingAppId, final List<String> replaceIds,
                                final boolean canAdd, final Context context, final String editSource,
                                boolean canShowRedPoint, int redPointCount,
                                final List<App> appList) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The array holds the argument values, then their parameter types, then the return
            // type void.class, in that order.
            Object[] args = new Object[]{editingAppId, replaceIds, Boolean.valueOf(canAdd), context, editSource,
                    Boolean.valueOf(canShowRedPoint), Integer.valueOf(redPointCount), appList,
                    String.class, List.class, boolean.class, Context.class, String.class, boolean.class, int.class,
                    List.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return;
            }
        }
        // These two fields are set on the calling thread before the task is queued, so they hold
        // this call's values even while an earlier task is still pending.
        this.sourceAppId = editingAppId;
        this.editSource = editSource;
        // app lookups run on the ordered executor, the UI update is posted back by LoadAppsTask
        OrderedExecutor executor = this.orderedExecutor3;
        LoadAppsTask task = new LoadAppsTask(this, editingAppId, appList, replaceIds, canAdd, editSource);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        // Every call submits under the same fixed key, "KEY_ADD_HOME_REPLACE".
        executor.submit("KEY_ADD_HOME_REPLACE", task);
    }

    @Override
    public void setApps(String editingAppId, List<String> replaceIds, boolean canAdd, Context context,
                        String editSource, HRecommendAppV2Info lastAppInfo, boolean canShowRedPoint) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{editingAppId, replaceIds, Boolean.valueOf(canAdd), context, editSource,
                    lastAppInfo, Boolean.valueOf(canShowRedPoint), String.class, List.class, boolean.class,
                    Context.class, String.class, HRecommendAppV2Info.class, boolean.class, void.class}, this,
                    redirect, "1");
        }
    }

    @Override
    public void setButtonUep(AUPopFloatDialog dialog, Map<String, String> args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{dialog, args, AUPopFloatDialog.class, Map.class,
                void.class}, this, redirect, "3").isSupported) {
            return;
        }
        // With no dialog, only a warning is logged and no tracking is bound.
        if (dialog == null) {
            HomeLoggerUtils.warn("AddHomeReplaceMarketView", "setButtonUep bottomDialog == null");
            return;
        }
        // Both buttons get the same ext params and biz code. Only the spm differs between the
        // confirm and cancel buttons.
        Torch.forView(dialog.getConfirmButton()).setSpm("a14.b556.c462148.d677128").setBizCode("ALIPAYHOME").addExtParam(args).addManualSpm(true).bind();
        Torch.forView(dialog.getCancelButton()).setSpm("a14.b556.c462148.d677134").setBizCode("ALIPAYHOME").addExtParam(args).addManualSpm(true).bind();
    }
}
