package com.alipay.mobile.beehive.util;

import android.net.Uri;
import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.SchemeService;

/** Opens a scheme url (alipays://platformapi/startapp?... or any url a scheme handler takes) through the SchemeService. */
public final class JumpUtil {
    private static final String TAG = "JumpUtil";

    private JumpUtil() {
    }

    /** True when the scheme service took the url (process result 0). */
    public static boolean processSchema(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            SchemeService service = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(SchemeService.class.getName());
            return service != null && service.process(Uri.parse(url)) == 0;
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().error(TAG, "processSchema " + url, t);
            return false;
        }
    }
}
