/*
 * Startup helpers that tell how an activity was opened and time cashier scheme launches. Intent
 * data goes through decodeUri before getAppId and the path check in isSchemeForCashier.
 * isSchemeLaunch delegates to isFromHistoryWithSkipHomepage, which can also clear the intent.
 * Static fields are shared by every caller: the cached version name, the cashier start timestamp
 * that recordCashierSchemeLaunchTime must set (type 0) before it can report (type 1), and two
 * public flags for callers to set and read.
 */
package com.alipay.mobile.quinox.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.common.logging.api.monitor.Performance;
import com.alipay.mobile.common.logging.api.monitor.PerformanceID;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.bootLink.SchemeBootLinkManager;
import com.alipay.mobile.quinox.utils.SharedPreferenceUtil;
import com.alipay.mobile.tablauncher.util.ConfigHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class LaunchUtil {
    private static final String TAG = "TL_LaunchUtil";

    // 20000125为支付宝收银台的appId
    private static final String CASHIER_APP = "20000125";
    private static final String PARAM_APP_ID = "appId";
    private static final String ACTION_START_APP = "startApp";
    private static final String CERT_PAY_SESSION = "certPaySession";

    /**
     * Start of the cashier scheme timer in elapsedRealtime milliseconds. The value -1 means no
     * timer is running, and any value <= 0 makes the end step skip reporting.
     */
    private static long sCashierSchemeStartTime = -1;
    private static String versionName;

    public static boolean sIsCashierSchemeLaunch = false;

    public static boolean sDisableWelcomeFromLocaleHelper = false;

    public LaunchUtil() {
    }

    /**
     * Marks startup counting as cancelled by writing false under "<versionName>_startup" in the
     * default shared preferences, using the asynchronous apply. The version name is looked up once
     * and cached in the static field. Any exception, including a failed package lookup, is only
     * logged.
     */
    public static void cancelStartupTimeCounting(Context context) {
        if (context == null) {
            return;
        }

        try {
            SharedPreferenceUtil util = SharedPreferenceUtil.getInstance();
            SharedPreferences sharedPreferences = util.getDefaultSharedPreference(context.getApplicationContext());
            if (versionName == null) {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = packageInfo.versionName;
            }

            String startup = versionName + "_startup";
            sharedPreferences.edit().putBoolean(startup, false).apply();
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
    }

    /**
     * 解码URI
     */
    public static Uri decodeUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A URI with an empty path, such as one whose separators are percent-encoded, is decoded
        // as a whole string and parsed again so its path and query can be read. A URI that already
        // has a path is returned unchanged.
        if (TextUtils.isEmpty(uri.getPath())) {
            String parseUri = Uri.decode(uri.toString());
            return Uri.parse(parseUri);
        } else {
            return uri;
        }
    }

    /**
     * 从URI中获取appId
     */
    public static String getAppId(Uri uri) {
        // Returns null both for a null URI and for a missing or empty appId, so callers need only
        // a null check.
        if (uri != null) {
            String appId = uri.getQueryParameter(PARAM_APP_ID);
            if (appId != null && !"".equals(appId)) {
                return appId;
            }
        }
        return null;
    }

    /**
     * Only the first character decides. A non-empty value starting with t, T, y or Y is true, and
     * any other non-empty value, such as "false" or "1", is false. The default applies only to
     * null or empty input.
     */
    public static boolean getBoolean(String value, boolean defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        return (value.startsWith("t") || value.startsWith("T") || value.startsWith("Y") || value.startsWith("y"));
    }

    public static List<String> getLaunchFinishTabsFromConfig() {
        try {
            String tabId = ConfigHelper.getString("TL_DelayLaunchFinishTabs_10_2_56", "20001688|20000870|20002065|20000217", true);
            // The pipe is escaped because split takes a regex, so the default string yields four
            // tab IDs. Arrays.asList gives a fixed-size list, while the fallback on any exception
            // is an empty mutable ArrayList.
            String[] result = tabId.split("\\|");
            return Arrays.asList(result);
        } catch (Exception e) {
        }
        return new ArrayList<String>();
    }

    /**
     * 开关打开时，若当前activity是从最近任务启动的，且intent中的scheme需要跳过首页，
     * 则上报埋点并清除intent的extras和data，返回true
     */
    public static boolean isFromHistoryWithSkipHomepage(Activity activity) {
        // The switch is read from config on each call and must equal exactly "true". Any other
        // value, or a null intent, leaves the intent untouched and returns false. Any Throwable,
        // including one from a null activity, is logged and gives false.
        try {
            String needCleanLauncherActivityIntent = SimpleConfigGetter.INSTANCE.getConfig("LAUNCHER_CLEAR_LAUNCHER_ACTIVITY_INTENT");

            LogCatLog.d(TAG,"isFromHistoryWithSkipHomepage: config need clearHistoryIntent=" + needCleanLauncherActivityIntent);

            if (TextUtils.equals(needCleanLauncherActivityIntent, "true") && activity.getIntent() != null) {
                Intent intent = activity.getIntent();

                // Only intents relaunched from the recent-tasks list carry this flag, and of those
                // only intents with data are examined further.
                boolean isFromHistory = (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;

                LogCatLog.d(TAG, "isFromHistoryWithSkipHomepage: isFromHistory=" + isFromHistory);

                if (isFromHistory && intent.getData() != null) {
                    String schemeUrl= intent.getDataString();
                    int schemeLaunchMode = SchemeBootLinkManager.getInstance().getSchemeLaunchMode(schemeUrl, null);

                    // Only launch modes 1 and 2 returned for the scheme string lead to reporting
                    // and clearing; any other mode just logs.
                    if (schemeLaunchMode == 1
                            || schemeLaunchMode == 2)
                    {
                        //event
                        AntEvent.Builder builder = new AntEvent.Builder();
                        builder.setEventID("1010221");
                        builder.setBizType("WalletFrame");
                        builder.setLoggerLevel(2);

                        builder.addExtParam("referer_url", schemeUrl);

                        builder.build().send();

                        // This changes the activity's own intent, so later getIntent calls no
                        // longer see the old scheme or extras.
                        intent.replaceExtras(new Bundle());
                        intent.setData(null);

                        LogCatLog.d(TAG, "isFromHistoryWithSkipHomepage: clear intent data");

                        return true;
                    }
                    else
                    {
                        LogCatLog.d(TAG, "isFromHistoryWithSkipHomepage: is from history but not skip homepage");
                    }
                }
            }
        } catch (Throwable th) {
            LogCatLog.e(TAG, th);
        }

        return false;
    }

    /**
     * 当前activity是否由SchemeActivity的方式启动
     */
    public static boolean isLaunchFromSchemeActivity(Activity activity) {
        try {
            if (activity != null) {
                Intent intent = activity.getIntent();
                if (intent != null) {
                    return intent.getBooleanExtra("ALIPAY_SCHEME_LAUNCHER", false);
                }
            }
        } catch (Throwable throwable) {
            LogCatLog.e(TAG, throwable);
        }

        return false;
    }

    /**
     * True only when the decoded data has path startApp (case-insensitive, after dropping the
     * leading "/"), an appId equal to the cashier app ID, and no certPaySession parameter. A
     * present but empty certPaySession still fails the check. For example, "/startApp" with that
     * appId passes, but the same URI with certPaySession added does not.
     */
    public static boolean isSchemeForCashier(Activity activity) {
        if (activity != null) {
            Intent intent = activity.getIntent();
            Uri data = intent != null ? intent.getData() : null;
            data = decodeUri(data);

            if (data != null && !TextUtils.isEmpty(data.getPath())) {
                try {
                    // 去除单独的“/”
                    String path = data.getPath().substring(1);
                    String appId = getAppId(data);

                    boolean b_certPaySession_noArg = data.getQueryParameter(CERT_PAY_SESSION) == null;

                    if (ACTION_START_APP.equalsIgnoreCase(path) && (CASHIER_APP.equals(appId) && b_certPaySession_noArg)) {
                        return true;
                    }
                } catch (Throwable ignore) {
                    LoggerFactory.getTraceLogger().error(TAG, ignore);
                }
            }
        }

        return false;
    }

    /**
     * For the three launcher component names, the result is the negation of
     * isFromHistoryWithSkipHomepage, and that call may clear the intent as a side effect. A
     * recent-tasks relaunch whose scheme was just cleared therefore counts as no scheme launch.
     * The login component, any other name and a null activity give false.
     */
    public static boolean isSchemeLaunch(Activity activity) {
        if (activity != null) {
            String className = activity.getComponentName().getClassName();
            if ("com.alipay.mobile.quinox.LauncherActivity.alias".equals(className)) {
                return !isFromHistoryWithSkipHomepage(activity);
            }
            if ("com.alipay.mobile.quinox.LauncherActivity".equals(className)) {
                return !isFromHistoryWithSkipHomepage(activity);
            }
            if ("com.alipay.mobile.quinox.SchemeLauncherActivity".equals(className)) {
                return !isFromHistoryWithSkipHomepage(activity);
            }
            if ("com.eg.android.AlipayGphone.AlipayLogin".equals(className)) {
                return false;
            }
        }
        return false;
    }

    /**
     * Expects a non-null intent. Returns false only when the data's last path segment is exactly
     * "login", and true when there is no data.
     */
    public static boolean isSchemeNotLoginScheme(Intent intent) {
        Uri data = intent.getData();
        boolean isLogin = false;
        if (data != null && "login".equals(data.getLastPathSegment())) {
            isLogin = true;
        }
        return !isLogin;
    }

    /**
     * 记录收银台scheme启动耗时：0为开始计时，1为结束计时并上报，2为取消计时
     */
    public static void recordCashierSchemeLaunchTime(int operationType, Activity activity) {
        // Calling type 0 again restarts the timer; any type other than 0, 1 or 2 is ignored.
        if (operationType == 0) {
            sCashierSchemeStartTime = SystemClock.elapsedRealtime();
        } else if (operationType == 1) {
            // An end call with no running start only logs, and a null activity skips reporting.
            // Either way the timer is reset below, so a second end call without a new start
            // reports nothing.
            if (sCashierSchemeStartTime <= 0) {
                LoggerFactory.getTraceLogger().info(TAG, "sCashierSchemeStartTime <= 0");
            } else if (activity != null) {
                //performance
                Context applicationContext = LoggerFactory.getLogContext().getApplicationContext();
                // The alive flag is read from startup_reserved when that file holds the key,
                // otherwise from the default preferences. A true value suppresses the report.
                SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("startup_reserved", 0);
                boolean contains = sharedPreferences.contains("performance_startup_alive");
                boolean performanceStartupAlive = false;
                if (contains) {
                    performanceStartupAlive = sharedPreferences.getBoolean("performance_startup_alive", false);
                } else {
                    SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
                    Context appcontext = activity.getApplicationContext();
                    performanceStartupAlive = sharedPreferenceUtil.getDefaultSharedPreference(appcontext)
                            .getBoolean("performance_startup_alive", false);
                }

                if (!performanceStartupAlive) {
                    long startTime = SystemClock.elapsedRealtime();
                    // For example, a start at 12000 ms and an end at 12850 ms report 850 as param1
                    // under subtype cashier_scheme_time.
                    long coldlaunchTime = startTime - sCashierSchemeStartTime;
                    Performance.Builder builder = new Performance.Builder();
                    builder.setSubType("cashier_scheme_time");
                    builder.setParam1(String.valueOf(coldlaunchTime));
                    LoggerFactory.getMonitorLogger().performance(PerformanceID.MONITORPOINT_PERFORMANCE, builder.build());
                    LoggerFactory.getTraceLogger().info(TAG, "cashier_scheme_time:" + coldlaunchTime);
                }
            }

            sCashierSchemeStartTime = -1;
        } else if (operationType == 2) {
            sCashierSchemeStartTime = -1;
        }
    }
}
