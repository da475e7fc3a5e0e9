/*
 * Decides whether an app qualifies for account binding. Only apps whose source string equals the
 * name of AppSourceEnum.ALIBABA are candidates, and for those a remote config switch can turn the
 * feature off. The config service is looked up once at class load, and again on first use if that
 * first lookup gave null.
 */
package com.alipay.android.phone.home.manager;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobileappconfig.biz.rpc.model.app.AppSourceEnum;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class BindTaobaoHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Resolved during class initialisation. It can be null if the service is not found then, and
     * canBindTaobao retries the lookup in that case.
     */
    public static ConfigService configService = ((ConfigService) AlipayApplication.getInstance().getMicroApplicationContext()
            .findServiceByInterface(ConfigService.class.getName()));

    public static boolean canBindTaobao(App app) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(app, null, redirect, "1", App.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // The app and its app info must be non-null here. Any other source returns false without
        // reading config.
        if (TextUtils.equals(app.getAppInfo().getAppSource(),
                AppSourceEnum.ALIBABA.name())) {
            if (configService == null) {
                configService = ((ConfigService) AlipayApplication.getInstance().getMicroApplicationContext()
                        .findServiceByInterface(ConfigService.class.getName()));
            }
            String str = null;
            // A config failure is logged and leaves str null, which counts as enabled.
            try {
                str = configService.getConfig("APPCENTER_APP_LOGIN_BIND_SWITCH");
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error("BindTaobaoHelper", e.toString());
            }
            // Only the exact string "false" disables binding. Null, empty or any other value
            // returns true.
            if (!TextUtils.equals(str, "false")) {
                return true;
            }
        }
        return false;
    }
}
