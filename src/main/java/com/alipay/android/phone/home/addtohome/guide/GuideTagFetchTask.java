/*
 * Background first half of the guide check. It reads the "guideTagInfo" entry of the "homeStage"
 * config and decides whether the current user is a target user, keeping a per-user cached copy of
 * that answer. It then posts GuideDisplayCheckTask to the main thread with the result and this
 * task.
 */
package com.alipay.android.phone.home.addtohome.guide;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.util.Callback;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ThreadUtils;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;

import java.util.List;

/**
 * FCB 数据获取任务
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Level = "product", ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome")
public class GuideTagFetchTask implements Runnable {
    public static ChangeQuickRedirect quickRedirect; // patch


    /**
     * 交互回调
     */
    final Callback callback;

    /**
     * data list items
     */
    final List list;
    /**
     * These four fields are package-private and are read by GuideDisplayCheckTask after the
     * hand-off; source and appId only feed its exposure log.
     */
    final String source;
    final String appId;

    public GuideTagFetchTask(Callback callback, List list, String source, String appId) {
        this.callback = callback;
        this.list = list;
        this.source = source;
        this.appId = appId;
    }

    @Override
    public void run() {
        if (quickRedirect != null && PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
            return;
        }
        // 从配置获取该用户是否为目标用户
        String flagStr = ((AppManageService)AlipayApplication.getInstance()
                .getMicroApplicationContext()
                .findServiceByInterface(AppManageService.class.getName()))
                .stringForConfigMapSync("homeStage", "guideTagInfo");

        // Stays false for an empty config string, or when parsing throws; that exception is logged
        // and swallowed.
        boolean targetUser = false;
        if (!TextUtils.isEmpty(flagStr)) { //配置不为空
            try {
                JSONObject jsonObj = JSON.parseObject(flagStr);
                // Example: {"success":true,"addHomeGuide":true} gives true and writes true to the
                // cache. A later {"success":false} then reads that cached true instead of
                // defaulting to false.
                if (!jsonObj.getBooleanValue("success")) { // 调配置失败 用缓存
                    targetUser = HomeLogReplayHelper.getPreferences().
                            getBoolean("HOME_IS_TARGET_USER_" + UserIdProcessor.getInstance().getCurrentUserId(), false);
                } else { // 调用配置成功 用配置 刷新缓存
                    targetUser = jsonObj.getBooleanValue("addHomeGuide");
                    APSharedPreferences sharedPreferences = HomeLogReplayHelper.getPreferences();
                    sharedPreferences.putBoolean("HOME_IS_TARGET_USER_" + UserIdProcessor.getInstance().getCurrentUserId(), targetUser);
                    sharedPreferences.apply();
                }
            } catch (Exception e) {
                HomeLoggerUtils.error("AddToHomeGuideManager", e);
            }
        }
        // Posted for every outcome reached above, so on this path the callback is answered from
        // the main thread.
        ThreadUtils.runOnMainThread(new GuideDisplayCheckTask(this, targetUser));
    }
}
