package com.alipay.android.phone.lens.emerald;

import android.animation.LayoutTransition;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.VelocityTracker;
import android.widget.ImageView;
import android.widget.Scroller;
import com.alipay.android.phone.fusionrt.bean.StatsInfo;
import com.alipay.android.phone.lens.emerald.models.LastFrameInfo;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesAlertDialog;
import com.alipay.android.phone.lens.emerald.widgets.ShadowImageView;
import com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationModeContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelActionView3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelViewV3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveSidebarTooltip;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesVideoEntityContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveAmaTrackData2;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.FrameAnimTextureView;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.MiniCardView;
import com.alipay.android.phone.lens.emerald.zoom.ZoomSlideController;
import com.alipay.android.phone.lens.emerald.zoom.ZoomView;
import com.alipay.android.phone.lens.obfuscated.ContainerActionRunnable;
import com.alipay.android.phone.lens.obfuscated.AudioPermissionTask;
import com.alipay.android.phone.lens.obfuscated.TypingStateRunnable;
import com.alipay.android.phone.lens.obfuscated.CallbackDispatcher;
import com.alipay.android.phone.lens.obfuscated.LensLabels;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.utils.NetworkUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.lensdetail.page.callback.LensActionDetailCallback;
import com.pelrilia.leopard.utils.ToastUtils;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONObject;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesVideoContainer4 extends TouchableRelativeLayout implements SharedPreferences.OnSharedPreferenceChangeListener,
        EmeraldEyesInputPanelContainer.KeyboardListener, EmeraldEyesVideoViewModel.Callback,
        EmeraldEyesVideoViewModel.DebugCallback, IEmeraldEyesVideoContainer,
        TouchableRelativeLayout.OnTouchEventListener, EmeraldEyesAudioPanelActionView3.Listener,
        EmeraldEyesVideoEntityContainer.Callback, H5DataProcessor.ProcessorCallback,
        ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub, ViewGroup_onLayout_boolean$int$int$int$int_stub,
        View_onTouchEvent_androidviewMotionEvent_stub, IEventSubscriber, NetworkUtil.NetworkListener,
        LensActionDetailCallback {

    public static ChangeQuickRedirect patchRedirect;
    public EmeraldEyesAudioPanelViewV3 audioPanelView;
    public boolean hasStartAudioRecord;
    public EmeraldEyesAudioPanelActionView3 audioPanelActionView;
    public ImaginationModeContainer imaginationContainer;
    public boolean keyboardShowing;
    public boolean keyboardFirstInput;
    public boolean audioPermissionPending;
    public boolean shouldResumeWhenUnmute;
    public boolean resultPageAttached;
    public boolean isMuted;
    public ShadowImageView centerShadow;
    public ShadowImageView shadowImageView;
    public ImageView coverImage;
    public boolean removeCurrentAmaBySendMessage;
    public EmeraldEyesLiveSidebarTooltip sidebarTooltipTop;
    public boolean detailCanScroll;
    public float touchDownY;
    public MiniCardView miniCardView;
    public VelocityTracker velocityTracker;
    public AudioPermissionTask animationController;
    public EmeraldLiveAmaTrackData2 amaTrackData;
    public int currentFunFactIndex;
    public EmeraldEyesFunFactItem funFactItem;
    public LastFrameInfo lastFrameInfo;
    public String chatQueryId;
    public float touchDownX;
    public boolean audioPanelEnabled;
    public boolean dragExpand;
    public boolean active;
    public boolean isVideoTrackingEnabled;
    public int badNetworkCount;
    public boolean isTimerRunning;
    public ContainerActionRunnable delayedTask;
    public LayoutTransition layoutTransition;
    public EmeraldEyesVideoViewModel viewModel;
    public String connectionState;
    public String amaGenerateState;
    public String latestFrameState;
    public HashMap paramMap;
    public HashSet dismissedTips;
    public Scroller scroller;
    public int scrollRange;
    public ZoomSlideController zoomSlideController;
    public ZoomView zoomView;
    public FrameAnimTextureView frameAnimTextureView;
    public boolean fullDuplex;

    /**
     * Runs only when patchRedirect is null or PatchProxy reports it did not handle the call; every
     * method below uses the same guard.
     */
    @Override
    public final void onStatsUpdate(StatsInfo statsInfo) {
        if (patchRedirect == null || !PatchProxy.proxy(statsInfo, this, patchRedirect, "106", StatsInfo.class, void.class).isSupported) {
            LogCatLog.i("EmeraldEyesVideoContainer4", "onStatsUpdate: audioSendKbps=" + statsInfo.audioSendKbps + ", videoSendFps=" + statsInfo.videoSendFps + ", audioSendTotalEnergy=" + statsInfo.audioSendTotalEnergy + ", rtt=" + statsInfo.rtt + ", lostrate=" + statsInfo.lostrate + ", availableBandwidth=" + statsInfo.availableBandwidth);
            setDebugNetworkInfo(statsInfo);

            // A sample counts as bad network if any check trips, tested in order: rtt above its
            // threshold, then loss rate, then bandwidth. Later checks run only while the earlier
            // ones pass.
            double rtt = statsInfo.rtt;
            double rttThreshold = 4000.0d;
            try {
                // The config is read again for each check. Empty config, a missing key or
                // malformed JSON keeps that check's default (4000, 0.15, 500).
                String config = AlipayUtils.getConfig("config_emerald_enable_poornetwork_info");
                if (!TextUtils.isEmpty(config)) {
                    rttThreshold = new JSONObject(config).optDouble("rtt", 4000.0d);
                }
            } catch (Throwable e) {
                LogCatLog.e("AlipayUtils", "getRTTTHRESHOLD", e);
            }
            boolean badNetwork = rtt > rttThreshold;
            if (!badNetwork) {
                double lostrate = statsInfo.lostrate;
                double lostrateThreshold = 0.15d;
                try {
                    String config = AlipayUtils.getConfig("config_emerald_enable_poornetwork_info");
                    if (!TextUtils.isEmpty(config)) {
                        lostrateThreshold = new JSONObject(config).optDouble("lostrate", 0.15d);
                    }
                } catch (Throwable e) {
                    LogCatLog.e("AlipayUtils", "getLostrateThreshold", e);
                }
                badNetwork = lostrate > lostrateThreshold;
            }
            if (!badNetwork) {
                double availableBandwidth = statsInfo.availableBandwidth;
                // A bandwidth of zero or less is treated as unknown, so the bandwidth check is
                // skipped rather than counted as bad.
                if (availableBandwidth > 0.0d) {
                    double bandwidthThreshold = 500.0d;
                    try {
                        String config = AlipayUtils.getConfig("config_emerald_enable_poornetwork_info");
                        if (!TextUtils.isEmpty(config)) {
                            bandwidthThreshold = new JSONObject(config).optDouble("availableBandwidth", 500.0d);
                        }
                    } catch (Throwable e) {
                        LogCatLog.e("AlipayUtils", "getAvailablebandwidthThreshold", e);
                    }
                    badNetwork = availableBandwidth < bandwidthThreshold;
                }
            }
            // Any good sample resets the counter, so the warning needs consecutive bad samples.
            // For example bad, bad, good, bad leaves the count at 1.
            if (!badNetwork) {
                LogCatLog.i("EmeraldEyesVideoContainer4", "onStatsUpdate: good network");
                this.badNetworkCount = 0;
                EmeraldEyesAudioPanelActionView3 view = this.audioPanelActionView;
                // The panel is refreshed only when it was flagged bad, so good samples in a row
                // cause no repeated updates.
                if (view != null && view.badNetwork) {
                    view.setStateBadNetwork(false);
                    updateAudioPanelActionViewState("onStatsUpdate");
                }
                return;
            }

            this.badNetworkCount++;
            LogCatLog.i("EmeraldEyesVideoContainer4", "onStatsUpdate: mBadNetworkCount=" + this.badNetworkCount);
            // Defaults to 5 when the config is empty or not an integer. A value of 0 or less makes
            // the first bad sample show the warning.
            int showThreshold;
            try {
                String shownum = AlipayUtils.getConfig("config_emerald_enable_poornetwork_number");
                if (!TextUtils.isEmpty(shownum)) {
                    showThreshold = Integer.parseInt(shownum);
                } else showThreshold = 5;
            } catch (Throwable e) {
                LogCatLog.e("AlipayUtils", "getShowBadNetWorkThreshold", e);
                showThreshold = 5;
            }
            // Once the count reaches the threshold, every further bad sample sets the state,
            // reports the counter and logs again, until a good sample resets it.
            if (this.badNetworkCount >= showThreshold && this.audioPanelActionView != null) {
                this.audioPanelActionView.setStateBadNetwork(true);
                this.audioPanelActionView.setActionState("bad_network");
                try {
                    HashMap<String, String> logParams = new HashMap<String, String>();
                    logParams.put("audioSendKbps", String.valueOf(statsInfo.audioSendKbps));
                    logParams.put("videoSendFps", String.valueOf(statsInfo.videoSendFps));
                    logParams.put("audioSendTotalEnergy", String.valueOf(statsInfo.audioSendTotalEnergy));
                    logParams.put("rtt", String.valueOf(statsInfo.rtt));
                    logParams.put("lostrate", String.valueOf(statsInfo.lostrate));
                    logParams.put("availableBandwidth", String.valueOf(statsInfo.availableBandwidth));
                    PerfMonitorManager.commonCount("4080", 1, logParams);
                } catch (Exception e) {
                    LogCatLog.e("EmeraldEyesVideoContainer4", "uploadBadNetworkLog error", e);
                }
                appendDebugText("当前网络不佳, 原因：检测到弱网：" + "rtt=" + statsInfo.rtt + ", lostrate=" + statsInfo.lostrate + ", availableBandwidth=" + statsInfo.availableBandwidth);
                LogCatLog.i("EmeraldEyesVideoContainer4", "当前网络不佳, 原因：检测到弱网：" + "rtt=" + statsInfo.rtt + ", lostrate=" + statsInfo.lostrate + ", availableBandwidth=" + statsInfo.availableBandwidth);
            }
        }
    }

    @Override
    public final void onAmaGenerateStateChanged(int errorCode, String sessionId, String chatQueryId, String state, String memo, boolean isFusion) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{errorCode, sessionId, chatQueryId, state, memo, isFusion, int.class, String.class, String.class, String.class, String.class, boolean.class, void.class}, this, patchRedirect, "108").isSupported) {
            LogCatLog.i("EmeraldEyesVideoContainer4", "onAmaGenerateStateChanged, isFusion=" + isFusion + ", sessionId=" + sessionId + ", chatQueryId=" + chatQueryId + ", state=" + state + ", errorCode=" + errorCode + ", memo=" + memo + ", mCurrentChatQueryId=" + this.chatQueryId + ", mAmaGenerateState=" + this.amaGenerateState + ", mHasStartAudioRecord=" + hasStartAudioRecord + ", mShouldResumeWhenUnmute=" + shouldResumeWhenUnmute);
            appendDebugText("AMA, chatQueryId=" + chatQueryId + ", state=" + state + ", errorCode=" + errorCode);

			// 静音且当前状态为 normal 时，忽略晚到的 ASKING / THINKING（可由开关关闭）
			String fixConfig = AlipayUtils.getConfig("config_emerald_fix_ama_state_on_tab_switch");
			boolean fixEnabled = TextUtils.isEmpty(fixConfig) || "true".equalsIgnoreCase(fixConfig);
			// Returns before the state is stored, so amaGenerateState stays "normal" and later
			// stale events are filtered too.
			if (fixEnabled && this.isMuted && TextUtils.equals(this.amaGenerateState, "normal")
			        && (TextUtils.equals(state, "asking") || TextUtils.equals(state, "thinking"))) {
				LogCatLog.w("EmeraldEyesVideoContainer4", "onAmaGenerateStateChanged, ignore stale state change to " + state
				        + " while muted");
				return;
			}

			// State and query id are stored before the switch, so every state, including unknown
			// ones, replaces them. state must not be null, because a switch on a null String
			// throws.
			this.amaGenerateState = state;
            this.chatQueryId = chatQueryId;
			boolean isInterrupted = false;
            switch (state) {
				case "normal":
                    // Only errors 1000 and 1100 restart; other errors in "normal" just record the
                    // state. Tracking is requested only when connected and video tracking is
                    // enabled.
                    if (errorCode == 1000 || errorCode == 1100) {
                        this.viewModel.restartAma(this.viewModel.getSessionId(), TextUtils.equals(this.connectionState, "connected") && this.isVideoTrackingEnabled);
                        this.latestFrameState = this.viewModel.latestFrameState;
                    }
                    return;
				case "asking":
                    if (this.animationController != null) {
                        // The pending controller is cleared after running, so it runs at most once
                        // across asking and failure.
                        this.animationController.run();
                        this.animationController = null;
                    }
                    updateAudioPanelActionViewState("AudioAmaState.ASKING");
                    updateInputPanelMicState();
                    return;
				case "thinking":
                    onAmaGenerateThinking(chatQueryId);
                    return;
                case "success":
				// These states only record state and query id.
				case "publishing":
                    break;
				case "failure":
                    // Checked before any cleanup: an interrupted query skips the contentMissed
                    // report and the player restart below.
                    isInterrupted = this.viewModel.interruptedChatQueryIds.contains(chatQueryId);
                    LogCatLog.d("EmeraldEyesVideoContainer4", "onAmaGenerateStateChanged, FAILURE, errorCode=" + errorCode + ", isInterrupted=" + isInterrupted + ", mIsKeyboardShowing=" + this.keyboardShowing);
                    // Error 3001 always removes the question and answer. Other failures remove
                    // them only when no question text was captured.
                    if (errorCode == 3001) {
                        if (this.audioPanelView != null) {
                            this.audioPanelView.removeQuestionAndAnswer(chatQueryId);
                        }
                        EmeraldEyesAlertDialog dialog = new EmeraldEyesAlertDialog(getContext());
                        dialog.setIconResource(698679787);
                        if (!TextUtils.isEmpty(memo)) {
                            dialog.setMessage(memo);
                        } else {
                            dialog.setMessageResource(698876049);
                        }

                        // The dialog cannot be dismissed by the user and closes after 3.5 seconds.
                        dialog.cancelable = false;
                        dialog.touchOutside = false;
                        dialog.duration = 3500L;
                        dialog.show();
                        if (this.amaTrackData != null) {
                            this.amaTrackData.onAmaEnd(chatQueryId, "securityRejected", null, null);
                            // Tracking data is dropped after onAmaEnd, so a query's end is
                            // reported once.
                            this.amaTrackData = null;
                        }
                    } else {
                        if (this.audioPanelView != null && TextUtils.isEmpty(this.viewModel.questionText)) {
                            LogCatLog.d("EmeraldEyesVideoContainer4", "onAmaGenerateStateChanged, FAILURE, has no question text");
                            this.audioPanelView.removeQuestionAndAnswer(chatQueryId);
                        }
                        if (this.amaTrackData != null && !isInterrupted) {
                            this.amaTrackData.onAmaEnd(chatQueryId, "contentMissed", null, null);
                            this.amaTrackData = null;
                        }
                    }
                    // While muted, playback is stopped and marked to resume on unmute. Otherwise
                    // the flag is cleared and the player is restarted unless the query was
                    // interrupted.
                    if (this.isMuted) {
                        LogCatLog.d("EmeraldEyesVideoContainer4", "onAmaGenerateStateChanged, FAILURE, already muted");
                        this.interruptAudioPlayer(false);
                        shouldResumeWhenUnmute = true;
                    } else {
                        shouldResumeWhenUnmute = false;
                        if (this.animationController != null) {
                            this.animationController.run();
                            this.animationController = null;
                        }
                        if (!isInterrupted) {
                            this.interruptAudioPlayer(false);
                            this.resumeAudioPlayer();
                        }
                    }
                    return;
				case "published":
                    LogCatLog.d("EmeraldEyesVideoContainer4", "onAmaGenerateStateChanged, PUBLISHED, mIsMute=" + this.isMuted + ", isFusion=" + isFusion);
                    this.hideCardNetworkNoticeTips("AudioAmaState.PUBLISHED");
                    // Playback resumes in both branches; only recording depends on mute.
                    this.resumeAudioPlayer();
                    if (this.isMuted) {
                        hasStartAudioRecord = false;
                        this.resetShowSilenceDialog("AudioAmaState.PUBLISHED");
                        playAmaAudioEffect(FrameAnimTextureView.sequenceIds);
                        this.updateInputPanelMicState();
                        if (audioPanelActionView != null) {
                            audioPanelActionView.setActionState("muted");
                        } else {
                            LogCatLog.w("EmeraldEyesVideoContainer4", "onAmaGenerateStateChanged, PUBLISHED, mAudioPanelActionView is null");
                        }
                    } else {
                        // The flag is set even for fusion, where startAudioRecord is not called
                        // here.
                        hasStartAudioRecord = true;
                        if (!isFusion) {
                            this.viewModel.startAudioRecord(isFusion);
                        }
                    }
                    return;
                default:
                    return;
            }
        }
    }

	public final void interruptAudioPlayer(boolean reset) {
		try {
			ChangeQuickRedirect c = patchRedirect;
			if (c != null && PatchProxy.proxy(Boolean.valueOf(reset), this, c, "109", boolean.class, void.class).isSupported) {
				return;
			}
			LogCatLog.d("EmeraldEyesVideoContainer4", "interruptAudioPlayer reset=" + reset);
			// Removes the pending delayed task first, so it cannot fire after playback is
			// interrupted.
			removeCallbacks(delayedTask);
			resetShowSilenceDialog("interruptAudioPlayer");
			EmeraldEyesVideoViewModel model = viewModel;
			LogCatLog.d("EmeraldEyesVideoViewModel", "interruptAudioPlayer, checkSP=" + true + ", reset=" + reset);
			Runnable runnable = new TypingStateRunnable(model, reset);
			DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
			// The reset itself runs on the view model's worker, so it completes after this method
			// returns.
			model.postToWorker(runnable);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

    @Override
    public final void onStopVideoRecordResult(String sessionId, JSONObject data) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{sessionId, data, String.class, JSONObject.class, void.class}, this, patchRedirect, "110").isSupported) {
            LogCatLog.i("EmeraldEyesVideoContainer4", "onStopVideoRecordResult, sessionId=" + sessionId + ", data=" + data);
            if (this.viewModel.isImaginationMode()) {
                ImaginationModeContainer container = this.imaginationContainer;
                if (container != null) {
                    LogCatLog.d("ImaginationModeContainer", "onStopVideoRecordResult, sessionId=" + sessionId + ", data=" + data);
                    // data must not be null. A missing code reads as 0 and matches neither branch.
                    int code = data.optInt("code", 0);
                    if (code == 200) {
                        int containerState = container.state;
                        // 5: preview state
                        if (containerState != 5) {
                            LogCatLog.w("ImaginationModeContainer", "onStopVideoRecordResult, SUCCESS but not in PREVIEW, skip videoPreview route, state="
                                    .concat(LensLabels.stateName(containerState)));
                            return;
                        }
                        String content = data.optString("content");
                        try {
                            JSONObject contentJson = new JSONObject(content);
                            String fileId = contentJson.optString("fileId");
                            String fileUrl = contentJson.optString("fileUrl");
                            String creativeId = contentJson.optString("creativeId");
                            RouteDSLKt.route("videoPreview", new CallbackDispatcher(fileId, fileUrl, creativeId, 0));
                        } catch (Throwable e) {
                            LogCatLog.e("ImaginationModeContainer", "onStopVideoRecordResult", e);
                        }
                        container.previewRouted = true;
                    } else if (code == 203 || code == 500) {
                        String message = container.getResources().getString(698876007);
                        ToastUtils.INSTANCE.showCustomToast(container.getContext(), message, 698679812, 0);
                        container.listener.onRecordFailed();
                    }
                }
            }
        }
    }

    public final void interruptAudioPlayerAndTryMute(String reason) {
        if (patchRedirect == null || !PatchProxy.proxy(reason, this, patchRedirect, "111", String.class, void.class).isSupported) {
            // Read before muting, because onClickAudio below depends on the duplex mode at call
            // time.
            boolean fullDuplex = this.fullDuplex;
            LogCatLog.i("EmeraldEyesVideoContainer4", "interruptAudioPlayerAndTryMute, reason=" + reason + ", fullDuplex=" + fullDuplex + ", mIsMute=" + isMuted + ", mHasStartAudioRecord=" + hasStartAudioRecord);
            this.interruptAudioPlayer(false);
            // Holds whether the container was already muted before this call forces mute on.
            this.isTimerRunning = this.isMuted;
            this.isMuted = true;
            this.viewModel.updateMuteStatus(true);
            // Recording is stopped through onClickAudio only in full duplex and only if it was
            // started.
            if (fullDuplex && hasStartAudioRecord) {
                this.onClickAudio(true);
            }
            if (audioPanelView != null) {
                audioPanelView.stopTyping();
            }
        }
    }

	@Override
	public final void onImuStateChanged(int prev, int curr) {
		ChangeQuickRedirect c = patchRedirect;
		if (c != null && PatchProxy.proxy(new Object[]{prev, curr, int.class, int.class, void.class}, this, c, "112").isSupported) {
			return;
		}
		appendDebugText("IMU, prev=" + prev + ", curr=" + curr);
	}

	/**
	 * Off by default: a missing config or any value but "true" returns false, unlike the
	 * stale-state filter, which is on when unset.
	 */
	public final boolean isAmaMicStateAutoAmaNewEnabled() {
		ChangeQuickRedirect c = patchRedirect;
		if (c != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, c, "113", boolean.class);
			if (proxyResult.isSupported) {
				return (Boolean) proxyResult.result;
			}
		}
		EmeraldEyesVideoViewModel model = this.viewModel;
		// Imagination mode always disables this, whatever the config says.
		if (model != null && model.isImaginationMode()) {
			LogCatLog.d("EmeraldEyesVideoContainer4", "isAmaMicStateAutoAmaNewEnabled, isImaginationMode");
			return false;
		}
		try {
			return "true".equalsIgnoreCase(AlipayUtils.getConfig("config_emerald_ama_mic_state_autoama_new"));
		} catch (Throwable e) {
			LogCatLog.e("AlipayUtils", "enableAmaMicStateAutoAmaNew", e);
			return false;
		}
	}

    @Override
    public final void onEmeraldEyesRpcFailed(String sign, String errCode, String errMsg) {
        // Failures are only logged; no state changes here.
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{sign, errCode, errMsg, String.class, String.class, String.class, void.class}, this, patchRedirect, "114").isSupported) {
            LogCatLog.w("EmeraldEyesVideoContainer4", "onEmeraldEyesRpcFailed, sign=" + sign + ", errCode=" + errCode + ", errMsg=" + errMsg);
        }
    }

    @Override
    public void setResultPageAttached(boolean attached) {
        if (patchRedirect == null || !PatchProxy.proxy(Boolean.valueOf(attached), this, patchRedirect, "120", boolean.class, void.class).isSupported) {
            LogCatLog.i("EmeraldEyesVideoContainer4", "setResultPageAttached, attached=" + attached);
            resultPageAttached = attached;
            // zoomSlideController must not be null; its flag mirrors this container's.
            ZoomSlideController controller = this.zoomSlideController;
            LogCatLog.i("ZoomSlideController", "setResultPageAttached, attached=" + attached);
            controller.resultPageAttached = attached;
            // Tracking is reset and sidebar tips dismissed on both attach and detach.
            this.viewModel.resetTracking();
            dismissSidebarTooltips();
            // Detaching turns the audio panel off. Attaching does not turn it back on.
            if (!attached) {
                audioPanelEnabled = false;
            }
            if (attached) {
                // On attach, pending delayed work, the silence dialog and the entity container are
                // cleared and the frame animation stops; frameAnimTextureView must not be null
                // here.
                closeAndHideTorchButtonIfNeeded();
                removeCallbacks(delayedTask);
                clearShowSilenceDialogRunnable("setResultPageAttached");
                clearEntityContainer("takePhotos", true);
                frameAnimTextureView.stop();
            }
        }
    }
}
