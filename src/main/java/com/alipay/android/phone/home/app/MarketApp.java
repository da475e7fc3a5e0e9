/*
 * Micro-application that reads its launch Bundle when it starts or restarts, then either adds a
 * target app to the home screen or opens the native app market. onCreate only stores the bundle.
 * onStart routes that stored bundle, and onRestart replaces it with the new one before routing.
 * Opening the market goes through a scheduled NativeMarketLauncher unless the config rollback
 * switch is on; in that case the activity class is loaded and started directly, with an H5 market
 * page as the fallback. Routing failures are logged and finish the app by its ID.
 */
package com.alipay.android.phone.home.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.android.phone.home.service.AddAppModel;
import com.alipay.android.phone.home.service.HomeAddAppHandler;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogAgentUtil;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.MarketLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ActivityApplication;
import com.alipay.mobile.framework.service.common.SchemeService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MarketApp extends ActivityApplication {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "MarketApp";
    /**
     * App ID passed to finishApp after a routing failure, and given as the source when an
     * add-to-home request is logged.
     */
    private static final String ID = "20000081";
    /**
     * Bundle from the latest onCreate or onRestart; onStart routes it, so it is null if the
     * framework passed none.
     */
    private Bundle params;

    private void routeBunlde(Bundle params) {
        if (changeQuickRedirect != null && PatchProxy.proxy(params, this, changeQuickRedirect, "9", Bundle.class, void.class).isSupported) {
            return;
        }
        
        try {
            if (params != null) {
                MarketLoggerUtils.debug(TAG, "bundle:" + params.toString());
            }
            // Only the exact scene value addAppToHome takes this branch. For example,
            // scene=addAppToHome with type=silent adds the app silently, and any other or missing
            // type adds it with a notice.
            if (params != null && params.containsKey("scene") && TextUtils.equals(params.getString("scene"), "addAppToHome")) {
                // add app to home
                String appId = params.getString("targetAppId");
                String type = params.getString("type");
                if (TextUtils.equals(type, "silent")) {
                    HomeAddAppHandler.addAppToHome(appId, AddAppModel.ADD_TYPE.SILENT, null);
                } else {
                    HomeAddAppHandler.addAppToHome(appId, AddAppModel.ADD_TYPE.NOTICE, null);
                }
                HomeLogAgentUtil.homeAddAppSource(ID, params);
            } else if (params != null && TextUtils.equals("appmanage", params.getString("actionType"))) {
				startNativeNewMarket(params);
			} else {
                // 打开应用市场
            	startNativeNewMarket(params);
            }
        } catch (Exception e) {
            // An exception thrown anywhere in routing is logged, and the app is then finished by
            // its ID.
            MarketLoggerUtils.error(TAG, e);
            getMicroApplicationContext().finishApp(null, ID, null);
        }
    }

    public final void jumpToH5Market() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            return;
        }
        // Fallback: hands a fixed H5 market scheme URI to the scheme service.
        MicroServiceUtil.getMicroService(SchemeService.class)
                .process(Uri.parse("alipays://platformapi/startapp?appId=68687729&url=%2fwww%2findex.html%3fplanId%3dBBA"));
    }

    @Override
    public void onCreate(Bundle params) {
        if (changeQuickRedirect != null && PatchProxy.proxy(params, this, changeQuickRedirect, "4", Bundle.class, void.class).isSupported) {
            return;
        }
        MarketLoggerUtils.debug(TAG, "MarketApp onCreate");
        // Only stored here; routing waits until onStart.
        this.params = params;
    }

    @Override
    public void onRestart(Bundle params) {
        if (changeQuickRedirect != null && PatchProxy.proxy(params, this, changeQuickRedirect, "6", Bundle.class, void.class).isSupported) {
            return;
        }
        MarketLoggerUtils.debug(TAG, "MarketApp onRestart");
        // Overwrites the stored bundle, so a later onStart routes these restart parameters rather
        // than the creation ones.
        this.params = params;
        routeBunlde(params);
    }

    @Override
    public void onDestroy(Bundle params) {
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(params, this, changeQuickRedirect, "5", Bundle.class, void.class);
        }
    }

    @Override
    public void onStart() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "7", void.class).isSupported) {
            return;
        }
        MarketLoggerUtils.debug(TAG, "MarketApp onStart");
        routeBunlde(params);
    }

    @Override
    public void onStop() {
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(this, changeQuickRedirect, "8", void.class);
        }
    }

	@Override
    public String getEntryClassName() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "2", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Returns an empty entry class name unless a patch supplies one.
        return "";
    }

    /**
     * 启动全新的应用启动页
     */
    public final void startNativeNewMarket(Bundle bundle) {
        if (changeQuickRedirect != null && PatchProxy.proxy(bundle, this, changeQuickRedirect, "10", Bundle.class, void.class).isSupported) {
            return;
        }
		// With the rollback switch off, class lookup and the start are handed to a launcher on the
		// scheduled executor, and this method returns at once.
		if (!HomeConfig.marketJumpOptimizeRollback()) {
			NativeMarketLauncher runnable = new NativeMarketLauncher(this, bundle);
			// 开启线程池操作
			HomeLogReplayHelper.executeScheduled(TaskScheduleService.ScheduleType.NORMAL, runnable);
			return;
		}
		
		// 走旧逻辑
		try {
			// Loads the activity class by name. If loading or starting fails, the catch opens the
			// H5 market instead.
			Class<?> loadClass = Class.forName("com.alipay.android.phone.homemarket.marketnew.AppManageActivityV3");
			
			Intent intent = new Intent(getMicroApplicationContext().getApplicationContext(), loadClass);
			intent.putExtras(bundle);
			getMicroApplicationContext().startActivity(this, intent);
		} catch (Exception e) {
			jumpToH5Market();
		}
    }
}
