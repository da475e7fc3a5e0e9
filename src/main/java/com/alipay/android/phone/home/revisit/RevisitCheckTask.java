/*
 * Background step of a revisit check. It gathers the home app ids per region and can stop early
 * when their JSON form equals the last one sent. Otherwise it stores that JSON in the manager,
 * builds the query parameters and posts a RevisitCheckCommand to the main thread.
 */
package com.alipay.android.phone.home.revisit;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.animation.ItemAnimationSceneEnum;
import com.alipay.android.phone.home.util.ThreadUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":android-phone-wallet-openplatformhome")
public class RevisitCheckTask implements Runnable {

    public final RevisitManager manager;
    public final boolean skipUnchanged;

    public RevisitCheckTask(RevisitManager manager, boolean skipUnchanged) {
        this.manager = manager;
        this.skipUnchanged = skipUnchanged;
    }

    @Override
    public void run() {
        HashMap<String,String> appIds = manager.getHomeAppIdMap();
        String stringAppIds = JSON.toJSONString(appIds);
        // mLastAppIds starts null, so the first run always proceeds; with skipUnchanged false the
        // comparison is skipped and the command is always posted.
        if (skipUnchanged && TextUtils.equals(manager.mLastAppIds, stringAppIds)) {
            return;
        }
        // Stored before posting, so a later skipUnchanged run compares against this snapshot even
        // if the main-thread call has not yet run.
        manager.mLastAppIds = JSON.toJSONString(appIds);
        HashMap<String, String> queryExtInfo = manager.getQueryExtInfo(ItemAnimationSceneEnum.HOME);
        ThreadUtils.runOnMainThread(new RevisitCheckCommand(this, appIds, queryExtInfo));
    }
}
