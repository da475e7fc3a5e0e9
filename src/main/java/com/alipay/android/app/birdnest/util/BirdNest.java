/*
 * Gathers static helpers shared across the module: the application context, classes loaded from
 * named bundles, a shared event dispatcher and service, and a DEBUG flag read once from the
 * debuggable bit. getMicroApplication finds the micro application behind a page context, first
 * from the hosting activity and then from a BNContextImpl. startActivity uses that micro
 * application to route launches through the micro-application context, and falls back to a plain
 * Context.startActivity. getSessionId takes a session id from the params bundle or derives one
 * from the app id.
 */
package com.alipay.android.app.birdnest.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.android.app.birdnest.event.BNEventDispatcher;
import com.alipay.android.app.birdnest.manager.BNProviderManagerImpl;
import com.alipay.android.app.birdnest.page.BNContext;
import com.alipay.android.app.birdnest.page.BNContextImpl;
import com.alipay.android.app.birdnest.page.BNService;
import com.alipay.android.app.birdnest.page.BNServiceImpl;
import com.alipay.android.app.birdnest.provider.BNProviderManager;
import com.alipay.birdnest.util.FBLogger;
import com.alipay.mobile.framework.BundleContext;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.MicroApplication;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;

/**
 * BirdNest 全局通用工具类
 */
@MpaasClassInfo(BundleName="android-phone-wallet-birdnest", Level="product", ExportJarName="unknown", Product=":android-phone-wallet-birdnest")
public class BirdNest {
	public static final String TAG = "BirdNest";

	/**
	 * Computed once at class initialization; if the application context cannot be read then,
	 * isDebuggable logs the error and this stays false.
	 */
	public static final boolean DEBUG = isDebuggable();

	private static BNEventDispatcher eventDispatcher;

	private static BNService bnService;

	private static Context appContext;

	/**
	 * Returns true only when the application's flags carry FLAG_DEBUGGABLE; any exception while
	 * fetching the context or its info gives false.
	 */
	public static boolean isDebuggable() {
		try {
			if ((LauncherApplicationAgent.getInstance().getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
				return true;
			}
		} catch (Throwable e) {
			FBLogger.e(TAG, "exception detail", e);
		}
		return false;
	}

	/**
	 * Loads the bundle first so its class loader can be looked up. Returns null when no loader
	 * exists for the bundle or loading fails, so callers must check for null.
	 */
	public static Class<?> getClass(String bundleName, String className) {
		FBLogger.d(TAG, "getClass " + bundleName + ":" + className);
		Class<?> clazz = null;
		try {
			BundleContext bundleContext = LauncherApplicationAgent.getInstance().getBundleContext();
			bundleContext.loadBundle(bundleName);
			ClassLoader pluginLoader = bundleContext.findClassLoaderByBundleName(bundleName);
			if (pluginLoader != null) {
				clazz = pluginLoader.loadClass(className);
			}
		} catch (Throwable e) {
			FBLogger.e(TAG, "failed to load class bundle.", e);
		}
		return clazz;
	}
	
	/**
	 * Caches the launcher's application context on the first call; later calls return the cached
	 * value.
	 */
	public static Context getContext() {
		if (appContext == null) {
			appContext = LauncherApplicationAgent.getInstance().getApplicationContext();
		}
		return appContext;
	}
	
	/**
	 * Creates one dispatcher lazily under the class lock, so every caller shares the same
	 * instance.
	 */
	public static BNEventDispatcher getEventDispatcher() {
		synchronized (BirdNest.class) {
			if (eventDispatcher == null) {
				eventDispatcher = new BNEventDispatcher();
			}
			return eventDispatcher;
		}
	}

	/**
	 * Prefers the micro application of a hosting BaseActivity or BaseFragmentActivity, then the
	 * one held by a BNContextImpl; gives null for a null context or when neither source has one.
	 */
	public static MicroApplication getMicroApplication(BNContext bnContext) {
		if (bnContext == null) {
			return null;
		}
		Context context = bnContext.getContext();
		MicroApplication microApplication = null;
		if (context instanceof BaseActivity) {
			microApplication = ((BaseActivity) context).getActivityApplication();
		} else if (context instanceof BaseFragmentActivity) {
			microApplication = ((BaseFragmentActivity) context).getActivityApplication();
		}

		if (microApplication == null) {
			if (bnContext instanceof BNContextImpl) {
				microApplication = ((BNContextImpl) bnContext).getMicroApplication();
			}
		}
		return microApplication;
	}


	public static BNProviderManager getProviderManager() {
		return BNProviderManagerImpl.getInstance();
	}

	/**
	 * Creates the shared BNServiceImpl under the class lock; the read after the block returns that
	 * instance.
	 */
	public static BNService getService() {
		synchronized (BirdNest.class) {
			if (bnService == null) {
				bnService = new BNServiceImpl();
			}
		}
		return bnService;
	}

	/**
	 * Returns null without params. Otherwise it uses a non-empty "sessionId" entry, or derives one
	 * from the micro application's app id: app id "abc" gives "h5session_abc" and also puts
	 * "appId" into params. With neither, it falls back to "h5session_default".
	 */
	public static String getSessionId(BNContext context, Bundle params) {
		if (params == null) {
			return null;
		}
		String sessionId = params.getString("sessionId");
		if (TextUtils.isEmpty(sessionId)) {
			// based on context, generate sessionId
			if (context instanceof BNContextImpl) {
				BNContextImpl contextImpl = (BNContextImpl) context;
				MicroApplication microApplication = contextImpl.getMicroApplication();
				if (microApplication != null && !TextUtils.isEmpty(microApplication.getAppId())) {
					String appId = microApplication.getAppId();
					// put into param
					params.putString("appId", appId);
					sessionId = "h5session_" + appId;
				}
			}
			if (TextUtils.isEmpty(sessionId)) {
				sessionId = "h5session_default";
			}

		}
		return sessionId;
	}

	/**
	 * Ignores a null intent. Without a micro application it uses the page's own context, or the
	 * application context when the page or its inner context is null; launch exceptions are
	 * logged, not thrown.
	 */
	public static void startActivity(BNContext context, Intent intent) {
		if (intent == null) {
			return;
		}
		MicroApplication microApplication = getMicroApplication(context);
		try {
			if (microApplication != null) {
				LauncherApplicationAgent.getInstance().getMicroApplicationContext().startActivity(microApplication, intent);
			} else {
				Context c = context != null && context.getContext() != null ? context.getContext() : getContext();
				if (!(c instanceof Activity)) {
					// A non-Activity context needs NEW_TASK to start an activity. addFlags
					// keeps any flags already set on the intent.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				c.startActivity(intent);
			}
		} catch (Exception e) {
			FBLogger.e(TAG, "startActivity exception", e);
		}

	}
}
