/*
 * Takes an app off the home screen's saved app list. The three-argument removeAppFromHome starts
 * the interactive path: an urgent task looks up the app, a confirmation dialog is posted to the
 * main thread, and on confirm the one-argument removeAppFromHome does the work. That work rebuilds
 * the list of saved home app ids without the target, saves it through HomeAppManageCPService and
 * posts a toast. mHandler and mIsFromClick are package-visible statics shared with the dialog
 * listeners and tasks of this flow.
 */
package com.alipay.android.phone.home.service;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.antui.basic.AUToast;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.modle.ACSaveMineAppParam;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;
import com.alipay.mobile.openplatform.component.api.AddToHomeCPService;
import com.alipay.mobile.openplatform.component.api.HomeAppManageCPService;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeRemoveAppHandler {
    private static final String TAG = "HomeRemoveAppHandlerTAG";
    /**
     * Main-looper handler that this package uses to move dialog display, callback delivery and
     * toasts onto the UI thread.
     */
    static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Static, so a single flag is shared by every dialog of this flow. ConfirmClickListener sets
     * it and DismissListener clears it on each dismissal.
     */
    static boolean mIsFromClick = false; // 是否点击确定按钮

    /**
     * Returns at once. The dialog and any callback follow asynchronously, and homeAddCallback may
     * be null.
     */
    public static void removeAppFromHome(final String targetAppId, final Context context, final HomeAddCallback homeAddCallback) {
        TaskScheduleService.ScheduleType urgent = TaskScheduleService.ScheduleType.URGENT;
        RemoveAppLookupTask removeAppLookupTask = new RemoveAppLookupTask(targetAppId, context, homeAddCallback);

        HomeLogReplayHelper.executeScheduled(urgent, removeAppLookupTask);
    }

    /**
     * Returns true only when the id is non-empty, the app is in the home stage, its id is in the
     * saved mine-apps list and was removed from the rebuilt list. The outcome of saveMineApps does
     * not affect the return value.
     */
    public static boolean removeAppFromHome(String appId) {
        if(TextUtils.isEmpty(appId)) return false;
        AddToHomeCPService addToHomeService = ComponentService.get(AddToHomeCPService.class);
        if (addToHomeService == null || !addToHomeService.isAppInHomeStage(appId)){
            HomeLoggerUtils.debug(TAG, "removeAppWithAppId, app not in home");
            return false;
        }
        // The id list is rebuilt from the stored app objects, skipping null apps and empty ids.
        // For example, apps with ids "a", none and "b" give [a, b]; removing "a" saves [b], so
        // entries without an id are not written back.
        List<App> myApps = DynamicResUtil.getMineApps();
        ArrayList<String> appIds = new ArrayList<>();
        if (myApps == null || myApps.isEmpty()){
            HomeLoggerUtils.debug(TAG, "List<App> is empty");
            return false;
        }
        for (int index = 0; index < myApps.size(); index++) {
            App app = myApps.get(index);
            if (app != null && !TextUtils.isEmpty(app.getAppId())) {
                appIds.add(app.getAppId());
            }
        }
        if (appIds.isEmpty()) {
            return false;
        }
        if (!appIds.contains(appId)){
            HomeLoggerUtils.debug(TAG, "removeAppWithAppId, appId不在列表里");
            return false;
        }
        // ArrayList.remove(Object) drops only the first match, so if an id appears twice, one copy
        // stays in the saved list.
        boolean result = appIds.remove(appId);
        if (result){
            ACSaveMineAppParam saveMineAppsParam = new ACSaveMineAppParam();
            saveMineAppsParam.homeApps = appIds;
            saveMineAppsParam.reportType = 0;
            HomeAppManageCPService homeManageCPService = ComponentService.get(HomeAppManageCPService.class);
            // When the manage service is unavailable nothing is saved, yet the toast is still
            // posted and true is returned.
            if (homeManageCPService != null) {
                homeManageCPService.saveMineApps(saveMineAppsParam);
            }
            // The toast goes through the main handler because this method is reached from
            // RemoveConfirmTask's scheduled task.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Uses the activity now on top rather than the dialog's context; if there is
                    // none, no toast is shown.
                    Activity activity = AlipayApplication.getInstance().getMicroApplicationContext().getTopActivity().get();
                    if (activity != null) {
                        AUToast.makeToast(activity, 0, HomeLanguageUtils.LanguageResolver.resolver.getString(activity, 856162375), 2).show();
                    }
                }
            });
            return true;
        }else{
            HomeLoggerUtils.debug(TAG, "removeAppWithAppId, remove fail");
            return false;
        }
    }
}
