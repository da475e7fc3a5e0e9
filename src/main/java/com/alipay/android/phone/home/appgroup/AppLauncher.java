package com.alipay.android.phone.home.appgroup;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.service.common.SchemeService;

/** Opens an app of the recent list: through its scheme when it has one, else by its id. */
public class AppLauncher {

    public void launcherRecentApp(String scheme, String sourceAppId, String appId, Bundle extras) {
        MicroApplicationContext context = AlipayApplication.getInstance().getMicroApplicationContext();
        SchemeService schemeService = (SchemeService) context.findServiceByInterface(SchemeService.class.getName());
        if (!TextUtils.isEmpty(scheme) && schemeService != null) {
            schemeService.process(Uri.parse(scheme));
        } else {
            context.startApp(sourceAppId, appId, extras);
        }
    }
}
