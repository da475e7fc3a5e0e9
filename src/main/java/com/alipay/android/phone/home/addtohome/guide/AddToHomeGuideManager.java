/*
 * Decides whether the add-to-home guide may show, then builds it on screen. checkShowGuide runs
 * quick gates in order: config switch, the user's no-prompt flag, international mode, then source.
 * It reports false on the caller's thread at the first failed gate. An accepted source is handed
 * to GuideTagFetchTask on a background thread, and that task posts GuideDisplayCheckTask back to
 * the main thread with the final answer. showReplaceGuide feeds the answer into
 * ReplaceGuideCallback, and showAddGuide swaps an app view for the guide view and fills the dialog
 * buttons with this package's listeners.
 */
package com.alipay.android.phone.home.addtohome.guide;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.alipay.android.phone.home.service.AddAppModel;
import com.alipay.android.phone.home.util.Callback;
import com.alipay.android.phone.home.util.CommonUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.ThreadUtils;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.android.phone.home.widget.AddHomeReplaceV3View;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUPopFloatDialog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;

import java.util.HashMap;
import java.util.List;

/**
 * 管理 FCB 弹框部分
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Level = "product", ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome")
public class AddToHomeGuideManager {
    public static ChangeQuickRedirect quickRedirect; // patch
    /**
     * 检测展示 FCB 弹框需要的条件
     * @param appId app id
     * @param list 列表
     * @param callback 回调
     */
    public static void checkShowGuide(final String appId, final String source, final List<String> list, final Callback<Boolean> callback) {
        if (quickRedirect != null && PatchProxy.proxy(new Object[]{appId, source, list, callback, String.class, String.class, List.class, Callback.class, void.class}, null, quickRedirect, "0").isSupported) {
            return;
        }
        // On each rejection below, callback.onResult(false) runs once before this method returns;
        // only an accepted source is answered later, from the main thread.
        boolean widgetEntryEnable = HomeConfig.homeAddToHomeGuideEnable();
        if (!widgetEntryEnable) {
            HomeLoggerUtils.debug("AddToHomeGuideManager", "homeAddToHomeGuideEnable cause false");
            callback.onResult(false);
            return;
        }

        // The flag is stored per user, with the current user id appended to the key, so another
        // account on the device keeps its own setting; it reads false if never written.
        boolean isNoPromptAgain = HomeLogReplayHelper.getPreferences().getBoolean("HOME_NO_PROMPT_AGAIN_" + UserIdProcessor.getInstance().getCurrentUserId(), false);
        if (isNoPromptAgain) {
            HomeLoggerUtils.debug("AddToHomeGuideManager", "isNoPromptAgain cause false");
            callback.onResult(false);
            return;
        }
        boolean internationl = CommonUtil.isInternational();
        if (internationl) {
            HomeLoggerUtils.debug("AddToHomeGuideManager", "isInternational cause false");
            callback.onResult(false);
            return;
        }
        // Only these four values go on to the remote check; TextUtils.equals treats null as
        // unequal, so a null source or one such as "menu" reaches the false result below.
        boolean isFCBSource = TextUtils.equals(source, "tip") ||
                TextUtils.equals(source, "component") ||
                TextUtils.equals(source, "api")
                || TextUtils.equals(source, "eventDialog");
        if (isFCBSource) {
            GuideTagFetchTask tagFetchTask = new GuideTagFetchTask(callback, list, source, appId);
            // The task's config lookup is a blocking Sync call, and here it runs on a background
            // thread rather than the caller's.
            ThreadUtils.runInBackground(tagFetchTask);
            return;
        }

        HomeLoggerUtils.debug("AddToHomeGuideManager", "isPrivateDomain cause false");
        callback.onResult(false);
    }

    /**
     * 展示 FCB 的弹框
     *
     * @param replaceView  父容器
     * @param bottomDialog 提示框
     * @param buttonText   确定按钮文案
     * @param activity     容器Activity
     * @param model        替换应用
     * @param list         列表
     * @param callback     回调
     * @param source       数据来源
     */
    public static void showReplaceGuide(AddHomeReplaceV3View replaceView, AUPopFloatDialog bottomDialog, String buttonText,
                                        Activity activity, AddAppModel model, final List<String> list,
                                        HomeAddCallback callback, String source, boolean canAddToAll) {
        if (quickRedirect != null && PatchProxy.proxy(new Object[]{replaceView, bottomDialog, buttonText, activity, model, list, callback, source, Boolean.valueOf(canAddToAll), AddHomeReplaceV3View.class, AUPopFloatDialog.class, String.class, Activity.class, AddAppModel.class, List.class, HomeAddCallback.class, String.class, boolean.class, void.class}, null, quickRedirect, "1").isSupported) {
            return;
        }
        // On false nothing else happens and the dialog keeps its buttons; on true
        // ReplaceGuideCallback replaces the confirm button.
        checkShowGuide(model.targetAppId, source, list, new ReplaceGuideCallback(replaceView, list, model, canAddToAll, activity, source, bottomDialog, callback, buttonText));
    }

    /**
     * 展示 FCB 引导页面、展示遮罩浮层
     * @param editSource 来源
     * @param activity 容器 Activity
     * @param dialog popDialog
     * @param list 列表
     * @param model 应用
     * @param addView 应用的视图
     * @param callback 回调
     */
    public static void showAddGuide(String editSource, Activity activity, AUPopFloatDialog dialog, List<String> list, AddAppModel model, View addView, HomeAddCallback callback) {
        if (quickRedirect != null && PatchProxy.proxy(new Object[]{editSource, activity, dialog, list, model, addView, callback, String.class, Activity.class, AUPopFloatDialog.class, List.class, AddAppModel.class, View.class, HomeAddCallback.class, void.class}, null, quickRedirect, "2").isSupported) {
            return;
        }
        // addView must already be attached to a FrameLayout parent, or this cast fails; the guide
        // view joins that same parent to take the app view's place.
        final FrameLayout parentViewGroup = (FrameLayout) addView.getParent();
        final AddHomeGuideView mAddHomeGuideView = new AddHomeGuideView(activity);
        mAddHomeGuideView.setVisibility(View.GONE);
        mAddHomeGuideView.setApp(model.targetAppId, editSource);
        parentViewGroup.addView(mAddHomeGuideView);
        // The app view fades to half opacity over 500 ms, and only then does GuideViewShowTask
        // make the guide view, GONE until now, visible.
        addView.animate().alpha(0.5f).setDuration(500L).withEndAction(new GuideViewShowTask(mAddHomeGuideView, addView)).start();

        String cancelBtnText = HomeLanguageUtils.LanguageResolver.instance.getString(activity, 856162323);
        String confirmBtnText = HomeLanguageUtils.LanguageResolver.instance.getString(activity, 856162325);
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appid", model.targetAppId);
        paramsMap.put("editSource", editSource);
        // 长辈版且列表超过 8 个时只显示一个按钮
        if (HomeRevisionUtils.isSeniorsVersion() && list.size() > 8) {
            // One button here, carrying the cancel text but ConfirmNoPromptListener, with the
            // cancel button cleared; a senior user with 9 items gets this, while 8 items take the
            // two-button branch.
            dialog.setConfirmButton(cancelBtnText, new ConfirmNoPromptListener(mAddHomeGuideView, dialog, callback, activity, paramsMap));
            dialog.setCancelButton(null, null);
            SpmTracker.expose(activity, "a14.b3453.c117055.d242784", "ALIPAYHOME", paramsMap);
        } else {
            // 显示 设置按钮 和 取消按钮
            dialog.setCancelButton(cancelBtnText, new CancelNoPromptListener(mAddHomeGuideView, dialog, callback, activity, paramsMap));
            dialog.setConfirmButton(confirmBtnText, new OpenMantleLayoutListener(mAddHomeGuideView, editSource, activity, dialog, callback, paramsMap));
            SpmTracker.expose(activity, "a14.b3453.c117055.d242783", "ALIPAYHOME", paramsMap);
            // d242784 is exposed in both layouts, because each has a button that logs that click;
            // d242783 is exposed only where the settings button exists.
            SpmTracker.expose(activity, "a14.b3453.c117055.d242784", "ALIPAYHOME", paramsMap);
        }
        SpmTracker.expose(activity, "a14.b3453.c117055.d242785", "ALIPAYHOME", paramsMap);
        // Called before any click, while MantleGuideLayout itself is only created by
        // OpenMantleLayoutListener when the confirm button is pressed.
        MantleGuideLayout.preLoadPic();
    }

}
