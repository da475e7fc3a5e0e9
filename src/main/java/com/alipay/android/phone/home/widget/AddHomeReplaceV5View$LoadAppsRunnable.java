/*
 * Builds the data for the host's replace screen and hands it to the main handler. It looks up the
 * app being added as the left model, takes the full grid list, and picks the few-use app to
 * replace. It then adjusts the list for desktop-sort recommendations and add mode. Finally it
 * posts an ApplyAppsRunnable to host.mainHandler2. host.fewUseAppId and host.appModels2 are
 * written directly from whichever thread runs this, before the apply task is posted.
 */
package com.alipay.android.phone.home.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alipay.android.phone.home.addtohome.AddToHomeUtils;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
import com.alipay.android.phone.home.homegrid.HomeGridRecyclerAdapter;
import com.alipay.android.phone.home.update.UpdateGuideDialogManager;
import com.alipay.android.phone.home.util.AppManagerUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddHomeReplaceV5View$LoadAppsRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Id of the app being added; it becomes the left model.
     */
    public final String appId;
    public final Context context;
    public final String editSource;
    public final AddHomeReplaceV5View host;
    /**
     * Passed with the full list to getFewUseAppId to choose the app to replace.
     */
    public final List pinnedApps;
    public final HRecommendAppV2Info recommendInfo;
    /**
     * Read later by the apply task, which copies it onto the host and into the adapter.
     */
    public final boolean showDefaultTip;

    public AddHomeReplaceV5View$LoadAppsRunnable(AddHomeReplaceV5View host2, String appId2, List pinnedApps2, HRecommendAppV2Info recommendInfo2, Context context2, boolean showDefaultTip2, String editSource2) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // The hook's field order differs from the parameter order: appId is 0, and host is
            // last at 6.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{host2, appId2, pinnedApps2, recommendInfo2, context2, Boolean.valueOf(showDefaultTip2), editSource2});
            if (proxy != null) {
                this.appId = (String) proxy.getFieldValue(0);
                this.pinnedApps = (List) proxy.getFieldValue(1);
                this.recommendInfo = (HRecommendAppV2Info) proxy.getFieldValue(2);
                this.context = (Context) proxy.getFieldValue(3);
                this.showDefaultTip = ((Boolean) proxy.getFieldValue(4)).booleanValue();
                this.editSource = (String) proxy.getFieldValue(5);
                this.host = (AddHomeReplaceV5View) proxy.getFieldValue(6);
                proxy.afterSuper(this);
                return;
            }
        }
        this.host = host2;
        this.appId = appId2;
        this.pinnedApps = pinnedApps2;
        this.recommendInfo = recommendInfo2;
        this.context = context2;
        this.showDefaultTip = showDefaultTip2;
        this.editSource = editSource2;
    }

    private void __run_stub_private() {
        try {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "2", Void.TYPE).isSupported) {
                // The service is looked up by interface name on every run and used for both the
                // left and the right model.
                AppManageService appManageService = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AppManageService.class.getName());
                BaseGridItemModel leftModel = new BaseGridItemModel(appManageService.getAppById(this.appId));
                List<BaseGridItemModel> appList = DynamicResUtil.getAddHomeFullList(this.host.gridDisplayModel2);
                this.host.fewUseAppId = this.host.getFewUseAppId(appList, this.pinnedApps);
                // When isAppIdUnused reports the id with argument 8, the few-use id is cleared, so
                // the replace target falls back to the first list item below.
                if (UpdateGuideDialogManager.isAppIdUnused(this.host.fewUseAppId, appList, 8)) {
                    this.host.fewUseAppId = "";
                }
                try {
                    // Desktop sort appends a more item, pins special apps, cuts the list to its
                    // first 9 entries when it is longer than 8, and overrides fewUseAppId with the
                    // recommendation's id. For example, 12 entries become a 9-entry view. Any
                    // throwable here, a failed ArrayList cast included, is only logged, and
                    // changes already made stay.
                    if (this.recommendInfo != null) {
                        if (this.recommendInfo.isDesktopSort()) {
                            ArrayList<BaseGridItemModel> appList2 = (ArrayList) appList;
                            appList2.add(new BaseGridItemModel(HomeGridRecyclerAdapter.createMoreItem(this.host.context)));
                            AddToHomeUtils.pinSpecialApps(appList);
                            if (appList2.size() > 8) {
                                // subList returns a view backed by appList2, so the add-mode
                                // append below writes through that view.
                                appList = appList2.subList(0, 9);
                            }
                            this.host.fewUseAppId = this.recommendInfo.getReplaceAppId();
                            HomeLoggerUtils.debug("AddHomeReplaceV5View", "appList.length:" + appList.size());
                        }
                    }
                } catch (Throwable th) {
                    HomeLoggerUtils.debug("AddHomeReplaceV5View", "Throwable:" + th);
                }
                // Add mode appends one add entry at the end, marked with viewType 3856.
                if (this.host.isAddMode) {
                    BaseGridItemModel addGridItemModel = new BaseGridItemModel(HomeGridRecyclerAdapter.createAddItem(this.host.context));
                    addGridItemModel.viewType = 3856;
                    appList.add(addGridItemModel);
                }
                this.host.appModels2 = appList;
                String leftAppId = this.host.fewUseAppId;
                // With no few-use id, the first item's id is used, or an empty id when that item
                // is null; get(0) needs the list to be non-empty.
                if (TextUtils.isEmpty(leftAppId)) {
                    BaseGridItemModel rightForMore = appList.get(0);
                    if (rightForMore != null) {
                        leftAppId = rightForMore.appId;
                    } else {
                        leftAppId = "";
                    }
                }
                // The chosen id builds the right model and goes to the apply task as
                // replacedAppId. app is looked up from host.fewUseAppId itself, which can still be
                // empty here.
                BaseGridItemModel rightModel = new BaseGridItemModel(appManageService.getAppById(leftAppId));
                App app = AppManagerUtils.getAppById(this.host.fewUseAppId);
                Handler handler = this.host.mainHandler2;
                AddHomeReplaceV5View$LoadAppsRunnable$ApplyAppsRunnable applyTask = new AddHomeReplaceV5View$LoadAppsRunnable$ApplyAppsRunnable(this, leftModel, rightModel, leftAppId, appList, app);
                // The task is registered with DexAOPEntry before hanlerPostProxy posts it to the
                // host's main handler.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(applyTask);
                DexAOPEntry.hanlerPostProxy(handler, applyTask);
            }
        } catch (Throwable th2) {
            // Failures from the service lookup, list handling or posting leave run unchanged; only
            // the desktop-sort block swallows its own.
            throw sneakyThrow(th2);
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
                if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != AddHomeReplaceV5View$LoadAppsRunnable.class) {
                    __run_stub_private();
                } else {
                    DexAOPEntry.java_lang_Runnable_run_proxy(AddHomeReplaceV5View$LoadAppsRunnable.class, this);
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
