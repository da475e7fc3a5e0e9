/*
 * Stores a UserInfo as encrypted JSON in two places, the "SP_CommonMainProcess" preferences (v1)
 * and AccountSPCache (v2), and keeps the last saved or loaded object in memory. saveUserInfo
 * serializes the object with fastjson, encrypts it with the trusted-terminal crypto module, writes
 * both copies and records the user id in a separate private preferences file. getUserInfo returns
 * the cached object when there is one. Otherwise it decrypts v1 and checks its user id against the
 * logging context's id and against the v2 copy, reports any mismatch and may repair v1 from v2.
 * deleteUserInfo removes both copies and clears the cache, so the next read goes back to storage.
 */
package com.evdetra.account.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.blueshield.IDynamicCryptoModule;
import com.alipay.blueshield.TrustedTerminalManager;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.MicroApplication;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.pelrilia.leopard.infra.config.LeopardConfigService;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.evdetra.account.info.UserInfo;
import com.evdetra.account.util.AccountSPCache;
import com.evdetra.account.util.LoginUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class UserInfoServiceImpl extends UserInfoService {

    /**
     * One key serves both stores, so saveUserInfo, getUserInfo and deleteUserInfo all address the
     * same entry in v1 and v2.
     */
    public static final String USERINFO_KEY = "com.zhixiaobao.info.userInfo";
    private static final String TAG = "ZhiXiaoBaoUserInfoServiceImpl";
    /**
     * A non-null value makes getUserInfo return at once, so the stored entries are read again only
     * while this holds null, which is the state at start, after deleteUserInfo, or after a load
     * that produced null.
     */
    private AtomicReference<UserInfo> cachedUserInfo = new AtomicReference<>();

    @Override
    public boolean saveUserInfo(UserInfo userInfoVOPB) {
        try {
            SmartAssistantUserLog.i(TAG, "saveUserInfo");
            // Returning here leaves the stored entries and the cache exactly as they were.
            if (null == userInfoVOPB) {
                SmartAssistantUserLog.i(TAG, "saveUserInfo: userInfoVOPB is null");
                return false;
            }
            IDynamicCryptoModule dynamicCryptoModule =
                    TrustedTerminalManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext()).getModule(IDynamicCryptoModule.class);
            // Without the module nothing can be encrypted, so nothing is written and false is
            // returned.
            if (dynamicCryptoModule == null) {
                SmartAssistantUserLog.i(TAG, "saveUserInfo: dynamicCryptoModule is null");
                return false;
            }
            String content = JSON.toJSONString(userInfoVOPB);
            String encryContent = dynamicCryptoModule.encryptStringBase64(content);
            SmartAssistantUserLog.i(TAG, "saveUserInfo: content encrypted");
            APSharedPreferences sp = SharedPreferencesManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext(), "SP_CommonMainProcess");
            sp.putString(USERINFO_KEY, encryContent);
            // commit reports synchronously whether the write succeeded. On false, apply queues the
            // same edit again, and the method carries on whatever the outcome.
            boolean commit = sp.commit();
            SmartAssistantUserLog.i(TAG, "commit save : " + commit);
            if (!commit) {
                SmartAssistantUserLog.i(TAG, "repeat apply save");
                sp.apply();
            }
            // From here on getUserInfo returns this object without decrypting anything.
            cachedUserInfo.set(userInfoVOPB);
            // 本地sp存储登录用户ID
            try {
                // This write has its own try block, so a failure is logged and does not change the
                // result of saveUserInfo.
                Context context = LauncherApplicationAgent.getInstance().getBaseContext();
                SharedPreferences storeSP = DexAOPEntry.android_content_Context_getSharedPreferences_ANTSP_proxy(context, "secuitySharedDataStore", Context.MODE_PRIVATE);
                SharedPreferences.Editor localEditor = storeSP.edit();
                localEditor.putString("leopard_login_info_flag", userInfoVOPB.alipayUserId);
                localEditor.commit();
            } catch (Throwable e) {
                SmartAssistantUserLog.e(TAG, "saveUserInfo for secuitySharedDataStore error: " + e.getMessage(), e);
            }
            try {
                // The v2 copy holds the same ciphertext as v1. Errors are swallowed, so
                // saveUserInfo can return true while v2 is stale.
                AccountSPCache.getInstance().putStringApply(USERINFO_KEY, encryContent);
               SmartAssistantUserLog.i(TAG, "commit save v2 sp: " + commit);
            } catch (Throwable e) {
                SmartAssistantUserLog.e(TAG, "saveUserInfo for v2 error: " + e.getMessage(), e);
            }
            // true means the v1 write ran without throwing. It does not reflect the value commit
            // returned.
            return true;
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "saveUserInfo error: " + e.getMessage(), e);
        }
        return false;
    }

    @Override
    public UserInfo getUserInfo() {
        try {
            if (cachedUserInfo.get() != null) {
                return cachedUserInfo.get();
            }
            SmartAssistantUserLog.i(TAG, "getUserInfo");
            IDynamicCryptoModule dynamicCryptoModule =
                    TrustedTerminalManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext()).getModule(IDynamicCryptoModule.class);
            if (dynamicCryptoModule == null) {
                SmartAssistantUserLog.i(TAG, "getUserInfo: dynamicCryptoModule is null");
                return null;
            }
            APSharedPreferences sp = SharedPreferencesManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext(), "SP_CommonMainProcess");
            // A missing entry reads as "". Any exception from decryption or parsing falls through
            // to the outer catch, which reports the failure and returns null without touching the
            // cache.
            String encryContent = sp.getString(USERINFO_KEY, "");
            String content = dynamicCryptoModule.decryptStringBase64(encryContent);
            SmartAssistantUserLog.i(TAG, "getUserInfo: content decrypted");
            UserInfo aliUserInfoPB = JSON.parseObject(content, UserInfo.class);
            UserInfo userInfo = aliUserInfoPB;
            // userId keeps "fakeId" when parsing gives null, and that value then shows up in the
            // log lines below.
            String userId = "fakeId";
            if (userInfo != null) {
                userId = userInfo.alipayUserId;
            }
            // userIdEqual means v1 matches the framework user id. userIdEqual2 starts as true and
            // is recomputed only when a v2 copy exists.
            boolean userIdEqual = false;
            boolean userIdEqual2 = true;
            try {
                // Because userId equals userInfo.alipayUserId at this point, the isEmpty check
                // keeps a null id away from equals.
                if (userInfo != null && !TextUtils.isEmpty(userId) && userInfo.alipayUserId.equals(LoggerFactory.getLogContext().getUserId())) {
                    userIdEqual = true;
                }
                //从v2拿数据
                String v2Content = AccountSPCache.getInstance().getString(USERINFO_KEY, "");
                String alipayUserId = "fakeId";
                // An empty v2 is seeded from the v1 ciphertext, and userIdEqual2 stays true.
                if (TextUtils.isEmpty(v2Content)) {
                    AccountSPCache.getInstance().putStringApply(USERINFO_KEY, encryContent);
                } else {
                    UserInfo aliUserInfoPB2 = JSON.parseObject(dynamicCryptoModule.decryptStringBase64(v2Content), UserInfo.class);
                    if (aliUserInfoPB2 != null) {
                        alipayUserId = aliUserInfoPB2.alipayUserId;
                    }
                    //校验一份
                    userIdEqual2 = LoggerFactory.getLogContext().getUserId().equals(alipayUserId);
                }
                //校验：不相等时上报，并按配置用v2数据修复
                String userId2 = "invalid";
                // Only an id that LoginUtil.isValidAlipayUserId accepts is reported. Anything
                // else, including a null userInfo, reports "invalid".
                if (userInfo != null && LoginUtil.isValidAlipayUserId(userInfo.alipayUserId)) {
                    userId2 = userInfo.alipayUserId;
                }
                // Only the v1 comparison picks the branch. When v1 matches, the v2 result is only
                // logged.
                if (userIdEqual) {
                    SmartAssistantUserLog.i(TAG, "user id equals " + ("userInfo:" + userId + " alipayUserId2:" + alipayUserId + " fwUserId:" + LoggerFactory.getLogContext().getUserId()));
                } else {
                    Map<String, String> extDataMap = new HashMap<>();
                    extDataMap.put("fwUserId", LoggerFactory.getLogContext().getUserId());
                    extDataMap.put("lpUserId", userId2);
                    extDataMap.put("v2Check", userIdEqual2 ? "true" : "false");
                    ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
                    if (null != configService){
                        String config = configService.getConfig("lp_enhance_userinfo_cfg");
                        // v1 is overwritten with the v2 ciphertext only when the config is "YES"
                        // (any case) and v2 matches the framework id. The object cached and
                        // returned below is still the one parsed from v1.
                        if (!TextUtils.isEmpty(config) && "YES".equalsIgnoreCase(config)){
                            SmartAssistantUserLog.d(TAG, "enhance userInfo userIdEqualV2:" + userIdEqual2 + " userIdEqualV1" + userIdEqual);
                            if (userIdEqual2) {
                                sp.putString(USERINFO_KEY, v2Content);
                                SmartAssistantUserLog.d(TAG, "enhance commit save v2 sp: " + sp.commit());
                            }
                        }
                    }
                    // This runs on every v1 mismatch, whether or not the repair happened, and it
                    // can end in a logout.
                    checkNeedLoginStateValid(userId2);
                    PerfMonitorManager.commonFailed("4009", 3882, "user id not equals", extDataMap);
                    SmartAssistantUserLog.w(TAG, "user id not equals " + ("userInfo:" + userId + " alipayUserId2:" + alipayUserId + " fwUserId:" + LoggerFactory.getLogContext().getUserId()));
                }
            } catch (Throwable t) {
                SmartAssistantUserLog.e(TAG, "getUserInfo for v2 and check userId error: " + t.getMessage(), t);
            }
            // The v1 result is cached even after a mismatch. A null result leaves the cache empty,
            // so the next call loads from storage again.
            cachedUserInfo.set(userInfo);
            return cachedUserInfo.get();
        } catch (Exception e) {
            // The failure report carries an empty map. The cache is left unchanged.
            Map<String, String> extDataMap = new HashMap<>();
            PerfMonitorManager.commonFailed("4009", 3822, "user info get Error", extDataMap);
            SmartAssistantUserLog.e(TAG, "getUserInfo error: " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Reports the mismatch with the process id and lpUserId. When the top micro application has
     * the id checked below and LP_INVALID_USER_GO_LOGIN is "true" (any case), it sends a further
     * report and calls LoginUtil.logout. Every error, such as a missing AuthService, is logged and
     * swallowed.
     */
    public void checkNeedLoginStateValid(String lpUserId) {
        try {
            AuthService authService = (AuthService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                    .getExtServiceByInterface(AuthService.class.getName());
            // isLogin is only written to the log. It does not decide whether the logout happens.
            boolean isLogin = authService.isLogin();
            Map<String, String> extDataMap2 = new HashMap<>();
            extDataMap2.put("processId", "" + LoggerFactory.getProcessInfo().getProcessId());
            extDataMap2.put("lpUserId", lpUserId);
            PerfMonitorManager.commonFailed("4009", 3999, "checkNeedLoginStateValid", extDataMap2);
            SmartAssistantUserLog.d(TAG, "checkNeedLoginStateValid isLogin: " + isLogin +" leopardUid:"+lpUserId);
            //do validate
            MicroApplication topApplication = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopApplication();
            if (topApplication != null) {
                String topAppId = topApplication.getAppId();
                extDataMap2.put("currentAppId", topAppId);
                if ("20002117".equalsIgnoreCase(topAppId)) {
                    String goLogin = LeopardConfigService.instance().getConfig("LP_INVALID_USER_GO_LOGIN","",null);
                    if ("true".equalsIgnoreCase(goLogin)){
                        PerfMonitorManager.commonFailed("4009", 5999, "checkNeedLoginStateValid_leopard", extDataMap2);
                        LoginUtil.logout();
                    }
                }
                // This report goes out for any non-null top application, whether or not the logout
                // ran.
                PerfMonitorManager.commonFailed("4009", 4999, "checkNeedLoginStateValid_leopard", extDataMap2);
            }
        } catch (Throwable t) {
            SmartAssistantUserLog.e(TAG,"checkNeedLoginStateValid error: " + t.getMessage(), t);
        }
    }

    @Override
    public boolean deleteUserInfo() {
        try {
            APSharedPreferences sp = SharedPreferencesManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext(), "SP_CommonMainProcess");
            // The v1 entry is removed and the v2 copy is cleared. The stored login flag keeps its
            // value.
            sp.remove(USERINFO_KEY);
            // apply is asynchronous, so true can be returned before the removal reaches disk.
            sp.apply();
            try {
                AccountSPCache.getInstance().removeApply(USERINFO_KEY);
            } catch (Throwable e) {
                SmartAssistantUserLog.e(TAG, "deleteUserInfo for v2 error: " + e.getMessage(), e);
            }
            // With the cache cleared, the next getUserInfo reads storage, which no longer holds
            // the entry.
            cachedUserInfo.set(null);
            return true;
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG,"deleteUserInfo error: " + e.getMessage(), e);
        }
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
    }

    @Override
    public void onDestroy(Bundle bundle) {
    }
}
