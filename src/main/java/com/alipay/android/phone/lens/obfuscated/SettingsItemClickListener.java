/*
 * Handles clicks on rows of one SettingsActivity, choosing by action. Action 0 closes the page, 2
 * adds a favorite, 1 removes it, and any other value starts a desktop-shortcut task. Adding and
 * removing both log a click carrying bookmark_action. Then, if the host Activity is still alive,
 * they call the ExtHub addFavorite or cancelFavorite API with the same appIds and bizType payload.
 * Results come back through an ApiResponseCallback tagged 0 for add and 1 for remove. onClick goes
 * through DexAOPEntry to __onClick_stub, and a non-null changeQuickRedirect can take over any
 * entry point.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.app.Activity;
import android.view.View;

import com.alibaba.exthub.api.ExtHubCallContext;
import com.alibaba.exthub.api.ExtHubCaller;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.lens.LensExecutor;
import com.alipay.android.phone.lens.emerald.settings.SettingsActivity;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.scan.ui.ScanBizType;

/**
 * 设置页的点击事件
 */
public final class SettingsItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Shared by all instances. When it is non-null, each method first offers its call to
     * PatchProxy and returns early if the result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 closes, 2 adds a favorite, 1 removes it, and any other value is the desktop entry.
     */
    public final int action;
    public final SettingsActivity settingsActivity;

    public SettingsItemClickListener(SettingsActivity settingsActivity, int action) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When PatchProxy returns a ConstructorCode, both fields come from its slots 0 and 1
            // and the plain assignments are skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{settingsActivity, Integer.valueOf(action)});
            if (code != null) {
                this.action = (Integer) code.getFieldValue(0);
                this.settingsActivity = (SettingsActivity) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.action = action;
        this.settingsActivity = settingsActivity;
    }

    private final void __onClick_stub_private(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
                return;
            }
            switch (action) {
                case 0: {
                    // Closing records no click event.
                    settingsActivity.finish();
                    break;
                }
                //添加小程序的点击事件
                case 2: {
                    LogCatLog.d("SettingsActivity", "mFavoriteItemView.onClick");
                    // Shares its spm with the remove branch. The two clicks differ only in
                    // bookmark_action, "add" here and "remove" there.
                    AutoTrackerUtils.newClickEvent(view, settingsActivity.trackerPage)
                            .spm("a4435.b118664.c400362.d533584").addParams(settingsActivity.commonTrackParams)
                            .addParams("bookmark_action", "add")
                            .click();
                    LogCatLog.i("SettingsActivity", "addMiniProgram");
                    // The click is tracked first, so it is logged even when the Activity lookup
                    // finds nothing or a finishing Activity and the API call is skipped.
                    Activity activity = ActivityUtils.findActivity(settingsActivity);
                    if (activity != null && !activity.isFinishing()) {
                        // The payload is one appId in a JSON array plus bizType MINI_APP_MENU, and
                        // the remove branch sends the same payload.
                        JSONArray appIds = new JSONArray();
                        appIds.add("YOUR_MINI_APP_ID");
                        JSONObject params = new JSONObject();
                        params.put("appIds", appIds);
                        params.put("bizType", "MINI_APP_MENU");
                        // The callback is tagged 0 here and 1 in the remove branch, with the same
                        // settingsActivity.
                        ExtHubCaller.call(new ExtHubCallContext("YOUR_MINI_APP_ID", ScanBizType.SCAN_EMERALD_EYES.toBizType(),
                                activity, "addFavorite", params, new ApiResponseCallback(settingsActivity, 0)));
                    } else {
                        LogCatLog.w("SettingsActivity", "addMiniProgram, activity is invalid");
                    }
                    break;
                }
                //取消添加小程序的点击事件
                case 1: {
                    LogCatLog.d("SettingsActivity", "mNoFavoriteItemView.onClick");
                    AutoTrackerUtils.newClickEvent(view, settingsActivity.trackerPage)
                            .spm("a4435.b118664.c400362.d533584").addParams(settingsActivity.commonTrackParams)
                            .addParams("bookmark_action", "remove")
                            .click();
                    LogCatLog.i("SettingsActivity", "removeMiniProgram");
                    Activity activity = ActivityUtils.findActivity(settingsActivity);
                    if (activity != null && !activity.isFinishing()) {
                        JSONArray appIds = new JSONArray();
                        appIds.add("YOUR_MINI_APP_ID");
                        JSONObject params = new JSONObject();
                        params.put("appIds", appIds);
                        params.put("bizType", "MINI_APP_MENU");
                        // Identical to the add call except for the API name cancelFavorite and the
                        // callback tag 1.
                        ExtHubCaller.call(new ExtHubCallContext("YOUR_MINI_APP_ID", ScanBizType.SCAN_EMERALD_EYES.toBizType(),
                                activity, "cancelFavorite", params, new ApiResponseCallback(settingsActivity, 1)));
                    } else {
                        LogCatLog.w("SettingsActivity", "removeMiniProgram, activity is invalid");
                    }
                    break;
                }
                //桌面入口的点击事件
                default: {
                    LogCatLog.d("SettingsActivity", "desktopItemView.onClick");
                    AutoTrackerUtils.newClickEvent(view, settingsActivity.trackerPage)
                            .spm("a4435.b118664.c400362.d533582")
                            .addParams(settingsActivity.commonTrackParams).click();
                    // The shortcut work runs as a SettingsShortcutTask of kind 1 on LensExecutor,
                    // and DexAOPEntry is told of the task's creation first.
                    SettingsShortcutTask desktopTask = new SettingsShortcutTask(settingsActivity, 1);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(desktopTask);
                    LensExecutor.execute(desktopTask, false);
                    break;
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns, so the throw only satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The click is handed to DexAOPEntry together with the class, this listener and the
            // view, instead of running the body directly.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(SettingsItemClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
