/*
 * Provides a single shared home entry for the recent-use "more" button, backed by an AppEntity
 * with a fixed ID, marked as a native app. getInstance creates the entry once and refreshes its
 * localized name and description on every call, so a language change shows up the next time it is
 * fetched. Launching the entry finds the home app, starts the recently used apps activity within
 * it, and then logs a click.
 */
package com.alipay.android.phone.home.app;

import android.content.Context;
import android.os.Bundle;

import com.alipay.android.phone.home.appgroup.AppRecentUsedActivity;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.AppLoadException;
import com.alipay.mobile.framework.app.MicroApplication;
import com.alipay.mobile.framework.service.ext.openplatform.domain.AppEntity;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class RecentMoreApp extends BaseApp {
    /**
     * Fixed app ID given to the backing entity in the constructor.
     */
    public static final String APP_ID = "recentUseMore";  //最近使用"更多"入口
    private static final String TAG = RecentMoreApp.class.getName();
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static RecentMoreApp instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public RecentMoreApp(Context context) {
        appInfo = new AppEntity();
        appInfo.setAppId(APP_ID);
        // The name and description come from localized string resources; getInstance sets them
        // again using the caller's context.
        setNameDesc(HomeLanguageUtils.SingletonHolder.INSTANCE.getString(getContext(), 856162440),
                HomeLanguageUtils.SingletonHolder.INSTANCE.getString(getContext(), 856162441));
        appInfo.setInstallerType("nativeApp");
        appInfo.setAlipayApp(true);
    }

    public static RecentMoreApp getInstance(Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(context, null, changeQuickRedirect, "3", Context.class, RecentMoreApp.class);
            if (result.isSupported) {
                return (RecentMoreApp) result.result;
            }
        }
        // Created only once; later calls reuse the same object and use the context only for the
        // strings below.
        if (instance == null) {
            instance = new RecentMoreApp(context);
        }
        instance.setNameDesc(HomeLanguageUtils.SingletonHolder.INSTANCE.getString(context, 856162440),
                HomeLanguageUtils.SingletonHolder.INSTANCE.getString(context, 856162441));
        return instance;
    }

    @Override
    public void authAndLaunch(Bundle extras) {
        if (changeQuickRedirect != null && PatchProxy.proxy(extras, this, changeQuickRedirect, "2", Bundle.class, void.class).isSupported) {
            return;
        }
        MicroApplicationContext maContext = AlipayApplication.getInstance().getMicroApplicationContext();
        try {
            // Looks up the home app by its fixed ID. If it is not found, the method returns early
            // and no click is logged.
            MicroApplication homeApp = maContext.findAppById("20000001");
            if (homeApp == null) {
                return;
            }
            maContext.startActivity(homeApp, AppRecentUsedActivity.class.getName());
        } catch (AppLoadException e) {
            LoggerFactory.getTraceLogger().error(TAG, e.getLocalizedMessage());
        }
        SpmLogUtil.clickRecentMore();
    }

    public final void setNameDesc(String name, String desc) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{name, desc, String.class, String.class, void.class}, this, changeQuickRedirect, "6").isSupported) {
            return;
        }
        appInfo.setName(name);
        appInfo.setDesc(desc);
    }

    @Override
    public int getLocalIconId() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "4", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Returns the same local icon resource as getLocalIconIdByStage, whatever the stage.
        return 855965828;
    }

    @Override
    public int getLocalIconIdByStage(String mainStage) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(mainStage, this, changeQuickRedirect, "5", String.class, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // mainStage does not affect the result; every stage gets the default icon.
        return 855965828;
    }
}
