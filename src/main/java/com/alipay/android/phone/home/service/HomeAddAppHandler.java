/*
 * Adds an app to the home grid and reports the outcome. Entry points check the app id and
 * activity, then post work to a main-looper handler. Candidate lookups run on an RPC pool and post
 * their completion back through that handler, and saves run on an IO pool. runUIThread compares
 * the saved id list with the first-screen count and then adds directly, asks for confirmation, or
 * opens a replace dialog. updateSavedApps, addAppWhenNotFull and the dialog views rearrange the
 * list before saveApps stores it. Outcomes of the add and replace paths end in actionResult, which
 * shows a toast, broadcasts kHomeEditModeNotification with a code folded by
 * transformToFinalResult, and maps that code onto the HomeAddCallback.
 */
package com.alipay.android.phone.home.service;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.home.addtohome.AddToHomeUtils;
import com.alipay.android.phone.home.addtohome.guide.AddToHomeGuideManager;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.widget.AddHomeFromPrivatePopView;
import com.alipay.android.phone.home.widget.AddHomeNotFullV3View;
import com.alipay.android.phone.home.widget.AddHomeNotFullV4View;
import com.alipay.android.phone.home.widget.AddHomeReplaceV3View;
import com.alipay.android.phone.home.widget.AddHomeReplaceV4View;
import com.alipay.android.phone.home.widget.AddHomeReplaceV5View;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnCancelListener_onCancel_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AUToast;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.antui.dialog.AUPopFloatDialog;
import com.alipay.mobile.antui.dialog.AUProgressDialog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.ImmersiveModeUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.service.common.SchemeService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.modle.ACSaveMineAppCallBack;
import com.alipay.mobile.openplatform.biz.FailReasonEnum;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;
import com.alipay.mobile.openplatform.component.api.AddToHomeCPService;
import com.alipay.mobile.openplatform.component.model.RemindAddToHomeDialogInfo;

