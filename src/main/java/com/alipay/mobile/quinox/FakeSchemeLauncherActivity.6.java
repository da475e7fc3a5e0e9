package com.alipay.mobile.quinox;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.fulllinktracker.api.util.FLUtil;
import com.alipay.mobile.android.multiapp.core.mpaas_multi_app_core.api.MultiAppCore;
import com.alipay.mobile.aspect.Advice;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.bootLink.SchemeBootLinkManager;
import com.alipay.mobile.framework.service.common.ExtSchemePhaseProcess;
import com.alipay.mobile.framework.service.common.impl.SchemeUtil;
import com.alipay.mobile.quinox.utils.SystemUtil;
import com.alipay.mobile.scheme.prefetch.H5PrefetchUtils;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity extends Activity implements Advice {
    private long schemeBeginTime = -1;
    private boolean mIsUseCache = false;
    private long mAutoLoginParamProcessTime = 0;

	private boolean isInBackGround = true;
	private long stayBackTime = -1;

	Intent mIntent;
	Uri mUri;
	String mScheme;
	String mClusterId;
	String outBundleId;
	
	private Object mWelcomeSplasher;
	private Class<?> mSplashClazz;

	final HashMap<String, String> getExtParams() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String sourceFrom = "";
		try {
			sourceFrom = mIntent.getStringExtra("schemeSourceFrom");
		} catch (Throwable e) {
			LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "startSchemeTracker, err", e);
		}

		// The bundleId entry is blanked when mScheme is empty, even if outBundleId is set.
		hashMap.put("url", TextUtils.isEmpty(mScheme) ? "" : mScheme);
		hashMap.put("bundleId", TextUtils.isEmpty(mScheme) ? "" : outBundleId);
		// "0" marks a hot start and "1" a cold start.
		hashMap.put("coldStartup", SchemeBootLinkManager.isClientHotStartup() ? "0" : "1");
        hashMap.put("sourceFrom", sourceFrom == null ? "" : sourceFrom);
        // -1 means the scheme begin time was never set.
        hashMap.put("schemeBeginTime", String.valueOf(schemeBeginTime));
        hashMap.put("isUseCache", Boolean.toString(mIsUseCache));
        hashMap.put("autoLoginParamProcessTime", Long.toString(mAutoLoginParamProcessTime));
		LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "getExtParams, hashmap is " + hashMap);
		return hashMap;
	}

	/**
	 * Looks up declared fields of any visibility and walks up the superclasses. If no class has
	 * the field, the exception names the last class searched, not the starting one.
	 */
	private Field getField(Class<?> classs, String fieldName) throws NoSuchFieldException {
		Field field = null;
		try {
			field = classs.getDeclaredField(fieldName);
			field.setAccessible(true);
		} catch (NoSuchFieldException e) {
			Class<?> superClass = classs.getSuperclass();
			if (superClass == null) {
				throw new NoSuchFieldException(classs.getName() + "." + fieldName);
			}
			field = getField(superClass, fieldName);
		}
		return field;
	}
	
	private int getLayoutId(String layoutId) {
		// getIdentifier returns 0 when no layout with this name exists.
		return getResources().getIdentifier(getPackageName() + ":layout/" + layoutId, null, null);
	}

    /**
     * 是否从sp中获取开启失控自动兜底的开关
     */
    private String getOutofControlSwitchFromSp() {
        SharedPreferences shared = getSharedPreferences("schemeOutofControlSp", Context.MODE_PRIVATE);
        return shared.getString("out_of_safeguard_control_switch", "");
    }

    /** 
     * 从SharedPreferences中获取值
     */
    private String getStringFromSp(String key) {
        SharedPreferences shared = getSharedPreferences("SchemeVerifyReg", Context.MODE_PRIVATE);
        String result = shared.getString(key, "");
        return result;
    }
    
    /**
     * Returns "" when the framework is not inited, when there is no top application, or when the
     * lookup throws.
     */
    private String getTopAppId() {
		String appId = "";
		try {
			if (LauncherApplicationAgent.isInited()
					&& LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopApplication() != null)
			{
				appId = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopApplication().getAppId();
			}
		} catch (Throwable e) {
			LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", e);
		}
		return appId;
	}

    private String getTransitionAnimationSwitch() {
        String swith = getStringFromSp("transition_animation_swith");
        return swith;
    }

    /**
     * Any reflection failure gives false, including a null result that fails to unbox.
     */
    private boolean hasLaunchedLoginGuide() {
        try {
			ClassLoader classLoader = this.getClassLoader();
            Class<?> clazz = classLoader.loadClass("com.alipay.mobile.quinox.splash.loginguide.LoginGuideHelper");
			Method declaredMethod = clazz.getMethod("launchedLoginGuide");
            declaredMethod.setAccessible(true);
            Object object = declaredMethod.invoke(null);
            return (Boolean)object;
        } catch (Throwable e) {
			LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", e);
		}
        return false;
    }

	/**
	 * 初始化cluster id
	 */
	private void initClusterId() {
		String mSchemeSourceFrom = "";
		try {
			mSchemeSourceFrom = mIntent.getStringExtra("schemeSourceFrom");
		} catch (Throwable e) {
			LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "initClusterId, err", e);
		}

		// Push launches get their own cluster id prefix; a missing source falls through to the
		// scheme prefix.
		if ("push".equals(mSchemeSourceFrom)) {
			mClusterId = FLUtil.generateFltId("APClickPushClusterId");
		} else {
			mClusterId = FLUtil.generateFltId("APSchemeHanderClusterId");
		}
	}

	/**
	 * 初始化referrer
	 */
	private void initOutBundleId() {
		try {
			// AppLinks 的referrer
			if (!TextUtils.isEmpty(AppLinksService.sAppLinksReferrer)) {
				long in = AppLinksService.sAppLinksStartTimeMs;
				long cur = SystemClock.elapsedRealtime();
				LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "initOutBundleId, refer=" + AppLinksService.sAppLinksReferrer + ",in=" + in + ",cur=" + cur);
				// An AppLinks referrer counts only if it was recorded within the last 3 seconds on
				// the elapsedRealtime clock. For example, in=10000 and cur=12500 is 2500 ms, so it
				// is used. cur=13500 is 3500 ms, so the security referrer is used instead. The
				// elapsedRealtime clock ignores wall-clock changes.
				if ((cur - in) <= TimeUnit.SECONDS.toMillis(3)) {
					LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "initOutBundleId, in 3 seconds");
					outBundleId = AppLinksService.sAppLinksReferrer;
				} else {
					LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "initOutBundleId, out 3 seconds");
					outBundleId = SystemUtil.reflectGetSecurityReferrer(this);
				}
			} else {
				outBundleId = SystemUtil.reflectGetSecurityReferrer(this);
				LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "initOutBundleId, applinkrefer is null, outBundleId="+outBundleId);
			}

			// Both branches reach this, so the origin bundle id is recorded whenever the referrer
			// lookup does not throw. A throw skips it and leaves outBundleId unchanged.
			ExtSchemePhaseProcess.setOriginOutBundleId(outBundleId);
		} catch (Throwable e) {
			LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity","initOutBundleId, error",e);
		}
	}
    
    private void initSplash() {
        // The splash layout is set before the reflection so it still shows if the splasher class
        // cannot be loaded.
        setContentViewForSplash();
        try {
            ClassLoader classLoader = this.getClassLoader();
            mSplashClazz = classLoader.loadClass("com.alipay.android.splash.AlipaySplasher");
            Constructor localConstructor = mSplashClazz.getDeclaredConstructor(new Class[]{Activity.class});
            localConstructor.setAccessible(true);
            this.mWelcomeSplasher = localConstructor.newInstance(new Object[]{this});
            Method localMethod = mSplashClazz.getMethod("refreshSplash",new Class[]{int.class});
            localMethod.setAccessible(true);
            localMethod.invoke(mWelcomeSplasher,new Object[]{0});
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "initSplash error", e);
        }
    }

	private Intent intentConvert(){
		Intent intent = getIntent();
		Uri uri = intent.getData();
		// Only intents whose scheme equals the MultiAppCore protocol are rewritten to alipays:.
		// The activity's own intent is changed in place through setData and returned, and any
		// other intent comes back untouched.
		if (TextUtils.equals(uri.getScheme(), MultiAppCore.getInstance().getUriProtocol())) {
			LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "intentConvert scheme from " + MultiAppCore.getInstance().getUriProtocol() + " to alipays://");
			String schemeSpecificPart = uri.getEncodedSchemeSpecificPart();
			LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "intentConvert part: " + schemeSpecificPart);

			// An empty replacedUrl means no rewrite took place, so the new Uri is built from the
			// original encoded part. Using the encoded form keeps percent escapes intact when the
			// Uri is parsed again.
			String replacedUrl = "";
			// Only the "url=" parameter prefix is rewritten, and String.replace changes every
			// occurrence of it.
			if (!TextUtils.isEmpty(schemeSpecificPart) && schemeSpecificPart.contains("url=" + MultiAppCore.getInstance().getUriProtocol())) {

				// 替换url参数中的协议
				replacedUrl = schemeSpecificPart.replace("url=" + MultiAppCore.getInstance().getUriProtocol(), "url=alipays");
			}
			LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "intentConvert replace: " + replacedUrl);

			// 组装新的url
			Uri replacedUri = Uri.parse("alipays:" + (!TextUtils.isEmpty(replacedUrl) ? replacedUrl : schemeSpecificPart));
			intent.setData(replacedUri);
		}
		return intent;
	}
	
	private boolean isCurrentApp() {
		boolean result = false;
		try {
			String appId = getTopAppId();
			String schemeAppId = mUri.getQueryParameter("appId");
			LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity", "isCurrentApp topAppId:" + appId + " and schemeAppId:" + schemeAppId);
			// A missing appId parameter ends in the catch below and yields false. When the
			// framework is not inited, the top app id is "", which never equals a real id.
			result = schemeAppId.equals(appId);
		} catch (Throwable e) {
			LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "isCurrentApp error:", e);
		}
		return result;
	}

    private boolean isCustomFlowsOpen() {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key defaults to "yes", so custom flows stay on unless the config sets some
        // other value.
        String configValue = shared.getString("config_custom_flows_white_list", "yes");
        if ("yes".equals(configValue)) {
            return true;
        } else {
            return false;
        }
    }

	private boolean isEnableGestureCheck(String scheme) {
		if (!TextUtils.isEmpty(scheme)) {
			try {
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(LoggerFactory.getLogContext().getApplicationContext());
				String config = "";
				if (sp != null) {
					config = sp.getString("sl_gesture_check_scheme", "") ;
				}
				LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity","sl_launch****gesture config="+config);
				
				if (!TextUtils.isEmpty(config)) {
					// The config is a JSON array of regular expressions. String.matches needs the
					// whole scheme to match, not just a part. Parse or pattern errors are
					// swallowed and treated as no match.
					List<String> patterns= JSON.parseArray(config, String.class);
					if (null != patterns && patterns.size() > 0) {
						for (String pattern : patterns) {
							boolean ismatch = scheme.matches(pattern);
							if (ismatch) {
								LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity","sl_launch****gesture match YES. scheme:" + scheme);
								return true;
							}
						}
					}
				}
			} catch (Throwable t) {}
			LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity","sl_launch****gesture match NO. ");
		}
		return false;
	}

    /** 解析参数，是否是需要执行优化链路
     */
    private boolean isExecuteOptimization(Uri dataUri) {
        //入参不为空
        if (dataUri == null) {
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isExecuteOptimization, uri is null");
            return false;
        }

        boolean hitPrefetch = H5PrefetchUtils.getPrefetchInfo(dataUri, "scheme_invoke").matchPrefetch;
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isExecuteOptimization match =  " + hitPrefetch);
        // The prefetch config must match and also carry a non-empty cloudId before any switch is
        // read.
        if (!hitPrefetch || TextUtils.isEmpty(H5PrefetchUtils.getPrefetchInfo(dataUri, "scheme_invoke").cloudId)) {
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isExecuteOptimization config not prefetch ,all end ");
            return false;
        }

        //优化链路开关：true-->开启
        String isExecuteOptimisationLinkflag = SchemeUtil.getCertainValueInSpConfig(getApplicationContext(), "Scheme_Prefetch_Switch", "isExecuteOptimisationLink", "");
        // Only the exact string "true" turns this on, so a missing value ("") means off.
        if (!"true".equals(isExecuteOptimisationLinkflag)) {
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "Scheme_Prefetch_Switch, isExecuteOptimisationLink is " + isExecuteOptimisationLinkflag);
            return false;
        }
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isExecuteOptimization, uri is " + dataUri);
        Uri uri = SchemeUtil.decodeUri(dataUri);

        //查看TargetAppID是否配置在白名单内？
        String appIdList = SchemeUtil.getCertainValueInSpConfig(getApplicationContext(), "Scheme_Prefetch_Switch", "appIdList", "");
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isExecuteOptimization, appIdList is " + appIdList);
        Boolean matchAppId = false;
        try {
            // With an empty whitelist or a null uri, matchAppId stays false and the method returns
            // false. Entries are compared exactly after splitting on commas, so "a, b" does not
            // match "b".
            if(uri != null && !TextUtils.isEmpty(appIdList)){
                String targetAppId = uri.getQueryParameter("appId");
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isExecuteOptimization, targetAppId is " + targetAppId);
                if(TextUtils.isEmpty(targetAppId)){
                    return false;
                }
                String[] appIdParams =  appIdList.split(",");

                for(String param : appIdParams){
                    if(TextUtils.equals(param, targetAppId)){
                        matchAppId = true;
                        break;
                    }
                }
            }
        } catch (Exception exception) {
            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "isExecuteOptimization-Exception: ", exception);
        }
        if(!matchAppId){
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isExecuteOptimization, matchAppId is false");
            return false;
        }

        //是否已登陆
        boolean loginStatus = SchemeUtil.getLoginState(getApplicationContext(), "secuitySharedDataStore", "currentUserLoginState", "false");
        if(!loginStatus){
            return false;
        } else {
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "loginState is true");
        }
        return true;
    }

    /**
     * 判断APP是否从外部进入
     */
    private boolean isFromOutSide() {
        int threshold = SchemeUtil.getBackGroundTimeInterval(this);
        // stayBackTime starts at -1, which means unknown, and that counts as entering from
        // outside. A stay exactly equal to the threshold does not count.
        if (isInBackGround) {
            // 后台停留时间未知或超过阈值时，认为是从外部进入
            if (stayBackTime < 0 || stayBackTime > threshold) {
                return true;
            }
        }
        return false;
    }

    private boolean isHuaweiMinusSchemeSwitchOPen() {
        SharedPreferences shared = getSharedPreferences("huaweiMinusSchemeSp", Context.MODE_PRIVATE);
        // Only the exact string "true" opens the switch; the default is "false".
        String scheme = shared.getString("huawei_minus_scheme_switch", "false");
        if ("true".equals(scheme)) {
            return true;
        }
        return false;
    }

}
