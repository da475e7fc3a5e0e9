/*
 * Provides static helpers for the login screens. It gathers device and environment fields into
 * key/value entries or a map for login requests, counts SMS sends per phone number, and reads
 * string switches from the config service. It also passes login results to CommonTestActivity
 * through take-once static slots, and sends in-process broadcasts for account events. The
 * start-common-test methods fill the temp result and scene fields before launching the activity,
 * and each matching getter returns its value once and then clears it, so the getter must run after
 * the launch and only once. showProgress stores the dialog that dismissProgress later closes. The
 * SMS count map lives only in memory for the life of the process.
 */
package com.evdetra.account.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.ali.user.mobile.info.AppInfo;
import com.ali.user.mobile.info.DeviceInfo;
import com.ali.user.mobile.info.NetWorkInfo;
import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.ali.user.mobile.util.OAIDUtils;
import com.alipay.android.phone.mobilesdk.permission.fortress.BizPermissionChangeCallback;
import com.alipay.android.phone.mobilesdk.permission.fortress.PermissionFortressService;
import com.alipay.android.phone.mobilesdk.permission.fortress.model.BizAuthStatusEnum;
import com.alipay.android.phone.mobilesdk.permission.fortress.model.BizContext;
import com.alipay.android.phone.mobilesdk.permission.fortress.model.BizPermissionChangeRequestInfo;
import com.alipay.android.phone.mobilesdk.permission.fortress.model.PermissionType;
import com.alipay.android.phone.mobilesdk.permission.fortress.model.TriggerType;
import com.alipay.cognicore.biz.service.rpc.account.result.LoginResultPB;
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.util.ExtSchemeJudge;
import com.alipay.mobile.common.logging.util.MpaasPropertiesUtil;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.LogoutService;
import com.pelrilia.antuserx.util.AntUserXCommonUtil;
import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2;
import com.pelrilia.leopard.infra.biz.scheme.util.LPSchemeUtil;
import com.evdetra.account.activity.CommonTestActivity;
import com.evdetra.account.activity.LoginHalfScreenActivity;
import com.evdetra.account.component.LoadingDialog;
import com.evdetra.account.info.UserInfo;
import com.evdetra.account.manager.SmartAssistantUserManager;
import com.evdetra.account.util.migrate.Base64;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录辅助工具类
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class LoginUtil {
    /**
     * Log tag for every message in this class; getSecurityExtInfo declares a local variable of the
     * same name and value that hides it.
     */
    private static final String TAG = "LoginUtil";
    /**
     * 人气太旺, 稍后再试
     */
    public static final String DEFAULT_LOGIN_TOAST = "人气太旺啦, 稍后再试试";
    /**
     * 你绑定的支付宝账号需要二次校验
     */
    public static final String DEFAULT_NEED_CHECK_UNIFY = "你绑定的支付宝账号需要二次校验";
    /**
     * Matched by isLanjianBackErrorCode, which ignores case and rejects a null or empty code, so
     * only this exact digit string gives true.
     */
    public static final String LANJIAN_ERROR_CODE_RPC = "1009";
    /**
     * 一键登录失败，请使用手机号验证码登录
     */
    public static final String DEFAULT_CARRIER_FAIL_TOAST = "一键登录失败，请使用手机号验证码登录";
    /**
     * 解绑失败, 稍后再试
     */
    public static final String DEFAULT_UNBIND_TOAST = "解绑失败, 稍后再试试";
    /**
     * 登录失败, 请重新授权
     */
    public static final String DEFAULT_AUTH_LOGIN_AGAIN_TOAST = "登录失败, 请重新授权";
    /**
     * isValidAlipayUserId checks only that an ID begins with this prefix; it checks neither length
     * nor characters.
     */
    public static final String PREFIX_ALIPAY_USERID = "2088";
    public static final String ALU_MOBILE_LOGIN_ENTRY_SHIELD = "ALU_MOBILE_LOGIN_ENTRY_SHIELD";
    //发送验证码最大次数
    public static final int DEFAULT_MAX_SEND_SMS_COUNT = 5;
    /**
     * Filled by startCommonTest just before it launches CommonTestActivity, and taken and cleared
     * by getTempLoginResult. A second start before that get overwrites the first result.
     */
    private static LoginResultPB tempLoginResult;
    /**
     * The SMS flow's slot, kept apart from tempLoginResult so the two flows don't overwrite each
     * other. It is filled by startCommonTestForSMS and cleared by getTempSMSLoginResult.
     */
    private static LoginResultPB tempSMSLoginResult;
    /**
     * Scene passed to startCommonTest, possibly null from the two-argument overload, and handed
     * back once by getTempLoginMonitorScene.
     */
    private static String tempLoginMonitorScene;
    /**
     * Scene passed to startCommonTestForSMS, possibly null, and handed back once by
     * getTempSMSLoginMonitorScene.
     */
    private static String tempSMSLoginMonitorScene;
    private static Boolean isLoginFirstLaunch;
    /**
     * Fallback that getLocalDeviceFeature returns when the encoded feature is empty or building it
     * throws, so callers always get a non-empty string.
     */
    private static final String DEFAULT_RANDOM_STATE = "init";
    /**
     * Maps a phone number to the number of SMS sends recorded in this process. Only
     * addSendSMSCount writes to it and nothing here removes entries, so counts only grow until the
     * process restarts.
     */
    private static final Map<String, Integer> tempSendSMSCountMap = new HashMap<>();

    /**
     * Held weakly so that this static field does not keep a closed dialog, or the activity behind
     * it, alive. It points only at the dialog from the latest showProgress call.
     */
    private static WeakReference<LoadingDialog> sLoadingDialog;

    public static String ipAddress;

    static {
        // Runs once when the class is first loaded, so LogoutHelper is set up the first time any
        // LoginUtil member is used, before that member's own code runs.
        LogoutHelper.INSTANCE.init();
        ipAddress = "";
    }

    /**
     * Appends 19 device and app fields to the caller's list in a fixed order, with keys matching
     * those of getSecurityExtInfo. It adds neither appId nor productVersion. All steps share one
     * try, so an exception partway leaves only the entries added before it in the list, and the
     * error is logged instead of thrown.
     */
    public static void addSecurityExtInfo(List<EntryStringString> entries) {
        try {
            EntryStringString e1 = new EntryStringString();
            e1.key = "ldf";
            e1.value = AppInfo.getInstance().getDeviceInfoFromAPSecSecuritySDK();
            entries.add(e1);

            EntryStringString e2 = new EntryStringString();
            e2.key = "apdid";
            e2.value = AppInfo.getInstance().getApdid();
            entries.add(e2);

            EntryStringString e3 = new EntryStringString();
            e3.key = "utdid";
            e3.value = DeviceInfo.getInstance().getUtDid();
            entries.add(e3);

            EntryStringString e4 = new EntryStringString();
            e4.key = "oaid";
            // The OAID is read with the base context and the fixed tag "leopardUserLogin";
            // getSecurityExtInfo uses the same arguments, so both paths report the same value.
            e4.value = OAIDUtils.getPreLoadOAID(LauncherApplicationAgent.getInstance().getBaseContext(), "leopardUserLogin");
            entries.add(e4);

            //APDID token
            EntryStringString e5 = new EntryStringString();
            e5.key = "apdidToken";
            e5.value = AppInfo.getInstance().getApdidToken();
            entries.add(e5);

            //TID
            EntryStringString e6 = new EntryStringString();
            e6.key = "tid";
            e6.value = AppInfo.getInstance().getTid();
            entries.add(e6);

            //UMID token
            EntryStringString e7 = new EntryStringString();
            e7.key = "umidToken";
            e7.value = AppInfo.getInstance().getUmid();
            entries.add(e7);

            //OsVersion
            EntryStringString e8 = new EntryStringString();
            e8.key = "OsVersion";
            e8.value = com.alipay.mobile.common.info.DeviceInfo.getInstance().getOsVersion();
            entries.add(e8);

            //ProductVersion
            EntryStringString e9 = new EntryStringString();
            e9.key = "version";
            e9.value = AppInfo.getInstance().getProductVersion();
            entries.add(e9);

            //wifiNodeName
            EntryStringString e10 = new EntryStringString();
            e10.key = "wifiNodeName";
            e10.value = NetWorkInfo.getInstance(
                    LauncherApplicationAgent.getInstance().getApplicationContext()).getWifiNodeName();
            entries.add(e10);

            //wifiMac
            EntryStringString e11 = new EntryStringString();
            e11.key = "wirelessMac";
            e11.value = NetWorkInfo.getInstance(
                    LauncherApplicationAgent.getInstance().getApplicationContext()).getWifiMac();
            entries.add(e11);

            //imei
            EntryStringString e12 = new EntryStringString();
            e12.key = "imei";
            e12.value = DeviceInfo.getInstance().getIMEI();
            entries.add(e12);

            //imsi
            EntryStringString e13 = new EntryStringString();
            e13.key = "imsi";
            e13.value = DeviceInfo.getInstance().getIMSI();
            entries.add(e13);

            //currentLongitudeAndLatitude
            EntryStringString e14 = new EntryStringString();
            e14.key = "currentLongitudeAndLatitude";
            e14.value = AntUserXCommonUtil.getClientPosition();
            entries.add(e14);

            //mobileOperatingPlatform
            EntryStringString e15 = new EntryStringString();
            e15.key = "mobileOperatingPlatform";
            // Hard-coded, because this code runs only on Android.
            e15.value = "android";
            entries.add(e15);

            //phoneModel
            EntryStringString e16 = new EntryStringString();
            e16.key = "phoneModel";
            e16.value = AntUserXCommonUtil.getPhoneModel();
            entries.add(e16);

            //isPrisonBreak
            EntryStringString e17 = new EntryStringString();
            e17.key = "isPrisonBreak";
            e17.value = AntUserXCommonUtil.isPrisonBreak();
            entries.add(e17);

            //machineType
            EntryStringString e18 = new EntryStringString();
            e18.key = "machineType";
            // Filled from the same getPhoneModel call as phoneModel, so the two keys carry the
            // same value.
            e18.value = AntUserXCommonUtil.getPhoneModel();
            entries.add(e18);
            // productId
            EntryStringString e19 = new EntryStringString();
            e19.key = "productId";
            e19.value = LoggerFactory.getLogContext().getProductId();
            entries.add(e19);

        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "addSecurityExtInfo error: " + e.getMessage());
        }
    }

    /**
     * Adds one to the count for this number. A null or empty number is ignored. An absent number
     * or a stored null both start at 1, so three calls for a new number leave 3. This method does
     * not compare the count with DEFAULT_MAX_SEND_SMS_COUNT. The comparison has to be made against
     * getSendSMSCount.
     */
    public static void addSendSMSCount(String mobile) {
        try {
            if (TextUtils.isEmpty(mobile)) {
                SmartAssistantUserLog.i(TAG, "addSendSMSCount: mobile is empty");
                return;
            }
            Map<String, Integer> map = tempSendSMSCountMap;
            if (map.containsKey(mobile)) {
                Integer count = map.get(mobile);
                if (count == null) {
                    SmartAssistantUserLog.i(TAG, "addSendSMSCount: mobile: " + mobile + " ,count is null");
                    map.put(mobile, 1);
                } else {
                    SmartAssistantUserLog.i(TAG, "addSendSMSCount: mobile: " + mobile + " ,count: " + count);
                    map.put(mobile, count + 1);
                }
            } else {
                SmartAssistantUserLog.i(TAG, "addSendSMSCount: count map not contain mobile: " + mobile);
                map.put(mobile, 1);
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "addSendSMSCount error: " + e.getMessage());
        }
    }

    /**
     * Only error code 20212 counts as an invalid user. In that case the reason is shown as a toast
     * and the account is logged out, and true tells the caller the error is handled. showToast
     * posts to the UI thread, so logout starts before the toast actually appears.
     */
    public static boolean checkInvalidLeopardUser(int errorCode, String reason) {
        //无效用户：提示后退出登录
        if (20212 == errorCode) {
            showToast(reason);
            logout();
            return true;
        }
        return false;
    }

    /**
     * Builds an entry by passing the key as tag 1 and the value as tag 2 to fillTagValue, while
     * the other helpers here assign the key and value fields directly.
     */
    public static EntryStringString createEntryStringEntry(String key, String value) {
        EntryStringString e = new EntryStringString();
        e.fillTagValue(1, key);
        e.fillTagValue(2, value);
        return e;
    }

    /**
     * 扩展点开关 need_delay_init_video_player
     */
    public static String delayInitLoginVideoPlayer() {
        // Returns "" when the config service is missing or an error occurs. Any case of "no" comes
        // back as "NO", so callers can compare exactly. Any other value is returned unchanged; for
        // example "No" gives "NO" and "yes" gives "yes".
        try {
            ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
            if (configService == null) {
                SmartAssistantUserLog.d(TAG, "delayInitLoginVideoPlayer config is null");
                return "";
            }
            String configStr = configService.getConfig("need_delay_init_video_player");
            if (!TextUtils.isEmpty(configStr) && "NO".equalsIgnoreCase(configStr)) {
                SmartAssistantUserLog.d(TAG, "delayInitLoginVideoPlayer need_delay_init_video_player is no");
                return "NO";
            }
            return configStr;
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "delayInitLoginVideoPlayer error: " + e.getMessage());
            return "";
        }
    }

    /**
     * 关闭加载弹窗
     */
    public static void dismissProgress() {
        // Does nothing if showProgress was never called or the dialog has already been garbage
        // collected; otherwise it closes the latest dialog.
        try {
            SmartAssistantUserLog.i(TAG, "dismissProgress");
            if (sLoadingDialog != null) {
                LoadingDialog dialog = sLoadingDialog.get();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "dismissProgress error: " + e.getMessage());
        }
    }

    /**
     * 扩展点开关 enable_account_monitor_clipboard
     */
    public static String enableMonitorClipboardManager() {
        // Follows the same pattern as delayInitLoginVideoPlayer: "" when the service is missing or
        // on error, any case of "yes" comes back as "yes", and other values are returned
        // unchanged.
        try {
            ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
            if (configService == null) {
                SmartAssistantUserLog.d(TAG, "enableMonitorClipboardManager config is null");
                return "";
            }
            String configStr = configService.getConfig("enable_account_monitor_clipboard");
            if (!TextUtils.isEmpty(configStr) && "yes".equalsIgnoreCase(configStr)) {
                SmartAssistantUserLog.d(TAG, "enableMonitorClipboardManager enable_account_monitor_clipboard is no");
                return "yes";
            }
            return configStr;
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "enableMonitorClipboardManager error: " + e.getMessage());
            return "";
        }
    }

    /**
     * 获取SecurityExtInfo entry对象的value值
     *
     * @param entries 参数列表
     * @param key     参数key
     * @return 参数对象的value值
     */
    public static String getEntryValue(List<EntryStringString> entries, String key) {
        // Returns the value of the first entry whose key matches, so later entries with the same
        // key are ignored. An empty list or no match gives "". A null list throws inside the try
        // and is logged, which also gives "".
        try {
            if (!entries.isEmpty()) {
                for (EntryStringString entry : entries) {
                    if (TextUtils.equals(entry.key, key)) {
                        return entry.value;
                    }
                }
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "getEntryValue error: " + e.getMessage());
        }
        return "";
    }

    /**
     * Encodes the bytes of the device-info string, in the platform default charset, as Base64 and
     * keeps at most the first 99 characters; for example a 140-character encoding returns its
     * first 99. A null device-info string makes getBytes throw, and the catch then returns
     * DEFAULT_RANDOM_STATE.
     */
    public static String getLocalDeviceFeature() {
        try {
            // 设备特征信息 Base64 编码，最长保留 99 位
            String localDeviceFeature = Base64.encode(AppInfo.getInstance().getDeviceInfoFromAPSecSecuritySDK().getBytes());
            if (TextUtils.isEmpty(localDeviceFeature)) {
                SmartAssistantUserLog.i(TAG, "getLocalDeviceFeature: localDeviceFeature is empty");
                return DEFAULT_RANDOM_STATE;
            }
            if (localDeviceFeature.length() > 99) {
                SmartAssistantUserLog.i(TAG, "getLocalDeviceFeature: localDeviceFeature is too long, truncate");
                localDeviceFeature = localDeviceFeature.substring(0, 99);
            }
            return localDeviceFeature;
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "getLocalDeviceFeature: " + e.getMessage());
        }
        return DEFAULT_RANDOM_STATE;
    }

    /**
     * Parses the query of the original launch scheme into a map. If that map has a wrapper_params
     * entry, its value is parsed as a query of its own and merged on top, so inner keys win. For
     * example, outer a=1 with wrapper_params holding a=3&b=2 gives a=3 and b=2, and wrapper_params
     * itself also stays in the map. A missing scheme or any Throwable gives an empty map, never
     * null.
     */
    public static Map<String, String> getSchemeLaunchOptions() {
        Map<String, String> options = new HashMap<>();
        try {
            if (null != ExtSchemeJudge.getInstance().mOriginSchemeUri) {             //解析原始scheme参数，wrapper_params中的参数一并展开
                String originScheme = ExtSchemeJudge.getInstance().mOriginSchemeUri.toString();
                SmartAssistantUserLog.d(TAG, "getGuestData: originScheme:"+originScheme);
                Map<String, String> schemeMap = LPSchemeUtil.getQueryMapByQueryString(originScheme);
                if(schemeMap.containsKey("wrapper_params")){
                    Map<String, String> wrapperParamMap = LPSchemeUtil.getQueryMapByQueryString(schemeMap.get("wrapper_params"));
                    schemeMap.putAll(wrapperParamMap);
                }
                SmartAssistantUserLog.d(TAG, "getGuestData: schemeMap:"+schemeMap);
                options.putAll(schemeMap);
            }else{
                SmartAssistantUserLog.d(TAG, "getGuestData: originScheme is null");
            }
        } catch (Throwable e) {
            SmartAssistantUserLog.e(TAG, "getGuestData error: " + e.getMessage(), e);
        }
        return options;
    }

    /**
     * Builds the same device fields as addSecurityExtInfo, but as a map, and adds appId and
     * productVersion, for 21 keys in all. An exception partway returns the keys filled so far.
     * map2ContentMapString can turn this map into entries.
     */
    public static Map<String, String> getSecurityExtInfo(){
        // Hides the class field of the same name and value, so the log line in the catch block
        // still uses "LoginUtil".
        String TAG = "LoginUtil";
        Map<String, String> contentMap = new HashMap<>();
        try {
            //LDF
            contentMap.put("ldf",
                    AppInfo.getInstance().getDeviceInfoFromAPSecSecuritySDK());
            //APDID
            contentMap.put("apdid",
                    AppInfo.getInstance().getApdid());

            //UTDID
            contentMap.put("utdid",
                    DeviceInfo.getInstance().getUtDid());

            //OAID
            contentMap.put("oaid",
                   OAIDUtils.getPreLoadOAID(LauncherApplicationAgent.getInstance().getBaseContext(), "leopardUserLogin"));

            //APDID token
            contentMap.put("apdidToken",
                    AppInfo.getInstance().getApdidToken());

            //TID
            contentMap.put("tid",
                    AppInfo.getInstance().getTid());

            //UMID token
            contentMap.put("umidToken",
                    AppInfo.getInstance().getUmid());

            //OsVersion
            contentMap.put("OsVersion",
                    com.alipay.mobile.common.info.DeviceInfo.getInstance().getOsVersion());

            //ProductVersion
            contentMap.put("version",
                    AppInfo.getInstance().getProductVersion());

            //wifiNodeName
            contentMap.put("wifiNodeName",
                    NetWorkInfo.getInstance(
                            LauncherApplicationAgent.getInstance().getApplicationContext()).getWifiNodeName());

            //wifiMac
            contentMap.put("wirelessMac",
                    NetWorkInfo.getInstance(
                            LauncherApplicationAgent.getInstance().getApplicationContext()).getWifiMac());

            //imei
            contentMap.put("imei",
                    DeviceInfo.getInstance().getIMEI());

            //imsi
            contentMap.put("imsi",
                    DeviceInfo.getInstance().getIMSI());

            //currentLongitudeAndLatitude
            contentMap.put("currentLongitudeAndLatitude",
                    AntUserXCommonUtil.getClientPosition());

            //mobileOperatingPlatform
            contentMap.put("mobileOperatingPlatform",
                    "android");

            //phoneModel
            contentMap.put("phoneModel",
                    AntUserXCommonUtil.getPhoneModel());

            //isPrisonBreak
            contentMap.put("isPrisonBreak",
                    AntUserXCommonUtil.isPrisonBreak());

            //machineType
            contentMap.put("machineType",
                    AntUserXCommonUtil.getPhoneModel());

            // appId
            String appId = MpaasPropertiesUtil.getAppID(LauncherApplicationAgent.getInstance().getBaseContext());
            // Falls back to "LEOPARD_ANDROID" when the mPaaS properties give no app ID, so this
            // key is never empty.
            contentMap.put("appId", TextUtils.isEmpty(appId)? "LEOPARD_ANDROID" : appId);

            // productId
            contentMap.put("productId",
                    LoggerFactory.getLogContext().getProductId());

            // productVersion
            contentMap.put("productVersion",
                    LoggerFactory.getLogContext().getProductVersion());

        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "addSecurityExtInfo error: " + e.getMessage(), e);
        }
        return contentMap;
    }

    /**
     * Reads the count written by addSendSMSCount. A null or empty number, a number never recorded,
     * a stored null and any exception all give 0.
     */
    public static int getSendSMSCount(String mobile) {
        try {
            if (TextUtils.isEmpty(mobile)) {
                SmartAssistantUserLog.i(TAG, "getSendSMSCount: mobile is empty");
                return 0;
            }
            Map<String, Integer> map = tempSendSMSCountMap;
            if (map.containsKey(mobile)) {
                Integer count = map.get(mobile);
                if (count == null) {
                    SmartAssistantUserLog.i(TAG, "getSendSMSCount: mobile: " + mobile + " ,count is null");
                    return 0;
                } else {
                    SmartAssistantUserLog.i(TAG, "getSendSMSCount: mobile: " + mobile + " ,count: " + count);
                    return count;
                }
            } else {
                SmartAssistantUserLog.i(TAG, "getSendSMSCount: count map not contain mobile: " + mobile);
                return 0;
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "getSendSMSCount error: " + e.getMessage());
        }
        return 0;
    }

    /**
     * Read-and-clear: the first call after startCommonTest returns the scene, and later calls
     * return null until the next start.
     */
    public static String getTempLoginMonitorScene() {
        String temp = tempLoginMonitorScene;
        tempLoginMonitorScene = null;
        return temp;
    }

    /**
     * Read-and-clear: it returns the result stashed by startCommonTest and releases the static
     * reference, so a second call returns null.
     */
    public static LoginResultPB getTempLoginResult() {
        LoginResultPB temp = tempLoginResult;
        tempLoginResult = null;
        return temp;
    }

    /**
     * Read-and-clear counterpart of tempSMSLoginMonitorScene; a second call returns null.
     */
    public static String getTempSMSLoginMonitorScene() {
        String temp = tempSMSLoginMonitorScene;
        tempSMSLoginMonitorScene = null;
        return temp;
    }

    /**
     * Read-and-clear counterpart of tempSMSLoginResult, filled only by startCommonTestForSMS.
     */
    public static LoginResultPB getTempSMSLoginResult() {
        LoginResultPB temp = tempSMSLoginResult;
        tempSMSLoginResult = null;
        return temp;
    }

    /**
     * Returns "" when the user manager has no user info or throws; otherwise it returns the
     * user-ID field as stored.
     */
    public static String getUserId() {
        try {
            UserInfo userInfo = SmartAssistantUserManager.getSmartAssistantUserInfo();
            if (userInfo == null) {
                SmartAssistantUserLog.i(TAG, "getUserId: userInfo is null");
                return "";
            }
            return userInfo.alipayUserId;
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "getUserId error: " + e.getMessage());
        }
        return "";
    }

    /**
     * The null check comes first, so the two lifecycle calls never run on a null activity. A
     * finishing activity also counts as invalid, even though it is not yet destroyed.
     */
    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * True only when the intent's "com.alipay.security.withPwd" boolean extra is true; a missing
     * extra or a null intent gives false.
     */
    public static boolean isAutologin(Intent intent) {
        return intent != null && intent.getBooleanExtra("com.alipay.security.withPwd", false);
    }

    /**
     * Same check as the Intent overload, made on an extras Bundle with the same key and the same
     * false default.
     */
    public static boolean isAutologin(Bundle intent) {
        return intent != null && intent.getBoolean("com.alipay.security.withPwd", false);
    }

    public static boolean isLanjianBackErrorCode(String errorCode) {
        return !TextUtils.isEmpty(errorCode) && LANJIAN_ERROR_CODE_RPC.equalsIgnoreCase(errorCode);
    }

    /**
     * 扩展点开关 need_check_inner_net_for_android
     */
    public static String isNeedInnerNetCheckFromConfig() {
        // Same pattern as delayInitLoginVideoPlayer for the need_check_inner_net_for_android
        // switch. needCommonTest and both start-common-test methods use the result. Any non-empty
        // value other than "NO" forces network detection on, and "NO" forces it off.
        try {
            ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
            if (configService == null) {
                SmartAssistantUserLog.d(TAG, "isNeedInnerNetCheckFromConfig config is null");
                return "";
            }
            String configStr = configService.getConfig("need_check_inner_net_for_android");
            if (!TextUtils.isEmpty(configStr) && "NO".equalsIgnoreCase(configStr)) {
                SmartAssistantUserLog.d(TAG, "isNeedInnerNetCheckFromConfig need_check_inner_net_for_android is no");
                return "NO";
            }
            return configStr;
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "isNeedInnerNetCheckFromConfig error: " + e.getMessage());
            return "";
        }
    }

    /**
     * True for a non-empty country code other than "+86"; for example "+852" gives true, while
     * "+86" or an empty code give false. If reading the code throws, the method returns true, so
     * failures are treated as overseas.
     */
    public static boolean isOverseaCode() {
        try {
            SmartAssistantUserLog.d(TAG, "isOverseaCode: loginCountryCode: " + SmartAssistantUserManager.loginCountryCode);
            return !TextUtils.isEmpty(SmartAssistantUserManager.loginCountryCode) && !"+86".equalsIgnoreCase(SmartAssistantUserManager.loginCountryCode);
        } catch (Throwable e) {
            SmartAssistantUserLog.e(TAG, "isOverseaCode error: " + e.getMessage());
        }
        return true;
    }

    /**
     * Returns the promotion flag as it is; any exception while reading it gives false.
     */
    public static boolean isPromotionPhase2Active() {
        try {
            boolean active = FlashMarketConfigHelperV2.INSTANCE.isPromoOn();
            SmartAssistantUserLog.d(TAG, "isPromotionPhase2Active: " + active);
            return active;
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "isPromotionPhase2Active error: " + e.getMessage(), e);
        }
        return false;
    }

    /**
     * A null ID gives false. Any string beginning with the prefix gives true, including the prefix
     * on its own.
     */
    public static boolean isValidAlipayUserId(String alipayUserId) {
        return alipayUserId != null && alipayUserId.startsWith(PREFIX_ALIPAY_USERID);
    }

    /**
     * Looks up the logout service on each call. A missing service is logged and skipped, and
     * exceptions from the logout itself are caught and logged.
     */
    public static void logout() {
        try {
            LogoutService logoutService = (LogoutService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(LogoutService.class.getName());
            if (logoutService == null) {
                SmartAssistantUserLog.i(TAG, "logout: logoutService is null");
                return;
            }
            logoutService.accountLogout();
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "logout error: " + e.getMessage());
        }
    }

    /**
     * Appends one entry per map key to the existing list and removes nothing from it. With a
     * HashMap input the order of the new entries is not defined. A null map or list does nothing,
     * and an exception partway leaves a partial append.
     */
    public static void map2ContentMapString(Map<String, String> map, List<EntryStringString> entries) {
        if (map == null || entries == null) {
            SmartAssistantUserLog.d(TAG, "map2ContentMapString error: map or entries is null");
            return;
        }
        try {
            for (String key : map.keySet()) {
                EntryStringString e = new EntryStringString();
                e.key = key;
                e.value = map.get(key);
                entries.add(e);
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "map2ContentMapString error: " + e.getMessage());
        }
    }

    /**
     * 判断是否需要展示common test结果
     */
    public static boolean needCommonTest(List<EntryStringString> entries) {
        try {
            if (entries == null || entries.isEmpty()) {
                SmartAssistantUserLog.i(TAG, "needCommonTest: entries is empty, no need to common test");
                return false;
            }
            boolean commonTest = false;
            boolean networkDetect = false;
            for (EntryStringString entry : entries) {
                if (TextUtils.equals(entry.key, "commonTestFlag")) {
                    commonTest = Boolean.parseBoolean(entry.value);
                    SmartAssistantUserLog.i(TAG, "needCommonTest: " + commonTest);
                }
                if (TextUtils.equals(entry.key, "networkDetectFlag")) {
                    networkDetect = Boolean.parseBoolean(entry.value);
                    SmartAssistantUserLog.i(TAG, "needNetwork: " + networkDetect);
                    String configStr = isNeedInnerNetCheckFromConfig();
                    if (!TextUtils.isEmpty(configStr)) {
                        SmartAssistantUserLog.i(TAG, "needCommonTest needNetwork: " + networkDetect + " config:" + configStr);
                        networkDetect = !"NO".equalsIgnoreCase(configStr);
                    }
                    SmartAssistantUserLog.i(TAG, "needCommonTest add client config needNetwork: " + networkDetect);
                }
            }
            // Checked after the loop on every call, even when the network flag is already false
            // and the result cannot depend on it.
            final boolean internal = InnerNetworkDetection.isInnerNetwork();
            boolean result = commonTest || (networkDetect && !internal);
            SmartAssistantUserLog.i(TAG, "needCommonTest=" + commonTest + ", needNetwork=" + networkDetect +
                    ", isInner=" + internal + ", result=" + result);
            return result;
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "needCommonTest error: " + e.getMessage());
        }
        return false;
    }

    /**
     * 请求定位权限
     */
    public static void requestSmartAssistantPermission() {
        // Sends one LBS permission change from NO_AUTH to AUTH for scene "1008", with the current
        // top activity as host. The callback only logs: on success it logs "null", and on failure
        // it logs the first returned request info. A missing service or any other exception is
        // caught and logged, and no request is sent.
        try {
            SmartAssistantUserLog.i(TAG, "requestSmartAssistantPermission");
            PermissionFortressService pfs = (PermissionFortressService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(PermissionFortressService.class.getName());
            BizContext bc = new BizContext();
            BizPermissionChangeRequestInfo requestInfo = new BizPermissionChangeRequestInfo();
            requestInfo.bizContext = bc;
            requestInfo.permissionType = PermissionType.LBS;
            requestInfo.triggerType = TriggerType.PERMISSION_MANAGER;
            requestInfo.originStatus = BizAuthStatusEnum.NO_AUTH;
            requestInfo.newStatus = BizAuthStatusEnum.AUTH;
            requestInfo.sceneId = "1008";
            // Double-brace initialization creates an anonymous ArrayList subclass that holds
            // exactly this one request.
            List<BizPermissionChangeRequestInfo> list = new ArrayList<BizPermissionChangeRequestInfo>() {{
                add(requestInfo);
            }};
            pfs.updateScenePermission(LauncherApplicationAgent.getTopActivity(), list, new BizPermissionChangeCallback() {
                @Override
                public void onRequestResult(boolean allSuccess, List<BizPermissionChangeRequestInfo> bizPermissionChangeRequestInfo) {
                    SmartAssistantUserLog.i(TAG, "requestSmartAssistantPermission: allSuccess: " + allSuccess + ", bizPermissionChangeRequestInfo: " + (allSuccess ? "null" : bizPermissionChangeRequestInfo.get(0).toString()));
                }
            });
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "requestSmartAssistantPermission error: " + e.getMessage());
        }
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this process for the
     * same action string receive it.
     */
    public static void sendChangeAlipaySuccessBroadcast() {
        try {
            SmartAssistantUserLog.i(TAG, "sendChangeAlipaySuccessBroadcast");
            Intent intent = new Intent("com.smart.assistant.changeAlipaySuccess");
            LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext()).sendBroadcast(intent);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "sendChangeAlipaySuccessBroadcast error: " + e.getMessage());
        }
    }

    /**
     * Carries the scene as the "initScene" extra, which may be null, so receivers must handle a
     * missing value.
     */
    public static void sendInitLogonInformationBroadcast(String initScene) {
        try {
            SmartAssistantUserLog.i(TAG, "sendInitLogonInformationBroadcast initScene: " + initScene);
            Intent intent = new Intent("com.smart.assistant.initLogonInformation");
            intent.putExtra("initScene", initScene);
            LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext()).sendBroadcast(intent);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "sendInitLogonInformationBroadcast error: " + e.getMessage());
        }
    }

    /**
     * Sent with no extras; the action string alone tells receivers that the account was deleted.
     */
    public static void sendLeopardAccountDeleteBroadcast() {
        try {
            SmartAssistantUserLog.i(TAG, "sendLeopardAccountDeleteBroadcast");
            Intent intent = new Intent("com.smart.assistant.accountDelete");
            LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext()).sendBroadcast(intent);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "sendLeopardAccountDeleteBroadcast error: " + e.getMessage());
        }
    }

    /**
     * Local broadcast with no extras; receivers react to the action alone.
     */
    public static void sendLeopardAlipayAutoLoginBroadcast() {
        try {
            SmartAssistantUserLog.i(TAG, "sendLeopardAlipayAutoLoginBroadcast");
            Intent intent = new Intent("com.smart.assistant.LeopardAlipayAutoLogin");
            LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext()).sendBroadcast(intent);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "sendLeopardAlipayAutoLoginBroadcast error: " + e.getMessage());
        }
    }

    /**
     * Copies every extra from the given bundle into the broadcast; a null bundle sends the action
     * with no extras.
     */
    public static void sendLeopardAlipayLoginOutBroadcast(Bundle bundle) {
        try {
            SmartAssistantUserLog.i(TAG, "sendLeopardAlipayLoginOutBroadcast");
            Intent intent = new Intent("com.smart.assistant.LeopardAlipayLoginOut");
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext()).sendBroadcast(intent);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "sendLeopardAlipayLoginOutBroadcast error: " + e.getMessage());
        }
    }

    /**
     * Adds authSource and the new-account flag, reading the flag from the user manager when the
     * broadcast is sent, so it reflects the state at that moment.
     */
    public static void sendLeopardAlipaySuccessBroadcast(String authSource) {
        try {
            SmartAssistantUserLog.i(TAG, "sendLeopardAlipaySuccessBroadcast");
            Intent intent = new Intent("com.smart.assistant.LeopardAlipaySuccess");
            intent.putExtra("authSource", authSource);
            intent.putExtra("newAccountFlag", SmartAssistantUserManager.isNewRegisteredUser());
            LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext()).sendBroadcast(intent);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "sendLeopardAlipaySuccessBroadcast error: " + e.getMessage());
        }
    }

    /**
     * Only checks that the activity is usable and logs the outcome; it does not request focus.
     */
    public static void setActivityFocus(Activity activity) {
        try {
            if (isActivityInvalid(activity)) {
                SmartAssistantUserLog.w(TAG, "setActivityFocus: activity is null or destroyed");
                return;
            }
            SmartAssistantUserLog.w(TAG, "setActivityFocus: activity is valid");
        } catch (Throwable e) {
            SmartAssistantUserLog.e(TAG, activity + "-> setActivityFocus error: " + e.getMessage());
        }
    }

    /**
     * Validates the activity before posting and again inside the posted task, because the activity
     * can finish or be destroyed before the decor view runs it. Posting defers requestFocus until
     * the view's message queue runs, on the UI thread.
     */
    public static void setDecorViewFocus(Activity activity) {
        try {
            if (isActivityInvalid(activity)) {
                SmartAssistantUserLog.w(TAG, "setDecorViewFocus2222: activity is null or destroyed");
                return;
            }
            activity.getWindow().getDecorView().post(() -> {
                try {
                    if (isActivityInvalid(activity)) {
                        SmartAssistantUserLog.w(TAG, "setDecorViewFocus: activity is null or destroyed");
                        return;
                    }
                    SmartAssistantUserLog.d(TAG, "setDecorViewFocus: request focus");
                    activity.getWindow().getDecorView().requestFocus();
                } catch (Throwable e) {
                    SmartAssistantUserLog.i(TAG, activity + "-> setDecorViewFocusssss error: " + e.getMessage());
                }
            });
        } catch (Throwable e) {
            SmartAssistantUserLog.e(TAG, activity + "-> setDecorViewFocus error: " + e.getMessage());
        }
    }

    /**
     * Creates and shows a new dialog on every call, and replaces the stored reference only after
     * show succeeds. Call dismissProgress before showing again, because once the reference is
     * replaced the earlier dialog can no longer be closed through this class.
     */
    public static void showProgress(Activity activity) {
        try {
            SmartAssistantUserLog.i(TAG, "showProgress");
            LoadingDialog dialog = new LoadingDialog();
            dialog.show(activity);
            sLoadingDialog = new WeakReference<>(dialog);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "showProgress error: " + e.getMessage());
        }
    }

    /**
     * Shows the toast on the current top activity through runOnUiThread, so it can be called from
     * any thread. 17 is the value of Gravity.CENTER. When there is no top activity the call
     * throws, the exception is logged, and no toast appears.
     */
    public static void showToast(final String message) {
        try {
            final Activity topActivity = LauncherApplicationAgent.getTopActivity();
            topActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Toast toast = Toast.makeText(topActivity, message, Toast.LENGTH_SHORT);
                        toast.setGravity(17, 0, 0);
                        toast.show();
                    } catch (Exception e) {
                        SmartAssistantUserLog.e(TAG, "showToast error :" + e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "showToast error: " + e.getMessage());
        }
    }

    /**
     * Same as the three-argument form with a null monitor scene.
     */
    public static void startCommonTest(Activity activity, LoginResultPB loginResult) {
        startCommonTest(activity, loginResult, null);
    }

    /**
     * Closes the loading dialog and reads commonTestCodes and both flags from the result's ext
     * entries, applying the same config override as needCommonTest but no inner-network check. It
     * stashes the result and scene for getTempLoginResult and getTempLoginMonitorScene, then
     * launches CommonTestActivity with request code 2000. A null result or null extInfo throws
     * inside the try, so nothing is launched.
     */
    public static void startCommonTest(Activity activity, LoginResultPB loginResult, String monitorScene) {
        try {
            SmartAssistantUserLog.i(TAG, "startCommonTest");
            dismissProgress();
            Intent intent = new Intent(activity, CommonTestActivity.class);
            String commonTestCodes = "";
            boolean commonTest = false;
            boolean network = false;
            for (EntryStringString entry : loginResult.extInfo.entries) {
                if (TextUtils.equals(entry.key, "commonTestCodes")) {
                    commonTestCodes = entry.value;
                }
                if (TextUtils.equals(entry.key, "commonTestFlag")) {
                    commonTest = Boolean.parseBoolean(entry.value);
                    SmartAssistantUserLog.i(TAG, "needCommonTest: " + commonTest);
                }
                if (TextUtils.equals(entry.key, "networkDetectFlag")) {
                    network = Boolean.parseBoolean(entry.value);
                    SmartAssistantUserLog.i(TAG, "needNetwork: " + network);
                    String configStr = isNeedInnerNetCheckFromConfig();
                    if (!TextUtils.isEmpty(configStr)) {
                        SmartAssistantUserLog.i(TAG, "needNetwork: " + network + " config:" + configStr);
                        network = !"NO".equalsIgnoreCase(configStr);
                    }
                    SmartAssistantUserLog.i(TAG, "startCommonTest add client config needNetwork: " + network);
                }
            }
            SmartAssistantUserLog.i(TAG, "startCommonTest: commonTestCodes=" + commonTestCodes + ", needCommonTest=" + commonTest + ", needNetwork=" + network);
            // The slots are filled before the launch, so they already hold values by the time the
            // result returns; if the launch itself throws they stay filled until the next get.
            tempLoginResult = loginResult;
            tempLoginMonitorScene = monitorScene;
            intent.putExtra("commonTestCodes", commonTestCodes);
            intent.putExtra("needCommonTest", commonTest);
            intent.putExtra("needNetworkDetect", network);
            activity.startActivityForResult(intent, 2000);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "startCommonTest error: " + e.getMessage());
        }
    }

    /**
     * Same as the three-argument SMS form with a null monitor scene.
     */
    public static void startCommonTestForSMS(Activity activity, LoginResultPB loginResult) {
        startCommonTestForSMS(activity, loginResult, null);
    }

    /**
     * Same as startCommonTest, except that it fills the SMS slots and uses request code 2001, so
     * onActivityResult can tell the SMS flow apart from the other login flow.
     */
    public static void startCommonTestForSMS(Activity activity, LoginResultPB loginResult, String monitorScene) {
        try {
            SmartAssistantUserLog.i(TAG, "startCommonTest");
            dismissProgress();
            Intent intent = new Intent(activity, CommonTestActivity.class);
            String commonTestCodes = "";
            boolean commonTest = false;
            boolean network = false;
            for (EntryStringString entry : loginResult.extInfo.entries) {
                if (TextUtils.equals(entry.key, "commonTestCodes")) {
                    commonTestCodes = entry.value;
                }
                if (TextUtils.equals(entry.key, "commonTestFlag")) {
                    commonTest = Boolean.parseBoolean(entry.value);
                    SmartAssistantUserLog.i(TAG, "needCommonTest: " + commonTest);
                }
                if (TextUtils.equals(entry.key, "networkDetectFlag")) {
                    network = Boolean.parseBoolean(entry.value);
                    SmartAssistantUserLog.i(TAG, "needNetwork: " + network);
                    String configStr = isNeedInnerNetCheckFromConfig();
                    if (!TextUtils.isEmpty(configStr)) {
                        SmartAssistantUserLog.i(TAG, "startCommonTestForSMS needNetwork: " + network + " config:" + configStr);
                        network = !"NO".equalsIgnoreCase(configStr);
                    }
                    SmartAssistantUserLog.i(TAG, "add client config needNetwork: " + network);
                }
            }
            tempSMSLoginResult = loginResult;
            tempSMSLoginMonitorScene = monitorScene;
            intent.putExtra("commonTestCodes", commonTestCodes);
            intent.putExtra("needCommonTest", commonTest);
            intent.putExtra("needNetworkDetect", network);
            activity.startActivityForResult(intent, 2001);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "startCommonTest error: " + e.getMessage());
        }
    }

    /**
     * Starts the half-screen login activity from the current top activity with no extras or flags.
     * A null top activity is logged and skipped. Failures from startActivity are not caught here;
     * they reach the caller, which must handle the declared Throwable.
     */
    public static void toHalfScreenLogin() throws Throwable {
        final Activity activity = LauncherApplicationAgent.getTopActivity();
        SmartAssistantUserLog.i(TAG, "toHalfScreenLogin activity: " + activity);
        if (activity == null) {
            SmartAssistantUserLog.w(TAG, "toHalfScreenLogin: activity is null");
            return;
        }
        activity.startActivity(new Intent(activity, LoginHalfScreenActivity.class));
    }

}
