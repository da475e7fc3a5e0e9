/*
 * Receives callbacks from the FusionRT real-time session and turns them into state changes on one
 * shared FusionRtTransportManager and into calls on that manager's MultiModalTransportCallback.
 * Gateway messages arrive as JSON MmgwCmdModel envelopes. onCustomMessageReceived dispatches them
 * by command type and, for events, by code string, rewriting the session, query and tqid fields
 * the manager holds. Media-play notifications drive the TTS start, progress and end callbacks,
 * restart recording after an uninterrupted end, and report the last played index in live calls.
 * Every override, and the constructor, first offers the call to PatchProxy and runs its own body
 * only when no patch handles it.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.fusionrt.bean.CallInfo;
import com.alipay.android.phone.fusionrt.bean.CustomMessageResult;
import com.alipay.android.phone.fusionrt.bean.FusionRTMediaPlayContext;
import com.alipay.android.phone.fusionrt.bean.FusionRTMediaPlayState;
import com.alipay.android.phone.fusionrt.bean.LocalAudioBean;
import com.alipay.android.phone.fusionrt.bean.Mode;
import com.alipay.android.phone.fusionrt.bean.MultiModalAnswer;
import com.alipay.android.phone.fusionrt.bean.MultiModalQuestion;
import com.alipay.android.phone.fusionrt.bean.PreviewInfo;
import com.alipay.android.phone.fusionrt.bean.StatsInfo;
import com.alipay.android.phone.fusionrt.bean.Type;
import com.alipay.android.phone.fusionrt.interf.FusionRTCallback;
import com.alipay.android.phone.fusionrt.interf.IFusionRTService;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.pelrilia.leopard.mmkit.MMPerfMonitor;
import com.pelrilia.leopard.mmkit.multimodal.FusionRtTransportManager;
import com.pelrilia.leopard.mmkit.multimodal.KeyChainLogUtils;
import com.pelrilia.leopard.mmkit.multimodal.MultiModalTransportCallback;
import com.pelrilia.leopard.mmkit.multimodal.cmd.MultiModalOutputCMD;
import com.pelrilia.leopard.mmkit.multimodal.pb.MmgwCmdTypePB;
import com.pelrilia.leopard.mmkit.rtc.model.MmgwCloseSessionRespModel;
import com.pelrilia.leopard.mmkit.rtc.model.MmgwCmdModel;
import com.pelrilia.leopard.mmkit.rtc.model.MmgwDataOutputModel;
import com.pelrilia.leopard.mmkit.rtc.model.MmgwEventModel;
import com.pelrilia.leopard.mmkit.rtc.model.MmgwMediaPlayModel;
import com.pelrilia.leopard.mmkit.rtc.model.MmgwOpenSessionRespModel;
import com.pelrilia.leopard.mmkit.rtc.model.MmgwTextModel;

import java.util.HashMap;

/**
 * RTC回调处理
 */

public final class FusionRtCallbackHandler extends FusionRTCallback {

	/**
	 * Static hook checked at the top of every method. When it is non-null and PatchProxy reports
	 * the call as supported, the method body is skipped entirely.
	 */
	public static  ChangeQuickRedirect patchRedirect;
	/**
	 * Shared mutable state: this handler reads and writes the manager's ids, flags and counters
	 * directly, so the order of field writes in each branch below matters.
	 */
	public final FusionRtTransportManager transportManager;

