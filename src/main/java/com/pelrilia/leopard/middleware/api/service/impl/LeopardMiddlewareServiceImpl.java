/*
 * Listens on the long-link sync channel for account messages. When a message says the account was
 * closed or changed, it launches a framework app with a bundle describing the logout prompt.
 * onCreate logs the current user profile and then calls registerLeopardLogoutSync, which caches
 * LongLinkSyncService in a field the first time it is found and registers one callback. Each
 * SyncMessage carries a JSON array whose items hold a JSON string under "pl", and each payload's
 * action is checked. Once processing ends, whether it worked or a caught error stopped it, the
 * message is reported as received.
 */
package com.pelrilia.leopard.middleware.api.service.impl;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.longlinkservice.ISyncCallback;
import com.alipay.mobile.rome.longlinkservice.LongLinkSyncService;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncMessage;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.pelrilia.leopard.middleware.api.service.AlipayServiceFactory;
import com.pelrilia.leopard.middleware.api.service.LeopardMiddlewareService;
import com.pelrilia.leopard.middleware.api.util.MiddlewareUtils;
import com.pelrilia.leopard.middleware.api.util.MwLogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",ExportJarName = "api",Level = "product",Product = "默认业务")
public class LeopardMiddlewareServiceImpl extends LeopardMiddlewareService {
    public static final String TAG = "LeopardMiddlewareService";

    /**
     * This business name is used to register the callback and appears in each of its log lines.
     */
    private static final String LogoutBizName = "ACCOUNT-GUIDE-LEOPARD";

    /**
     * 同步数据中的JSON字段key常量
     */
    // 动作
    private static final String SYNC_ACTION = "action";
    // 提示标题
    private static final String SYNC_TITLE = "title";
    // 提示描述
    private static final String SYNC_DESC = "remindText";

    // 同步关闭动作
    private static final String CLOSE_SYNC_ACTION = "ACCOUNT_CLOSE";
    // 同步切换动作
    private static final String CHANGE_SYNC_ACTION = "ACCOUNT_CHANGE";

    // 负责长连接消息同步的Service
    LongLinkSyncService mLongLinkSyncService;

    // 当前日期
    public static String getCurrentDate()
    {
        // Formats with the device's default time zone. Because each call builds its own
        // SimpleDateFormat, no formatter instance is shared between threads.
        long curTime = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(curTime);
        return formatter.format(date);
    }

    @Override
    public void onCreate(Bundle bundle) {
        MwLogUtil.d(TAG,"onCreate");
        MwLogUtil.d(TAG,"get user info:" + JSON.toJSONString(AccountManagerService.INSTANCE.getUserProfile()));
        registerLeopardLogoutSync();
    }

    @Override
    public void onDestroy(Bundle bundle) {
        MwLogUtil.d(TAG,"onDestroy");
    }

    /**
     * Holds the service's lock while resolving and registering. Each call passes a new callback
     * object to registerBizCallback.
     */
    public final void registerLeopardLogoutSync() {
        MwLogUtil.d(TAG,"registerLeopardLogoutSync");
        synchronized (this) {
            // The service is cached only once the lookup succeeds, so a failed lookup is tried
            // again on the next call.
            if (mLongLinkSyncService == null) {
                mLongLinkSyncService = AlipayServiceFactory.getSystemService(LongLinkSyncService.class);
            }

            if (mLongLinkSyncService != null) {
                LogCatLog.d(TAG, "register, bizName=" + LogoutBizName);
                mLongLinkSyncService.registerBizCallback(LogoutBizName, new ISyncCallback() {
                    @Override
                    public void onReceiveMessage(SyncMessage syncMessage) {
                        // A null message returns before reportMsgReceived, so it is never
                        // acknowledged.
                        if (null == syncMessage) {
                            LogCatLog.w(TAG, "onReceiveMessage, syncMessage is null, bizName=" + LogoutBizName);
                            return;
                        }
                        LogCatLog.d(TAG, "onReceiveMessage, bizName=" + LogoutBizName + ", syncMessage.id=" + syncMessage.id + " sync msgData:" + JSON.toJSONString(syncMessage.msgData));
                        // Inside the anonymous class, this is the callback object, so this lock
                        // serializes deliveries to this callback rather than sharing the outer
                        // instance's lock.
                        synchronized (this) {
                            try {
                                // msgData must be a JSON array. A null result or input that fails
                                // to parse ends in the Throwable handler below.
                                JSONArray array = JSON.parseArray(syncMessage.msgData);
                                for (int i = 0; i < array.size(); i++) {
                                    JSONObject jsonObject = array.getJSONObject(i);
                                    // A null item stops the loop, so later items in the same
                                    // message are skipped as well.
                                    if (null == jsonObject) {
                                        break;
                                    }
                                    // "pl" holds a nested JSON string, so it is parsed a second
                                    // time, for example {"pl":"{\"action\":\"ACCOUNT_CLOSE\"}"}.
                                    JSONObject message = JSON.parseObject(jsonObject.getString("pl"));
                                    LogCatLog.d(TAG, "onReceiveMessage, i=" + i + ", bizName=" + LogoutBizName + ", message=" + message);
                                    String action = MiddlewareUtils.getJsonString(message, SYNC_ACTION);
                                    MwLogUtil.d(TAG,"sync data:" + JSON.toJSONString(message));

                                    // 收到同步是，被踢下线提醒
                                    if (CLOSE_SYNC_ACTION.equalsIgnoreCase(action)
                                            || CHANGE_SYNC_ACTION.equalsIgnoreCase(action)) {

                                        // Both comparisons ignore case, so "account_change" also
                                        // matches, and a null action matches neither.
                                        final String title = MiddlewareUtils.getJsonString(message, SYNC_TITLE);
                                        final String text = MiddlewareUtils.getJsonString(message, SYNC_DESC);
                                        // 获取本地当前时间，格式为年月日时分秒
                                        String syncDate = getCurrentDate();
                                        MwLogUtil.i(TAG, "开始弹出设备锁提示框 syncDate:" + syncDate);

                                        // title and text are passed unchecked, so fields missing
                                        // from the payload arrive as null.
                                        Bundle params = new Bundle();
                                        params.putString("messageToShow", text);
                                        params.putString("title", title);
                                        params.putString("loginMethod", "leopardSync");
                                        params.putString("syncDate", syncDate);
                                        String loginId = AccountManagerService.INSTANCE.getUserId();
                                        params.putString("loginId",loginId);
                                        params.putString("tipSource", "singleLogin");
                                        MwLogUtil.d(TAG,"begin to 20000257:" + params);
                                        // The app is started once for every matching item, so two
                                        // matching items in one message launch it twice.
                                        LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(null,"20000257", params);
                                    }
                                }
                            } catch (Throwable throwable) {
                                // A failure on one item skips the items after it, but the message
                                // is still reported below.
                                MwLogUtil.e(TAG, "onReceiveMessage, bizName=" + LogoutBizName, throwable);
                            }

                            // This step sits outside the try, so it runs both after success and
                            // after a caught failure.
                            if (null != mLongLinkSyncService) {
                                MwLogUtil.d(TAG, "reportMsgReceived, bizName=" + LogoutBizName + " id:" + syncMessage.id);
                                mLongLinkSyncService.reportMsgReceived(syncMessage);
                            }
                        }
                    }
                });
            } else {
                LogCatLog.w(TAG, "register, mLongLinkSyncService is null");
            }
        }
    }
}
