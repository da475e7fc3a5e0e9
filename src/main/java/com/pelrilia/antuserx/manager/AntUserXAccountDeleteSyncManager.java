/*
 * Listens on two long-link sync channels for account-deletion messages and checks each one against
 * the current login. When a message applies, it wipes the local login state and opens a login
 * screen that carries the message's title, text and action type. Each register method installs a
 * callback that acknowledges the message and hands it to a worker thread. There its handler parses
 * the payload and asks its validity check whether the target user matches and the message is newer
 * than the stored password-login time. realHandleAccountDelete then clears state and starts the
 * login app. The class keeps no mutable state; it has only string constants.
 */
package com.pelrilia.antuserx.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.CacheManagerService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.ext.security.AccountService;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;
import com.alipay.mobile.rome.longlinkservice.ISyncCallback;
import com.alipay.mobile.rome.longlinkservice.LongLinkSyncService;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncCommand;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncMessage;
import com.evdetra.account.manager.SmartAssistantUserManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class AntUserXAccountDeleteSyncManager {
    private static final String TAG = "AntUserX_LEOPARD_AntUserXAccountDeleteSyncManager";
    /**
     * Business id of the first sync channel; registerAccountDeleteSync routes its messages to
     * handleAccountDeleteSyncMessage.
     */
    private static final String ANTUSERX_ACCOUNT_GUIDE = "ACCOUNT-GUIDE-HEALTH-MANAGER";
    /**
     * Business id of the second sync channel; registerAccountDeleteUtdidSync routes its messages
     * to handleAccountDeleteUtdidSyncMessage.
     */
    private static final String ANTUSERX_ACCOUNT_GUIDE_UTDID = "ACCOUNT-GUIDE-ZXB";

    /**
     * Only queues the work on the NORMAL pool and returns at once, so callers such as
     * realHandleAccountDelete continue before any clearing has happened.
     */
    public final void clearLoginStatus() {
        ThreadPoolExecutor threadPoolExecutor = ((TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName())).acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SmartAssistantUserLog.i(TAG, "accountDeleteSyncCallback handleMessage");
                try {
                    final AuthService authService = (AuthService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(AuthService.class.getName());
                    AccountService accountService = (AccountService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(AccountService.class.getName());
                    // The user is read before anything is cleared so that its user id is still in
                    // hand for cleanLocalAccountByUserId after clearLoginUserInfo runs.
                    UserInfo userInfo = authService.getUserInfo();
                    // With no current user, nothing is cleared, not even cookies.
                    if (userInfo == null) {
                        SmartAssistantUserLog.i(TAG, "clearLoginStatus: userInfo is null");
                        return;
                    }
                    SmartAssistantUserLog.i(TAG, "clearLoginStatus: local session clear");
                    //session
                    authService.getRedAndWriteSessionManager().deleteLocalSession();
                    SmartAssistantUserLog.i(TAG, "clearLoginStatus: local status clear");
                    //状态
                    deleteLocalStatus(accountService, userInfo);
                    SmartAssistantUserLog.i(TAG, "clearLoginStatus: local userinfo clear");
                    //userinfo
                    authService.clearLoginUserInfo();
                    accountService.cleanLocalAccountByUserId(userInfo.getUserId());
                    SmartAssistantUserLog.i(TAG, "clearLoginStatus: local cookie clear");
                    // Schedules the cookie wipe on the main thread; this worker does not wait for
                    // it.
                    deleteLocalCookies();

                } catch (Exception re) {
                    SmartAssistantUserLog.e(TAG, "clearLoginStatus error: " + re);
                }
            }
        });
    }

    /**
     * Posts to the main looper with a 500 ms delay and returns immediately, so the cookies are
     * still present when this method returns.
     */
    public final void deleteLocalCookies() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    SmartAssistantUserLog.i(TAG, "deleteLocalCookies: begin ");
                    CookieManager.getInstance().removeAllCookie();
                    // CookieSyncManager.getInstance throws unless createInstance has been called
                    // first, so this line must stay ahead of the sync call.
                    CookieSyncManager.createInstance(AlipayApplication.getInstance().getApplicationContext());
                    CookieSyncManager.getInstance().sync();
                    SmartAssistantUserLog.i(TAG, "deleteLocalCookies: end ");
                } catch (Throwable e) {
                    SmartAssistantUserLog.e(TAG, "deleteLocalCookies error: " + e);
                }
            }
        }, 500);
    }

    /**
     * Mutates the caller's UserInfo in place and then saves it back through accountService.
     */
    public final void deleteLocalStatus(AccountService accountService, UserInfo userInfo) {
        userInfo.setAutoLogin(false);
        CacheManagerService memCacheService = (CacheManagerService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(CacheManagerService.class.getName());
        // If the cache service or its memory cache is missing, only this record is skipped and the
        // rest of the method still runs.
        if (memCacheService != null && memCacheService.getMemCacheService() != null) {
            // The pattern uses "kk", so hours run 1 to 24 and midnight prints as 24, not 00.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss:SSS", Locale.getDefault());
            // The value has the form "false###LogoutServiceImpl###" followed by the formatted
            // current time, stored under securityapp / security / setAutoLogin.
            String todo = "" + false + "###" + "LogoutServiceImpl" + "###" + dateFormat.format(new Date());
            memCacheService.getMemCacheService().put("securityapp", "security", "setAutoLogin", todo);
        }
        userInfo.setSessionId(null);
        userInfo.setLoginToken(null);
        userInfo.setTaobaoSid(null);
        userInfo.setExtern_token(null);
        // The result of addUserInfo is only logged; the login state below is set to "false"
        // whether or not the save succeeded.
        boolean added = accountService.addUserInfo(userInfo);
        if (added) {
            SmartAssistantUserLog.i(TAG, "deleteLocalStatus: success");
        } else {
            SmartAssistantUserLog.i(TAG, "deleteLocalStatus: fail");
        }
        accountService.setCurrentLoginState("false");
    }

    /**
     * Reads only the first element of the msgData array. Its "pl" field is itself a JSON string
     * and is parsed a second time into the payload object.
     */
    public final void handleAccountDeleteSyncMessage(SyncMessage syncMessage) {
        try {
            // Because this check sits inside the try, a null syncMessage also ends in the catch
            // rather than propagating.
            if (TextUtils.isEmpty(syncMessage.msgData)) {
                SmartAssistantUserLog.i(TAG, "handleAccountDeleteSyncMessage: syncMessage is empty");
                return;
            }

            JSONArray jsonArray = JSON.parseArray(syncMessage.msgData);
            if (jsonArray != null && jsonArray.size() > 0) {
                // A first element that is not an object, a missing "pl", or unparsable JSON throws
                // here or just below. It is caught at the end, so nothing is cleared.
                JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                String pl = jsonObject.getString("pl");
                JSONObject payload = JSON.parseObject(pl);
                String title = payload.getString("title");
                String remindText = payload.getString("remindText");
                String actionType = payload.getString("actionType");
                String targetAlipayUid = payload.getString("targetAlipayUid");
                String syncTimeStamp = payload.getString("syncTimeStamp");

                // The target user id and timestamp are the only fields used to decide. Title,
                // remindText and actionType are passed through untouched, even when null.
                boolean needDoThisNow = isSyncValid(syncTimeStamp, targetAlipayUid);
                SmartAssistantUserLog.d(TAG, "needDoThisNow：" + needDoThisNow);
                if (needDoThisNow) {
                    //清本地登陆态和退出登录弹框
                    realHandleAccountDelete(title, remindText, actionType);
                }
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "handleAccountDeleteSyncMessage error: " + e);
        }
    }

    /**
     * Same flow as handleAccountDeleteSyncMessage, except that it reads "targetXUserId" and
     * validates with isSyncValidUtdid.
     */
    public final void handleAccountDeleteUtdidSyncMessage(SyncMessage syncMessage) {
        try {
            if (TextUtils.isEmpty(syncMessage.msgData)) {
                SmartAssistantUserLog.i(TAG, "handleAccountDeleteUtdidSyncMessage: syncMessage is empty");
                return;
            }

            JSONArray jsonArray = JSON.parseArray(syncMessage.msgData);
            if (jsonArray != null && jsonArray.size() > 0) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                String pl = jsonObject.getString("pl");
                JSONObject payload = JSON.parseObject(pl);
                String title = payload.getString("title");
                String remindText = payload.getString("remindText");
                String actionType = payload.getString("actionType");
                String targetXUid = payload.getString("targetXUserId");
                String syncTimeStamp = payload.getString("syncTimeStamp");

                boolean needDoThisNow = isSyncValidUtdid(syncTimeStamp, targetXUid);
                SmartAssistantUserLog.d(TAG, "needDoThisNow：" + needDoThisNow);
                if (needDoThisNow) {
                    //清本地登陆态和退出登录弹框
                    realHandleAccountDelete(title, remindText, actionType);
                }
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "handleAccountDeleteUtdidSyncMessage error: " + e);
        }
    }

    /**
     * Returns true only when all of these hold: both arguments are non-empty, a password-login
     * time is stored in "deviceLock", there is a current user, that user's id equals
     * targetAlipayUid, and the sync time is strictly later than the login time. Every failure path
     * returns false.
     */
    public final boolean isSyncValid(String syncTimeStamp, String targetAlipayUid) {
        boolean needDoThisNow;//下述条件都满足才给他清，有一个不满足就不弹了

        try {
            if (!TextUtils.isEmpty(syncTimeStamp) && !TextUtils.isEmpty(targetAlipayUid)) {
                // Both parsers use the device's default locale and time zone, so the stored login
                // string is read as local time. syncTimeStamp, by contrast, is epoch milliseconds.
                SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Context context = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext();
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences sharedPreferences = context.getSharedPreferences("deviceLock", 0);
                String loginServerTimeWithpwd = sharedPreferences.getString("loginServerTimeWithpwd", "");
                // A missing key yields the default "", which is treated as no known login, so
                // nothing is done.
                if (loginServerTimeWithpwd.equals("")) {
                    SmartAssistantUserLog.d(TAG, "获取登陆时间为空，不弹框了");
                    return false;
                }
                AuthService authService = (AuthService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(AuthService.class.getName());
                UserInfo userInfo = authService.getUserInfo();
                if (userInfo == null) {
                    SmartAssistantUserLog.d(TAG, "获取userInfo为空，不弹框了");
                    return false;
                }
                SmartAssistantUserLog.d(TAG, "targetAlipayUid：" + targetAlipayUid);
                SmartAssistantUserLog.d(TAG, "当前uid：" + userInfo.getUserId());
                // The comparison is an exact string match, so an id that differs only in
                // whitespace or case does not match.
                if (!targetAlipayUid.equals(userInfo.getUserId())) {
                    SmartAssistantUserLog.d(TAG, "targetUid不一致，不弹框了");
                    return false;
                }
                Date loginTime = timeFormat.parse(loginServerTimeWithpwd);
                // A syncTimeStamp that is not a number throws NumberFormatException, which the
                // catch turns into false.
                long timeStamp = Long.parseLong(syncTimeStamp);
                Date syncCreateTime = new Date(timeStamp);
                SmartAssistantUserLog.d(TAG, "sync产生的时间：" + syncCreateTime.toString());
                SmartAssistantUserLog.d(TAG, "账密登陆时间：" + loginTime.toString());
                // only act on sync messages created after the last password login
                needDoThisNow = syncCreateTime.compareTo(loginTime) > 0;
            } else {
                SmartAssistantUserLog.d(TAG, "获取独立端 sync 时间为空，不弹框了");
                needDoThisNow = false;
            }
        } catch (Exception e) {
            SmartAssistantUserLog.d(TAG, "判断是否需要弹框时出错，不弹框了");
            needDoThisNow = false;
            SmartAssistantUserLog.w(TAG, e);
        }
        return needDoThisNow;
    }

    /**
     * Differs from isSyncValid in four ways: it first requires authService.isLogin(), it reads the
     * login time from "deviceLock_antuserX", it takes the user from SmartAssistantUserManager, and
     * it compares targetXUid with that user's alipayUserId field.
     */
    public final boolean isSyncValidUtdid(String syncTimeStamp, String targetXUid) {
        boolean needDoThisNow;//下述条件都满足才给他清，有一个不满足就不弹了

        try {
            if (!TextUtils.isEmpty(syncTimeStamp) && !TextUtils.isEmpty(targetXUid)) {
                AuthService authService1 = (AuthService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(AuthService.class.getName());
                // If the lookup returns null, the NullPointerException is caught below and the
                // result is false.
                if (!authService1.isLogin()) {
                    SmartAssistantUserLog.d(TAG, "未登录状态，不弹了");
                    return false;
                }
                SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Context context = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext();
                SharedPreferences sharedPreferences = context.getSharedPreferences("deviceLock_antuserX", 0);
                String loginServerTimeWithpwd = sharedPreferences.getString("loginServerTimeWithpwd", "");
                if (loginServerTimeWithpwd.equals("")) {
                    SmartAssistantUserLog.d(TAG, "获取登陆时间为空，不弹框了");
                    return false;
                }
                com.evdetra.account.info.UserInfo userInfo = SmartAssistantUserManager.getSmartAssistantUserInfo();
                if (userInfo == null) {
                    SmartAssistantUserLog.d(TAG, "获取userInfo为空，不弹框了");
                    return false;
                }
                SmartAssistantUserLog.d(TAG, "targetXUid：" + targetXUid);
                SmartAssistantUserLog.d(TAG, "当前uid：" + userInfo.alipayUserId);
                // A null alipayUserId never equals the non-empty targetXUid, so it also returns
                // false here.
                if (!targetXUid.equals(userInfo.alipayUserId)) {
                    SmartAssistantUserLog.d(TAG, "targetUid不一致，不弹框了");
                    return false;
                }
                Date loginTime = timeFormat.parse(loginServerTimeWithpwd);
                long timeStamp = Long.parseLong(syncTimeStamp);
                Date syncCreateTime = new Date(timeStamp);
                SmartAssistantUserLog.d(TAG, "sync产生的时间：" + syncCreateTime.toString());
                SmartAssistantUserLog.d(TAG, "账密登陆时间：" + loginTime.toString());
                // only act on sync messages created after the last password login
                needDoThisNow = syncCreateTime.compareTo(loginTime) > 0;
            } else {
                SmartAssistantUserLog.d(TAG, "获取独立端 sync 时间为空，不弹框了");
                needDoThisNow = false;
            }
        } catch (Exception e) {
            SmartAssistantUserLog.d(TAG, "判断是否需要弹框时出错，不弹框了");
            needDoThisNow = false;
            SmartAssistantUserLog.w(TAG, e);
        }
        return needDoThisNow;
    }

    /**
     * Runs in this order: clearLoginStatus queues its clearing, the assistant user info is
     * deleted, and then the login app starts. Because the first step is asynchronous, the login
     * screen may appear before the session and cookies are gone.
     */
    public final void realHandleAccountDelete(String title, String remindText, String actionType) {
        clearLoginStatus();
        SmartAssistantUserManager.deleteSmartAssistantUserInfo();
        showLoginActivity(title, remindText, actionType);
    }

    /**
     * Null texts are replaced with "" so the three message extras are always present in the
     * bundle.
     */
    public final void showLoginActivity(String title, String remindText, String actionType) {
        try {
            SmartAssistantUserLog.i(TAG, "showLoginActivity");
            Bundle loginBundle = new Bundle();
            // Flags the launch as a logout caused by account deletion; the receiving app reads
            // these keys.
            loginBundle.putBoolean("loginout", true);
            loginBundle.putString("LoginSource", "logout");
            loginBundle.putBoolean("isAlipayDeleteAccount", true);
            loginBundle.putString("AlipayDeleteAccountTitle", title == null ? "" : title);
            loginBundle.putString("AlipayDeleteAccountMsg", remindText == null ? "" : remindText);
            loginBundle.putString("AlipayDeleteAccountType", actionType == null ? "" : actionType);
            // Passes a null source app id; an exception from the launch is only logged.
            LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(null, "20000008", loginBundle);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "showLoginActivity error: " + e);
        }
    }

    /**
     * Each call registers a new callback for the first channel id. What happens on a repeat
     * registration depends on LongLinkSyncService.
     */
    public void registerAccountDeleteSync() {
        try {
            SmartAssistantUserLog.i(TAG, "registerAccountDeleteSync: " + ANTUSERX_ACCOUNT_GUIDE);
            final LongLinkSyncService longLinkSyncService = (LongLinkSyncService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(LongLinkSyncService.class.getName());
            longLinkSyncService.registerBizCallback(ANTUSERX_ACCOUNT_GUIDE, new ISyncCallback() {
                @Override
                public void onReceiveMessage(final SyncMessage syncMessage) {
                    SmartAssistantUserLog.i(TAG, String.format("accountDeleteSyncCallback onReceiveMessage: %s", syncMessage.toString()));
                    // Receipt is reported before handling is queued, so the message is
                    // acknowledged even if parsing or validation later fails.
                    longLinkSyncService.reportMsgReceived(syncMessage);
                    // Handling moves off the callback thread onto the NORMAL pool. It has to be
                    // final-captured syncMessage because the Runnable runs later.
                    ThreadPoolExecutor threadPoolExecutor = ((TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName())).acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);
                    threadPoolExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            SmartAssistantUserLog.i(TAG, "accountDeleteSyncCallback handleMessage");
                            handleAccountDeleteSyncMessage(syncMessage);
                        }
                    });
                }

                // Commands on this channel are ignored; only messages are acted on.
                @Override
                public void onReceiveCommand(SyncCommand syncCommand) {

                }
            });
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "registerAccountDeleteSync error: " + e);
        }
    }

    /**
     * Mirrors registerAccountDeleteSync for the second channel id. Its log lines reuse the
     * "registerAccountDeleteSync" text with the utdid channel id or an "utdid" marker.
     */
    public void registerAccountDeleteUtdidSync() {
        try {
            SmartAssistantUserLog.i(TAG, "registerAccountDeleteSync: " + ANTUSERX_ACCOUNT_GUIDE_UTDID);
            final LongLinkSyncService longLinkSyncService = (LongLinkSyncService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(LongLinkSyncService.class.getName());
            longLinkSyncService.registerBizCallback(ANTUSERX_ACCOUNT_GUIDE_UTDID, new ISyncCallback() {
                @Override
                public void onReceiveMessage(final SyncMessage syncMessage) {
                    SmartAssistantUserLog.i(TAG, String.format("accountDeleteSyncCallback utdid onReceiveMessage: %s", syncMessage.toString()));
                    // As on the first channel, the acknowledgement does not wait for handling to
                    // succeed.
                    longLinkSyncService.reportMsgReceived(syncMessage);
                    ThreadPoolExecutor threadPoolExecutor = ((TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName())).acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);
                    threadPoolExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            SmartAssistantUserLog.i(TAG, "accountDeleteSyncCallback utdid handleMessage");
                            handleAccountDeleteUtdidSyncMessage(syncMessage);
                        }
                    });
                }

                // Commands on the second channel are ignored as well.
                @Override
                public void onReceiveCommand(SyncCommand syncCommand) {

                }
            });
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "registerAccountDeleteSync utdid error: " + e);
        }
    }
}
