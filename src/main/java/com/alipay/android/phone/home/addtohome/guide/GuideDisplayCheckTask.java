/*
 * Runs on the main thread as the second half of the guide check. It takes the target-user flag
 * worked out by GuideTagFetchTask, along with that task, whose callback, list, source and appId
 * fields it reads. It calls callback.onResult once per run, with true only for a target user whose
 * list passes the senior size limit.
 */
package com.alipay.android.phone.home.addtohome.guide;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

/**
 * FCB 显示数据检测任务
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Level = "product", ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome")
public class GuideDisplayCheckTask implements Runnable {
    public static ChangeQuickRedirect quickRedirect; // patch


    /**
     * 目标用户
     */
    private final boolean isTargetUser;

    /**
     * FCB 后台配置项获取任务
     */
    private final GuideTagFetchTask fetchTask;

    public GuideDisplayCheckTask(GuideTagFetchTask fetchTask, boolean isTargetUser) {
        this.fetchTask = fetchTask;
        this.isTargetUser = isTargetUser;
    }

    @Override
    public void run() {
        if (quickRedirect != null && PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("AddToHomeGuideManager", "isTargetUser :" + isTargetUser);
        // A non-target user is refused without any exposure log, unlike the long-list case below.
        if (!isTargetUser) {
            HomeLoggerUtils.debug("AddToHomeGuideManager", "isTargetUser cause false");
            fetchTask.callback.onResult(false);
            return;
        }

        // 长辈版且列表过长时不展示引导
        if (HomeRevisionUtils.isSeniorsVersion() && fetchTask.list.size() > HomeRevisionUtils.COLUMN_COUNT_ELDER * 3 - 2) {
            HomeLoggerUtils.debug("AddToHomeGuideManager", fetchTask.list.size() + ":" + fetchTask.list.toString());
            HomeLoggerUtils.debug("AddToHomeGuideManager", "old size > 9 cause false");
            HashMap<String, String> paramsEnter = new HashMap<>();
            paramsEnter.put("editSource", fetchTask.source);
            paramsEnter.put("appid", fetchTask.appId);
            // The refusal exposure carries the source under editSource and the target app id under
            // appid.
            SpmLogUtil.spmExposure("a14.b3453.c119750.d248372", paramsEnter);
            fetchTask.callback.onResult(false);
            return;
        }

        HomeLoggerUtils.debug("AddToHomeGuideManager", "isShowGuide : true");
        fetchTask.callback.onResult(true);
    }
}
