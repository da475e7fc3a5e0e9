/*
 * Sends in-process LocalBroadcastManager broadcasts telling listeners to refresh an account page
 * or the current user's info. Each sender looks up TaskScheduleService from the launcher's
 * micro-application context, takes its URGENT executor and posts a Runnable that builds the Intent
 * and sends it, so the caller returns before the broadcast goes out. Errors while scheduling and
 * errors inside the task are both logged and swallowed, so callers never see an exception. The
 * action strings and extra keys form the contract that receivers must match.
 */
package com.evdetra.account.manager;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.evdetra.account.info.UserInfo;

import java.util.concurrent.ThreadPoolExecutor;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class AntUserXBroadcastManager {
	/**
	 * Receivers register for these exact action strings, so renaming one silently cuts off its
	 * listeners.
	 */
	public static final String ACTION_USERINFO_REFRESH = "com.alipay.security.antuserx.userinfo.refresh";
	public static final String ACTION_ACCOUNT_PAGE_REFRESH = "com.alipay.security.antuserx.refreshAccountPage";

	public static final String VALUE_REFRESH_TYPE_BIND = "bindPhone";
	public static final String VALUE_REFRESH_TYPE_UNBIND = "unbindPhone";
	public static final String VALUE_REFRESH_TYPE_BIND_ALIPAY = "bindAlipay";
	public static final String VALUE_REFRESH_TYPE_UNBIND_ALIPAY = "unbindAlipay";

	public static final String VALUE_REFRESH_SOURCE_LOGIN = "normal";
	public static final String VALUE_REFRESH_SOURCE_SERVICE = "manual";



	/**
	 * Extra keys receivers read back; KEY_SCENE carries the page-refresh scene, the other three
	 * the user-info refresh data.
	 */
	public static final String KEY_REFRESH_TYPE = "refreshType";
	public static final String KEY_USERID = "xUserId";
	public static final String KEY_ALIPAY_USERID = "xAlipayUserId";
	public static final String KEY_SCENE = "refreshScene";

	public static final String TAG = "AntUserXBroadcastManager";

	/**
	 * The scene string is stored unchanged under KEY_SCENE, including null.
	 */
	public static void sendRefreshAccountPageBroadcast(final String refreshScene) {
		try {
			SmartAssistantUserLog.i(TAG, "sendRefreshAccountPageBroadcast " + refreshScene);
			// The looked-up service is used without a null check; if it is absent, acquireExecutor
			// throws, the outer catch logs it and no broadcast is sent.
			TaskScheduleService taskScheduleService = (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
			ThreadPoolExecutor executorService = taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
			executorService.execute(new Runnable() {
				@Override
				public void run() {
					// This inner catch is needed because exceptions on the pool thread never reach
					// the caller's try block.
					try {
						SmartAssistantUserLog.i(TAG, "sendRefreshAccountPageBroadcast" + refreshScene);
						LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext());
						Intent intent = new Intent(ACTION_ACCOUNT_PAGE_REFRESH);
						intent.putExtra(KEY_SCENE, refreshScene);
						localBroadcastManager.sendBroadcast(intent);
						SmartAssistantUserLog.i(TAG, "sendRefreshAccountPageBroadcast" + refreshScene);
					} catch (Exception e) {
						SmartAssistantUserLog.e(TAG, " sendRefreshAccountPageBroadcast error", e);
					}
				}
			});
		} catch (Exception e) {
			SmartAssistantUserLog.e(TAG, " sendRefreshAccountPageBroadcast error", e);
		}
	}

	public static void sendUserInfoRefreshBroadcast(final UserInfo userInfo, final String refreshType) {
		try {
			// A null userInfo ends the call before anything is scheduled, so no user-info
			// broadcast is sent.
			if (userInfo == null) {
				SmartAssistantUserLog.i(TAG, "sendUserInfoRefreshBroadcast userInfo is null");
				return;
			}
			SmartAssistantUserLog.i(TAG, "sendUserInfoRefreshBroadcast" + refreshType);
			TaskScheduleService taskScheduleService = (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
			ThreadPoolExecutor executorService = taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
			executorService.execute(new Runnable() {
				@Override
				public void run() {
					try {
						SmartAssistantUserLog.i(TAG, "sendUserInfoRefreshBroadcast type:" + refreshType);
						LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext());
						Intent intent = new Intent(ACTION_USERINFO_REFRESH);
						// The ids are read when the task runs, not when it was scheduled, so
						// receivers see whatever the shared UserInfo holds at that moment.
						intent.putExtra(KEY_USERID, userInfo.userId);
						intent.putExtra(KEY_ALIPAY_USERID, userInfo.alipayUserId);
						intent.putExtra(KEY_REFRESH_TYPE, refreshType);
						localBroadcastManager.sendBroadcast(intent);
						SmartAssistantUserLog.i(TAG, "sendUserInfoRefreshBroadcast uid:" + userInfo.userId
								+ " alipayid:" + userInfo.alipayUserId);
					} catch (Exception e) {
						SmartAssistantUserLog.e(TAG, " sendUserInfoRefreshBroadcast error", e);
					}
				}
			});
		} catch (Exception e) {
			SmartAssistantUserLog.e(TAG, " sendUserInfoRefreshBroadcast error", e);
		}
	}


}
