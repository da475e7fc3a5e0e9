/*
 * Handles batches of voice-call sync messages given as JSON strings: each is parsed into a
 * VoiceSyncModel, filtered by expiry and one-to-one participation, and handled as a "create" or a
 * "close". A close ends the matching current session, and when that session is still waiting it
 * also tears down the ringing, notifications and floating window. The creates that remain, keyed
 * by sessionId, are either rejected by a close-call RPC when a voice or video room is alive, or
 * the latest one is answered by querying the call info as callee. The CTRTCSessionManager
 * singleton supplies the current session and room state throughout.
 */
package com.alipay.android.phone.wallet.chatRTC.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.mobilesdk.monitorsdk.AntAppMonitor;
import com.alipay.android.phone.wallet.chatRTC.activity.CTRTCSessionActivity;
import com.alipay.android.phone.wallet.chatRTC.core.CTRTCSession;
import com.alipay.android.phone.wallet.chatRTC.core.CTRTCSessionEndReason;
import com.alipay.android.phone.wallet.chatRTC.core.CTRTCSessionManager;
import com.alipay.android.phone.wallet.chatRTC.core.CTRTCSessionStatus;
import com.alipay.android.phone.wallet.chatRTC.model.VoiceSyncModel;
import com.alipay.android.phone.wallet.chatRTC.monitor.DimensionManager;
import com.alipay.android.phone.wallet.chatRTC.monitor.VoiceCallDimension;
import com.alipay.android.phone.wallet.chatRTC.notice.ChatRTCNoticeManager;
import com.alipay.android.phone.wallet.chatRTC.notice.ChatRTCRoomManager;
import com.alipay.android.phone.wallet.chatRTC.notice.ChatRTCSendMsgNoticeView;
import com.alipay.android.phone.wallet.chatRTC.notice.VibrateRingManager;
import com.alipay.android.phone.wallet.chatRTC.util.CommonUtils;
import com.alipay.android.phone.wallet.chatRTC.util.RoomRpcUtils;
import com.alipay.android.phone.wallet.chatRTC.view.call.CallRole;
import com.alipay.android.phone.wallet.chatRTC.view.floating.FloatingWindowManager;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.region.RegionChangeParam;
import com.alipay.mobile.personalbase.log.SocialLogger;
import com.alipay.mobile.personalbase.service.VoiceCallService;
import com.alipay.mobile.personalbase.util.DateTimeUtil;
import com.alipay.multiplatform.phone.service.SocialChatRtcCPService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 接收sync消息服务实现
 */
@MpaasClassInfo(BundleName = "android-phone-chatRTC", Product = ":android-phone-chatRTC", Level = "product", ExportJarName = "unknown")
public class VoiceCallServiceImpl extends VoiceCallService {
	public static final String TAG = "chat_rtc_VoiceCallServiceImpl";

	/**
	 * 以被叫身份查询通话信息
	 * 
	 * @param model
	 * @param message
	 */
	private void dealVoiceCall(VoiceSyncModel model, String message) {
		// Starts the callee side: only fields of the parsed model are passed on, and the raw
		// message is not used.
		RoomRpcUtils.queryCallingInfo("sync", model.roomId,
				model.callType, model.participateType, model.callerId,
				model.groupId, null, CallRole.CALLEE, model.callTime);
	}

	/**
	 * 从会话参数中取出对方实名信息
	 * 
	 * @param bundle
	 * @return
	 */
	private Map<String, String> getSmpExtParam(Bundle bundle) {
		// With a null bundle the map comes back empty, and a failure while filling it is only
		// logged, so callers always get a map.
		Map<String, String> extParamMap = new HashMap<String, String>();
		try {
			if (bundle != null) {
				// "Y" when realName holds any text, "N" when it is null or empty.
				String realStatusValue = (TextUtils.isEmpty(bundle
						.getString("realName")) ? "N" : "Y");
				extParamMap.put("Real_Name", realStatusValue);
				extParamMap.put("is_Certificate",
						bundle.getString("realNameStatus"));
				extParamMap.put("uid", bundle.getString("receiverId"));
				// Call_Status is always "1" here.
				extParamMap.put("Call_Status", "1");
			}
		} catch (Exception e) {
			SocialLogger.error(TAG, e);
		}
		return extParamMap;
	}

	public boolean isVoiceRoomAlive() {
		// Reflects only the voice room; video calls are checked separately in receiverCall.
		return CTRTCSessionManager.getInstance().isRoomAlive();
	}

	@Override
	public void onCreate(Bundle bundle) {
	}

	@Override
	public void onDestroy(Bundle bundle) {
		SocialLogger.info(TAG, "onDestroy");
	}

	@Override
	public void onRegionChangeEvent(int eventCode, RegionChangeParam params) {
		// Adds nothing to the parent's handling.
		super.onRegionChangeEvent(eventCode, params);
	}

