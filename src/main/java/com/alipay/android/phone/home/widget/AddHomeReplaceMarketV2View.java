/*
 * Loads the user's home-grid apps in the background for an add-to-home or replace view, then
 * applies them to the view's widgets. setAppsInMarket stores the source, edit source and mode on
 * the view and submits a LoadAppsTask to orderedExecutor2. That task builds the grid models and
 * picks the app to replace, then posts an ApplyAppsTask through mainHandler2. ApplyAppsTask fills
 * the title, tips, selection mark, adapter and button tracking from what the load produced. Both
 * tasks read and write fields of the same view instance, and the apply step only ever runs after a
 * load that found at least one app. Every method first consults PatchProxy when redirectTarget is
 * set and skips its own body if the proxy reports the call as supported.
 */
package com.alipay.android.phone.home.widget;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
import com.alipay.android.phone.home.homegrid.HomeGridRecyclerAdapter;
import com.alipay.android.phone.home.update.UpdateGuideDialogManager;
import com.alipay.android.phone.home.util.AppManagerUtils;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUPopFloatDialog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.util.Pair;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddHomeReplaceMarketV2View extends AddHomeReplaceV5View {
    /**
     * When non-null, each method of this class hands its call to PatchProxy first and runs its own
     * body only if the proxy result is not supported.
     */
    public static ChangeQuickRedirect redirectTarget;

    /**
     * Background half of the load: builds the model list and the replacement choice, then hands
     * them to ApplyAppsTask for the view update.
     */
    private static class LoadAppsTask implements Runnable_run__stub, Runnable {
        public static ChangeQuickRedirect redirectTarget;
        private final String targetAppId;
        /**
         * Raw list of App objects; setAppsInMarket passes its List<App> here.
         */
        private final List myApps;
        /**
         * Ids considered for preselection as the app to replace; passed on to the view's
         * getFewUseAppId.
         */
        private final List fewUseAppIds;
        /**
         * Passed to UpdateGuideDialogManager.isAppIdUnused together with the chosen id and the
         * built model list.
         */
        private final int firstPageNum;
        private final Context context;
        private final boolean canAddToAll;
        private final String editSource;
        private final AddHomeReplaceMarketV2View marketView;
        /**
         * Not final because run() computes it; ApplyAppsTask later reads it through loadTask.
         */
        private String fewUseAppId;

        public LoadAppsTask(
            AddHomeReplaceMarketV2View marketView,
            String str,
            List list,
            List list2,
            int i,
            Context context,
            boolean z,
            String str2
        ) {
            // On the patched path every final field is filled from the ConstructorCode in a fixed
            // index order, and the plain assignments below are skipped.
            if (redirectTarget != null) {
                ConstructorCode code = PatchProxy.proxy(redirectTarget, "0",
                        new Object[]{marketView, str, list, list2, Integer.valueOf(i), context, Boolean.valueOf(z), str2});
                if (code != null) {
                    this.targetAppId = (String) code.getFieldValue(0);
                    this.myApps = (List) code.getFieldValue(1);
                    this.fewUseAppIds = (List) code.getFieldValue(2);
                    this.firstPageNum = (Integer) code.getFieldValue(3);
                    this.context = (Context) code.getFieldValue(4);
                    this.canAddToAll = (Boolean) code.getFieldValue(5);
                    this.editSource = (String) code.getFieldValue(6);
                    this.marketView = (AddHomeReplaceMarketV2View) code.getFieldValue(7);
                    code.afterSuper(this);
                    return;
                }
            }
            this.marketView = marketView;
            this.targetAppId = str;
            this.myApps = list;
            this.fewUseAppIds = list2;
            this.firstPageNum = i;
            this.context = context;
            this.canAddToAll = z;
            this.editSource = str2;
        }

        private void __run_stub_private() {
            try {
                if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
                    // The target app is resolved through AppManageService; its model becomes the
                    // left-hand app shown in the view.
                    AppManageService aServer = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AppManageService.class.getName());
                    App app = aServer.getAppById(this.targetAppId);
                    BaseGridItemModel baseGridItemModel = new BaseGridItemModel(app);
                    List<BaseGridItemModel> arrayList2 = new ArrayList();
                    // With a null myApps the list stays empty, and the check below ends the load
                    // without posting any view update.
                    if (this.myApps != null) {
                        // The App list is converted to grid models first; insertMiniAppItem then
                        // works on that converted list in place.
                        arrayList2.addAll(DynamicResUtil.castToBaseItemModels(this.myApps));
                        DynamicResUtil.insertMiniAppItem(arrayList2);
                    }
                    // Returning here leaves the view with whatever it showed before, since no
                    // ApplyAppsTask is posted.
                    if (arrayList2.isEmpty()) {
                        HomeLoggerUtils.debug("AddHomeReplaceMarketView", "setAppsInMarket : appList is empty");
                        return;
                    }
                    // This writes this task's own copy. ApplyAppsTask copies it into the view's
                    // field when it runs.
                    this.fewUseAppId = this.marketView.getFewUseAppId(arrayList2, this.fewUseAppIds);
                    // When this check returns true the preselected id is cleared, so the later
                    // steps treat the load as having no app to replace.
                    if (UpdateGuideDialogManager.isAppIdUnused(this.fewUseAppId, arrayList2, this.firstPageNum)) {
                        this.fewUseAppId = "";
                    }
                    // In recommend mode one extra item with its own viewType is appended, so the
                    // adapter gets one more entry than the user's apps.
                    if (this.marketView.isRecommendMode) {
                        // Extra grid item appended at the end in add mode
                        BaseGridItemModel baseGridItemModel2 = new BaseGridItemModel(HomeGridRecyclerAdapter.createAddItem(this.marketView.context));
                        baseGridItemModel2.viewType = 3856;
                        arrayList2.add(baseGridItemModel2);
                    }
                    // The list, including any appended extra item, is stored on the view from this
                    // task's thread, before the apply task is posted.
                    this.marketView.appModels2 = arrayList2;
                    // Falls back to the first model when no app to replace was chosen. For
                    // example, with fewUseAppId "" and a first item whose appId is "A", the
                    // right-hand app is "A". With a non-empty fewUseAppId "B", it is "B". With a
                    // null first item, the lookup uses "".
                    String str = TextUtils.isEmpty(this.fewUseAppId) ? arrayList2.get(0) != null ? arrayList2.get(0).appId : "" : this.fewUseAppId;
                    BaseGridItemModel rightAppModel = new BaseGridItemModel(aServer.getAppById(str));
                    // Uses fewUseAppId, not the fallback id, so when nothing was chosen the lookup
                    // runs with "".
                    App oldApp = AppManagerUtils.getAppById(this.fewUseAppId);
                    Handler handler = this.marketView.mainHandler2;
                    ApplyAppsTask applyAppsTask = new ApplyAppsTask(this, baseGridItemModel, rightAppModel, str, arrayList2, oldApp);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(applyAppsTask);
                    // The view widgets are only touched inside ApplyAppsTask, which runs on
                    // whatever thread mainHandler2 serves.
                    DexAOPEntry.hanlerPostProxy(handler, applyAppsTask);
                }
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        @Override
        public void __run_stub() {
            if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
                __run_stub_private();
            }
        }

        @Override
        public void run() {
            try {
                if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
                    return;
                }
                // When bit 2 of DexAOPCenter.sFlag is set and the instance is exactly this class,
                // the run is routed through DexAOPEntry, which is expected to come back through
                // __run_stub; otherwise the body runs directly.
                if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == LoadAppsTask.class) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(LoadAppsTask.class, this);
                    return;
                }
                __run_stub_private();
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Rethrows any throwable as it is, without wrapping it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the original throwable, checked or not,
            // leaves unchanged; the return type only lets callers write "throw rethrow(...)".
            throw (T) thrown;
        }
    }

    /**
     * View-side half of the load: copies the load results onto the view and refreshes its widgets
     * in a fixed order.
     */
    private static class ApplyAppsTask implements Runnable_run__stub, Runnable {
        public static ChangeQuickRedirect redirectTarget;
        private final BaseGridItemModel leftAppModel;
        private final BaseGridItemModel rightAppModel;
        /**
         * Id of the app chosen as the right-hand app, which may be the fallback first item; sent
         * as "replacedAppid" in the button tracking params.
         */
        private final String replacedAppId;
        private final List appModels;
        /**
         * App looked up for the original fewUseAppId; passed to getReplacedAppIdAndTitle.
         */
        private final App app;
        private final LoadAppsTask loadTask;

        public ApplyAppsTask(
            LoadAppsTask loadAppsTask,
            BaseGridItemModel baseGridItemModel,
            BaseGridItemModel baseGridItemModel2,
            String str,
            List list,
            App app
        ) {
            // As in LoadAppsTask, a patched constructor fills all fields from ConstructorCode and
            // returns before the plain assignments.
            if (redirectTarget != null) {
                ConstructorCode code = PatchProxy.proxy(redirectTarget, "0",
                        new Object[]{loadAppsTask, baseGridItemModel, baseGridItemModel2, str, list, app});
                if (code != null) {
                    this.leftAppModel = (BaseGridItemModel) code.getFieldValue(0);
                    this.rightAppModel = (BaseGridItemModel) code.getFieldValue(1);
                    this.replacedAppId = (String) code.getFieldValue(2);
                    this.appModels = (List) code.getFieldValue(3);
                    this.app = (App) code.getFieldValue(4);
                    this.loadTask = (LoadAppsTask) code.getFieldValue(5);
                    code.afterSuper(this);
                    return;
                }
            }
            this.loadTask = loadAppsTask;
            this.leftAppModel = baseGridItemModel;
            this.rightAppModel = baseGridItemModel2;
            this.replacedAppId = str;
            this.appModels = list;
            this.app = app;
        }

        private void __run_stub_private() {
            if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
                // Copied first because the steps below read the view's own fewUseAppId, not the
                // task's.
                this.loadTask.marketView.fewUseAppId = this.loadTask.fewUseAppId;
                HomeLoggerUtils.debug("AddHomeReplaceMarketView", "setApps : mIsAddMode = " + this.loadTask.marketView.isRecommendMode);
                // Recommend mode also clears the bottom container padding, sets the title string
                // and shows the tip layout; the other mode leaves these as they were.
                if (this.loadTask.marketView.isRecommendMode) {
                    this.loadTask.marketView.bottomContainer.setPadding(0, 0, 0, 0);
                    // 856162398: resource id of the title text
                    this.loadTask.marketView.titleView2.setText(HomeLanguageUtils.LanguageResolver.INSTANCE.getString(this.loadTask.context, 856162398));
                    this.loadTask.marketView.tipLayout.setVisibility(View.VISIBLE);
                }
                // An empty id hides the selection mark by alpha only, without changing its
                // visibility; a non-empty id makes it visible and opaque.
                if (TextUtils.isEmpty(this.loadTask.marketView.fewUseAppId)) {
                    this.loadTask.marketView.selectedMarkView.setAlpha(0.0f);
                } else {
                    this.loadTask.marketView.selectedMarkView.setVisibility(View.VISIBLE);
                    this.loadTask.marketView.selectedMarkView.setAlpha(1.0f);
                }
                this.loadTask.marketView.showDefaultTip = this.loadTask.canAddToAll;
                this.loadTask.marketView.leftAppModel = this.leftAppModel;
                this.loadTask.marketView.rightAppModel = this.rightAppModel;
                this.loadTask.marketView.setApp(this.leftAppModel.appName, this.leftAppModel, this.rightAppModel);
                // The same three params are bound to both dialog buttons in setButtonUep; if
                // bottomDialog2 is null, that call only logs a warning.
                Map<String, String> uepMap = new HashMap();
                uepMap.put("appid", this.leftAppModel.appId);
                uepMap.put("replacedAppid", this.replacedAppId);
                uepMap.put("editSource", this.loadTask.editSource);
                this.loadTask.marketView.setButtonUep(this.loadTask.marketView.bottomDialog2, uepMap);
                this.loadTask.marketView.replaceAdapter.spmId = "a14.b556.c462148.d677133_";
                // The adapter gets the full model list with the left app, the preselected id and
                // the current screen width, so the spm prefix must be set before this call.
                this.loadTask.marketView.replaceAdapter.setAppList(this.appModels, this.leftAppModel, this.loadTask.marketView.fewUseAppId, this.loadTask.marketView.gridDisplayModel2, this.loadTask.canAddToAll, this.loadTask.marketView.replaceAdapter.lastScreenWidth, this.loadTask.marketView.isEditable);
                // The pair's first value becomes both savedReplaceAppId and replaceAppId2; its
                // second value is the title of the app being replaced.
                Pair replacedAppIdAndTitle = this.loadTask.marketView.getReplacedAppIdAndTitle(this.loadTask.canAddToAll, this.loadTask.marketView.fewUseAppId, this.app, this.appModels);
                this.loadTask.marketView.savedReplaceAppId = (String) replacedAppIdAndTitle.first;
                this.loadTask.marketView.originReplaceAppName = (String) replacedAppIdAndTitle.second;
                this.loadTask.marketView.replaceAppId2 = this.loadTask.marketView.savedReplaceAppId;
                // Sizing the view cache to the adapter's item count keeps every item view built
                // for this list in the cache.
                this.loadTask.marketView.recyclerView2.setItemViewCacheSize(this.loadTask.marketView.replaceAdapter.getItemCount());
                this.loadTask.marketView.setPreViewHolder();
                String originReplaceAppName = (String) replacedAppIdAndTitle.second;
                String moreText = this.loadTask.marketView.getMoreText();
                this.loadTask.marketView.sourceAppName = this.leftAppModel.appName;
                this.loadTask.marketView.extraTipText = moreText;
                // The tip text is built from the left app's name, the current replace id, the
                // replaced app's title and the extra text from getMoreText.
                this.loadTask.marketView.updateTipText(this.loadTask.marketView.sourceAppName, this.loadTask.marketView.replaceAppId2, originReplaceAppName, moreText);
                // Click handling and the grid indicator are set up last, after the adapter holds
                // the new list.
                this.loadTask.marketView.setItemClick();
                this.loadTask.marketView.setGridIndicator();
            }
        }

        @Override
        public void __run_stub() {
            if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
                __run_stub_private();
            }
        }

        @Override
        public void run() {
            try {
                if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
                    return;
                }
                // Same AOP routing as in LoadAppsTask.run, keyed on this exact class.
                if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ApplyAppsTask.class) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(ApplyAppsTask.class, this);
                    return;
                }
                __run_stub_private();
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Rethrows any throwable as it is, without wrapping it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public AddHomeReplaceMarketV2View(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setApps(
        String str,
        List<String> list,
        boolean z,
        Context context,
        String str2,
        HRecommendAppV2Info hRecommendAppV2Info,
        boolean z2
    ) {
        // No own behaviour; only a patch may handle this call.
        if (redirectTarget != null) {
            // The proxy result is ignored, and the superclass setApps is never called, so without
            // a redirect this method has no effect.
            PatchProxy.proxy(new Object[]{str, list, z, context, str2, hRecommendAppV2Info, z2, String.class, List.class, boolean.class, Context.class, String.class, HRecommendAppV2Info.class, boolean.class, void.class}, this, redirectTarget, "1");
        }
    }

    /**
     * Entry point for the load. list holds the ids to consider for preselection, list2 holds the
     * user's apps, and z2 selects recommend mode.
     */
    public void setAppsInMarket(String str, List<String> list, boolean z, Context context, String str2, boolean z2, int i, List<App> list2) {
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{str, list, z, context, str2, z2, i, list2, String.class, List.class, boolean.class, Context.class, String.class, boolean.class, int.class, List.class, void.class}, this, redirectTarget, "2").isSupported) {
            // These view fields are set on the caller's thread, before the load starts.
            this.sourceAppId = str;
            this.editSource = str2;
            this.isRecommendMode = z2;
            // list2 must not be null here, because this log line calls size() on it before
            // LoadAppsTask's own null check can run.
            HomeLoggerUtils.debug("AddHomeReplaceMarketView", "setAppsInMarket : targetAppId = " + str + ", fewUseAppIds = " + list + ", canAddToAll = " + z + ", editSource = " + str2 + ", isAddMode = " + z2 + ", firstPageNum = " + i + ", myApps = " + list2.size());
            // The two lists are passed in swapped order, matching the constructor's
            // myApps-then-fewUseAppIds parameters.
            LoadAppsTask loadAppsTask = new LoadAppsTask(this, str, list2, list, i, context, z, str2);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(loadAppsTask);
            // Every load is submitted under the same key string to orderedExecutor2.
            this.orderedExecutor2.submit("KEY_ADD_HOME_REPLACE", loadAppsTask);
        }
    }

    @Override
    public void setButtonUep(AUPopFloatDialog bottomDialog, Map<String, String> params) {
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{bottomDialog, params, AUPopFloatDialog.class, Map.class, void.class}, this, redirectTarget, "3").isSupported) {
            // Without a dialog nothing is bound, and the only trace is this warning.
            if (bottomDialog == null) {
                HomeLoggerUtils.warn("AddHomeReplaceMarketView", "setButtonUep bottomDialog == null");
                return;
            }
            Torch.forView(bottomDialog.getConfirmButton()).setSpm("a14.b556.c462148.d677128").setBizCode("ALIPAYHOME").addExtParam(params).addManualSpm(true).bind();
            Torch.forView(bottomDialog.getCancelButton()).setSpm("a14.b556.c462148.d677134").setBizCode("ALIPAYHOME").addExtParam(params).addManualSpm(true).bind();
        }
    }
}
