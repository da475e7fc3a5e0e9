/*
 * Saves the home app list once a scheduled time-limited app is due. It goes ahead only when the
 * given id is non-empty and equals the id currently recorded as time-limited. It then clears that
 * record and writes the current home app ids back through the home app component service, with
 * report type 1.
 */
package com.alipay.android.phone.home.util;

import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.modle.ACSaveMineAppParam;
import com.alipay.mobile.openplatform.component.api.HomeAppManageCPService;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddTimeLimitAppTask implements Runnable {
    /**
     * Compared with the recorded time-limited app id; a null or empty value makes run() log and
     * stop before anything is cleared.
     */
    private final String appId;

    public AddTimeLimitAppTask(String appId) {
        this.appId = appId;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(appId)) {
            HomeLoggerUtils.error("AppManagerUtils", "addTimeLimitAppToHome... appId invalid!!");
            return;
        }

        String currentTimeLimit = AppManagerUtils.getTimeLimitAppId();
        if (!TextUtils.equals(currentTimeLimit, appId)) {
            HomeLoggerUtils.error("AppManagerUtils", "addTimeLimitAppToHome... not same, currentTimeLimit = " + currentTimeLimit + ", appId = " + appId);
            return;
        }

        HomeAppManageCPService homeAppManageCPService = ComponentService.get(HomeAppManageCPService.class);
        List<App> tempApps = null;
        if (homeAppManageCPService != null) {
            tempApps = homeAppManageCPService.getHomeApps(1);
        }

        //万一失败了，把这个值也给清除了
        AppManagerUtils.getAppManageService().clearTimeLimitApp();

        // The time-limit record was already cleared above, so returning here still drops the
        // pending app. A missing component service also ends here, because tempApps then stays
        // null.
        if (tempApps == null) {
            HomeLoggerUtils.error("AppManagerUtils", "addTimeLimitAppToHome... home app list invalid!!");
            return;
        }


        // Ids keep the order of the list from getHomeApps(1), and each is added exactly as
        // getAppId() returns it.
        final List<String> homeappIds = new ArrayList<String>();
        for (App home : tempApps) {
            homeappIds.add(home.getAppId());
        }

        ACSaveMineAppParam param = new ACSaveMineAppParam();
        param.homeApps = homeappIds;
        param.reportType = 1;

        homeAppManageCPService.saveMineApps(param);
    }
}