import home.addtohome.ConfirmCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler {

    /**
     * Static patch hook. When it is non-null, each method first offers its arguments to PatchProxy
     * and returns the patched outcome if the proxy reports the call as supported.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "HomeAddAppHandler";

    /**
     * REPORT_NORMAL and REPORT_NEW_USER are the values CODE_SUCCESS (1) and CODE_NETWORK_ERROR (4)
     * are defined from, so changing either one also changes those result codes.
     */
    static final Integer REPORT_NORMAL = 1;

    static final Integer REPORT_NEW_USER = 4;

    /**
     * Result codes for actionResult and sendBroadCast, always compared through intValue() rather
     * than Integer identity. transformToFinalResult folds 4 and 5 into 2 and 6 into 1 before the
     * broadcast, so listeners see only 0 to 3 from these constants.
     */
    static final Integer CODE_GO_EDIT = 0;
    static final Integer CODE_SUCCESS = REPORT_NORMAL;
    public static final Integer CODE_FAIL = 2;
    static final Integer CODE_CANCEL = 3;
    static final Integer CODE_NETWORK_ERROR = REPORT_NEW_USER;
    public static final Integer CODE_REACH_UPPER_LIMIT = 5;
    public static final Integer CODE_REPLACE_SUCCESS = 6;

    /**
     * Main-looper handler. Tasks posted to it through hanlerPostProxy run on the UI thread, which
     * is where the dialogs and callbacks in this class are created.
     */
    static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Only the patch hook runs here; the class is used through its static methods.
     */
    public HomeAddAppHandler() {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Same as the six-argument actionResult with animAlreadyExecuted set to true, so success and
     * replace-success toasts show whenever an activity is present.
     */
    public static void actionResult(@Nullable Activity activity, @Nullable HomeAddCallback callback, @Nullable AddAppModel addAppModel, int resultCode, @Nullable List<String> resultList) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, callback, addAppModel, resultCode, resultList, Activity.class, HomeAddCallback.class, AddAppModel.class, int.class, List.class, void.class}, null, patchRedirect, "22");
            if (proxyResult.isSupported) {
                return;
            }
        }
        actionResult(true, activity, callback, addAppModel, resultCode, resultList);
    }

    /**
     * Starts the public add chain with ADD_TYPE.NOTICE and no callback. The chain resolves the top
     * activity and reaches the five-argument addAppToHome, which validates and posts
     * HomeAddAppHandler$2.
     */
    public static void addAppToHome(final String targetAppId) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(targetAppId, null, patchRedirect, "26", String.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        addAppToHome(targetAppId, AddAppModel.ADD_TYPE.NOTICE, null);
    }

    public static void addAppToHomeForAppSug(final String targetAppId, final boolean needRegisterLifeCycle, final HomeAddCallback callback, final String refId, final HRecommendAppV2Info recommendAppInfo) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{targetAppId, needRegisterLifeCycle, callback, refId, recommendAppInfo, String.class, boolean.class, HomeAddCallback.class, String.class, HRecommendAppV2Info.class, void.class}, null, patchRedirect, "28");
            if (proxyResult.isSupported) {
                return;
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "addAppToHomeForAppSug, targetAppId = " + targetAppId);
        // The top activity is read at call time. A null result falls into the check below and is
        // reported as REASON_PARAM_INVALID.
        final Activity activity = AlipayApplication.getInstance().getMicroApplicationContext().getTopActivity().get();
        if (TextUtils.isEmpty(targetAppId) || activity == null) {
            if (callback != null) {
                callback.onFail(FailReasonEnum.REASON_PARAM_INVALID);
            }
            return;
        }
        // The work is posted rather than run inline, so HomeAddAppHandler$3 starts on the main
        // looper even when this is called from another thread, and the caller returns before any
        // dialog appears.
        Runnable task = new Runnable() {
            public void run() {
                new HomeAddAppHandler$3(activity, targetAppId, recommendAppInfo, needRegisterLifeCycle, callback, refId).run();
            }
        };
        // As with the other tasks here, the Runnable is passed to
        // java_lang_Runnable_newInstance_Created before it is posted; keep that pairing when
        // adding tasks.
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        DexAOPEntry.hanlerPostProxy(mHandler, task);
    }

    /**
     * Market entry point. It shows a loading dialog, queries the candidate model against the apps
     * already added, and branches on the result. The completion dismisses the loading dialog
     * first, so every branch starts without it.
     */
    public static void addAppToHomeInMarket(@NonNull final Activity activity, final String targetAppId, final List<App> addedAppIds, final int maxDisplayApps, final boolean needRegisterLifeCycle, final HomeAddCallback callback) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, targetAppId, addedAppIds, maxDisplayApps, needRegisterLifeCycle, callback, Activity.class, String.class, List.class, int.class, boolean.class, HomeAddCallback.class, void.class}, null, patchRedirect, "29");
            if (proxyResult.isSupported) {
                return;
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "addAppToHome, targetAppId = " + targetAppId + ", firstPageNum = " + maxDisplayApps);
        if (TextUtils.isEmpty(targetAppId) || activity == null) {
            if (callback != null) {
                callback.onFail(FailReasonEnum.REASON_PARAM_INVALID);
            }
            return;
        }
        final AUProgressDialog loadingDialog = new AUProgressDialog(activity);
        loadingDialog.setMessage("");
        DexAOPEntry.android_app_Dialog_show_proxy(loadingDialog);
        // addedAppIds is converted here for the lookup and again inside the completion; the second
        // list is the one that is measured and copied.
        getCandidateAppId(targetAppId, ToolUtils.convertToStrings(addedAppIds), new QueryCandidateCompletion() {
            @Override
            public void onCompletion(final AddAppModel addAppModel) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                LoggerFactory.getTraceLogger().debug(HomeAddAppHandler.TAG, "targetAppId: " + targetAppId + " addAppModel: " + addAppModel);
                // Four outcomes. No model gives CODE_FAIL. A cached model goes on to the add or
                // replace flow. An uncached model gives CODE_NETWORK_ERROR, or
                // CODE_REACH_UPPER_LIMIT when hasReachedMaxHomeAppCount is set. Both error codes
                // reach listeners as CODE_FAIL (2).
                if (addAppModel == null) {
                    HomeAddAppHandler.actionResult(activity, callback, addAppModel, HomeAddAppHandler.CODE_FAIL.intValue(), null);
                } else if (addAppModel.isCached) {
                    List<String> cacheApps = ToolUtils.convertToStrings(addedAppIds);
                    // The list counts as full only when its size equals maxDisplayApps exactly.
                    // With maxDisplayApps 8, eight cached apps give canAddToAll false and seven
                    // give true.
                    if (cacheApps.size() == maxDisplayApps) {
                        addAppModel.canAddToAll = false;
                    } else {
                        addAppModel.canAddToAll = true;
                    }
                    // A copy, so updateSavedApps, addAppWhenNotFull and the dialogs can rearrange
                    // or grow the list without touching cacheApps.
                    List<String> newApps = new ArrayList<>(cacheApps);
                    if (addAppModel.replaceRecommend != null) {
                        HomeLoggerUtils.debug(HomeAddAppHandler.TAG, "addAppModel is replace recommend: " + addAppModel.replaceRecommend);
                        // Replace-recommend path: newApps is rearranged and saved, and replace
                        // success is reported once saved, with animAlreadyExecuted taken from
                        // needRegisterLifeCycle.
                        HomeAddAppHandler.updateSavedApps(candidateOf(addAppModel), newApps, addAppModel, false);
                        // The target is its own candidate here. updateSavedApps removes the
                        // target, no longer finds the candidate id, and appends it. The recommend
                        // branch then adds nothing because needCallback is false. For example, [A,
                        // T, B] is saved as [A, B, T].
                        HomeAddAppHandler.saveApps(newApps, addAppModel, candidateOf(addAppModel), new ACSaveMineAppCallBack() {
                            @Override
                            public void onSuccess(Map<String, Object> map) {
                                HomeAddAppHandler.actionResult(needRegisterLifeCycle, activity, callback, addAppModel, HomeAddAppHandler.CODE_REPLACE_SUCCESS.intValue(), null);
                            }
                        }, false, "editSourceShiCang", "");
                        return;
                    }
                    // On this path refId is fixed to "editSourceShiCang". It reaches saveApps and,
                    // through the dialogs, the editSource entry of the tracking maps.
                    HomeAddAppHandler.runUIThread(activity, callback, newApps, addAppModel, "editSourceShiCang");
                } else if (!addAppModel.hasReachedMaxHomeAppCount) {
                    HomeAddAppHandler.actionResult(activity, callback, addAppModel, HomeAddAppHandler.CODE_NETWORK_ERROR.intValue(), addAppModel.addedApps);
                } else {
                    HomeAddAppHandler.actionResult(activity, callback, addAppModel, HomeAddAppHandler.CODE_REACH_UPPER_LIMIT.intValue(), addAppModel.addedApps);
                }
            }
        });
    }

    /**
     * Convenience form. needRegisterLifeCycle and onlyAddHome are true and popSceneStr is null, so
     * a progress dialog shows, the save flag is true, and the success toast appears when activity
     * is non-null.
     */
    public static void addAppWhenNotFull(Activity activity, HomeAddCallback callback, List<String> homeApps, AddAppModel addAppInfo, String source, String extraInfo) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, callback, homeApps, addAppInfo, source, extraInfo, Activity.class, HomeAddCallback.class, List.class, AddAppModel.class, String.class, String.class, void.class}, null, patchRedirect, "30");
            if (proxyResult.isSupported) {
                return;
            }
        }
        addAppWhenNotFull(activity, callback, homeApps, addAppInfo, true, true, null, source, extraInfo);
    }

    public static void addHomeDirectly(Activity activity, HomeAddCallback callback, @NonNull List<String> homeApps, AddAppModel addAppInfo, String source) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, callback, homeApps, addAppInfo, source, Activity.class, HomeAddCallback.class, List.class, AddAppModel.class, String.class, void.class}, null, patchRedirect, "32");
            if (proxyResult.isSupported) {
                return;
            }
        }
        // NEW_USER and SILENT adds skip confirmation and save at once; every other add type asks
        // first through showAddHomeNotNullDialog. addAppInfo must be non-null because its addType
        // is read before anything else.
        if (addAppInfo.addType == AddAppModel.ADD_TYPE.NEW_USER || addAppInfo.addType == AddAppModel.ADD_TYPE.SILENT) {
            addAppWhenNotFull(activity, callback, homeApps, addAppInfo, source, "");
            return;
        }
        showAddHomeNotNullDialog(activity, callback, homeApps, addAppInfo, source);
    }

    /**
     * Finishes an app-suggestion add on the main thread. It dismisses the caller's loading dialog,
     * saves homeApps, and on save success reports CODE_SUCCESS with homeApps, using
     * needRegisterLifeCycle to decide the toast.
     */
    public static void addToHomeForAppSug(final List<String> homeApps, final AddAppModel addAppInfo, final boolean isAppSug, final AUProgressDialog loadingDialog, final boolean needRegisterLifeCycle, @NonNull final Activity activity, final HomeAddCallback callback, final String refId, final HRecommendAppV2Info recommendAppInfo) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{homeApps, addAppInfo, isAppSug, loadingDialog, needRegisterLifeCycle, activity, callback, refId, recommendAppInfo, List.class, AddAppModel.class, boolean.class, AUProgressDialog.class, boolean.class, Activity.class, HomeAddCallback.class, String.class, HRecommendAppV2Info.class, void.class}, null, patchRedirect, "33");
            if (proxyResult.isSupported) {
                return;
            }
        }
        Runnable task = new Runnable() {
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                final AddAppModel updatedModel = addAppInfo;
                ACSaveMineAppCallBack saveCallback = new ACSaveMineAppCallBack() {
                    @Override
                    public void onSuccess(Map<String, Object> callBackData) {
                        LoggerFactory.getTraceLogger().debug(HomeAddAppHandler.TAG, "addToHomeForAppSug++  onSuccess");
                        HomeAddAppHandler.actionResult(needRegisterLifeCycle, activity, callback, updatedModel, HomeAddAppHandler.CODE_SUCCESS.intValue(), homeApps);
                    }
                };
                // A suggested app that carries a recommendModel is first moved to the end of
                // homeApps (updateSavedApps with the target as its own candidate) and saved with
                // addCandidate false. Otherwise the list is saved as given, with addCandidate
                // following needRegisterLifeCycle.
                if (isAppSug && updatedModel.recommendModel != null) {
                    HomeAddAppHandler.updateSavedApps(candidateOf(updatedModel), homeApps, updatedModel, false);
                    HomeAddAppHandler.saveApps(homeApps, updatedModel, candidateOf(updatedModel), saveCallback, false, refId, "");
                } else {
                    HomeAddAppHandler.saveApps(homeApps, updatedModel, null, saveCallback, needRegisterLifeCycle, refId, "");
                }
            }
        };
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        DexAOPEntry.hanlerPostProxy(mHandler, task);
    }

    /**
     * Same validation and hand-off as the five-argument addAppToHome, except that refId is always
     * null.
     */
    public static void addToHomeGrid(@NonNull final Activity activity, final String targetAppId, final AddAppModel.ADD_TYPE addType, final HomeAddCallback addCallback) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, targetAppId, addType, addCallback, Activity.class, String.class, AddAppModel.ADD_TYPE.class, HomeAddCallback.class, void.class}, null, patchRedirect, "34");
            if (proxyResult.isSupported) {
                return;
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "addToHomeGrid, targetAppId = " + targetAppId + ", add_type = " + addType);
        if (TextUtils.isEmpty(targetAppId) || activity == null) {
            if (addCallback != null) {
                addCallback.onFail(FailReasonEnum.REASON_PARAM_INVALID);
            }
            return;
        }
        Runnable task = new Runnable() {
            public void run() {
                new HomeAddAppHandler$2(activity, targetAppId, addType, addCallback, null).run();
            }
        };
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        DexAOPEntry.hanlerPostProxy(mHandler, task);
    }

    /**
     * Posts to the main thread, dismisses the caller's loading dialog, then adds without
     * confirmation through addAppWhenNotFull with its own progress dialog. popSceneStr is "", so
     * the save flag is true whatever needRegisterLifeCycle is, while needRegisterLifeCycle still
     * decides the success toast.
     */
    public static void addToHomeInner(final List<String> homeApps, final AddAppModel addAppInfo, final boolean needRegisterLifeCycle, final AUProgressDialog loadingDialog, @NonNull final Activity activity, final HomeAddCallback callback, final String refId) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{homeApps, addAppInfo, needRegisterLifeCycle, loadingDialog, activity, callback, refId, List.class, AddAppModel.class, boolean.class, AUProgressDialog.class, Activity.class, HomeAddCallback.class, String.class, void.class}, null, patchRedirect, "35");
            if (proxyResult.isSupported) {
                return;
            }
        }
        Runnable task = new Runnable() {
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                LoggerFactory.getTraceLogger().debug(HomeAddAppHandler.TAG, "addToHomeInner: addAppWhenNotFull");
                HomeAddAppHandler.addAppWhenNotFull(activity, callback, homeApps, addAppInfo, needRegisterLifeCycle, true, "", refId, "");
            }
        };
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        DexAOPEntry.hanlerPostProxy(mHandler, task);
    }

    /**
     * Picks the confirmation content by grid mode. The fold-grid view registers component
     * callbacks here, and FullCancelListner unregisters them when the dialog is cancelled, so a
     * dialog showing this view needs that listener.
     */
    @NonNull
    public static View buildNotFullDialogView(Context context, AddAppModel addAppModel) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, addAppModel, Context.class, AddAppModel.class, View.class}, null, patchRedirect, "36");
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "buildNotFullDialogView:addAppModel = [" + addAppModel);
        View notFullView;
        if (GridPagerUtils.isFoldGridEnable()) {
            notFullView = new AddHomeNotFullV4View(context);
            AddHomeNotFullV4View foldNoFullView = (AddHomeNotFullV4View) notFullView;
            foldNoFullView.setApp(addAppModel.targetAppId);
            foldNoFullView.registerComponentCallbacks();
        } else {
            notFullView = new AddHomeNotFullV3View(context);
            ((AddHomeNotFullV3View) notFullView).setApp(addAppModel.targetAppId);
        }
        return notFullView;
    }

    /**
     * Returns false when AddToHomeCPService cannot be found, so a missing component is treated as
     * "cannot add".
     */
    public static boolean canAddAppToHome(String appId) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(appId, null, patchRedirect, "37", String.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        boolean result = false;
        AddToHomeCPService service = ComponentService.get(AddToHomeCPService.class);
        if (service != null) {
            result = service.canAddAppToHome(appId);
        }
        HomeLoggerUtils.debug(TAG, "canAddAppToHome, result:" + result);
        return result;
    }

    /**
     * Swaps the new app and the target when both are in homeApps. For example, [A, N, B, T]
     * becomes [A, T, B, N].
     */
    public static void desktopSortSavedApps(BaseGridItemModel newApp, List<String> homeApps, AddAppModel addAppModel) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{newApp, homeApps, addAppModel, BaseGridItemModel.class, List.class, AddAppModel.class, void.class}, null, patchRedirect, "38");
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Nothing changes unless both ids are present. With duplicate ids only the first
        // occurrence of each is used, and equal indexes mean the two ids are the same, so no swap
        // is needed.
        if (homeApps.contains(newApp.appId) && homeApps.contains(addAppModel.targetAppId)) {
            int replaceRecommendAppIndex1 = homeApps.indexOf(newApp.appId);
            int replaceRecommendAppIndex = homeApps.indexOf(addAppModel.targetAppId);
            HomeLoggerUtils.debug(TAG, "needReplaceApp: " + newApp.appId + " - " + replaceRecommendAppIndex1 + ", addAppModel: " + addAppModel.targetAppId + " - " + replaceRecommendAppIndex);
            // 交换两个应用在列表中的位置
            if (replaceRecommendAppIndex1 != replaceRecommendAppIndex) {
                String replaceRecommendAppId = homeApps.get(replaceRecommendAppIndex1);
                homeApps.set(replaceRecommendAppIndex1, homeApps.get(replaceRecommendAppIndex));
                homeApps.set(replaceRecommendAppIndex, replaceRecommendAppId);
            }
        }
    }

    /**
     * Looks up the candidate model. With a TaskScheduleService, the lookup runs on an RPC pool
     * thread and the completion on the main thread. Without one, completion gets null on the main thread, which
     * callers report as CODE_FAIL.
     */
    public static void getCandidateAppId(final String targetAppId, final List<String> addedApps, final QueryCandidateCompletion completion) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{targetAppId, addedApps, completion, String.class, List.class, QueryCandidateCompletion.class, void.class}, null, patchRedirect, "39");
            if (proxyResult.isSupported) {
                return;
            }
        }
        TaskScheduleService taskScheduleService = (TaskScheduleService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
        if (taskScheduleService != null) {
            // processAppDetail runs on the RPC executor, off the UI thread, and receives addedApps
            // there after this method has returned.
            ThreadPoolExecutor executor = taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.RPC);
            Runnable task = new Runnable() {
                public void run() {
                    // completion is posted back to the UI thread.
                    final AddAppModel result = AddToHomeUtils.processAppDetail(targetAppId, addedApps);
                    Runnable done = new Runnable() {
                        public void run() {
                            completion.onCompletion(result);
                        }
                    };
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(done);
                    DexAOPEntry.hanlerPostProxy(mHandler, done);
                }
            };
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            DexAOPEntry.executorExecuteProxy(executor, task);
        } else {
            Runnable task = new Runnable() {
                public void run() {
                    completion.onCompletion(null);
                }
            };
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            DexAOPEntry.hanlerPostProxy(mHandler, task);
        }
    }

    /**
     * Builds the tracking map for the replace dialog. addHomeView is cast to AddHomeReplaceV3View,
     * the type under which the replace dialogs here hold their V3, V4 or V5 view. replacedAppid is
     * "all" when nothing was picked, and editSource is present only for a non-empty refId.
     */
    public static Map<String, String> getSpmExtInfo(AddAppModel addAppModel, View addHomeView, String refId) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{addAppModel, addHomeView, refId, AddAppModel.class, View.class, String.class, Map.class}, null, patchRedirect, "40");
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
        }
        Map<String, String> trackExtInfo = new HashMap<>();
        trackExtInfo.put("appid", addAppModel.targetAppId);
        String replaceAppId = ((AddHomeReplaceV3View) addHomeView).getReplaceAppId();
        trackExtInfo.put("replacedAppid", TextUtils.isEmpty(replaceAppId) ? "all" : replaceAppId);
        if (!TextUtils.isEmpty(refId)) {
            trackExtInfo.put("editSource", refId);
        }
        return trackExtInfo;
    }

    /**
     * Empty or null schemes do nothing; any other value is parsed into a Uri and handed to
     * SchemeService for routing.
     */
    public static void jumpByScheme(String scheme) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(scheme, null, patchRedirect, "41", String.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (TextUtils.isEmpty(scheme)) {
            return;
        }
        Uri uri = Uri.parse(scheme);
        SchemeService schemeService = (SchemeService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(SchemeService.class.getName());
        schemeService.process(uri);
    }

    /**
     * Asks whether to go to edit mode. Only the positive button reports a result: it sends
     * CODE_GO_EDIT straight through sendBroadCast, skipping actionResult's toast and
     * last-added-app record, and the callback gets onCancel because 0 is neither success nor fail.
     * The negative button only logs, and a back-cancel reaches the callback's onCancel through
     * CancelListener.
     */
    public static void jumpEditPage(final Activity activity, final HomeAddCallback callback, final String targetAppId) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, callback, targetAppId, Activity.class, HomeAddCallback.class, String.class, void.class}, null, patchRedirect, "42");
            if (proxyResult.isSupported) {
                return;
            }
        }
        AUNoticeDialog noticeDialog = new AUNoticeDialog(activity, "", HomeLanguageUtils.LanguageResolver.resolver.getString(activity, 856162384), HomeLanguageUtils.LanguageResolver.resolver.getString(activity, 856162383), HomeLanguageUtils.LanguageResolver.resolver.getString(activity, 856162361), true);
        noticeDialog.setPositiveListener(new AUNoticeDialog.OnClickPositiveListener() {
            @Override
            public void onClick() {
                HomeLoggerUtils.debug(HomeAddAppHandler.TAG, "showTabJumpEdit, onClickEdit");
                SpmLogUtil.appReplaceToEditClick(targetAppId, "a14.b3453.c5434.d47274");
                HomeAddAppHandler.sendBroadCast(activity, callback, targetAppId, HomeAddAppHandler.CODE_GO_EDIT.intValue(), null);
            }
        });
        noticeDialog.setNegativeListener(new AUNoticeDialog.OnClickNegativeListener() {
            @Override
            public void onClick() {
                HomeLoggerUtils.debug(HomeAddAppHandler.TAG, "showTabJumpEdit, onClickCancel");
                SpmLogUtil.appReplaceToEditClick(targetAppId, "a14.b3453.c5434.d47276");
            }
        });
        noticeDialog.setOnCancelListener(new CancelListener(callback));
        DexAOPEntry.android_app_Dialog_show_proxy(noticeDialog);
        SpmLogUtil.appReplaceToEditExposure(targetAppId);
    }

    /**
     * Routes a cached add by comparing the saved list with the first-screen count. Longer lists
     * open the replace dialog, shorter ones add directly, and an exactly full list depends on the
     * time-limited app. If the target already sits on the first screen with no recommendation or
     * time limit, the method only toasts and calls onSuccess.
     */
    public static void runUIThread(final Activity activity, final HomeAddCallback callback, @NonNull final List<String> resultList, final AddAppModel addAppModel, String refId) {
        boolean showFullResult;
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, callback, resultList, addAppModel, refId, Activity.class, HomeAddCallback.class, List.class, AddAppModel.class, String.class, void.class}, null, patchRedirect, "43");
            if (proxyResult.isSupported) {
                return;
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "runUIThread");
        int homeDisplayCount = HomeRevisionUtils.getGridDisplayModel(activity).getmHomeDisplayCount();
        String notFull = AddToHomeUtils.numberText;
        // Only fold grids, with the V2 flag off and a list shorter than the display count, can
        // shrink the count to two rows minus one. Example: grid width 5 gives 9; a display count
        // of 11 with 7 apps becomes 9 and showFullResult is true, while a display count of 8 stays
        // 8.
        if (!GridPagerUtils.isFoldGridEnable() || HomeConfig.homeAddToHomeV2Rb() || resultList.size() >= homeDisplayCount) {
            showFullResult = false;
        } else {
            // 折叠屏：首屏数量取两行减一，不超过原展示数量
            int foldDisplayCount = (HomeRevisionUtils.getGridDisplayModel(activity).getmGridWidth() * 2) - 1;
            if (homeDisplayCount < foldDisplayCount) {
                showFullResult = false;
            } else {
                homeDisplayCount = foldDisplayCount;
                showFullResult = true;
            }
        }
        LoggerFactory.getTraceLogger().info(TAG, "runUIThread: homeDisplayCount = " + homeDisplayCount);
        // replaceApps holds the first homeDisplayCount ids. When resultList is longer, this is a
        // subList view backed by resultList, so resultList must not be structurally changed while
        // replaceApps is still in use; otherwise it is an independent copy.
        List<String> replaceApps = resultList.size() > homeDisplayCount ? resultList.subList(0, homeDisplayCount) : new ArrayList<>(resultList);
        // The dialog flow runs when the target is missing from the first screen, is itself the
        // time-limited app, or carries a recommend or replace-recommend model; in every other case
        // the app counts as already added.
        if (!replaceApps.contains(addAppModel.targetAppId) || TextUtils.equals(addAppModel.timeLimitAppId, addAppModel.targetAppId) || addAppModel.recommendModel != null || addAppModel.replaceRecommend != null) {
            // The list length is compared with the first-screen count: larger opens the replace
            // dialog, smaller adds directly, and equal falls through to the time-limit checks
            // below.
            int maxHomeAppCount = homeDisplayCount;
            if (resultList.size() > maxHomeAppCount) {
                showAddHomeReplaceDialog(activity, callback, resultList, replaceApps, addAppModel, refId, showFullResult);
            } else if (resultList.size() < maxHomeAppCount) {
                addHomeDirectly(activity, callback, resultList, addAppModel, refId);
            } else if (TextUtils.equals(addAppModel.timeLimitAppId, addAppModel.targetAppId)) {
                final AUProgressDialog progressDialog = new AUProgressDialog(activity);
                progressDialog.setMessage("");
                DexAOPEntry.android_app_Dialog_show_proxy(progressDialog);
                saveApps(resultList, addAppModel, null, new ACSaveMineAppCallBack() {
                    @Override
                    public void onSuccess(Map<String, Object> map) {
                        HomeAddAppHandler.showAddHomeNotNullDialog(activity, callback, resultList, addAppModel, null);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            progressDialog.cancel();
                        }
                    }
                }, refId);
            } else if (TextUtils.isEmpty(addAppModel.timeLimitAppId) || !replaceApps.contains(addAppModel.timeLimitAppId)) {
                showAddHomeReplaceDialog(activity, callback, resultList, replaceApps, addAppModel, refId, showFullResult);
            } else {
                addHomeDirectly(activity, callback, resultList, addAppModel, refId);
            }
        } else {
            // Same string that actionResult toasts for CODE_SUCCESS, but onSuccess is called
            // directly, so no kHomeEditModeNotification is sent and no last-added id is stored.
            AUToast.showToastWithSuper(activity, 0, HomeLanguageUtils.LanguageResolver.resolver.getString(activity, 856162339), 0);
            if (callback != null) {
                callback.onSuccess(resultList);
            }
        }
    }

    /**
     * Saves homeApps off the UI thread by running HomeAddAppHandler$9 with every argument on the
     * IO executor. When addAppModel is null or no TaskScheduleService is found, nothing runs and
     * saveCallback is not called.
     */
    public static void saveApps(final List<String> homeApps, final AddAppModel addAppModel, @Nullable final BaseGridItemModel candidateAppId, final ACSaveMineAppCallBack saveCallback, final boolean addCandidate, final String refId, final String tailPageIdcallerFrom) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{homeApps, addAppModel, candidateAppId, saveCallback, addCandidate, refId, tailPageIdcallerFrom, List.class, AddAppModel.class, BaseGridItemModel.class, ACSaveMineAppCallBack.class, boolean.class, String.class, String.class, void.class}, null, patchRedirect, "45");
            if (proxyResult.isSupported) {
                return;
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "saveApps:homeApps = [" + homeApps + "], addAppModel = [" + addAppModel + "]");
        if (addAppModel != null) {
            TaskScheduleService taskScheduleService = (TaskScheduleService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
            if (taskScheduleService != null) {
                ThreadPoolExecutor executor = taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.IO);
                Runnable task = new Runnable() {
                    public void run() {
                        new HomeAddAppHandler$9(homeApps, addAppModel, candidateAppId, saveCallback, refId, tailPageIdcallerFrom, addCandidate).run();
                    }
                };
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                DexAOPEntry.executorExecuteProxy(executor, task);
            }
        }
    }

    /**
     * Sends kHomeEditModeNotification with the app id and the folded code, then maps the same
     * folded code onto the callback.
     */
    public static void sendBroadCast(Activity activity, HomeAddCallback callback, String targetAppId, int resultCode, List<String> resultList) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, callback, targetAppId, resultCode, resultList, Activity.class, HomeAddCallback.class, String.class, int.class, List.class, void.class}, null, patchRedirect, "46");
            if (proxyResult.isSupported) {
                return;
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "sendBroadCast:activity = [" + activity + "], callback = [" + callback + "], targetAppId = [" + targetAppId + "], result = [" + resultCode + "], resultList = [" + resultList + "]");
        // LocalBroadcastManager needs the activity as its context, so without one neither the
        // broadcast nor the callback happens.
        if (activity != null) {
            int actionResult = transformToFinalResult(resultCode);
            Intent intent = new Intent("kHomeEditModeNotification");
            intent.putExtra("appId", targetAppId);
            intent.putExtra("code", actionResult);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            if (callback != null) {
                // After folding, 1 means onSuccess, 2 means onFail with REASON_UNAVAILABLE, and
                // any other code, including 0 (go to edit) and 3 (cancel), means onCancel.
                // Example: CODE_REACH_UPPER_LIMIT 5 folds to 2 and calls onFail.
                if (actionResult == CODE_SUCCESS.intValue()) {
                    callback.onSuccess(resultList);
                } else if (actionResult == CODE_FAIL.intValue()) {
                    callback.onFail(FailReasonEnum.REASON_UNAVAILABLE);
                } else {
                    callback.onCancel();
                }
            }
        }
    }

    /**
     * Binds manual tracking to the confirm and cancel buttons under the same conditions in which
     * showBottomReplaceV2Dialog picks the V5 view (fold grid) or the V4 view (config value 1 or
     * 2).
     */
    public static void setButtonUep(AUPopFloatDialog topDialog) {
        if (patchRedirect == null || !PatchProxy.proxy(topDialog, null, patchRedirect, "47", AUPopFloatDialog.class, void.class).isSupported) {
            if (HomeConfig.homeChangeReplaceRecApp() == 1 || HomeConfig.homeChangeReplaceRecApp() == 2 || GridPagerUtils.isFoldGridEnable()) {
                Torch.forView(topDialog.getConfirmButton()).setSpm("a14.b3453.c372608.d472812").setBizCode("ALIPAYHOME").addManualSpm(true).bind();
                Torch.forView(topDialog.getCancelButton()).setSpm("a14.b3453.c372608.d472813").setBizCode("ALIPAYHOME").addManualSpm(true).bind();
            }
        }
    }

    /**
     * Confirmation dialog for adding into a list that is not full. A null model is reported as
     * CODE_CANCEL before any UI is built. Confirm runs addAppWhenNotFull, which reports success
     * itself; the cancel button and a back-cancel each report CODE_CANCEL once.
     */
    public static void showAddHomeNotNullDialog(final Activity activity, final HomeAddCallback callback, final List<String> myApps, final AddAppModel addAppModel, final String refId) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, callback, myApps, addAppModel, refId, Activity.class, HomeAddCallback.class, List.class, AddAppModel.class, String.class, void.class}, null, patchRedirect, "48");
            if (proxyResult.isSupported) {
                return;
            }
        }
        try {
            LoggerFactory.getTraceLogger().debug(TAG, "showBottomAddToHomeDialog:activity = [" + activity + "], callback = [" + callback + "], myApps = [" + myApps + "], addAppModel = [" + addAppModel + "]");
            if (addAppModel == null) {
                actionResult(activity, callback, addAppModel, CODE_CANCEL.intValue(), myApps);
                return;
            }
            LoggerFactory.getTraceLogger().debug(TAG, "notFullShowAlert");
            // Tracking map for the three exposures sent after the dialog shows; editSource is
            // added only when refId is non-empty.
            final Map<String, String> trackExtInfo = new HashMap<>();
            trackExtInfo.put("appid", addAppModel.targetAppId);
            if (!TextUtils.isEmpty(refId)) {
                trackExtInfo.put("editSource", refId);
            }
            final AUPopFloatDialog topDialog = new AUPopFloatDialog(activity);
            ImmersiveModeUtil.updateStatusBarColor(topDialog.getWindow(), 0, false);
            final View buildNotFullDialogView = buildNotFullDialogView(activity, addAppModel);
            topDialog.setCustomView(buildNotFullDialogView);
            final String confirmText = HomeLanguageUtils.LanguageResolver.resolver.getString(activity, 856162333);
            // The dialog is dismissed before saving. addAppWhenNotFull then places the target,
            // shows its own progress dialog and reports CODE_SUCCESS with the toast.
            View.OnClickListener confirmListener = new View.OnClickListener() {
                public void onClick(View view) {
                    topDialog.dismiss();
                    HomeAddAppHandler.addAppWhenNotFull(activity, callback, myApps, addAppModel, refId, "");
                }
            };
            topDialog.setConfirmButton(confirmText, confirmListener);
            AddToHomeGuideManager.checkShowGuide(addAppModel.targetAppId, refId, myApps, new ConfirmCallback(topDialog, confirmText, activity, refId, myApps, addAppModel, buildNotFullDialogView, callback, trackExtInfo));
            // The cancel button uses dismiss, which does not fire the OnCancelListener, so
            // CODE_CANCEL is reported here with a null list and not again by FullCancelListner.
            topDialog.setCancelButton(HomeLanguageUtils.LanguageResolver.resolver.getString(activity, 856162361), new View.OnClickListener() {
                public void onClick(View view) {
                    topDialog.dismiss();
                    HomeAddAppHandler.actionResult(activity, callback, addAppModel, HomeAddAppHandler.CODE_CANCEL.intValue(), null);
                }
            });
            // A back-cancel goes through FullCancelListner, which reports CODE_CANCEL with a copy
            // of myApps and unregisters the fold view's callbacks.
            topDialog.setOnCancelListener(new FullCancelListner(activity, callback, addAppModel, myApps, buildNotFullDialogView));
            // Outside touches are ignored, so the dialog closes only through its buttons or a
            // back-cancel.
            topDialog.setCanceledOnTouchOutside(false);
            DexAOPEntry.android_app_Dialog_show_proxy(topDialog);
            SpmTracker.expose(activity, "a14.b3453.c40043.d80851", "ALIPAYHOME", trackExtInfo);
            SpmTracker.expose(activity, "a14.b3453.c40043.d80852", "ALIPAYHOME", trackExtInfo);
            SpmTracker.expose(activity, "a14.b3453.c40043", "ALIPAYHOME", trackExtInfo);
        } catch (Exception e) {
            actionResult(activity, callback, addAppModel, CODE_FAIL.intValue(), myApps);
        }
    }

    /**
     * Looks up the candidate again, this time against the first-screen apps only, behind a loading
     * dialog, and opens the replace dialog when the model is cached. Errors map as in
     * addAppToHomeInMarket.
     */
    public static void showAddHomeReplaceDialog(final Activity activity, final HomeAddCallback callback, final List<String> myApps, final List<String> replaceApps, final AddAppModel addAppModel, final String refId, final boolean isShowFull) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, callback, myApps, replaceApps, addAppModel, refId, isShowFull, Activity.class, HomeAddCallback.class, List.class, List.class, AddAppModel.class, String.class, boolean.class, void.class}, null, patchRedirect, "49");
            if (proxyResult.isSupported) {
                return;
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "AddHomeWithReplaceDialog");
        final AUProgressDialog loadingDialog = new AUProgressDialog(activity);
        loadingDialog.setMessage("");
        DexAOPEntry.android_app_Dialog_show_proxy(loadingDialog);
        getCandidateAppId(addAppModel.targetAppId, replaceApps, new QueryCandidateCompletion() {
            @Override
            public void onCompletion(AddAppModel confirmReplaceReturn) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The returned model only picks the branch; the dialog and the error reports carry
                // the original addAppModel and its addedApps. replaceApps is passed both as the
                // choices and as the list to save.
                if (confirmReplaceReturn == null) {
                    HomeAddAppHandler.actionResult(activity, callback, addAppModel, HomeAddAppHandler.CODE_FAIL.intValue(), null);
                } else if (confirmReplaceReturn.isCached) {
                    HomeAddAppHandler.showBottomReplaceV2DialogWithToast(activity, addAppModel, replaceApps, myApps, replaceApps, callback, refId, isShowFull);
                } else if (!confirmReplaceReturn.hasReachedMaxHomeAppCount) {
                    HomeAddAppHandler.actionResult(activity, callback, addAppModel, HomeAddAppHandler.CODE_NETWORK_ERROR.intValue(), addAppModel.addedApps);
                } else {
                    HomeAddAppHandler.actionResult(activity, callback, addAppModel, HomeAddAppHandler.CODE_REACH_UPPER_LIMIT.intValue(), addAppModel.addedApps);
                }
            }
        });
    }

    /**
     * Replace dialog that saves the user's pick directly. On confirm, myAppList is saved and
     * CODE_REPLACE_SUCCESS is reported, with isShowFull deciding the toast. animAlreadyExecuted
     * and recommendAppV2Info only switch extra tracking on the view.
     */
    public static void showBottomReplaceV2Dialog(final Activity activity, final AddAppModel replaceReturn, final List<String> replaceApps, final List<String> myApps, final List<String> myAppList, final HomeAddCallback callback, final String refId, final boolean isShowFull, final String sceneString, final HRecommendAppV2Info recommendAppV2Info, final boolean animAlreadyExecuted) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, replaceReturn, replaceApps, myApps, myAppList, callback, refId, isShowFull, sceneString, recommendAppV2Info, animAlreadyExecuted, Activity.class, AddAppModel.class, List.class, List.class, List.class, HomeAddCallback.class, String.class, boolean.class, String.class, HRecommendAppV2Info.class, boolean.class, void.class}, null, patchRedirect, "50");
            if (proxyResult.isSupported) {
                return;
            }
        }
        try {
            LoggerFactory.getTraceLogger().debug(TAG, "context:" + activity + "showBottomReplaceV2Dialog");
            // A missing activity or model, or an empty or null list, is reported as CODE_FAIL
            // before any dialog is built.
            if (activity == null || replaceReturn == null || myAppList == null || myAppList.size() == 0 || myApps == null || myApps.size() == 0) {
                actionResult(isShowFull, activity, callback, replaceReturn, CODE_FAIL.intValue(), myAppList);
                LoggerFactory.getTraceLogger().debug(TAG, "showBottomReplaceV2Dialog param invalid");
                return;
            }
            final AUPopFloatDialog topDialog = new AUPopFloatDialog(activity);
            ImmersiveModeUtil.updateStatusBarColor(topDialog.getWindow(), 0, false);
            topDialog.setCanceledOnTouchOutside(false);
            String notFull = AddToHomeUtils.numberText;
            AddHomeReplaceV3View addHomeReplaceV3View;
            // The view depends on mode: V5 on fold grids, with callbacks registered here and
            // undone by FullCancelListner; V4 when homeChangeReplaceRecApp is 1 or 2; V3
            // otherwise. All three are held as AddHomeReplaceV3View.
            if (GridPagerUtils.isFoldGridEnable()) {
                AddHomeReplaceV5View foldReplaceView = new AddHomeReplaceV5View(activity);
                addHomeReplaceV3View = foldReplaceView;
                foldReplaceView.registerComponentCallbacks();
            } else if (HomeConfig.homeChangeReplaceRecApp() == 1 || HomeConfig.homeChangeReplaceRecApp() == 2) {
                addHomeReplaceV3View = new AddHomeReplaceV4View(activity);
            } else {
                addHomeReplaceV3View = new AddHomeReplaceV3View(activity);
            }
            topDialog.setCustomView(addHomeReplaceV3View);
            final AddHomeReplaceV3View finalView = addHomeReplaceV3View;
            View.OnClickListener confirmListener = new View.OnClickListener() {
                public void onClick(View view) {
                    String replacedAppId = finalView.getReplaceAppId();
                    String confirmButtonSpmName = finalView.getConfirmButtonSpmName();
                    LoggerFactory.getTraceLogger().debug(HomeAddAppHandler.TAG, "showReplaceDialog, onClickDialog, target appid: " + replaceReturn.targetAppId + ", replaceId: " + replacedAppId);
                    // With no choices or no picked app, the flow falls back to the plain add
                    // confirmation for myAppList instead of saving.
                    if (replaceApps == null || replaceApps.size() == 0 || TextUtils.isEmpty(replacedAppId)) {
                        HomeAddAppHandler.showAddHomeNotNullDialog(activity, callback, myAppList, replaceReturn, refId);
                    } else {
                        HomeAddAppHandler.saveApps(myAppList, replaceReturn, null, new ACSaveMineAppCallBack() {
                            @Override
                            public void onSuccess(Map<String, Object> map) {
                                HomeAddAppHandler.actionResult(isShowFull, activity, callback, replaceReturn, HomeAddAppHandler.CODE_REPLACE_SUCCESS.intValue(), myAppList);
                            }
                        }, refId);
                    }
                    Map<String, String> spmExtInfo = HomeAddAppHandler.getSpmExtInfo(replaceReturn, finalView, refId);
                    // The last argument is 1 when sceneString is empty and 0 otherwise. Click
                    // tracking runs for both the save and the fallback branch.
                    SpmTracker.click(activity, confirmButtonSpmName, "ALIPAYHOME", spmExtInfo, TextUtils.isEmpty(sceneString) ? 1 : 0);
                    if (animAlreadyExecuted) {
                        finalView.recommendExposure(replaceReturn, refId);
                    }
                    if (recommendAppV2Info != null) {
                        finalView.tailPageAppClick("", refId, new String[]{replaceReturn.targetAppId}, new String[]{replacedAppId});
                    }
                }
            };
            finalView.setApps(replaceReturn.targetAppId, replaceApps, replaceReturn.canAddToAll, activity, refId, recommendAppV2Info, animAlreadyExecuted);
            final String confirmText = HomeLanguageUtils.LanguageResolver.resolver.getString(activity, 856162358);
            finalView.setBottomDialogAndLisnter(topDialog, confirmListener);
            topDialog.setConfirmButton(confirmText, confirmListener);
            AddToHomeGuideManager.showReplaceGuide(finalView, topDialog, confirmText, activity, replaceReturn, myAppList, callback, refId, animAlreadyExecuted);
            topDialog.setCancelButton(HomeLanguageUtils.LanguageResolver.resolver.getString(activity, 856162361), new View.OnClickListener() {
                public void onClick(View view) {
                    // dismiss rather than cancel, so only this CODE_CANCEL is reported and
                    // FullCancelListner stays silent.
                    topDialog.dismiss();
                    HomeAddAppHandler.actionResult(isShowFull, activity, callback, replaceReturn, HomeAddAppHandler.CODE_CANCEL.intValue(), null);
                }
            });
            DexAOPEntry.android_app_Dialog_show_proxy(topDialog);
            // The cancel listener is attached right after show. It still covers back presses,
            // because those arrive later as main-thread events.
            topDialog.setOnCancelListener(new FullCancelListner(activity, callback, replaceReturn, myAppList, finalView));
        } catch (Exception e) {
            actionResult(isShowFull, activity, callback, replaceReturn, CODE_FAIL.intValue(), myAppList);
        }
    }

    /**
     * Variant used by the cached replace flow. Picking an app here saves nothing and opens
     * jumpEditPage to send the user to edit mode; with no pick it falls back to the add
     * confirmation. Failures use the two-argument-less actionResult, so success toasts are never
     * suppressed.
     */
    public static void showBottomReplaceV2DialogWithToast(final Activity activity, final AddAppModel replaceReturn, final List<String> replaceApps, final List<String> myApps, final List<String> myAppList, final HomeAddCallback callback, final String refId, final boolean isShowFull) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, replaceReturn, replaceApps, myApps, myAppList, callback, refId, isShowFull, Activity.class, AddAppModel.class, List.class, List.class, List.class, HomeAddCallback.class, String.class, boolean.class, void.class}, null, patchRedirect, "51");
            if (proxyResult.isSupported) {
                return;
            }
        }
        try {
            LoggerFactory.getTraceLogger().debug(TAG, "context:" + activity + "showBottomReplaceV2DialogWithToast");
            if (activity == null || replaceReturn == null || myAppList == null || myAppList.size() == 0 || myApps == null || myApps.size() == 0) {
                actionResult(activity, callback, replaceReturn, CODE_FAIL.intValue(), myAppList);
                LoggerFactory.getTraceLogger().debug(TAG, "showBottomReplaceV2Dialog param invalid");
                return;
            }
            final AUPopFloatDialog topDialog = new AUPopFloatDialog(activity);
            ImmersiveModeUtil.updateStatusBarColor(topDialog.getWindow(), 0, false);
            topDialog.setCanceledOnTouchOutside(false);
            String notFull = AddToHomeUtils.numberText;
            final AddHomeReplaceV3View addHomeReplaceV3View;
            if (GridPagerUtils.isFoldGridEnable()) {
                AddHomeReplaceV5View foldReplaceView = new AddHomeReplaceV5View(activity);
                addHomeReplaceV3View = foldReplaceView;
                foldReplaceView.registerComponentCallbacks();
            } else {
                addHomeReplaceV3View = (HomeConfig.homeChangeReplaceRecApp() == 1 || HomeConfig.homeChangeReplaceRecApp() == 2) ? new AddHomeReplaceV4View(activity) : new AddHomeReplaceV3View(activity);
            }
            topDialog.setCustomView(addHomeReplaceV3View);
            View.OnClickListener confirmListener = new View.OnClickListener() {
                public void onClick(View view) {
                    String replacedAppId = addHomeReplaceV3View.getReplaceAppId();
                    LoggerFactory.getTraceLogger().debug(HomeAddAppHandler.TAG, "showReplaceDialog, onClickDialog, target appid: " + replaceReturn.targetAppId + ", replaceId: " + replacedAppId);
                    if (replaceApps == null || replaceApps.size() == 0 || TextUtils.isEmpty(replacedAppId)) {
                        HomeAddAppHandler.showAddHomeNotNullDialog(activity, callback, myAppList, replaceReturn, refId);
                    } else {
                        HomeAddAppHandler.jumpEditPage(activity, callback, replaceReturn.targetAppId);
                    }
                }
            };
            // isShowFull is passed where the other variant passes animAlreadyExecuted, and no
            // recommend info is given.
            addHomeReplaceV3View.setApps(replaceReturn.targetAppId, replaceApps, replaceReturn.canAddToAll, activity, refId, null, isShowFull);
            final String confirmText = HomeLanguageUtils.LanguageResolver.resolver.getString(activity, 856162358);
            addHomeReplaceV3View.setBottomDialogAndLisnter(topDialog, confirmListener);
            topDialog.setConfirmButton(confirmText, confirmListener);
            AddToHomeGuideManager.showReplaceGuide(addHomeReplaceV3View, topDialog, confirmText, activity, replaceReturn, myAppList, callback, refId, isShowFull);
            topDialog.setCancelButton(HomeLanguageUtils.LanguageResolver.resolver.getString(activity, 856162361), new View.OnClickListener() {
                public void onClick(View view) {
                    // cancel rather than dismiss, so FullCancelListner fires and reports
                    // CODE_CANCEL. The rest of this handler only logs, recording a click when
                    // there were no apps to replace.
                    topDialog.cancel();
                    String replacedAppId = addHomeReplaceV3View.getReplaceAppId();
                    if (!(replaceApps == null || replaceApps.size() == 0)) {
                        HomeLoggerUtils.debug(HomeAddAppHandler.TAG, "showReplaceDialog, onClickDialog, target appid: " + replaceReturn.targetAppId + ", replaceId: " + replacedAppId);
                        return;
                    }
                    HomeLoggerUtils.debug(HomeAddAppHandler.TAG, "showBottomReplaceV2Dialog, no sug cancel");
                    SpmTracker.click(activity, "a14.b3453.c5434.d47277", "ALIPAYHOME", HomeAddAppHandler.getSpmExtInfo(replaceReturn, addHomeReplaceV3View, refId), TextUtils.isEmpty(refId) ? 1 : 0);
                }
            });
            DexAOPEntry.android_app_Dialog_show_proxy(topDialog);
            topDialog.setOnCancelListener(new FullCancelListner(activity, callback, replaceReturn, myAppList, addHomeReplaceV3View));
        } catch (Exception e) {
            actionResult(activity, callback, replaceReturn, CODE_FAIL.intValue(), myAppList);
        }
    }

    /**
     * Shows the reminder pop-up for one app and relays its result to callback. Nothing is saved or
     * broadcast as a result code here; only an appearance notice is sent.
     */
    public static void showRemindAddToHomeDialog(final Activity activity, RemindAddToHomeDialogInfo dialogInfo, final HomeAddCallback callback) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, dialogInfo, callback, Activity.class, RemindAddToHomeDialogInfo.class, HomeAddCallback.class, void.class}, null, patchRedirect, "52");
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Without dialog info nothing shows and the callback is never called.
        if (dialogInfo == null) {
            HomeLoggerUtils.info(TAG, "showRemindAddToHomeDialog without info");
            return;
        }
        final AUPopFloatDialog dialog = new AUPopFloatDialog(activity);
        ImmersiveModeUtil.updateStatusBarColor(dialog.getWindow(), 0, false);
        // Outside touches cancel this dialog, and the listener below turns that cancel into
        // callback.onCancel.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getDialogRealContainer().setBackground(null);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        // The pop view reports through HomeAddAppHandler$21, which wraps the inner callback.
        // Success dismisses the dialog and then forwards, failure forwards and leaves the dialog
        // open, and cancel forwards and then dismisses. dismiss does not fire the
        // OnCancelListener, so a cancel from the view reaches the callback once.
        AddHomeFromPrivatePopView addHomeFromPrivatePopView = new AddHomeFromPrivatePopView(activity, dialogInfo, new HomeAddAppHandler$21(dialog, new HomeAddCallback() {
            @Override
            public void onSuccess(List<String> resultList) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (callback != null) {
                    callback.onSuccess(resultList);
                }
            }

            @Override
            public void onFail(FailReasonEnum fail) {
                if (callback != null) {
                    callback.onFail(fail);
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }));
        dialog.setCustomView(addHomeFromPrivatePopView);
        DexAOPEntry.android_app_Dialog_show_proxy(dialog);
        // Sent only after show, carrying the app id from dialogInfo, so receivers learn that the
        // reminder actually appeared.
        Intent intent = new Intent("hAddToHomeGuideDialogAppearedNotification");
        intent.putExtra("appId", dialogInfo.appId);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        HomeLoggerUtils.debug(TAG, "send hAddToHomeGuideDialogAppearedNotification");
    }

    /**
     * Folds internal result codes into the broadcast set. 6 becomes 1, 4 and 5 become 2, and 0 to
     * 3 or any other value pass through unchanged.
     */
    public static int transformToFinalResult(int result) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(result), null, patchRedirect, "53", int.class, int.class);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        if (result == CODE_REPLACE_SUCCESS.intValue()) {
            return CODE_SUCCESS.intValue();
        }
        if (result == CODE_NETWORK_ERROR.intValue() || result == CODE_REACH_UPPER_LIMIT.intValue()) {
            return CODE_FAIL.intValue();
        }
        return result;
    }

    /**
     * Rebuilds myApps so the target takes the candidate's slot, then re-adds the candidate.
     * Example: [A, C, B] with target T and candidate C (no recommend, canAddToAll true, no time
     * limit) gives [A, T, B] and then [A, T, B, C]. candidateAppId must be non-null.
     */
    public static void updateSavedApps(BaseGridItemModel candidateAppId, List<String> myApps, AddAppModel replaceReturn, boolean needCallback) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{candidateAppId, myApps, replaceReturn, needCallback, BaseGridItemModel.class, List.class, AddAppModel.class, boolean.class, void.class}, null, patchRedirect, "54");
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Removing the target first keeps it from appearing twice once it is placed below.
        if (myApps.contains(replaceReturn.targetAppId)) {
            myApps.remove(myApps.indexOf(replaceReturn.targetAppId));
        }
        // The target takes the candidate's index. If the candidate is absent, as when the
        // candidate is the target itself, the target is appended instead.
        if (myApps.contains(candidateAppId.appId)) {
            int index = myApps.indexOf(candidateAppId.appId);
            myApps.remove(index);
            myApps.add(index, replaceReturn.targetAppId);
        } else {
            HomeLoggerUtils.debug(TAG, "candidateAppId.appId: " + candidateAppId.appId + ", not in myApps");
            myApps.add(replaceReturn.targetAppId);
        }
        // A recommended candidate, or a list where not everything can be added, gets the candidate
        // back only when needCallback is true. Without a time limit, or when the target is the
        // time-limited app, the candidate is appended.
        if (candidateAppId.recommendModel != null || candidateAppId.replaceRecommend != null || !replaceReturn.canAddToAll) {
            HomeLoggerUtils.debug(TAG, "updateSavedApps, candidateAppId is targetAppId, appId: " + candidateAppId + "， canAddToAll：" + replaceReturn.canAddToAll);
            if (needCallback) {
                myApps.add(candidateAppId.appId);
            }
        } else if (TextUtils.isEmpty(replaceReturn.timeLimitAppId) || TextUtils.equals(replaceReturn.timeLimitAppId, replaceReturn.targetAppId)) {
            myApps.add(candidateAppId.appId);
        } else {
            int index2 = myApps.indexOf(replaceReturn.timeLimitAppId);
            LoggerFactory.getTraceLogger().debug(TAG, "限时推广的index：" + index2 + "; 当前列表size: " + myApps.size());
            // The three tests reduce to index2 not being the last index. Example: [A, T, X] with X
            // time-limited at index 2, the last one, gives [A, T, C, X]; if X were not last, C
            // would be appended.
            if (index2 < 0 || index2 >= myApps.size() || index2 != myApps.size() - 1) {
                LoggerFactory.getTraceLogger().debug(TAG, "候选应用添加到列表末尾");
                myApps.add(candidateAppId.appId);
                return;
            }
            LoggerFactory.getTraceLogger().debug(TAG, "候选应用添加到限时推广的前一位");
            myApps.add(index2, candidateAppId.appId);
        }
    }

    /**
     * The target as a grid item carrying its recommend / replace-recommend model: the candidate that
     * updateSavedApps and saveApps take when the added app is itself the recommended one.
     */
    private static BaseGridItemModel candidateOf(AddAppModel addAppModel) {
        BaseGridItemModel candidate = new BaseGridItemModel();
        candidate.appId = addAppModel.targetAppId;
        candidate.recommendModel = addAppModel.recommendModel;
        candidate.replaceRecommend = addAppModel.replaceRecommend;
        return candidate;
    }

    /**
     * Final reporting step. It shows a toast chosen by resultCode, sends the broadcast and
     * callback through sendBroadCast, and then records the last added app. Success toasts need
     * animAlreadyExecuted; fail and network-error toasts need only an activity; the upper-limit
     * case only logs.
     */
    public static void actionResult(boolean animAlreadyExecuted, @Nullable Activity activity, @Nullable HomeAddCallback callback, @Nullable AddAppModel addAppModel, int resultCode, @Nullable List<String> resultList) {
        String targetAppId;
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{animAlreadyExecuted, activity, callback, addAppModel, resultCode, resultList, boolean.class, Activity.class, HomeAddCallback.class, AddAppModel.class, int.class, List.class, void.class}, null, patchRedirect, "23");
            if (proxyResult.isSupported) {
                return;
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "actionResult: resultCode: " + resultCode + ", activity = [" + activity + "], callback = [" + callback + "], addAppModel = [" + addAppModel + "], resultCode = [" + resultCode + "], resultList = [" + resultList + "]");
        if (resultCode == CODE_SUCCESS.intValue()) {
            if (activity != null && animAlreadyExecuted) {
                AUToast.showToastWithSuper(activity, 0, HomeLanguageUtils.LanguageResolver.resolver.getString(activity, 856162339), 2000);
            }
        } else if (resultCode == CODE_REPLACE_SUCCESS.intValue()) {
            if (activity != null && animAlreadyExecuted) {
                AUToast.showToastWithSuper(activity, 0, HomeLanguageUtils.LanguageResolver.resolver.getString(activity, 856162451), 2000);
            }
        } else if (resultCode == CODE_FAIL.intValue()) {
            if (activity != null) {
                AUToast.showToastWithSuper(activity, 0, HomeLanguageUtils.LanguageResolver.resolver.getString(activity, 856162362), 2000);
            }
        } else if (resultCode == CODE_NETWORK_ERROR.intValue()) {
            if (activity != null) {
                AUToast.showToastWithSuper(activity, 0, HomeLanguageUtils.LanguageResolver.resolver.getString(activity, 856162422), 2000);
            }
        } else if (resultCode == CODE_REACH_UPPER_LIMIT.intValue()) {
            HomeLoggerUtils.debug(TAG, "actionResult, 应用数量达到上限");
        }
        // With no model the broadcast carries an empty app id, and that empty id is what gets
        // recorded below.
        if (addAppModel == null) {
            targetAppId = "";
        } else {
            targetAppId = addAppModel.targetAppId;
        }
        sendBroadCast(activity, callback, targetAppId, resultCode, resultList);
        String lastAddHomeAppId = targetAppId;
        // Whatever the resultCode, when the blue-dot config is on the target id becomes the last
        // added app, both in DynamicResUtil and in storage under a per-user key built by
        // appendUserId.
        if (HomeConfig.homeBlueDotAnimEnable()) {
            DynamicResUtil.lastAddHomeAppId = lastAddHomeAppId;
            HomeLogReplayHelper.saveHomeString(DynamicResUtil.appendUserId("HOME_BLUE_DOT_APP_ID_"), lastAddHomeAppId);
            HomeLoggerUtils.warn("HomeBlueDotHelper", "writeAppIdToSp appId:" + lastAddHomeAppId);
            return;
        }
        HomeLoggerUtils.debug("HomeBlueDotHelper", "saveLastAddHomeApp, config disable");
    }

    /**
     * Resolves the top activity and forwards. A missing activity is rejected with
     * REASON_PARAM_INVALID by the five-argument overload.
     */
    public static void addAppToHome(String targetAppId, AddAppModel.ADD_TYPE addType, HomeAddCallback addCallback) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{targetAppId, addType, addCallback, String.class, AddAppModel.ADD_TYPE.class, HomeAddCallback.class, void.class}, null, patchRedirect, "27");
            if (proxyResult.isSupported) {
                return;
            }
        }
        addAppToHome(AlipayApplication.getInstance().getMicroApplicationContext().getTopActivity().get(), targetAppId, addType, addCallback);
    }

    /**
     * Adds the target to homeApps in place and saves it, reporting CODE_SUCCESS with the changed
     * list. homeApps must be mutable: an unsupported add throws, and the catch reports CODE_FAIL.
     * onlyAddHome controls the progress dialog; needRegisterLifeCycle controls the toast and, for
     * "homeSuggest", the save flag.
     */
    public static void addAppWhenNotFull(final Activity activity, final HomeAddCallback callback, final List<String> homeApps, final AddAppModel addAppModel, final boolean needRegisterLifeCycle, boolean onlyAddHome, String popSceneStr, String source, String extraInfo) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, callback, homeApps, addAppModel, needRegisterLifeCycle, onlyAddHome, popSceneStr, source, extraInfo, Activity.class, HomeAddCallback.class, List.class, AddAppModel.class, boolean.class, boolean.class, String.class, String.class, String.class, void.class}, null, patchRedirect, "31");
            if (proxyResult.isSupported) {
                return;
            }
        }
        try {
            LoggerFactory.getTraceLogger().debug(TAG, "addAppWhenNotFull");
            // Recommend and replace-recommend models leave homeApps unchanged and save it as
            // given.
            if (addAppModel.recommendModel != null) {
                HomeLoggerUtils.debug(TAG, "addAppModel is recommend, recommendModel: " + addAppModel.recommendModel);
            } else if (addAppModel.replaceRecommend != null) {
                HomeLoggerUtils.debug(TAG, "addAppModel is replaceRecommend, replaceRecommend: " + addAppModel.replaceRecommend);
            } else {
                // Without a time limit the target is appended. When the target is itself the
                // time-limited app, the list is left as it is.
                if (TextUtils.isEmpty(addAppModel.timeLimitAppId)) {
                    homeApps.add(addAppModel.targetAppId);
                } else if (!TextUtils.equals(addAppModel.timeLimitAppId, addAppModel.targetAppId)) {
                    int indexTimeLimit = homeApps.indexOf(addAppModel.timeLimitAppId);
                    LoggerFactory.getTraceLogger().debug(TAG, "限时推广的index: " + indexTimeLimit + " ；应用列表size: " + homeApps.size());
                    // The target goes just before the time-limited app only when that app is last;
                    // otherwise it is appended. Example: [A, B, X] gives [A, B, T, X], while [A,
                    // X, B] gives [A, X, B, T]. An empty list yields index -1 and an append.
                    if (indexTimeLimit < 0 || (homeApps.size() > 0 && indexTimeLimit != homeApps.size() - 1)) {
                        LoggerFactory.getTraceLogger().debug(TAG, "将应用添加到末尾");
                        homeApps.add(addAppModel.targetAppId);
                    } else {
                        LoggerFactory.getTraceLogger().debug(TAG, "将应用添加到" + indexTimeLimit + "位置");
                        homeApps.add(indexTimeLimit, addAppModel.targetAppId);
                    }
                }
            }
            // The progress dialog exists only when onlyAddHome is set and is dismissed in the save
            // callback; with it null, nothing covers the save.
            final AUProgressDialog progressDialog;
            if (onlyAddHome) {
                progressDialog = new AUProgressDialog(activity);
                progressDialog.setMessage("");
                DexAOPEntry.android_app_Dialog_show_proxy(progressDialog);
            } else {
                progressDialog = null;
            }
            // 首页推荐场景沿用调用方的参数，其余场景固定为 true
            boolean saveFlag = TextUtils.equals(popSceneStr, "homeSuggest") ? needRegisterLifeCycle : true;
            saveApps(homeApps, addAppModel, null, new ACSaveMineAppCallBack() {
                @Override
                public void onSuccess(Map<String, Object> map) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog.cancel();
                    }
                    // Reports the list after the target was placed, so the callback's onSuccess
                    // receives homeApps including the new id.
                    HomeAddAppHandler.actionResult(needRegisterLifeCycle, activity, callback, addAppModel, HomeAddAppHandler.CODE_SUCCESS.intValue(), homeApps);
                }
            }, saveFlag, source, extraInfo);
        } catch (Exception e) {
            // Covers a null addAppModel and list or dialog failures alike. Every exception becomes
            // CODE_FAIL with the same toast rule.
            LoggerFactory.getTraceLogger().error(TAG, e);
            actionResult(needRegisterLifeCycle, activity, callback, addAppModel, CODE_FAIL.intValue(), homeApps);
        }
    }

    /**
     * Forwards with refId null.
     */
    public static void addAppToHome(@NonNull final Activity activity, final String targetAppId, final AddAppModel.ADD_TYPE addType, final HomeAddCallback addCallback) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, targetAppId, addType, addCallback, Activity.class, String.class, AddAppModel.ADD_TYPE.class, HomeAddCallback.class, void.class}, null, patchRedirect, "24");
            if (proxyResult.isSupported) {
                return;
            }
        }
        addAppToHome(activity, targetAppId, addType, addCallback, null);
    }

    /**
     * Short form that always sets addCandidate to true and uses an empty tailPageIdcallerFrom.
     */
    public static void saveApps(List<String> homeApps, AddAppModel addAppModel, @Nullable BaseGridItemModel candidateAppId, ACSaveMineAppCallBack saveCallback, String refId) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{homeApps, addAppModel, candidateAppId, saveCallback, refId, List.class, AddAppModel.class, BaseGridItemModel.class, ACSaveMineAppCallBack.class, String.class, void.class}, null, patchRedirect, "44");
            if (proxyResult.isSupported) {
                return;
            }
        }
        saveApps(homeApps, addAppModel, candidateAppId, saveCallback, true, refId, "");
    }

    /**
     * Central public entry. It rejects an empty id or null activity through onFail with
     * REASON_PARAM_INVALID, and otherwise posts HomeAddAppHandler$2 with every argument to the
     * main looper.
     */
    public static void addAppToHome(@NonNull final Activity activity, final String targetAppId, final AddAppModel.ADD_TYPE addType, final HomeAddCallback addCallback, final String refId) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, targetAppId, addType, addCallback, refId, Activity.class, String.class, AddAppModel.ADD_TYPE.class, HomeAddCallback.class, String.class, void.class}, null, patchRedirect, "25");
            if (proxyResult.isSupported) {
                return;
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "addAppToHome, targetAppId = " + targetAppId + ", add_type = " + addType);
        if (TextUtils.isEmpty(targetAppId) || activity == null) {
            if (addCallback != null) {
                addCallback.onFail(FailReasonEnum.REASON_PARAM_INVALID);
            }
            return;
        }
        Runnable task = new Runnable() {
            public void run() {
                new HomeAddAppHandler$2(activity, targetAppId, addType, addCallback, refId).run();
            }
        };
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        DexAOPEntry.hanlerPostProxy(mHandler, task);
    }

    /**
     * Cancel listener for the add and replace dialogs. It reports CODE_CANCEL with a snapshot of
     * the list taken at construction and releases the fold views' component callbacks.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public static class FullCancelListner implements DialogInterface.OnCancelListener, DialogInterface$OnCancelListener_onCancel_androidcontentDialogInterface_stub {
        public static ChangeQuickRedirect patchRedirect;
        public Activity mActivity;
        public AddAppModel mAppModel;
        public HomeAddCallback mCallback;
        public List<String> mResults;
        public View mView;

        public FullCancelListner(Activity activity, HomeAddCallback callback, AddAppModel addAppModel, List<String> homeApps, View view) {
            if (patchRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{activity, callback, addAppModel, homeApps, view});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            this.mActivity = activity;
            this.mCallback = callback;
            this.mAppModel = addAppModel;
            // Copied so that later changes to homeApps, such as addAppWhenNotFull adding the
            // target, do not alter the list reported on cancel.
            this.mResults = new ArrayList<>(homeApps);
            this.mView = view;
        }

        private void __onCancel_stub_private(DialogInterface dialog) {
            if (patchRedirect != null && PatchProxy.proxy(dialog, this, patchRedirect, "2", DialogInterface.class, void.class).isSupported) {
                return;
            }
            HomeLoggerUtils.debug(HomeAddAppHandler.TAG, "onCancel: ");
            if (this.mView != null) {
                String notFull = AddToHomeUtils.numberText;
                // Unregistering is limited to fold grids, matching where buildNotFullDialogView
                // and the replace dialogs register the V4 and V5 views.
                if (GridPagerUtils.isFoldGridEnable()) {
                    View view = this.mView;
                    if (view instanceof AddHomeNotFullV4View) {
                        ((AddHomeNotFullV4View) view).unregisterComponentCallbacks();
                    } else if (view instanceof AddHomeReplaceV5View) {
                        ((AddHomeReplaceV5View) view).unregisterComponentCallbacks();
                    }
                }
            }
            // Reported through the short actionResult; CODE_CANCEL shows no toast, then broadcasts
            // code 3 and calls onCancel.
            HomeAddAppHandler.actionResult(this.mActivity, this.mCallback, this.mAppModel, HomeAddAppHandler.CODE_CANCEL.intValue(), this.mResults);
        }

        @Override
        public void __onCancel_stub(DialogInterface dialog) {
            if (patchRedirect != null && PatchProxy.proxy(dialog, this, patchRedirect, "1", DialogInterface.class, void.class).isSupported) {
                return;
            }
            __onCancel_stub_private(dialog);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            if (patchRedirect != null && PatchProxy.proxy(dialog, this, patchRedirect, "3", DialogInterface.class, void.class).isSupported) {
                return;
            }
            // 子类直接执行；本类经 DexAOP 代理回调 __onCancel_stub
            if (getClass() != FullCancelListner.class) {
                __onCancel_stub_private(dialog);
                return;
            }
            DexAOPEntry.android_content_DialogInterface_OnCancelListener_onCancel_proxy(FullCancelListner.class, this, dialog);
        }
    }

    /**
     * Cancel listener used by jumpEditPage. It only calls the callback's onCancel, with no
     * broadcast, toast or last-added-app record.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public static class CancelListener implements DialogInterface.OnCancelListener, DialogInterface$OnCancelListener_onCancel_androidcontentDialogInterface_stub {
        public static ChangeQuickRedirect patchRedirect;
        private HomeAddCallback callback;

        public CancelListener(HomeAddCallback callback) {
            if (patchRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{callback});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            this.callback = callback;
        }

        private void __onCancel_stub_private(DialogInterface dialog) {
            if (patchRedirect != null && PatchProxy.proxy(dialog, this, patchRedirect, "2", DialogInterface.class, void.class).isSupported) {
                return;
            }
            if (this.callback != null) {
                this.callback.onCancel();
            }
        }

        @Override
        public void __onCancel_stub(DialogInterface dialog) {
            if (patchRedirect != null && PatchProxy.proxy(dialog, this, patchRedirect, "1", DialogInterface.class, void.class).isSupported) {
                return;
            }
            __onCancel_stub_private(dialog);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            if (patchRedirect != null && PatchProxy.proxy(dialog, this, patchRedirect, "3", DialogInterface.class, void.class).isSupported) {
                return;
            }
            // 子类直接执行；本类经 DexAOP 代理回调 __onCancel_stub
            if (getClass() != CancelListener.class) {
                __onCancel_stub_private(dialog);
                return;
            }
            DexAOPEntry.android_content_DialogInterface_OnCancelListener_onCancel_proxy(CancelListener.class, this, dialog);
        }
    }

    /** After the can-add check (HomeAddAppHandler$5$1): the result is handled on the main thread by $6. */
    public static void addAppAfterCheck(List<String> myApps, AddAppModel addAppModel, boolean canAdd, AUProgressDialog progressDialog, Activity activity, HomeAddCallback callback, String editSource) {
        DexAOPEntry.hanlerPostProxy(mHandler, new HomeAddAppHandler$6(progressDialog, canAdd, addAppModel, activity, callback, myApps, editSource));
    }

    /** A model with a replace recommendation opens the replace dialog over the home apps; others the add confirmation. */
    public static void showRecommendDialog(Activity activity, HomeAddCallback callback, List<String> myApps, AddAppModel addAppModel, String editSource) {
        // A replace-recommend model decides by its append flag: not appending means replace.
        // Otherwise a recommendModel whose handleType is "replace" means replace. Example:
        // replaceRecommend with append true opens the add confirmation even if recommendModel asks
        // to replace.
        boolean replace = addAppModel.replaceRecommend != null ? !addAppModel.replaceRecommend.append
                : addAppModel.recommendModel != null && TextUtils.equals(addAppModel.recommendModel.handleType, "replace");
        if (replace) {
            // The home list serves both as the replace choices and as the list to save, and
            // isShowFull is false.
            showAddHomeReplaceDialog(activity, callback, myApps, myApps, addAppModel, editSource, false);
        } else {
            showAddHomeNotNullDialog(activity, callback, myApps, addAppModel, editSource);
        }
    }
}
