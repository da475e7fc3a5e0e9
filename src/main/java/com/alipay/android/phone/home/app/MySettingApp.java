/*
 * Micro-application that opens a settings page each time it starts or restarts. A config switch
 * chooses between two paths: starting MySettingActivity_ directly within this app, or processing a
 * fixed scheme URI. onCreate only logs, so navigation happens in onStart and onRestart through
 * routeMySetting. If routing throws, the error is logged and the app is finished by its ID.
 */
package com.alipay.android.phone.home.app;

import android.os.Bundle;

import com.alipay.android.phone.home.setting.MySettingActivity_;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.util.JumpUtil;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ActivityApplication;

/**
 * 进入我的设置页
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MySettingApp extends ActivityApplication {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "MySettingApp";
    /**
     * App ID passed to finishApp when routing fails.
     */
    private static final String ID = "20000725";

    @Override
    public String getEntryClassName() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return "";
    }

    @Override
    public void onCreate(Bundle params) {
        if (changeQuickRedirect != null && PatchProxy.proxy(params, this, changeQuickRedirect, "2", Bundle.class, void.class).isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().debug(TAG, "MySettingApp onCreate");
    }

    @Override
    public void onRestart(Bundle params) {
        if (changeQuickRedirect != null && PatchProxy.proxy(params, this, changeQuickRedirect, "4", Bundle.class, void.class).isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().debug(TAG, "MySettingApp onRestart");
        // A restart routes again, so a relaunched app opens the settings page again instead of
        // only resuming.
        routeMySetting();
    }

    @Override
    public void onStart() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "5", void.class).isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().debug(TAG, "MySettingApp onStart");
        routeMySetting();
    }

    @Override
    public void onDestroy(Bundle params) {
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(params, this, changeQuickRedirect, "3", Bundle.class, void.class);
        }
    }

    @Override
    public void onStop() {
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(this, changeQuickRedirect, "6", void.class);
        }
    }

    public final void routeMySetting() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "7", void.class).isSupported) {
            return;
        }

        try {
            // When the switch returns true, the native activity is started within this app by
            // class name; otherwise the scheme path below is used.
            if (HomeConfig.mySettingSchemeRB()) {
                getMicroApplicationContext().startActivity(this, MySettingActivity_.class.getName());
            } else {
                // func is concatenated into the middle of an already encoded URI, so any new value
                // would need to be URL-encoded to keep the URI valid.
                String func = "full";
                JumpUtil.processSchema("alipays://platformapi/startapp?appId=20002077&url=gamora%3A%2F%2Fopen%3Fpid%3DFunctionManage_Settings%26bz%3DFunctionManage%26st%3D%7B%22tp%22%3A%22" + func + "%22%2C%22tbc%22%3A%22%23f5f5f5%22%2C%22bc%22%3A%22%23f5f5f5%22%7D%26op%3D%7B%22bm%22%3A%22true%22%2C%22fa%22%3A%22redirect%22%2C%22bu%22%3A%22alipays%253A%252F%252Fplatformapi%252Fstartapp%253FappId%253D20000725%22%7D");
            }
        } catch (Exception e) {
            // An exception from either path is logged, and this app is finished by its ID.
            LoggerFactory.getTraceLogger().error(TAG, "create MySettingApp failed! ", e);
            getMicroApplicationContext().finishApp(null, ID, null);
        }
    }
}
