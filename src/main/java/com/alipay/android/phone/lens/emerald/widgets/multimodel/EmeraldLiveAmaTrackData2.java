/*
 * Records when each stage of one AMA session happens, with the matching query ids and texts, and
 * turns them into a JSON tracking record. Callers write most of the public fields directly.
 * buildTrackData reads them and emits one nested object for each stage whose timestamp is
 * positive. onAmaStart stamps the start once and saves a snapshot of the record to SP. onAmaEnd
 * stamps the end once, clears that SP snapshot, hands the final JSON to a BuryRecordTask2 through
 * CommonUtils.executeNormal, and sends a perf count through reportPerfMonitor if recording had
 * started.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.text.TextUtils;

import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.obfuscated.BuryRecordTask2;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.pelrilia.leopard.mmkit.multimodal.KeyChainLogUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * AMA half-duplex track data.
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens", BundleName = "multiplatform-phone-product_lens")
public final class EmeraldLiveAmaTrackData2 {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public String chatQueryId;
    public int askCount, count, questionIndex;
    public long firstTokenDisplayTime, keyboardStartTime, noSpeechTime, questionEndTime, questionTimestamp,
            startTime;
    public boolean interrupted, keyboardQuestion;
	/**
	 * Shared by every method here: when it is set and PatchProxy marks a call as supported, the
	 * proxied result replaces the method body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Starts false in the constructor and is written to the record as the boolean "isKeyboard".
	 */
	public boolean keyboardInput;

	/**
	 * A value of 0 or less means the stage has not happened yet, and buildTrackData leaves that
	 * stage out of the record.
	 */
	public long recordStartTime;
	public long questionFirstTokenTime;
	public long firstSpeechTime;
	public long speechBeginTime;
	public long speechEndTime;
	public long speechResultTime;
	public long questionDisplayTime;
	public long answerFirstTokenTime;
	public long answerDisplayTime;
	public long playerStartTime;
	public long amaStartTime;
	public long amaEndTime;

	/**
	 * Set once by the constructor and used only in log lines.
	 */
	public String liveId;
	public String recordQueryId;
	public String questionFirstTokenQueryId;
	public String speechBeginQueryId;
	public String speechEndQueryId;
	public String speechEndQueryContent;
	public String questionDisplayQueryId;
	public String questionContent;
	public String answerFirstTokenQueryId;
	public String answerQueryId;
	public String answerQueryContent;
	public String answerContent;
	public String playerQueryId;
	public String endQueryId;
	public String endReason;
	public String endErrorCode;
	public String endErrorMsg;

	/**
	 * Written only into the AMAEnd entry, so it has to be set before onAmaEnd runs to be reported.
	 */
	public int micMaxVolume;
	public int volumeSamples;

	public long responseTimeout;

	public EmeraldLiveAmaTrackData2(String liveId) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// When the proxy returns a constructor body, afterSuper runs and the rest of
			// initialization is skipped, so responseTimeout stays 0 and liveId stays null.
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] {liveId});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		keyboardInput = false;
		LogCatLog.d("EmeraldLiveAmaTrackData2", "init, liveId=" + liveId);
		this.liveId = liveId;
		// The fallback of 10000 applies when the config is empty or null, and also when
		// Long.parseLong throws, because the Throwable is caught before timeout is changed. For
		// example "5000" gives 5000, while "abc" keeps 10000.
		long timeout = 10000L;
		try {
			String value = AlipayUtils.getConfig("config_emerald_ama_response_timeout");
			long parsed;
			if (!TextUtils.isEmpty(value)) {
				parsed = Long.parseLong(value);
			} else {
				parsed = 10000L;
			}
			LogCatLog.d("AlipayUtils", "getResponseTimeOut timeout=" + parsed);
			timeout = parsed;
		} catch (Throwable e) {
			LogCatLog.e("AlipayUtils", "getResponseTimeOut", e);
		}
		responseTimeout = timeout;
	}

	/**
	 * A stage appears only when its timestamp is positive. With org.json, putting a null String
	 * removes the key, so stages whose query id or content is null simply lack those fields. On
	 * any exception the error is logged and null is returned.
	 */
	public final JSONObject buildTrackData() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(this, redirect, "3", JSONObject.class);
			if (patchProxyResult.isSupported) {
				return (JSONObject) patchProxyResult.result;
			}
		}
		try {
			JSONObject root = new JSONObject();

			if (amaStartTime > 0L) {
				JSONObject obj = new JSONObject();
				obj.put("timestamp", amaStartTime);
				root.put("AMAStart", obj);
			}

			if (recordStartTime > 0L) {
				JSONObject obj = new JSONObject();
				obj.put("timestamp", recordStartTime);
				obj.put("chatQueryId", this.recordQueryId);
				root.put("RecordStart", obj);
			}

			if (questionFirstTokenTime > 0L) {
				JSONObject obj = new JSONObject();
				obj.put("timestamp", questionFirstTokenTime);
				obj.put("chatQueryId", this.questionFirstTokenQueryId);
				root.put("QuestionFirstTokenDisplay", obj);
			}

			if (speechBeginTime > 0L) {
				JSONObject obj = new JSONObject();
				obj.put("timestamp", speechBeginTime);
				obj.put("chatQueryId", this.speechBeginQueryId);
				root.put("SpeechBegin", obj);
			}

			if (speechEndTime > 0L) {
				JSONObject obj = new JSONObject();
				obj.put("timestamp", speechEndTime);
				obj.put("chatQueryId", this.speechEndQueryId);
				obj.put("queryContent", this.speechEndQueryContent);
				root.put("SpeechEnd", obj);
			}

			if (questionDisplayTime > 0L) {
				JSONObject obj = new JSONObject();
				obj.put("timestamp", questionDisplayTime);
				obj.put("chatQueryId", this.questionDisplayQueryId);
				obj.put("queryContent", this.questionContent);
				root.put("QuestionDisplay", obj);
			}

			if (answerFirstTokenTime > 0L) {
				JSONObject obj = new JSONObject();
				obj.put("timestamp", answerFirstTokenTime);
				obj.put("chatQueryId", this.answerFirstTokenQueryId);
				root.put("AnswerFirstTokenDisplay", obj);
			}

			if (answerDisplayTime > 0L) {
				JSONObject obj = new JSONObject();
				obj.put("timestamp", answerDisplayTime);
				obj.put("chatQueryId", this.answerQueryId);
				obj.put("queryContent", this.answerQueryContent);
				obj.put("answerContent", this.answerContent);
				root.put("AnswerDisplay", obj);
			}

			if (playerStartTime > 0L) {
				JSONObject obj = new JSONObject();
				obj.put("timestamp", playerStartTime);
				obj.put("chatQueryId", this.playerQueryId);
				root.put("PlayerStart", obj);
			}

			if (amaEndTime > 0L) {
				JSONObject obj = new JSONObject();
				obj.put("timestamp", amaEndTime);
				obj.put("chatQueryId", this.endQueryId);
				obj.put("micMaxVolume", micMaxVolume);
				obj.put("endReason", endReason);
				obj.put("endErrorCode", endErrorCode);
				obj.put("endErrorMsg", endErrorMsg);
				root.put("AMAEnd", obj);
			}

			// These four fields are added on every successful build, whatever stages have been
			// recorded; fusionRT and duplex are written as strings.
			root.put("AMAVersion", "V1.5");
			root.put("fusionRT", String.valueOf(AlipayUtils.fusionRT));
			root.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
			root.put("isKeyboard", keyboardInput);

			return root;
		} catch (Exception e) {
			LogCatLog.e("EmeraldLiveAmaTrackData2", "buildTrackData", e);
		}
		return null;
	}

	/**
	 * Only the first call stamps amaStartTime. The snapshot saved to SP holds AMAStart plus any
	 * stages already set; later calls only log.
	 */
	public final void onAmaStart() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}
		LogCatLog.d("EmeraldLiveAmaTrackData2", "amaStart, mLiveId=" + liveId);
		if (amaStartTime <= 0L) {
			amaStartTime = AutoTrackerUtils.getServerTimeMillis();
			JSONObject trackData = buildTrackData();
			if (trackData != null) {
				LogCatLog.d("EmeraldLiveAmaTrackData2", "amaStart, trackData=" + trackData);
				SP.INSTANCE.setEmeraldLiveAmaTrackHalfDuplex(trackData.toString());
			}
		}
	}

	/**
	 * Runs once per instance: the first call fixes the end time and end details, and later calls
	 * only log the arguments.
	 */
	public final void onAmaEnd(String queryId, String endReason, String endErrorCode, String endErrorMsg) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] args = new Object[] {queryId, endReason, endErrorCode, endErrorMsg,
					String.class, String.class, String.class, String.class, void.class};
			if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
				return;
			}
		}
		LogCatLog.d("EmeraldLiveAmaTrackData2", "amaEnd, mLiveId=" + liveId + ", endReason=" + endReason + ", endErrorCode=" + endErrorCode + ", endErrorMsg=" + endErrorMsg);

		if (amaEndTime <= 0L) {
			amaEndTime = AutoTrackerUtils.getServerTimeMillis();
			this.endQueryId = queryId;
			this.endReason = endReason;
			this.endErrorCode = endErrorCode;
			this.endErrorMsg = endErrorMsg;

			JSONObject trackData = buildTrackData();
			LogCatLog.e("EmeraldLiveAmaTrackData2", "amaEnd, 首token耗时:" + (answerFirstTokenTime - speechEndTime) + ", 文本回答总耗时:" + (answerDisplayTime - speechEndTime));
			if (trackData != null) {
				LogCatLog.d("EmeraldLiveAmaTrackData2", "amaEnd, trackData=" + trackData);
				// The SP snapshot is cleared before the final record is submitted, so the stored
				// copy does not outlive the submitted one.
				SP.INSTANCE.setEmeraldLiveAmaTrackHalfDuplex(null);
				LogCatLog.d("BuryRecord_Lens", "recordEmeraldLiveAMATrackHalfDuplex, trackData=" + trackData);
				// The task is built from the JSON and submitted through CommonUtils.executeNormal.
				BuryRecordTask2 task = new BuryRecordTask2(trackData, 1);
				DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
				CommonUtils.executeNormal(task);
			}

			// Cost is measured from recording start to AMA end. For example, recordStartTime 12000
			// and amaEndTime 15000 give costTime "3000". noSpeech is "true" when firstSpeechTime
			// was never set.
			if (recordStartTime > 0L) {
				HashMap<String, String> result = new HashMap<>();
				result.put("queryId", queryId);
				result.put("costTime", String.valueOf(amaEndTime - recordStartTime));
				result.put("timestamp", String.valueOf(amaEndTime));
				result.put("fusionRT", String.valueOf(AlipayUtils.fusionRT));
				result.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
				result.put("noSpeech", String.valueOf(firstSpeechTime <= 0L));
				result.put("endReason", endReason);
				reportPerfMonitor("4072", result); // AMA结束
			}
		}
	}

	/**
	 * Counts the event under key with result as parameters, then logs it. The if-chain only
	 * chooses a readable title for the log, and any key not in the chain gets the fallback title.
	 */
	public static void reportPerfMonitor(final String key, final HashMap<String, String> result) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] args = new Object[] {key, result, String.class, HashMap.class, void.class};
			if (PatchProxy.proxy(args, null, redirect, "4").isSupported) {
				return;
			}
		}
		String title;

		PerfMonitorManager.commonCount(key, 1, result);
		if ("4063".equals(key)) {
			title = "录音开始";
		} else if ("4064".equals(key)) {
			title = "ASR首字上屏";
		} else if ("4069".equals(key)) {
			title = "ASR完成上屏";
		} else if ("4066".equals(key)) {
			title = "检测到人声";
		} else if ("4067".equals(key)) {
			title = "ASR无人声";
		} else if ("4060".equals(key)) {
			title = "检测人声结束";
		} else if ("4061".equals(key)) {
			title = "回答首字上屏";
		} else if ("4068".equals(key)) {
			title = "回答完成上屏";
		} else if ("4062".equals(key)) {
			title = "TTS开始播放";
		} else if ("4072".equals(key)) {
			title = "AMA结束";
		} else if ("4071".equals(key)) {
			title = "键盘提问";
		} else {
			title = "未知";
		}
		KeyChainLogUtils.logInfo("EmeraldLiveAmaTrackData2 costPerfMonitor code=" + key + ", title=" + title + ", params=" + result);
	}
}
