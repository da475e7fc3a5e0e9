/*
 * Applies a finished LoadAppsRunnable result to the host view on the handler it was posted to. It
 * copies the computed models, app list and replaced id into host fields and sets the title, tip,
 * logging parameters, adapter, item clicks and grid indicator. All host state is reached through
 * loadTask.host, so flags such as isAddMode and fewUseAppId are read as they stand when this runs,
 * not when it was built. run chooses between the private body and DexAOPEntry's run proxy, and
 * each entry point asks PatchProxy first.
 */
package com.alipay.android.phone.home.widget;

import android.util.Pair;
import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;

import java.util.HashMap;
import java.util.List;


@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddHomeReplaceV5View$LoadAppsRunnable$ApplyAppsRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Looked up by LoadAppsRunnable from host.fewUseAppId, so it reflects that id even when it was
     * empty; it is passed on to getReplacedAppIdAndTitle.
     */
    public final App app;
    public final BaseGridItemModel leftModel;
    public final AddHomeReplaceV5View$LoadAppsRunnable loadTask;
    /**
     * The same list object that LoadAppsRunnable stored in host.appModels2; in add mode its last
     * entry is the add item.
     */
    public final List appList;
    /**
     * Id the loader picked to replace: host.fewUseAppId, or the first list item's id when that was
     * empty.
     */
    public final String replacedAppId;
    public final BaseGridItemModel rightModel;

    public AddHomeReplaceV5View$LoadAppsRunnable$ApplyAppsRunnable(AddHomeReplaceV5View$LoadAppsRunnable loadTask2, BaseGridItemModel leftModel2, BaseGridItemModel rightModel2, String replacedAppId2, List appList2, App app2) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // The hook's field order differs from the parameter order: leftModel is 0, and
            // loadTask is last at 5.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{loadTask2, leftModel2, rightModel2, replacedAppId2, appList2, app2});
            if (proxy != null) {
                this.leftModel = (BaseGridItemModel) proxy.getFieldValue(0);
                this.rightModel = (BaseGridItemModel) proxy.getFieldValue(1);
                this.replacedAppId = (String) proxy.getFieldValue(2);
                this.appList = (List) proxy.getFieldValue(3);
                this.app = (App) proxy.getFieldValue(4);
                this.loadTask = (AddHomeReplaceV5View$LoadAppsRunnable) proxy.getFieldValue(5);
                proxy.afterSuper(this);
                return;
            }
        }
        this.loadTask = loadTask2;
        this.leftModel = leftModel2;
        this.rightModel = rightModel2;
        this.replacedAppId = replacedAppId2;
        this.appList = appList2;
        this.app = app2;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "2", Void.TYPE).isSupported) {
            HomeLoggerUtils.debug("AddHomeReplaceV5View", "setApps : mIsAddMode = " + this.loadTask.host.isAddMode);
            // Add mode removes the content padding, swaps the title and shows addModeView; nothing
            // here reverses these when isAddMode is false.
            if (this.loadTask.host.isAddMode) {
                this.loadTask.host.contentLayout.setPadding(0, 0, 0, 0);
                this.loadTask.host.titleView2.setText(HomeLanguageUtils.Strings.INSTANCE.getString(this.loadTask.context, 856162398));
                this.loadTask.host.addModeView.setVisibility(View.VISIBLE);
            }
            // With no few-use app, the tip keeps its visibility and only becomes fully
            // transparent; otherwise it is made visible and opaque.
            if (TextUtils.isEmpty(this.loadTask.host.fewUseAppId)) {
                this.loadTask.host.tipTextView.setAlpha(0.0f);
            } else {
                this.loadTask.host.tipTextView.setVisibility(View.VISIBLE);
                this.loadTask.host.tipTextView.setAlpha(1.0f);
            }
            this.loadTask.host.showDefaultTip = this.loadTask.showDefaultTip;
            String appName = this.leftModel.appName;
            // The pair is stored on the host and also passed to setApp, with the left model's name
            // as the shown app name.
            this.loadTask.host.leftAppModel = this.leftModel;
            this.loadTask.host.rightAppModel = this.rightModel;
            this.loadTask.host.setApp(appName, this.leftModel, this.rightModel);
            // Desktop-sort recommendations get their own title, the recommendation's tip text and
            // desk-sort exposure parameters. Every other case builds a map with appid and
            // replacedAppid, passes it to _access$300, and then adds editSource before setting the
            // button parameters.
            if (this.loadTask.recommendInfo != null && this.loadTask.recommendInfo.isDesktopSort()) {
                this.loadTask.host.titleView2.setText(HomeLanguageUtils.Strings.INSTANCE.getString(this.loadTask.host.getContext(), 856162394));
                this.loadTask.host.tipTextView.setText(this.loadTask.recommendInfo.getReplaceTips());
                this.loadTask.host.setDesktopSortUep(this.loadTask.host.bottomDialog2, this.loadTask.host.getDeskSortParams(this.replacedAppId));
                SpmLogUtil.autoLog(this.loadTask.host, "a14.b3453.c416594", this.loadTask.host.getDeskSortParams(this.replacedAppId), true);
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("appid", this.leftModel.appId);
                map.put("replacedAppid", this.replacedAppId);
                AddHomeReplaceV5View._access$300(this.loadTask.host, map);
                map.put("editSource", this.loadTask.editSource);
                this.loadTask.host.setButtonUep(this.loadTask.host.bottomDialog2, map);
            }
            // After the adapter gets the list, the item view cache is sized to the full item
            // count, so a 9-item grid keeps 9 views cached.
            this.loadTask.host.replaceAdapter.setAppList(this.appList, this.leftModel, this.loadTask.host.fewUseAppId, this.loadTask.host.gridDisplayModel2, this.loadTask.showDefaultTip, this.loadTask.host.configScreenWidth, this.loadTask.host.isRecommendMode);
            this.loadTask.host.recyclerView2.setItemViewCacheSize(this.loadTask.host.replaceAdapter.getItemCount());
            this.loadTask.host.setPreViewHolder();
            // The final replaced id and title come from this call and can differ from
            // replacedAppId; replaceAppId2 and savedReplaceAppId both take the new id.
            Pair replacedAppIdAndTitle = this.loadTask.host.getReplacedAppIdAndTitle(this.loadTask.showDefaultTip, this.loadTask.host.fewUseAppId, this.app, this.appList);
            String replacedId = (String) replacedAppIdAndTitle.first;
            String replacedTitle = (String) replacedAppIdAndTitle.second;
            this.loadTask.host.replaceAppId2 = replacedId;
            this.loadTask.host.originReplaceAppName = replacedTitle;
            this.loadTask.host.savedReplaceAppId = replacedId;
            String str = this.loadTask.host.getMoreText();
            this.loadTask.host.sourceAppName = appName;
            this.loadTask.host.extraTipText = str;
            // Uses savedReplaceAppId, which was just set to replacedId, together with the more
            // text also stored in extraTipText.
            this.loadTask.host.updateTipText(appName, this.loadTask.host.savedReplaceAppId, replacedTitle, str);
            // Item clicks and the grid indicator are set up last, once the adapter and tip text
            // are in place.
            this.loadTask.host.setItemClick();
            this.loadTask.host.setGridIndicator();
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "3", Void.TYPE).isSupported) {
                // The DexAOP proxy is used only when sFlag has bit value 2 set and this is an
                // exact instance; otherwise the body runs directly.
                if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != AddHomeReplaceV5View$LoadAppsRunnable$ApplyAppsRunnable.class) {
                    __run_stub_private();
                } else {
                    DexAOPEntry.java_lang_Runnable_run_proxy(AddHomeReplaceV5View$LoadAppsRunnable$ApplyAppsRunnable.class, this);
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
