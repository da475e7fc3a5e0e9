/*
 * Receives long-link sync messages for one business name and hands each payload to the matching
 * callback list of its owning EmeraldEyesSyncOperation. The message data is read as a JSON array
 * whose elements each carry a "pl" string, which is parsed into a JSONObject before delivery.
 * After dispatch, the message is reported back through the owner's current sync service, if it
 * still has one.
 */
package com.alipay.android.phone.lens.emerald.sync;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.rome.longlinkservice.ILongLinkSyncService;
import com.alipay.mobile.rome.longlinkservice.ISyncCallback;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncCommand;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncMessage;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Eyes页面订阅业务消息接收类
 */
public final class EyesBizSyncReceiver implements ISyncCallback {

	// 热修复补丁重定向，非空时由补丁接管方法实现
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Chooses which owner list receives payloads. It is compared against the two literal names on
	 * every message.
	 */
	public String bizName;
	public EmeraldEyesSyncOperation owner;

	public EyesBizSyncReceiver(EmeraldEyesSyncOperation owner, String bizName) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{owner, bizName});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.owner = owner;
		this.bizName = bizName;
	}

	@Override
	public final void onReceiveCommand(SyncCommand syncCommand) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// Without a patch, commands are ignored, and the proxy result is not checked.
			PatchProxy.proxy(syncCommand, this, redirect, "1", SyncCommand.class, void.class);
		}
	}

	@SuppressWarnings({"unchecked"})
	@Override
	public final void onReceiveMessage(SyncMessage syncMessage) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(syncMessage, this, redirect, "2", SyncMessage.class, void.class).isSupported) {
			return;
		}

		if (syncMessage == null) {
			LogCatLog.w("EmeraldEyesSyncOperation", "onReceiveMessage, syncMessage is null, bizName=" + bizName);
			return;
		}

		LogCatLog.d("EmeraldEyesSyncOperation", "onReceiveMessage, bizName=" + bizName + ", syncMessage.id=" + syncMessage.id);

		// Locks this receiver rather than the owner, so dispatch does not wait on register or
		// unregister. The copy-on-write lists give the loop a snapshot.
		synchronized (this) {
			// Stays empty for an unknown name, so nothing is delivered but the message is still
			// reported.
			List<EmeraldEyesSyncOperation.EmeraldEyesSyncCallback> callbacks = Collections.EMPTY_LIST;

			switch (bizName) {
				case "EMERALD-EYES":
					callbacks = owner.eyesCallbacks;
					break;
				case "EMERALD-EYES-OTHER":
					callbacks = owner.otherCallbacks;
					break;
				default:
					LogCatLog.w("EmeraldEyesSyncOperation", "onReceiveMessage, bizName is invalid");
					break;
			}

			try {
				String payload;
				JSONObject pl;
				final JSONArray payloads = new JSONArray(syncMessage.msgData);
				// 遇到第一个非对象元素即停止分发
				for (int i = 0; i < payloads.length() && payloads.optJSONObject(i) != null; ++i) {
					// For msgData [{"pl":"{\"a\":1}"}, 5, {"pl":"{}"}], only index 0 is delivered.
					// A JSONException, for example from a missing or malformed "pl", ends the loop
					// at that element, and earlier elements stay delivered.
					payload = payloads.optJSONObject(i).optString("pl");
					pl = new JSONObject(payload);

					LogCatLog.d("EmeraldEyesSyncOperation", "onReceiveMessage, i=" + i + ", bizName=" + bizName + ", message=" + pl);
					for(EmeraldEyesSyncOperation.EmeraldEyesSyncCallback callback : callbacks) {
						callback.onReceiveMessage(bizName, pl);
					}
				}
			} catch (JSONException e) {
				LogCatLog.e("EmeraldEyesSyncOperation", "onReceiveMessage, bizName=" + bizName, e);
			}

			// Reported even after a parse failure. It is skipped once close has nulled the owner's
			// service, and also when a callback throws anything other than JSONException.
			ILongLinkSyncService syncService = owner.longLinkSyncService;
			if (syncService != null) {
				syncService.reportMsgReceived(syncMessage);
			}
		}
	}

}
