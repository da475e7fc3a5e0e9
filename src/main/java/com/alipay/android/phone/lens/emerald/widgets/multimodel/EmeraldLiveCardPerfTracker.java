/*
 * Tracks timing for each card by id in a shared static map of OperationRecord. onTitleReceived and
 * onDescReceived each stamp a timestamp once. EmeraldLiveCardTrackData.onTitleDisplay sets
 * lastUpdate, and its onDescDisplay removes the record and passes it to report. report measures
 * each stage against record.duration and sends the costs to PerfMonitorManager under one fixed
 * key.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.obfuscated.OperationRecord;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @description 实时看点单卡片性能Tracker
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens", BundleName = "multiplatform-phone-product_lens")
public abstract class EmeraldLiveCardPerfTracker {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * A ConcurrentHashMap because these static methods and EmeraldLiveCardTrackData reach it from
	 * separate calls. The methods here only read it, and onDescDisplay removes an entry before
	 * reporting it.
	 */
	public static final ConcurrentHashMap<String, OperationRecord> records = new ConcurrentHashMap<>();

	/**
	 * Ignores empty ids and unknown cards, and stamps endTime only on the first call for a card.
	 */
	public static void onDescReceived(String cardId) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(cardId, null, redirect, "1", String.class, void.class).isSupported) {
			return;
		}
		if (!TextUtils.isEmpty(cardId)) {
			OperationRecord record = records.get(cardId);
			if (record != null && record.endTime <= 0L) {
				record.endTime = AutoTrackerUtils.getServerTimeMillis();
				LogCatLog.d("EmeraldLiveCardPerfTracker", "onDescReceived, mId=" + cardId);
			}
		}
	}

	/**
	 * Ignores empty ids and unknown cards, and stamps startTime only on the first call for a card.
	 */
	public static void onTitleReceived(String cardId) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(cardId, null, redirect, "2", String.class, void.class).isSupported) {
			return;
		}
		if (!TextUtils.isEmpty(cardId)) {
			OperationRecord record = records.get(cardId);
			if (record != null && record.startTime <= 0L) {
				record.startTime = AutoTrackerUtils.getServerTimeMillis();
				LogCatLog.d("EmeraldLiveCardPerfTracker", "onTitleReceived, mId=" + cardId);
			}
		}
	}

	public static void report(final OperationRecord record, final String cardId, final String removeReason, final boolean putBackByDesc) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] args = new Object[] {record, cardId, removeReason, putBackByDesc,
					OperationRecord.class, String.class, String.class, boolean.class, void.class};
			if (PatchProxy.proxy(args, null, redirect, "3").isSupported) {
				return;
			}
		}
		long currTime = AutoTrackerUtils.getServerTimeMillis();
		// Each cost is -1 when its stage was never stamped, and otherwise it is clamped at 0. For
		// example, startTime 1500 with duration 1000 gives 500, and startTime 900 gives 0.
		long titleReceiveCost = record.startTime > 0L ? Math.max(record.startTime - record.duration, 0L) : -1L; //标题接收耗时
		long titleDisplayCost = record.lastUpdate > 0L ? Math.max(record.lastUpdate - record.duration, 0L) : -1L; //标题展示耗时
		long descReceiveCost = record.endTime > 0L ? Math.max(record.endTime - record.duration, 0L) : -1L;//描述接收耗时
		// Unlike the others, this cost uses the current time, is not clamped, and is filled in
		// only when the caller says the description was shown.
		long descDisplayCost = putBackByDesc ? currTime - record.duration : -1L;//描述展示耗时

		HashMap<String, String> result = new HashMap<>();
		// Empty or null key, label and reason become "", but cardId is put as passed.
		result.put("liveId", TextUtils.isEmpty(record.key) ? "" : record.key);
		result.put("sessionId", TextUtils.isEmpty(record.label) ? "" : record.label);
		result.put("mId", cardId);
		result.put("reason", TextUtils.isEmpty(removeReason) ? "" : removeReason);
		result.put("isCacheTitle", String.valueOf(record.timed));
		result.put("isCacheDesc", String.valueOf(record.persistent));
		result.put("titleReceiveCost", String.valueOf(titleReceiveCost));
		result.put("titleDisplayCost", String.valueOf(titleDisplayCost));
		result.put("descReceiveCost", String.valueOf(descReceiveCost));
		result.put("descDisplayCost", String.valueOf(descDisplayCost));
		result.put("costTime", String.valueOf(currTime - record.duration));

		LogCatLog.d("EmeraldLiveCardPerfTracker", "report, params=" + result);
		PerfMonitorManager.commonCount("4152", 1, result);
	}
}