	private void reportSyncReceived(VoiceSyncModel model) {
		// Any failure while building or sending the event is logged and swallowed, so reporting
		// never stops message handling.
		try {
			AntEvent.Builder builder = new AntEvent.Builder();
			builder.setEventID("1048101");
			builder.setBizType("appclientmonitor");
			builder.setLoggerLevel(2);
			builder.addExtParam("sessionId", model.sessionId);
			builder.addExtParam("syncBiz", "UCHAT-V");
			builder.addExtParam("isSendMsg", "N");
			// The call time from the message is reported as its creation time, next to the server
			// time at receipt, so delivery delay can be measured.
			builder.addExtParam("createMsgTime", String.valueOf(model.callTime));
			builder.addExtParam("receiveMsgTime",
					String.valueOf(DateTimeUtil.getServerTime()));
			builder.build().send();
		} catch (Exception e) {
			SocialLogger.error("cm", e);
		}
	}

	/***
	 * 同步消息到来
	 * 
	 * @param voiceSyncs
	 *            消息
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void receiverCall(ArrayList<String> voiceSyncs) {
		try {
			SocialLogger.info(TAG, "收到语音通话sync");
			// Returns before the timeout runnable and notifications are cleared further down.
			if (voiceSyncs == null || voiceSyncs.isEmpty()) {
				CommonUtils.setErrorDimension(2001);
				return;
			}
			// Read once before the loop, so every message in the batch is compared with the
			// session that was current on arrival.
			String currentSessionId = CTRTCSessionManager.getInstance()
					.getCurrentSessionId();
			// Holds the pending creates per sessionId; a later message for the same session
			// replaces or removes the earlier one.
			Map<String, VoiceSyncModel> syncMap = new HashMap<String, VoiceSyncModel>();
			for (String message : voiceSyncs) {

				VoiceSyncModel model = JSON.parseObject(message,
						VoiceSyncModel.class);
				reportSyncReceived(model);
				// Counted before the expiry check, so expired creates are counted too.
				if (model != null
						&& TextUtils.equals(model.msgOptType, "create")) {
					VoiceCallDimension voiceCallDimension = new VoiceCallDimension();
					voiceCallDimension
							.setCallType(0);
					voiceCallDimension
							.setParticipateType(0);
					AntAppMonitor
							.count("1288", voiceCallDimension);
				}

				// Compared with server time. For example, expireTime 1000 with server time 1001
				// discards the message.
				if (model == null
						|| model.expireTime < DateTimeUtil.getServerTime()) {
					// 过期
					SocialLogger.info(TAG, "通话过期");
					CommonUtils.setErrorDimension(2002);
					continue;
				} else {
					if (model.participateType != 0) {
						// 非单聊丢弃
						SocialLogger.info(TAG, "非单聊丢弃");
						CommonUtils
								.setErrorDimension(1004);
						continue;
					}

					// Other operation types are recorded but not skipped; they reach the final
					// else and remove their session from the pending map.
					if (!TextUtils.equals(model.msgOptType, "close")
							&& !TextUtils.equals(model.msgOptType, "create")) {
						CommonUtils
								.setErrorDimension(2005);
					}
					SocialLogger.info(TAG, "currentSessionId：" + currentSessionId
							+ "    valueSessionId：" + model.sessionId);
					// A create for the session already in progress with callingStatus 0 is
					// dropped; any other status falls through and is queued again.
					if (TextUtils.equals(model.sessionId, currentSessionId)
							&& TextUtils.equals(model.msgOptType, "create")) {
						if (model.callingStatus == 0) {
							// 发起的sync continue
							SocialLogger.info(TAG, "repeat session continue");
							continue;
						}
					}


					if (TextUtils.equals(model.msgOptType, "close")) {
						SocialLogger.info(TAG, "close session");
						// Looked up by the current id, then checked against the message's id, so a
						// close for any other session lands in the final else.
						CTRTCSession session = CTRTCSessionManager
								.getInstance().findSession(currentSessionId);
						if (session != null
								&& TextUtils.equals(session.sessionId,
										model.sessionId)
								&& (session.getCurrentStatus() == CTRTCSessionStatus.CONNECTED || session
										.getCurrentStatus() == CTRTCSessionStatus.CONNECTING)) {
							SocialLogger.info(TAG, "close session："
									+ session.getCurrentStatus());
							// An answered or connecting call is ended without the cancel
							// notification path below.
							session.publishEnded(true);
						} else if (session != null
								&& TextUtils.equals(session.sessionId,
										model.sessionId)
								&& (session.getCurrentStatus() == CTRTCSessionStatus.WAITING)) {
							SocialLogger.info(TAG, "close session："
									+ session.getCurrentStatus());
							// Captured before the session is ended and deleted so the cancel
							// notification can carry the peer's real-name data.
							Map<String, String> smpMap = getSmpExtParam(session
									.getSessionParams()); // 获取对方实名认证信息
															// 并放入到map里面,只有对方取消才有
							session.publishEnded(false);
							CTRTCSessionManager.getInstance().deleteSession();

							// 全屏通知
							if (ChatRTCNoticeManager.getInstance()
									.isShowFullScreenNotification()) {
								Intent intent = new Intent(
										"com.eg.android.AlipayGphone.push.action.caller_cancel_call");
								LocalBroadcastManager
										.getInstance(
												AlipayApplication.getInstance()
														.getBaseContext())
										.sendBroadcast(intent);

							} else if (ChatRTCNoticeManager.getInstance()
									.isShowTopFloatNotification()) {
								// 通知栏
								ChatRTCNoticeManager.getInstance()
										.clearNotificationVibrateRing();
								ChatRTCNoticeManager
										.getInstance()
										.showSendMsgNotification(
												ChatRTCSendMsgNoticeView.SendMsgNoticeType.CANCEL,
												model.callerId, smpMap);
							} else {
								ChatRTCNoticeManager.getInstance()
										.clearNotificationVibrateRing();
							}
							VibrateRingManager.getInstance().stopVibrateRing();
							// 会话页面在顶部时发送取消广播, 然后关闭浮窗
							if (CommonUtils.getTopActivity() instanceof CTRTCSessionActivity) {
								SocialLogger
										.info(TAG, "send call canceled broadcast");
								Intent intent = new Intent(
										"com.eg.android.AlipayGphone.push.action.caller_cancel_call");
								LocalBroadcastManager
										.getInstance(
												AlipayApplication.getInstance()
														.getBaseContext())
										.sendBroadcast(intent);
							}
							FloatingWindowManager.getInstance()
									.removeFromWindow();
						} else {
							CommonUtils
									.setErrorDimension(
											2006,
											model.sessionId + "||"
													+ currentSessionId);
							SocialLogger.info(TAG, "close session："
									+ CTRTCSessionManager.getInstance()
											.isRoomAlive());
						}

					}

					// Example: creates for A and B followed by a close for A leave only B pending.
					if (TextUtils.equals(model.msgOptType, "create")) {
						syncMap.put(model.sessionId, model);
					} else {
						syncMap.remove(model.sessionId);
					}

				}

			}
			// Runs for every non-empty batch, even when all of its messages were discarded.
			ChatRTCRoomManager.getInstance().clearTimeOutRunnable();
			ChatRTCNoticeManager.getInstance().cancelNotificationsByChannelName();
			if (syncMap.isEmpty()) {
				return;
			}

			boolean isVideoCalling = false;

			SocialChatRtcCPService socialVideoService = ComponentService
					.get(SocialChatRtcCPService.class);

			// 增加视频是否正在通话
			if (socialVideoService != null) {
				// 视频正在通话
				isVideoCalling = socialVideoService.isRtcRoomAlive();
			}

			// 语音或视频正在通话时拒绝新来电
			if (CTRTCSessionManager.getInstance().isRoomAlive() || isVideoCalling) {
				SocialLogger.info(TAG, "is calling " + "videoCall?:" + isVideoCalling);
				for (Map.Entry<String, VoiceSyncModel> entry : syncMap.entrySet()) {
					SocialLogger.info(TAG, "isRoomAlive：true");
					CommonUtils.setErrorDimension(2004);
					VoiceSyncModel value = entry.getValue();
					// The reject reason is sent as the ordinal of CALLEE_REJECTED.
					RoomRpcUtils.closeCall(CTRTCSessionEndReason.CALLEE_REJECTED.ordinal(),
							value.roomId, value.callerId, value.sessionId,
							0L, null);
				}
			} else {
				SocialLogger.info(TAG, "new call");
				// Walks the batch from the end, so the latest message whose session is still
				// pending is the one answered, and only one is. For example, with creates A and B
				// and a close for A, the close is passed over and create B is handled.
				for (int i = voiceSyncs.size() - 1; i >= 0; i--) {
					String message = voiceSyncs.get(i);
					VoiceSyncModel model = JSON.parseObject(message,
							VoiceSyncModel.class);
					if (model != null && syncMap.containsKey(model.sessionId)) {
						// Stores the receipt time just before the callee query starts.
						DimensionManager.getInstance().setReceiveSyncTime();// 记录收到sync的时间
						dealVoiceCall(model, message);
						break;
					}
				}
			}
		} catch (Exception e) {
			// Any exception ends handling of the whole batch and is only logged, so the caller
			// never sees it.
			SocialLogger.error(TAG, e);
		}
	}

	@Override
	public boolean surviveRegionChange(String regionId, String url) {

		// Returns false whatever region and URL are given.
		return false;
	}
}