	/**
	 * Binds the handler to the manager whose fields and callback every event updates. onEnd later
	 * unregisters the instance stored in transportManager.fusionRtMsgHandler, which is expected to
	 * be this one.
	 */
	public FusionRtCallbackHandler(FusionRtTransportManager transportManager) {
		super();
		ChangeQuickRedirect redirect = patchRedirect;
		if(redirect != null) {
			// A patch may supply the field value itself; in that case afterSuper runs and the
			// plain assignment below is skipped.
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{transportManager});
			if(code != null) {
				this.transportManager = (FusionRtTransportManager) code.getFieldValue(0);
				code.afterSuper(this);
				return;
			}
		}
		this.transportManager = transportManager;
	}

	/**
	 * Only logs the answer text, with no state change or forwarding; a null answer would throw on
	 * the field access.
	 */
	@Override
	public final void onAnswerTextReceived(MultiModalAnswer multiModalAnswer) {
		if((patchRedirect!=null)&&(PatchProxy.proxy(multiModalAnswer,this,patchRedirect,"1",MultiModalAnswer.class,void.class).isSupported)){
		}else{
			LogCatLog.d("FusionRtTransportManager", "onAnswerTextReceived, role=" + multiModalAnswer.role + ", text=" + multiModalAnswer.text);
		}
	}

	@Override
	public final void onAudioStateChanged(Type.State state) {
		// Only the mic-opened and mic-closed states are logged; any other state is ignored.
		if((patchRedirect!=null)&&(PatchProxy.proxy(state,this,patchRedirect,"2",Type.State.class,void.class).isSupported)){
		}else if(state == Type.State.state_mic_opened) {
			KeyChainLogUtils.logInfo("onAudioStateChanged: 麦克风开启");
		} else if(state == Type.State.state_mic_closed) {
			KeyChainLogUtils.logInfo("onAudioStateChanged: 麦克风关闭");
		}
	}

	/**
	 * Main downlink dispatcher. It parses the text into an MmgwCmdModel, then handles EVENT, DATA,
	 * OPEN_SESSION and CLOSE_SESSION payloads, each of which is itself a JSON string in pb_data.
	 * Other command types are ignored.
	 */
	@Override
	public final void onCustomMessageReceived(CustomMessageResult customMessageResult) {
		if((patchRedirect!=null)&&(PatchProxy.proxy(customMessageResult,this,patchRedirect,"3",CustomMessageResult.class,void.class).isSupported)){
		}else{
			if(customMessageResult == null) {
				return;
			}
			try {
				String role = customMessageResult.role;
				// A null parse result ends handling; malformed JSON throws and is logged by the
				// Throwable catch at the bottom.
				MmgwCmdModel cmdModel = JSON.parseObject(customMessageResult.text, MmgwCmdModel.class);
				if(cmdModel == null) {
					return;
				}
				// Branch order matches the command type enum; a null type falls through every
				// branch and nothing happens.
				MmgwCmdTypePB cmdType = cmdModel.mmgw_cmd_type;
				if(cmdType == MmgwCmdTypePB.EVENT) {
					String pbData = cmdModel.pb_data;
					KeyChainLogUtils.logDebug("收到下行Event数据, pb_data=" + pbData);
					if(TextUtils.isEmpty(pbData)) {
						return;
					}
					// If pb_data parses to null, the next field access throws and the outer catch
					// logs it, so no state is changed.
					MmgwEventModel eventModel = JSON.parseObject(pbData, MmgwEventModel.class);
					String eventCode = eventModel.code;
					String data = eventModel.data;
					// The previous tqid is kept because code "1110" must interrupt the current
					// playback with it after the field has already been overwritten on the next
					// line.
					String oldTqId = transportManager.tqId;
					transportManager.tqId = eventModel.tqid;
					// Combined id passed to callbacks, for example sessionId "s1" and event
					// queryId "q7" give "s1_q7". The session part is the current one, before any
					// branch below replaces it.
					String eventQueryId = transportManager.sessionId + "_" + eventModel.queryId;
					KeyChainLogUtils.logDebug("收到下行数据 eventCode:" + eventCode + ", mSessionId:" + transportManager.sessionId + ", eventQueryId:" + eventQueryId + ", tqid:" + transportManager.tqId);
					// Captured before the branches so that full-duplex and half-duplex handling
					// use the same value even if the manager changes it during a callback.
					boolean fullDuplex = transportManager.fullDuplex;
					// Codes "11" to "14" map one-to-one to the video effect and record result
					// commands. They change no manager state.
					if("11".equals(eventCode)) {
						MultiModalTransportCallback callback = transportManager.callback;
						if(callback != null) {
							callback.onReceivedRTCDataChannel(true, MultiModalOutputCMD.CMD_START_VIDEO_EFFECT_RESULT, eventQueryId, data, role);
						}
					} else if("12".equals(eventCode)) {
						MultiModalTransportCallback callback = transportManager.callback;
						if(callback != null) {
							callback.onReceivedRTCDataChannel(true, MultiModalOutputCMD.CMD_STOP_VIDEO_EFFECT_RESULT, eventQueryId, data, role);
						}
					} else if("13".equals(eventCode)) {
						MultiModalTransportCallback callback = transportManager.callback;
						if(callback != null) {
							callback.onReceivedRTCDataChannel(true, MultiModalOutputCMD.CMD_START_VIDEO_RECORD_RESULT, eventQueryId, data, role);
						}
					} else if("14".equals(eventCode)) {
						MultiModalTransportCallback callback = transportManager.callback;
						if(callback != null) {
							callback.onReceivedRTCDataChannel(true, MultiModalOutputCMD.CMD_STOP_VIDEO_RECORD_RESULT, eventQueryId, data, role);
						}
					} else if("1102".equals(eventCode)) {
						KeyChainLogUtils.logDebug("用户说话结束，code:" + eventCode + " ,eventQueryId:" + eventQueryId);
						// Marks that speech end arrived for this query; the speech-begin and
						// "1110" branches clear it again.
						transportManager.speechEndReceived = true;
						MultiModalTransportCallback callback = transportManager.callback;
						if(callback != null) {
							// Two commands are emitted for one event, speech end first and then
							// record end, so listeners see both in that order.
							callback.onReceivedRTCDataChannel(true, MultiModalOutputCMD.CMD_AMA_SOUND_SPEECH_END, eventQueryId, data, role);
							transportManager.callback.onReceivedRTCDataChannel(true, MultiModalOutputCMD.CMD_AMA_SOUND_RECORD_END, eventQueryId, data, role);
						}
						// In half duplex the turn is over once speech ends, so the manager is told
						// it is ready; in full duplex the mic stays live and nothing is called.
						if(!fullDuplex) {
							transportManager.onReady();
						}
					} else if("1100".equals(eventCode)) {
						KeyChainLogUtils.logDebug("用户长时间不说话，code:" + eventCode + " ,eventQueryId:" + eventQueryId);
						// A no-speech event counts as a healthy round trip, so the retry counter
						// restarts from zero.
						transportManager.retryCount = 0;
						MultiModalTransportCallback callback = transportManager.callback;
						if(callback != null) {
							callback.onReceivedRTCDataChannel(true, MultiModalOutputCMD.CMD_AMA_SOUND_NO_SPEECH, eventQueryId, data, role);
						}
					} else if("1000".equals(eventCode)) {
						KeyChainLogUtils.logDebug("错误，code:" + eventCode + " ,eventQueryId:" + eventQueryId);
						MultiModalTransportCallback callback = transportManager.callback;
						if(callback != null) {
							callback.onReceivedRTCDataChannel(true, MultiModalOutputCMD.CMD_ERROR, eventQueryId, data, role);
						}
					} else if("4000".equals(eventCode)) {
						KeyChainLogUtils.logDebug("网关错误，code:" + eventCode + " ,eventQueryId:" + eventQueryId);
						MultiModalTransportCallback callback = transportManager.callback;
						if(callback != null) {
							callback.onReceivedRTCDataChannel(true, MultiModalOutputCMD.CMD_MMGW_SERVER_ERROR, eventQueryId, data, role);
						}
					} else if("1001".equals(eventCode)) {
						KeyChainLogUtils.logDebug("ASR识别报错，code:" + eventCode + " ,eventQueryId:" + eventQueryId + "，retryCount:" + transportManager.retryCount + "/" + transportManager.startRecordReconnectMaxCount);
						// The perf report carries the current retry index and a scene code chosen
						// by liveCall, for example liveCall true and retryCount 2 give
						// connectIndex "2" and sceneCode "LIVE_CALL". retryCount is only read
						// here.
						HashMap params = transportManager.getCommonParams();
						params.put("connectIndex", String.valueOf(transportManager.retryCount));
						params.put("sceneCode", transportManager.liveCall ? "LIVE_CALL" : "REALTIME");
						MMPerfMonitor.reportPerfCount("4150", params);
						MultiModalTransportCallback callback = transportManager.callback;
						if(callback != null) {
							callback.onReceivedRTCDataChannel(true, MultiModalOutputCMD.CMD_ASR_ERROR, eventQueryId, data, role);
						}
					} else if("1005".equals(eventCode)) {
						KeyChainLogUtils.logDebug("选帧模型报错，code:" + eventCode + " ,eventQueryId:" + eventQueryId);
						MultiModalTransportCallback callback = transportManager.callback;
						if(callback != null) {
							callback.onReceivedRTCDataChannel(true, MultiModalOutputCMD.CMD_SELECT_FRAME_ERROR, eventQueryId, data, role);
						}
					} else if("6".equals(eventCode)) {
						KeyChainLogUtils.logDebug("收到拉起键盘的下行事件，code:" + eventCode + " ,eventQueryId:" + eventQueryId);
						// This event carries new ids, so the session, query and tqid are adopted
						// before the callback. The callback's id is rebuilt from the new session
						// rather than reusing eventQueryId.
						transportManager.sessionId = eventModel.sessionId;
						transportManager.queryId = eventModel.queryId;
						transportManager.tqId = eventModel.tqid;
						String inputQueryId = transportManager.sessionId + "_" + eventModel.queryId;
						MultiModalTransportCallback callback = transportManager.callback;
						if(callback != null) {
							callback.onReceivedRTCDataChannel(true, MultiModalOutputCMD.CMD_AMA_INPUT_START, inputQueryId, data, role);
						}
					} else if("1103".equals(eventCode) || "1101".equals(eventCode)) {
						// Speech start or VAD interrupt: the retry counter and the speech-end flag
						// reset for the new utterance.
						transportManager.retryCount = 0;
						transportManager.speechEndReceived = false;
						boolean vadInterrupt = "1101".equals(eventCode);
						if(fullDuplex) {
							// full duplex: the new speech replaces the current query
							transportManager.onQueryIdChanged(transportManager.queryId);
							transportManager.sessionId = eventModel.sessionId;
							transportManager.queryId = eventModel.queryId;
							transportManager.tqId = eventModel.tqid;
							eventQueryId = transportManager.sessionId + "_" + eventModel.queryId;
						}
						KeyChainLogUtils.logDebug(vadInterrupt
								? "算法VAD打断，code:" + eventCode + " ,eventQueryId:" + eventQueryId
								: "用户说话开始，code:" + eventCode + " ,eventQueryId:" + eventQueryId);
						MultiModalTransportCallback callback = transportManager.callback;
						if(callback != null) {
							// A barge-in command is sent only for code "1101" during a live call;
							// for example "1101" outside a live call, or "1103" in any call, sends
							// speech-begin.
							callback.onReceivedRTCDataChannel(true,
									transportManager.liveCall && vadInterrupt ? MultiModalOutputCMD.CMD_AMA_SOUND_SPEECH_BARGEIN
											: MultiModalOutputCMD.CMD_AMA_SOUND_SPEECH_BEGIN, eventQueryId, data, role);
						}
					} else if("1200".equals(eventCode)) {
						KeyChainLogUtils.logDebug("命中安全策略 1200，code:" + eventCode + " ,eventQueryId:" + eventQueryId);
						MultiModalTransportCallback callback = transportManager.callback;
						if(callback != null) {
							// Safety-policy hits go through the separate unSafeMsg callback with
							// the raw code, not through onReceivedRTCDataChannel.
							callback.unSafeMsg(true, eventCode, eventQueryId, role);
						}
					} else if("10".equals(eventCode)) {
						KeyChainLogUtils.logInfo("收到CHANGE_CHAT_ROLE下行数据, role_options=" + eventModel.role_options + ", code=" + eventModel.code + ", data=" + eventModel.data);
						MultiModalTransportCallback callback = transportManager.callback;
						if(callback != null) {
							// The first argument is true only when data is exactly "0"; any other
							// value, including null, gives false.
							callback.onChangeChatRole("0".equals(data), eventModel.role_options);
						}
					} else if("1110".equals(eventCode)) {
						KeyChainLogUtils.logInfo("收到UPDATE_QUERY_ID下行数据, 先用旧tqid打断当前播报, oldTqId=" + oldTqId);
						transportManager.speechEndReceived = false;
						// Order matters: onQueryIdChanged gets the old queryId, tqId is restored
						// to the saved old value so that switchMicrophone(true) acts on the old
						// tqid, and only then are the three new ids written.
						transportManager.onQueryIdChanged(transportManager.queryId);
						// interrupt the current playback with the previous tqid before switching ids
						transportManager.tqId = oldTqId;
						transportManager.switchMicrophone(true);
						transportManager.sessionId = eventModel.sessionId;
						transportManager.queryId = eventModel.queryId;
						transportManager.tqId = eventModel.tqid;
						KeyChainLogUtils.logInfo("UPDATE_QUERY_ID 更新完成, mQueryId=" + transportManager.queryId + ", mTqId=" + transportManager.tqId);
						MultiModalTransportCallback callback = transportManager.callback;
						if(callback != null) {
							callback.onUpdateQueryId(eventModel.queryId);
						}
					} else {
						// Unknown codes are only logged; tqId has already been overwritten at the
						// top of the branch.
						LogCatLog.w("KeyChainLogUtils", "No handle, eventCode: " + eventCode);
					}
				} else if(cmdType == MmgwCmdTypePB.DATA) {
					String pbData = cmdModel.pb_data;
					KeyChainLogUtils.logDebug("收到下行Data数据, jsonObject=" + pbData);
					if(TextUtils.isEmpty(pbData)) {
						return;
					}
					// Payloads without the substring "role" anywhere are unwrapped twice:
					// bizStreamText is parsed as an MmgwTextModel and its text replaces pbData.
					// Payloads containing "role" are passed through raw. Any null or empty step
					// drops the message.
					if(!pbData.contains("role")) {
						MmgwDataOutputModel outputModel = JSON.parseObject(pbData, MmgwDataOutputModel.class);
						if(outputModel == null) {
							return;
						}
						String bizStreamText = outputModel.bizStreamText;
						if(TextUtils.isEmpty(bizStreamText)) {
							return;
						}
						MmgwTextModel textModel = JSON.parseObject(bizStreamText, MmgwTextModel.class);
						if(textModel == null) {
							return;
						}
						pbData = textModel.text;
					}
					// The manager parses and routes the text; the role comes from the envelope,
					// not the payload.
					transportManager.handleRtcOutputData(pbData, role);
				} else if(cmdType == MmgwCmdTypePB.OPEN_SESSION) {
					String pbData = cmdModel.pb_data;
					if(TextUtils.isEmpty(pbData)) {
						return;
					}
					MmgwOpenSessionRespModel openSessionModel = JSON.parseObject(pbData, MmgwOpenSessionRespModel.class);
					if(openSessionModel == null) {
						return;
					}
					KeyChainLogUtils.logInfo("收到OPEN_SESSION下行数据, session_id=" + openSessionModel.session_id + ", code=" + openSessionModel.code + ", msg=" + openSessionModel.msg);
					MultiModalTransportCallback callback = transportManager.callback;
					if(callback != null) {
						// Success is derived only from code equal to "0"; the raw code and message
						// are forwarded as well.
						callback.onAmaOpenSession(true, "0".equals(openSessionModel.code), openSessionModel.code, openSessionModel.msg, role);
					}
				} else if(cmdType == MmgwCmdTypePB.CLOSE_SESSION) {
					String pbData = cmdModel.pb_data;
					if(TextUtils.isEmpty(pbData)) {
						return;
					}
					MmgwCloseSessionRespModel closeSessionModel = JSON.parseObject(pbData, MmgwCloseSessionRespModel.class);
					// CLOSE_SESSION is only logged; no manager state or callback changes.
					if(closeSessionModel != null) {
						KeyChainLogUtils.logInfo("收到CLOSE_SESSION下行数据, session_id=" + closeSessionModel.session_id + ", code=" + closeSessionModel.code + ", msg=" + closeSessionModel.msg);
					}
				}
			} catch (Throwable e) {
				LogCatLog.e("FusionRtTransportManager", "handleDataSourceRecData error: " + e.getMessage());
			}
		}
	}

	@Override
	public final void onDownlinkPreviewInfo(PreviewInfo previewInfo) {
		// Logs the preview info and forwards it unchanged when a callback is set.
		if((patchRedirect!=null)&&(PatchProxy.proxy(previewInfo,this,patchRedirect,"4",PreviewInfo.class,void.class).isSupported)){
		}else{
			LogCatLog.d("FusionRtTransportManager", "onDownlinkPreviewInfo, previewInfo=" + previewInfo);
			if(transportManager.callback == null) {
				return;
			} else {
				transportManager.callback.onDownlinkPreviewInfo(previewInfo);
			}
		}
	}

	@Override
	public final void onEnd() {
		// Teardown: the connected flag clears first, the handler is unregistered before destroy so
		// no further callbacks arrive, then listeners are told the room was left. The service
		// reference itself is not cleared here.
		if((patchRedirect!=null)&&(PatchProxy.proxy(this,patchRedirect,"5",void.class).isSupported)){
		}else{
			KeyChainLogUtils.logError("rtc实例结束");
			transportManager.connected = false;
			IFusionRTService fusionService = transportManager.fusionService;
			if(fusionService != null) {
				FusionRtCallbackHandler callbackHandler = transportManager.fusionRtMsgHandler;
				if(callbackHandler != null) {
					fusionService.unregisterCallback(callbackHandler);
				}
				fusionService.destroy();
			}
			if(transportManager.callback == null) {
				return;
			} else {
				transportManager.callback.onLeaveRoom(true);
			}
		}
	}

	@Override
	public final void onFailed(int code, String msg, Bundle bundle) {
		// The failing role comes from the bundle. An empty role or "server_cognicore" counts as
		// the main connection failing, so connected is cleared and a log upload runs with the
		// code. Other roles are only forwarded. In every case the callback receives the code as a
		// string and the role.
		if((patchRedirect!=null)&&(PatchProxy.proxy(new Object[]{Integer.valueOf(code),msg,bundle,int.class,String.class,Bundle.class,void.class},this,patchRedirect,"6").isSupported)){
		}else{
			KeyChainLogUtils.logError("onFailed, code=" + code + " msg=" + msg);
			String result = bundle != null ? bundle.getString("role") : null;
			if(TextUtils.isEmpty(result) || TextUtils.equals(result, "server_cognicore")) {
				transportManager.connected = false;
				transportManager.uploadFusionRtLog(code);
			}
			MultiModalTransportCallback callback = transportManager.callback;
			if(callback == null) {
				return;
			} else {
				callback.onRtcError(true, String.valueOf(code), msg, result);
			}
		}
	}

	@Override
	public final void onLocalAudioData(LocalAudioBean localAudioBean) {
		// Only logs the captured bytes, decoded with the platform default charset; nothing is
		// forwarded.
		if((patchRedirect!=null)&&(PatchProxy.proxy(localAudioBean,this,patchRedirect,"7",LocalAudioBean.class,void.class).isSupported)){
		}else{
			byte[] onLocalAudioDatas = localAudioBean.data;
			LogCatLog.e("FusionRtTransportManager", "onLocalAudioData:LocalAudioBean data=" + new String(onLocalAudioDatas));
		}
	}

	@Override
	public final void onLocalAudioVolumeChanged(int volumeLevel) {
		// Volume levels are forwarded unchanged when a callback is set.
		if((patchRedirect!=null)&&(PatchProxy.proxy(Integer.valueOf(volumeLevel),this,patchRedirect,"8",int.class,void.class).isSupported)){
		}else if(transportManager.callback == null) {

		} else {
			transportManager.callback.onAudioVolumeChanged(true, volumeLevel);
		}
	}

	@Override
	public final void onMediaPlay(FusionRTMediaPlayContext fusionRTMediaPlayContext) {
		FusionRTMediaPlayContext fusionRTMediaPlayContexts = fusionRTMediaPlayContext;
		// Drives the TTS playback callbacks. The context text is an MmgwCmdModel whose pb_data is
		// an MmgwMediaPlayModel, whose extAttr is a JSON object. Each parse is skipped when the
		// previous one gave null, and only the PlayingText branch needs the result.
		if((patchRedirect!=null)&&(PatchProxy.proxy(fusionRTMediaPlayContexts,this,patchRedirect,"9",FusionRTMediaPlayContext.class,void.class).isSupported)){
		}else{
			try {
				if(fusionRTMediaPlayContexts == null) {
					KeyChainLogUtils.logError("onMediaPlay fail context is null");
					return;
				} else {
					KeyChainLogUtils.logInfo("onMediaPlay:context=" + fusionRTMediaPlayContexts);
					MmgwCmdModel dlModel = JSON.parseObject(fusionRTMediaPlayContexts.text, MmgwCmdModel.class);
					MmgwMediaPlayModel playModel = dlModel != null ? JSON.parseObject(dlModel.pb_data, MmgwMediaPlayModel.class) : null;
					JSONObject extAttrObj = playModel != null ? JSON.parseObject(playModel.extAttr) : null;
					// Playback start resets pendingEndIndex so that an index from a previous
					// utterance is not reported at the next end.
					if(fusionRTMediaPlayContexts.state == FusionRTMediaPlayState.AudioStart) {
						KeyChainLogUtils.logInfo("tts播报开始: chatQueryId=" + transportManager.getQueryId() + ", queryId=" + transportManager.queryId);
						transportManager.audioStartReceived = true;
						transportManager.pendingEndIndex = -1;
						if(transportManager.callback == null) {
							return;
						} else {
							transportManager.callback.onAmaAudioPlayStart(true, transportManager.getQueryId(), fusionRTMediaPlayContext.role);
							return;
						}
					} else if(fusionRTMediaPlayContexts.state == FusionRTMediaPlayState.AudioEnd || fusionRTMediaPlayContexts.state == FusionRTMediaPlayState.AudioEndWithoutStart) {
						boolean interrupted = false;
						// AudioEndWithoutStart means nothing was audible; the pending index is
						// dropped and the end callback gets false for the started flag.
						boolean noPlayStart = fusionRTMediaPlayContexts.state == FusionRTMediaPlayState.AudioEndWithoutStart;
						if(noPlayStart) {
							transportManager.pendingEndIndex = -1;
							KeyChainLogUtils.logError("播报结束但是没有开始播放，可能是被打断了");
						}

						// Default id for the end callback, which the tqid in extraJson can
						// replace.
						String subQueryId = transportManager.getQueryId();

						boolean vadInterrupted = false;
						try {
							// extraJson refines the end. interrupted defaults to noPlayStart, but
							// a non-empty is_interrupt_end overrides it (value 1 means true).
							// interrupt_is_remote equal to 1 sets vadInterrupted. A non-empty tqid
							// replaces subQueryId. For example, a normal end with is_interrupt_end
							// 0 and tqid "s1_q7" gives interrupted false and id "s1_q7".
							if(!TextUtils.isEmpty(fusionRTMediaPlayContext.extraJson)) {
								JSONObject extraJsonObj = JSON.parseObject(fusionRTMediaPlayContext.extraJson);
								if(noPlayStart) {
									KeyChainLogUtils.logInfo("播报结束语音未开始播放 extraJson=" + fusionRTMediaPlayContext.extraJson);
									interrupted = true;
								} else {
									KeyChainLogUtils.logError("tts播报结束 extraJson=" + fusionRTMediaPlayContext.extraJson);
									interrupted = false;
								}

								if(extraJsonObj != null) {
									if(extraJsonObj.containsKey("is_interrupt_end") && !TextUtils.isEmpty(extraJsonObj.getString("is_interrupt_end"))) {
										interrupted = extraJsonObj.getInteger("is_interrupt_end") == 1;
									}

									if(extraJsonObj.containsKey("interrupt_is_remote") && extraJsonObj.getInteger("interrupt_is_remote") == 1) {
										vadInterrupted = true;
									}

									if(extraJsonObj.containsKey("tqid") && !TextUtils.isEmpty(extraJsonObj.getString("tqid"))) {
										subQueryId = extraJsonObj.getString("tqid");
									}
								}
							}
						} catch (Exception e) {
							// Wrapping rethrows into the outer catch, so a bad extraJson skips the
							// end callback, the recording restart and the index report below.
							throw new RuntimeException(e);
						}

						KeyChainLogUtils.logInfo("tts播报结束:interrupted=" + interrupted + ", noPlayStart=" + noPlayStart + ", isMuteByUser=" + transportManager.muteByUser + ", vadInterruptd=" + vadInterrupted + ", chatQueryId=" + subQueryId + ", queryId=" + transportManager.queryId + ", tqId=" + transportManager.tqId + ", mEndIndex=" + transportManager.pendingEndIndex);
						if(transportManager.callback != null) {
							transportManager.callback.onAmaAudioPlayEnd(true, subQueryId, !interrupted, !noPlayStart, vadInterrupted, fusionRTMediaPlayContext.role);
						}
						// Recording restarts on the saved audio endpoint only after a natural end
						// that the user has not muted; interrupted ends leave the mic to whoever
						// interrupted.
						if(!interrupted && !transportManager.muteByUser) {
							LogCatLog.d("FusionRtTransportManager", "onMediaPlay, innerStartRecord");
							transportManager.innerStartRecord(transportManager.audioEndpoint, true);
						}

						// pendingEndIndex is above -1 only when a live-call PlayingText progress
						// was seen since the last start or end, so this reports the last played
						// index once.
						if(transportManager.pendingEndIndex > -1) {
							String queryId;

							try {
								queryId = transportManager.queryId;
								// The bare query id is the part after the last underscore, for
								// example "s1_q7" gives "q7". An id with no underscore, or whose
								// first underscore is at position 0, keeps the manager's queryId.
								if(!TextUtils.isEmpty(subQueryId) && subQueryId.indexOf("_") > 0) {
									queryId = subQueryId.substring(subQueryId.lastIndexOf("_") + 1);
								}
							} catch (Exception ex) {
								queryId = transportManager.queryId;
							}

							transportManager.sendPlayEndIndex(transportManager.pendingEndIndex, queryId, transportManager.itemId);
							// Cleared after sending so that a second end event does not report the
							// same index again.
							transportManager.pendingEndIndex = -1;
						}
					} else if(fusionRTMediaPlayContexts.state == FusionRTMediaPlayState.PlayingText && extAttrObj != null) {
						int startIndex = extAttrObj.getInteger("startIndex");
						int endIndex = extAttrObj.getInteger("endIndex");
						int duration = extAttrObj.getInteger("duration");
						String sessionId = playModel != null ? playModel.sessionId : null;
						String queryId = playModel != null ? playModel.queryId : null;
						// Uses "session_query" from the play model when both parts are present,
						// otherwise the manager's current query id.
						if(!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(queryId)) {
							queryId = sessionId + "_"+ queryId;
						} else {
							queryId = transportManager.getQueryId();
						}

						String itemId = playModel != null ? playModel.itemId : null;
						// Only live calls remember the end index and item id for the report sent
						// when playback ends. An empty itemId keeps the previous one.
						if(transportManager.liveCall) {
							transportManager.pendingEndIndex = endIndex;
							if(!TextUtils.isEmpty(itemId)) {
								transportManager.itemId = itemId;
							}
						}

						LogCatLog.i("FusionRtTransportManager", "onMediaPlay:startIndex=" + startIndex + ", endIndex=" + endIndex + ", duration=" + duration + ", isLiveCall=" + transportManager.liveCall + ", itemId=" + itemId + ", chatQueryId=" + queryId + ", global chatQueryId=" + transportManager.getQueryId());
						if(transportManager.callback == null) {
							return;
						} else {
							transportManager.callback.onAmaAudioPlayProgress(true, queryId,  startIndex, endIndex, duration, itemId, fusionRTMediaPlayContext.role);
						}
					} else {
						// Other play states, and PlayingText without extAttr, are ignored.
						return;
					}
				}
			} catch (Exception ex) {
				LogCatLog.e("FusionRtTransportManager", "onMediaPlay error: " + ex);
			}
		}
	}

	@Override
	public final void onNotifyEvent(String notifyEventStr) {
		// Notify events are forwarded as raw strings.
		if((patchRedirect!=null)&&(PatchProxy.proxy(notifyEventStr,this,patchRedirect,"10",String.class,void.class).isSupported)){
		}else if(transportManager.callback == null) {
		} else {
			transportManager.callback.onNotifyEvent(notifyEventStr);
		}
	}

	@Override
	public final void onQuestionTextReceived(MultiModalQuestion multiModalQuestion) {
		// Only logs the question text.
		if((patchRedirect!=null)&&(PatchProxy.proxy(multiModalQuestion,this,patchRedirect,"11",MultiModalQuestion.class,void.class).isSupported)){
		}else{
			LogCatLog.d("FusionRtTransportManager", "onQuestionTextReceived, role=" + multiModalQuestion.role + ", text=" + multiModalQuestion.text);
		}
	}

	@Override
	public final void onStarted(CallInfo callInfo) {
		// Marks the session as initialized, while connected mirrors the manager's ready flag.
		// roomId is stored before any callback reads it.
		if((patchRedirect!=null)&&(PatchProxy.proxy(callInfo,this,patchRedirect,"12",CallInfo.class,void.class).isSupported)){
		}else{
			transportManager.initialized = true;
			transportManager.connected = transportManager.ready;
			transportManager.roomId = callInfo.roomId;
			// The 3A mode is recorded only for full-duplex live calls. A type outside hardware,
			// auto and software leaves an empty string.
			if(transportManager.liveCall && transportManager.fullDuplex) {
				Mode.Type3A type3A = callInfo.type3A;
				String mode3A = "";
				if(type3A == Mode.Type3A.Hardware) {
					mode3A = "hardware";
				} else if(type3A == Mode.Type3A.Auto) {
					mode3A = "auto";
				} else if(type3A == Mode.Type3A.Software) {
					mode3A = "software";
				}

				transportManager.audio3aMode = mode3A;
			}

			// The first role seen is kept as the initial endpoint; later starts do not overwrite
			// it.
			if(transportManager.initAudioEndpoint == null) {
				transportManager.initAudioEndpoint = callInfo.currentRole;
			}

			// Start time is set only once, while it is zero or negative, so a restart keeps the
			// original timestamp.
			if(transportManager.recordStartTime <= 0L) {
				transportManager.recordStartTime = System.currentTimeMillis();
			}

			// Without network only an error is logged. No enter-room callbacks fire and
			// onRtcConnected is not called, although the flags above are already set.
			if(!NetworkUtils.isNetworkAvailable(LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext())) {
				LogCatLog.e("FusionRtTransportManager", "当前没有网络，进房失败: tid=" + callInfo.tid + " roomId=" + callInfo.roomId + " no Network return");
			} else {
				KeyChainLogUtils.logError("进房成功: tid=" + callInfo.tid + " roomId=" + callInfo.roomId + ", m3aType=" + transportManager.audio3aMode + ", callInfo.type3A=" + callInfo.type3A);
				if(transportManager.callback != null) {
					// Listeners are told in order: room entered, data connection up, media
					// connection up; the manager's own connect handling runs after them.
					transportManager.callback.onEnterRoom(true, transportManager.roomId, null, callInfo.currentRole, callInfo.rolelist);
					transportManager.callback.onDataConnectionStateChanged(true, true, true, callInfo.currentRole);
					transportManager.callback.onMediaConnectionStateChanged(true, true, true, true, true, callInfo.currentRole);
				}
				transportManager.onRtcConnected(callInfo.currentRole);
			}
		}
	}

	@Override
	public final void onStatsUpdate(StatsInfo statsUpdate) {
		// Stats are forwarded unchanged.
		if((patchRedirect!=null)&&(PatchProxy.proxy(statsUpdate,this,patchRedirect,"13",StatsInfo.class,void.class).isSupported)){
		}else if(transportManager.callback == null) {
		} else {
			transportManager.callback.onStatsUpdate(statsUpdate);
		}
	}

	@Override
	public final void onVadInterrupt() {
		// A local VAD interrupt is only logged; barge-in handling comes from the downlink events
		// "1101" and "1103".
		if((patchRedirect!=null)&&(PatchProxy.proxy(this,patchRedirect,"14",void.class).isSupported)){
		}else{
			LogCatLog.e("FusionRtTransportManager", "onVadInterrupt");
		}
	}
}
