/*
 * A Runnable that records one tracking event through IScanApiService, looked up from
 * ComponentService when it runs. The flag chooses between a Mid_Change event under Emerald_Live
 * and a Send_Frame event. Both build the same seven-entry map: the five ids with null or empty
 * values replaced by "", xui set to "true", and the frame rate from BuryRecord. run() goes through
 * DexAOPEntry's proxy when bit 2 of DexAOPCenter.sFlag is set and otherwise calls the body
 * directly. If the service is missing, a warning is logged and no event is recorded.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.wallet.scan.apibundle.IScanApiService;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.component.ComponentService;

import java.util.HashMap;

public final class LiveBuryRecordTask2 implements java.lang.Runnable, com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
	public static ChangeQuickRedirect instantRunRedirect;
	/**
	 * Non-zero records a mid change and zero records a sent frame; no other value has its own
	 * meaning.
	 */
	public final int flag;
	public final String roomId;
	public final String sessionId;
	public final String tid;
	public final String trackToken;
	/**
	 * All fields are final and set once, so each task reports the values it was created with.
	 */
	public final String trackInfos;

	public LiveBuryRecordTask2(int flag, String roomId, String sessionId, String tid, String trackToken, String trackInfos) {
		{
			if (instantRunRedirect != null) {
				ConstructorCode constructorCode = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{Integer.valueOf(flag), roomId, sessionId, tid, trackToken, trackInfos});
				if (constructorCode != null) {
					this.flag = (Integer) constructorCode.getFieldValue(0);
					this.roomId = (String) constructorCode.getFieldValue(1);
					this.sessionId = (String) constructorCode.getFieldValue(2);
					this.tid = (String) constructorCode.getFieldValue(3);
					this.trackToken = (String) constructorCode.getFieldValue(4);
					this.trackInfos = (String) constructorCode.getFieldValue(5);
					constructorCode.afterSuper(this);
					return;
				}
			}
			this.flag = flag;
			this.roomId = roomId;
			this.sessionId = sessionId;
			this.tid = tid;
			this.trackToken = trackToken;
			this.trackInfos = trackInfos;
		}
	}

	/**
	 * Only the frame rate is read at run time; every other value comes from construction.
	 */
	private void __run_stub_private() {
		if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "2", void.class).isSupported) {
			return;
		}

		final String trackInfos = this.trackInfos;
		final String trackToken = this.trackToken;
		final String tid = this.tid;
		final String sessionId = this.sessionId;
		final String roomId = this.roomId;

		// A non-zero flag records a live mid change, zero records a sent frame
		if (flag != 0) {
			HashMap<String, String> extParams = new HashMap<String, String>();
			// TextUtils.isEmpty is true for both null and "", so a null roomId is stored as "" and
			// the map never holds a null value.
			extParams.put("roomId", TextUtils.isEmpty(roomId) ? "" : roomId);
			extParams.put("sessionId", TextUtils.isEmpty(sessionId) ? "" : sessionId);
			extParams.put("tid", TextUtils.isEmpty(tid) ? "" : tid);
			extParams.put("trackToken", TextUtils.isEmpty(trackToken) ? "" : trackToken);
			extParams.put("trackInfos", TextUtils.isEmpty(trackInfos) ? "" : trackInfos);
			// String.valueOf(true) always stores the string "true".
			extParams.put("xui", String.valueOf(true));
			extParams.put("rtcFrameFPS", BuryRecord.getFrameFps());
			IScanApiService scanApiService = ComponentService.get(IScanApiService.class);
			// A missing service ends the task with a warning only; nothing retries the event.
			if (scanApiService == null) {
				LogCatLog.w("BuryRecord_Lens", "recordLiveMidChange, scanApiService is null");
				return;
			}
			// Recorded under Emerald_Live with Mid_Change as the second argument, three empty
			// strings and the map.
			scanApiService.recordBuryPoint("Emerald_Live", "Mid_Change", "", "", "", extParams);
			return;
		} else {
			HashMap<String, String> extParams = new HashMap<String, String>();
			extParams.put("roomId", TextUtils.isEmpty(roomId) ? "" : roomId);
			extParams.put("sessionId", TextUtils.isEmpty(sessionId) ? "" : sessionId);
			extParams.put("tid", TextUtils.isEmpty(tid) ? "" : tid);
			extParams.put("trackToken", TextUtils.isEmpty(trackToken) ? "" : trackToken);
			extParams.put("trackInfos", TextUtils.isEmpty(trackInfos) ? "" : trackInfos);
			extParams.put("xui", String.valueOf(true));
			extParams.put("rtcFrameFPS", BuryRecord.getFrameFps());
			IScanApiService scanApiService = ComponentService.get(IScanApiService.class);
			if (scanApiService == null) {
				LogCatLog.w("BuryRecord_Lens", "recordLiveSendFrame, scanApiService is null");
				return;
			}
			// Here Send_Frame is the first argument, and the other four strings are empty.
			scanApiService.recordBuryPoint("Send_Frame", "", "", "", "", extParams);
			return;
		}
	}

	@Override
	public void __run_stub() {
		// A supported patch result skips the body entirely.
		if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "1", void.class).isSupported) {
			return;
		}

		__run_stub_private();
	}
	@Override
	public void run() {
		if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "3", void.class).isSupported) {
			return;
		}

		// Only the bit with value 2 is tested, so any other bits in sFlag do not affect the
		// routing.
		if ((DexAOPCenter.sFlag & 2) != 0) {
			DexAOPEntry.java_lang_Runnable_run_proxy(LiveBuryRecordTask2.class, this);
			return;
		}

		// With the bit clear, the body runs directly on the calling thread.
		__run_stub_private();
	}
}
