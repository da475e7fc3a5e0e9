/*
 * An Android activity that takes a VIEW intent carrying a URI, checks it against region and app-id
 * settings from ConfigService, passes the URI to SchemeService, and then closes itself. onCreate
 * works as a chain of gates: the intent, the two services, the region, the app id, and the
 * allow-list. Each failed gate calls finish() and stops. On the success path it may notify the
 * lite process, logs an entry behavior, then either calls process() synchronously when a stored
 * verify flag is set or processAsync() with a bundle of referrer, trace and session data. A
 * main-looper handler created there is cleared by finish(), which onStop also calls.
 */
package com.alipay.mobile.framework.service.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.alipay.android.phone.fulllinktracker.api.util.FLUtil;
import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherLogger;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.logging.util.ExtSchemeJudge;
import com.alipay.mobile.common.region.api.RegionContext;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.mobile.framework.bootLink.SchemeBootLinkManager;
import com.alipay.mobile.liteprocess.LiteProcessApi;
import com.alipay.mobile.quinox.startup.StartupParam;
import com.alipay.mobile.quinox.utils.SystemUtil;
import com.alipay.mobile.uep.event.UEPAppInEvent;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class SchemeStartActivity extends BaseActivity {
    private static final String TAG = "SchemeStartActivity";
    /**
     * Config key for the app-id allow-list; the value "all" or a missing value lets every app id
     * through.
     */
    private static final String CFG_KEY_LITE_SCHEMA_APPS = "h5_liteSchemaApps";
    /**
     * Config key for app ids whose launch should also be reported to LiteProcessApi.onSchemeStart.
     */
    private static final String CFG_KEY_LITE_SCHEMA_PRELOAD_APPS = "h5_liteSchemaPreloadApps";
    /**
     * Config key for the allowed regions, matched as a substring of this value, with "CN" used
     * when the key is unset.
     */
    private static final String CFG_KEY_LITE_SCHEMA_REGIONS = "h5_liteSchemaRegions";
    public static final String SCHEME_PREFIX = "alipaylite://platformapi/startapp?appId=";
    /**
     * Seed id attached to the entry behavior record written by addEntryBehavor.
     */
    public static final String SCHEME_LAUNCH_BEGIN_KEY = "ext_s_phase_s_entry";
    /**
     * Created only on the full success path of onCreate, so it stays null when an early gate
     * finishes the activity; finish() checks for that.
     */
    private Handler handler;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        Window window = getWindow();
        // A zero color is fully transparent, so no window background is drawn behind the hand-off.
        window.setBackgroundDrawable(new ColorDrawable(0));
        Intent intent = getIntent();
        // Only ACTION_VIEW intents that carry a data URI go further; anything else closes at once.
        if(intent == null || !Intent.ACTION_VIEW.equals(intent.getAction()) || intent.getData() == null){
            finish();
        }else{
            LauncherApplicationAgent agent = LauncherApplicationAgent.getInstance();
            MicroApplicationContext microApplicationContext = agent.getMicroApplicationContext();
            SchemeService schemeService = (SchemeService)microApplicationContext.findServiceByInterface(SchemeService.class.getName());
            ConfigService configService = (ConfigService)microApplicationContext.findServiceByInterface(ConfigService.class.getName());
            if(schemeService == null || configService == null){
                LoggerFactory.getTraceLogger().debug(TAG, "service is null");
                finish();
            }else{
                // Runs before the region check, so window flags are applied even when the region
                // gate then finishes the activity.
                setupStatusBar();
                try {
                    String liteSchemaRegions = configService.getConfig(CFG_KEY_LITE_SCHEMA_REGIONS);
                    if(liteSchemaRegions == null){
                        liteSchemaRegions = "CN";
                    }
                    String currentRegion = RegionContext.getInstance().getRegionManager().getCurrentRegion();
                    // String.contains is a substring test, e.g. "CN,HK" accepts "CN" and also "C".
                    // A null currentRegion throws here; the catch below logs it and the launch
                    // continues as if the region matched.
                    if(!liteSchemaRegions.contains(currentRegion)){
                        LoggerFactory.getTraceLogger().debug(TAG, "region mismatch, currentRegion="+currentRegion+", liteSchemaRegions="+liteSchemaRegions);
                        finish();
                        return;
                    }
                } catch (Throwable t) {
                    LoggerFactory.getTraceLogger().warn(TAG, t);
                }
                boolean fromDesktop = false;
                boolean fromLiteProcess = false;
                try{
                    // Read inside a try so a failure reading the extras only logs and leaves both
                    // flags false.
                    fromDesktop = intent.getBooleanExtra("fromDesktop", false);
                    fromLiteProcess = intent.getBooleanExtra("SCHEME_FROM_LITE_PROCESS", false);
                }catch (Exception e){
                    LoggerFactory.getTraceLogger().error(TAG, Log.getStackTraceString(e));
                }
                Uri uri = intent.getData();
                String appId = schemeService.getAppId(uri);
                if(appId == null){
                    finish();
                }else {
                    String liteSchemaApps = configService.getConfig(CFG_KEY_LITE_SCHEMA_APPS);
                    String liteSchemaPreloadApps = configService.getConfig(CFG_KEY_LITE_SCHEMA_PRELOAD_APPS);
                    LoggerFactory.getTraceLogger().debug(TAG, "onCreate, uri= " + uri + ",fromDesktop=" + fromDesktop + ",fromLiteProcess="+fromLiteProcess+",liteSchemaApps="+liteSchemaApps+",liteSchemaPreloadApps="+liteSchemaPreloadApps);
                    // Desktop launches skip the allow-list. Otherwise a missing list or "all"
                    // allows everything, and a real list needs a whole-token match, e.g.
                    // "2021,3000" accepts appId "3000" but not "300".
                    if(!fromDesktop && liteSchemaApps != null && !liteSchemaApps.equals("all") && !containsAppId(liteSchemaApps, appId)){
                        finish();
                    }else{
                        String uriStr = uri.toString();
                        // The lite process is told about the URI when the launch came from both
                        // the desktop and the lite process, or when the app id is in the preload
                        // list.
                        if(fromLiteProcess && fromDesktop){
                            LiteProcessApi.onSchemeStart(uriStr);
                        }else if(liteSchemaPreloadApps != null && containsAppId(liteSchemaPreloadApps, appId)){
                            LiteProcessApi.onSchemeStart(uriStr);
                        }

                        // The referrer package is the bundleId used by both the behavior log and
                        // the UEP event below.
                        String bundleId = SystemUtil.reflectGetReferrer(this);
                        addEnterBehavor(uriStr, bundleId);
                        Bundle option = null;
                        boolean isOriginStartFromExternal = false;
                        boolean isAlipayLiteWithBehaviorLog = SchemeBootLinkManager.getInstance().isAlipayLiteWithBehaviorLog();

                        boolean needVerify = false;
                        String bundleName = "SchemeVerifyReg";
                        // The verify flag lives in a private preferences file and defaults to
                        // "no", so only a stored "yes" selects the synchronous path.
                        SharedPreferences sp = getSharedPreferences(bundleName, Context.MODE_PRIVATE);
                        String ret = sp.getString("alipayliteNeedVerify", "no");
                        if("yes".equals(ret)){
                            needVerify = true;
                        }

                        if (needVerify) {
                            if (!isAlipayLiteWithBehaviorLog) {
                                // Verify path: the URI goes through process() with no referrer,
                                // trace or session data attached.
                                schemeService.process(uri);
                            } else {
                                option = new Bundle();
                                isOriginStartFromExternal = true;
                                option.putBoolean("isOriginStartFromExternal", isOriginStartFromExternal);
                                schemeService.process(uri, false, null, option);
                            }
                        } else {
                            Bundle bundle = null;
                            boolean fromOutSide = true;
                            String fromPackageName = "";
                            try{
                                fromPackageName = SystemUtil.reflectGetReferrer(this);
                                LoggerFactory.getTraceLogger().info(TAG, "fromPackageName="+fromPackageName);
                                // The launch counts as internal only when the referrer equals this
                                // app's own package name. An empty referrer, or an exception here,
                                // leaves fromOutSide true.
                                if(TextUtils.isEmpty(fromPackageName) || !fromPackageName.equals(getPackageName())){
                                    fromOutSide = true;
                                }else{
                                    fromOutSide = false;
                                }
                            }catch (Throwable e){
                                LoggerFactory.getTraceLogger().error(TAG, e);
                            }
                            boolean enableReport = !disableReport();
                            String securityReferrer = "";
                            try{
                                securityReferrer = SystemUtil.reflectGetSecurityReferrer(this);
                            }catch(Throwable e){
                                LoggerFactory.getTraceLogger().error(TAG, e);
                            }
                            if(enableReport){
                                // The launcher logger is started with the security referrer before
                                // its trace id is read for "sl_tid" below.
                                SchemeLauncherLogger.getInstance().onCreate(securityReferrer);
                            }
                            bundle = new Bundle();
                            bundle.putString("sourcePackageName", fromPackageName);
                            bundle.putString("sourcePackageNameSecurity", securityReferrer);
                            if(enableReport){
                                bundle.putString("sl_tid", SchemeLauncherLogger.getTraceId());
                            }
                            if (isAlipayLiteWithBehaviorLog) {
                                isOriginStartFromExternal = true;
                                bundle.putBoolean("isOriginStartFromExternal", isOriginStartFromExternal);
                            }

                            try {
                                // The session id is derived from the URI string and used both as
                                // "fullinkSessionId" in the bundle and as the UEP event's session
                                // id. If this fails, it is only logged and the bundle goes on
                                // without it.
                                String fltId = FLUtil.generateFltId(uri.toString());
                                bundle.putString("fullinkSessionId", fltId);
                                UEPAppInEvent.Builder builder = new UEPAppInEvent.Builder(System.currentTimeMillis());
                                builder.bundleId(bundleId).sessionId(fltId).url(uri.toString()).type(UEPAppInEvent.AppInType.AppInTypeDesktop).emit();
                            } catch (Throwable t) {
                                LoggerFactory.getTraceLogger().warn(TAG, t);
                            }

                            if(enableReport){
                                // Called after the bundle is filled, so the report gets the source
                                // package, trace id and session id.
                                reportSchemeLaunch(uriStr, bundle);
                            }
                            option = bundle;
                            // The same bundle built above is handed over as the process options.
                            schemeService.processAsync(uri, fromOutSide, null, option, null);
                        }
                        // Records this activity and URI as the launch source only if nothing
                        // earlier set one, so the first recorded entry point is kept.
                        if (StartupParam.getInstance().getLaunchSourceClass() == null && StartupParam.getInstance().getLaunchSourceUri() == null) {
                            StartupParam.getInstance().setLaunchSourceClass(getClass().getName());
                            if (getIntent() != null && getIntent().getData() != null) {
                                StartupParam.getInstance().setLaunchSourceUri(getIntent().getData().toString());
                            }
                        }
                        handler = new Handler(Looper.getMainLooper());
                        // After 500 ms, API 31 and above simply finish. Older versions show a
                        // cancellable progress dialog with an empty message, and cancelling it
                        // finishes the activity.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(Build.VERSION.SDK_INT >= 31){
                                    finish();
                                }else{
                                    showProgressDialog("", true, new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            finish();
                                        }
                                    });
                                }
                            }
                        }, 500);
                    }
                }
            }
        }

    }
    /**
     * Whole-token search. Each hit must be bounded by the list edges or by non-id characters. E.g.
     * list "a2021,2021_x,2021" with appId "2021": the hit at index 1 fails ('a' before), the hit
     * at 6 fails ('_' after), and the hit at 13 passes because its end, 17, equals the length.
     */
    private static boolean containsAppId(String list, String appId) {
        int from = 0;
        int idx;
        while ((idx = list.indexOf(appId, from)) >= 0) {
            int end = idx + appId.length();
            boolean startOk = idx == 0 || !isAppIdChar(list.charAt(idx - 1));
            boolean endOk = end >= list.length() || !isAppIdChar(list.charAt(end));
            if (startOk && endOk) {
                return true;
            }
            // Advancing by one, not by the match length, so an occurrence overlapping a rejected
            // one is still checked.
            from = idx + 1;
        }
        return false;
    }

    /**
     * Letters and digits here are Unicode-aware; any other character, such as a comma, space or
     * semicolon, works as a separator.
     */
    private static boolean isAppIdChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_';
    }

    /**
     * Turns null url or bundleId into empty strings before they become behavior parameters.
     */
    private void addEnterBehavor(String url, String bundleId){
        LoggerFactory.getTraceLogger().info(TAG, "addBehavor, url="+url+",bundleId="+bundleId);
        if(url == null){
            url = "";
        }
        if (bundleId == null) {
            bundleId = "";
        }
        addEntryBehavor(url, bundleId);
    }

    /**
     * eventId carries the launch URL and is stored under "url". coldStartup is "0" for a hot
     * client start and "1" otherwise.
     */
    private void addEntryBehavor(String eventId, String bundleId) {
        Behavor behavor = new Behavor();
        behavor.setBehaviourPro("OutLaunch");
        behavor.setSeedID(SCHEME_LAUNCH_BEGIN_KEY);
        behavor.addExtParam("url", eventId);
        behavor.addExtParam("bundleId", bundleId);
        behavor.addExtParam("preloaduc", "no");
        boolean isClientHotStartup = SchemeBootLinkManager.isClientHotStartup();
        behavor.addExtParam("coldStartup", isClientHotStartup ? "0":"1");
        behavor.addExtParam("linkType", String.valueOf(ExtSchemeJudge.getInstance().getLinkType()));
        LoggerFactory.getBehavorLogger().event(null, behavor);
    }
    private boolean disableReport(){
        // Only the exact value "Y" disables reporting; null, "y" or anything else keeps it on.
        return TextUtils.equals("Y", SimpleConfigGetter.INSTANCE.getConfig("sl_disable_scheme_start_report"));
    }

    /**
     * Finishing on stop means that once the activity is no longer visible it closes instead of
     * staying in the back stack.
     */
    @Override
    public void onStop() {
        super.onStop();
        LoggerFactory.getTraceLogger().debug(TAG, "onStop");
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        LoggerFactory.getTraceLogger().debug(TAG, "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoggerFactory.getTraceLogger().debug(TAG, "onDestroy");
    }
    /**
     * Removing all pending callbacks drops the delayed runnable, so no dialog or second finish
     * runs after the activity has closed.
     */
    @Override
    public void finish(){
        super.finish();
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
    }
    /**
     * Sets url, skip/back-home flags and a desktop launch type as global params on the shared
     * logger instance, then reports with phase "launchLite" and the launch bundle.
     */
    private void reportSchemeLaunch(String url, Bundle bundle){
        SchemeLauncherLogger.getInstance()
                .appendGlobalParam("url", url)
                .appendGlobalParam("skipHome", "1")
                .appendGlobalParam("backHome", "0")
                .appendGlobalParam("launchType", SchemeLauncherLogger.SourceChannel.DESK_TOP.getFrom());
        HashMap<String,String> globalParam = new HashMap<>();
        globalParam.put("phase", "launchLite");
        SchemeLauncherLogger.getInstance().reportSchemeLaunch(globalParam, bundle);
    }
    /**
     * Window flags are applied by default. A non-empty "h5_schemeStartStatusBarFixed" preference
     * turns them off unless it equals "yes" ignoring case. The preferences are the default ones of
     * the log context's application context.
     */
    private void setupStatusBar() {

        boolean statusBarFixed = true;
        SharedPreferences spref = PreferenceManager.getDefaultSharedPreferences(LoggerFactory.getLogContext().getApplicationContext());

        String configValue = "";
        if (spref != null) {
            configValue = spref.getString("h5_schemeStartStatusBarFixed", "");
        }

        if (!TextUtils.isEmpty(configValue)) {
            statusBarFixed = "yes".equalsIgnoreCase(configValue);
        }

        LoggerFactory.getTraceLogger().debug(TAG, "setupStatusBar(): statusBarFixed = " + statusBarFixed);

        if (statusBarFixed) {
            Window window = getWindow();
            if (window != null) {
                // Translucent status and navigation bars plus no layout limits let the transparent
                // window extend under the system bars.
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                LoggerFactory.getTraceLogger().debug(TAG, "setupStatusBar(): window is null, cannot setup status bar");
            }
        }
    }
}
