/*
 * Holds the timeline of one card (focus, loading, unfold, title, description, leave) and builds a
 * JSON record from it. onTitleDisplay and onUnfold stamp their stage once and save an interim
 * snapshot to SP. onDescDisplay is the final step: it reports the card's OperationRecord through
 * EmeraldLiveCardPerfTracker, clears the SP snapshot, and records the JSON with BuryRecord. A card
 * can end with a description display or with a leave, never both, and buildTrackData returns null
 * if both are set.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.text.TextUtils;

import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropV2Switch;
import com.alipay.android.phone.lens.obfuscated.OperationRecord;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens", BundleName = "multiplatform-phone-product_lens")
public final class EmeraldLiveCardTrackData {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public long failedTime, loadedTime;
	public static ChangeQuickRedirect changeQuickRedirect;

	public String liveId;
	public String cardId;
	public String sessionId;
	/**
	 * The switch is read once here, so later changes to the switch do not change this card's
	 * record.
	 */
	public boolean animEnabled;
	public int appearCount;

	/**
	 * 0 or less means unset. focusTime is also the gate for the whole record.
	 */
	public long focusTime;
	public long loadingTime;
	public long unfoldTime;
	public long titleDisplayTime;
	public long descDisplayTime;
	public long leaveTime;

	/**
	 * Emitted only inside the Leave entry, and only when leaveTime is positive.
	 */
	public String leaveReason;
	public boolean titleIsCache;
	public boolean descIsCache;

	public EmeraldLiveCardTrackData(String liveId, String cardId, String sessionId) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] {liveId, cardId, sessionId});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.liveId = liveId;
		this.cardId = cardId;
		this.sessionId = sessionId;
		animEnabled = WaterDropV2Switch.INSTANCE.isEnabled;
	}

	/**
	 * Returns null, with no exception, when focusTime is not positive, so no stage is reported
	 * before focus. It also returns null when descDisplayTime and leaveTime are both set. If only
	 * one of them is set, the matching entry is added.
	 */
	public final JSONObject buildTrackData() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(this, redirect, "1", JSONObject.class);
			if (patchProxyResult.isSupported) {
				return (JSONObject) patchProxyResult.result;
			}
		}
		try {
			JSONObject root = new JSONObject();
			root.put("liveId", liveId);
			root.put("mId", cardId);
			root.put("sessionId", sessionId);
			root.put("appearCount", appearCount);
			root.put("config_emerald_live_card_anim_1_0_26", animEnabled);
			if (focusTime > 0L) {
				JSONObject focusObj = new JSONObject();
				focusObj.put("timestamp", focusTime);
				root.put("Focus", focusObj);
				if (loadingTime > 0L) {
					JSONObject obj = new JSONObject();
					obj.put("timestamp", loadingTime);
					root.put("Loading", obj);
				}
				if (unfoldTime > 0L) {
					JSONObject obj = new JSONObject();
					obj.put("timestamp", unfoldTime);
					root.put("Unfold", obj);
				}
				if (titleDisplayTime > 0L) {
					JSONObject obj = new JSONObject();
					obj.put("timestamp", titleDisplayTime);
					obj.put("isCache", titleIsCache);
					root.put("TitleDisplay", obj);
				}
				if (descDisplayTime > 0L) {
					if (leaveTime > 0L) {
						LogCatLog.w("EmeraldLiveCardTrackData", "buildTrackData, descDisplay and leave conflicted");
						return null;
					}
					JSONObject obj = new JSONObject();
					obj.put("timestamp", descDisplayTime);
					obj.put("isCache", descIsCache);
					root.put("DescDisplay", obj);
				}
				if (leaveTime > 0L) {
					if (descDisplayTime > 0L) {
						LogCatLog.w("EmeraldLiveCardTrackData", "buildTrackData, leave and descDisplay conflicted");
						return null;
					}
					JSONObject obj = new JSONObject();
					obj.put("reason", leaveReason);
					obj.put("timestamp", leaveTime);
					root.put("Leave", obj);
				}
				return root;
			}
		} catch (Exception e) {
			LogCatLog.e("EmeraldLiveCardTrackData", "buildTrackData", e);
		}
		return null;
	}

	public final void onTitleDisplay() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
			return;
		}

		// Only the first title display counts, and only before the card has shown its description
		// or been left.
		if (descDisplayTime <= 0L && leaveTime <= 0L && titleDisplayTime <= 0L) {
			titleDisplayTime = AutoTrackerUtils.getServerTimeMillis();
			String cardId = this.cardId;
			if (!TextUtils.isEmpty(cardId)) {
				// The shared perf record gets its own lastUpdate on first title display. It comes
				// from a second clock read, so it can differ slightly from titleDisplayTime.
				OperationRecord record = EmeraldLiveCardPerfTracker.records.get(cardId);
				if (record != null && record.lastUpdate <= 0L) {
					record.lastUpdate = AutoTrackerUtils.getServerTimeMillis();
					LogCatLog.d("EmeraldLiveCardPerfTracker", "onTitleDisplay, mId=" + cardId);
				}
			}

			// The snapshot is saved only when the build succeeds, which requires focusTime to be
			// set.
			JSONObject trackData = buildTrackData();
			if (trackData != null) {
				LogCatLog.d("EmeraldLiveCardTrackData", "titleDisplay, trackData=" + trackData);
				SP.INSTANCE.setEmeraldLiveCardTrack(trackData.toString());
			}
		}
	}

	public final void onDescDisplay() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}

		String cardId = this.cardId;
		// Once the card has been left, a later description display is dropped, which keeps the two
		// end states exclusive.
		if (leaveTime > 0L) {
			LogCatLog.w("EmeraldLiveCardTrackData", "descDisplay, already leaved, mLiveId=" + liveId + ", mId=" + cardId);
			return;
		}
		if (descDisplayTime <= 0L) {
			descDisplayTime = AutoTrackerUtils.getServerTimeMillis();
			ConcurrentHashMap<String, OperationRecord> records = EmeraldLiveCardPerfTracker.records;
			if (!TextUtils.isEmpty(cardId)) {
				// remove makes sure the perf record is reported at most once and that later
				// onTitleReceived or onDescReceived calls find nothing. Passing true makes report
				// compute descDisplayCost.
				OperationRecord record = records.remove(cardId);
				if (record != null) {
					EmeraldLiveCardPerfTracker.report(record, cardId, "", true);
				}
			}

			// If the build returns null, for example because focusTime was never set, the perf
			// report above has still been sent, but the SP snapshot stays and nothing is recorded.
			JSONObject trackData = buildTrackData();
			if (trackData != null) {
				LogCatLog.d("EmeraldLiveCardTrackData", "descDisplay, trackData=" + trackData);
				SP.INSTANCE.setEmeraldLiveCardTrack(null);
				BuryRecord.recordEmeraldLiveCardTrack(trackData);
			}
		}
	}

	public final void onUnfold() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
			return;
		}

		// Same guards as onTitleDisplay: only the first unfold counts, and only before the
		// description display or a leave.
		if (descDisplayTime <= 0L && leaveTime <= 0L && unfoldTime <= 0L) {
			unfoldTime = AutoTrackerUtils.getServerTimeMillis();

			JSONObject trackData = buildTrackData();
			if (trackData != null) {
				LogCatLog.d("EmeraldLiveCardTrackData", "unfold, trackData=" + trackData);
				SP.INSTANCE.setEmeraldLiveCardTrack(trackData.toString());
			}
		}
	}

}
