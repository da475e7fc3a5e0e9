package com.alipay.android.phone.lens.emerald;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.alibaba.ariver.kernel.api.singlePage.SingleViewContainer;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.models.LastFrameInfo;
import com.alipay.android.phone.lens.emerald.models.LocalOcrDebugRenderModel;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.FadingShadowView;
import com.alipay.android.phone.lens.emerald.widgets.ShadowImageView;
import com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelActionView3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelViewV3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveSidebarTooltip;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesVideoEntityContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveAmaTrackData2;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.FrameAnimTextureView;
import com.alipay.android.phone.lens.emerald.zoom.ZoomView;
import com.alipay.android.phone.lens.obfuscated.AudioPermissionTask;
import com.alipay.android.phone.lens.obfuscated.AudioProgressListener;
import com.alipay.android.phone.lens.obfuscated.AudioPanelAnimatorListener;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.PermissionUtils;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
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
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.scan.arplatform.config.PageListener;
import com.pelrilia.leopard.api.ILeopardInputService;
import com.pelrilia.leopard.api.callback.LeopardLensCallback;
import com.pelrilia.leopard.lensdetail.page.callback.LensActionDetailCallback;
import com.pelrilia.leopard.mmkit.multimodal.KeyChainLogUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

// One section of a large class whose other sections are in separate files; members
// missing here may be declared, assigned or used there. Members used here but declared elsewhere:
//   public final void playAmaAudioEffect(int[] frameIds)
//   public final void clearShowSilenceDialogRunnable(String tag)
//   public final void disconnect(String reason)
//   public final void updateInputPanelMicState()
//   public final void updateSidebarBtnVisibility()
//   public final void unfoldToolBarTop()
//   public final boolean isAmaMicStateAutoAmaNewEnabled()
//   public final void appendDebugText(String text)
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesVideoContainer4 extends TouchableRelativeLayout
        implements SharedPreferences.OnSharedPreferenceChangeListener, EmeraldEyesInputPanelContainer.KeyboardListener,
        EmeraldEyesVideoViewModel.Callback, EmeraldEyesVideoViewModel.DebugCallback, IEmeraldEyesVideoContainer,
        TouchableRelativeLayout.OnTouchEventListener, EmeraldEyesAudioPanelActionView3.Listener,
        EmeraldEyesVideoEntityContainer.Callback, H5DataProcessor.ProcessorCallback,
        ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub, ViewGroup_onLayout_boolean$int$int$int$int_stub,
        View_onTouchEvent_androidviewMotionEvent_stub, IEventSubscriber, NetworkUtil.NetworkListener,
        LensActionDetailCallback {
    /**
     * When a redirect is installed, each method first hands its arguments to PatchProxy under its
     * own id. A supported result replaces the whole body, and for non-void methods it also
     * supplies the return value.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    public boolean hasOpenAudioPanel;
    public boolean audioPanelEnabled;
    public EmeraldEyesAudioPanelViewV3 audioPanelView;
    public EmeraldEyesAudioPanelActionView3 audioPanelActionView;
    public boolean answerReceived;
    public boolean keyboardFirstInput;
    public boolean detailPageVisible;
    public boolean isMuted;
    public ShadowImageView shadowImageView;
    public ShadowImageView centerShadow;
    public ImageView coverImage;
    public EmeraldEyesLiveSidebarTooltip sidebarTooltipTop;
    public boolean resultPageAttached;
    public EmeraldEyesLiveSidebarTooltip beautyTooltip;
    public EmeraldEyesLiveSidebarTooltip filterTooltip;
    public EmeraldEyesLiveSidebarTooltip sidebarTooltipBottom;
    public float dragStartY;
    public PageListener.PageCallback pageCallback;
    public EmeraldEyesVideoContainer.Callback containerCallback;
    public SingleViewContainer singleViewContainer;
    public View nativeView;
    public H5DataProcessor h5DataProcessor;
    public AudioPermissionTask audioPermissionTask;
    public int[] animationResIds;
    public EmeraldLiveAmaTrackData2 amaTrackData;
    public int questionCount;
    public EmeraldEyesFunFactItem funFactItem;
    public String latestSessionId;
    public LastFrameInfo lastFrameInfo;
    public String latestChatQueryId;
    public String chatQueryId;
    public CharSequence latestQuestion;
    public CharSequence latestAnswer;
    public boolean transcriptShownOnDetailPage;
    public boolean muteStateBeforeHide;
    public boolean isFrameLocked;
    public boolean isPermissionGranted;
    public boolean sidebarIconApplied;
    public boolean sidebarSwitching;
    public boolean transcriptSuppressed;
    public EmeraldEyesVideoViewModel viewModel;
    public SimpleDateFormat timeFormat;
    public String amaGenerateState;
    public int bottomBarHeightPx;
    public int topBarHeightPx;
    public HashMap ocrDebugRenderModels;
    public HashMap actionMap;
    public HashSet exposedItems;
    public ZoomView zoomView;
    public FadingShadowView fadingShadow;
    public FrameAnimTextureView frameAnimTextureView;
    public boolean fullDuplex;

    @Override
    public final void onAmaHalfDuplexHasSpeech(String sessionId, String chatQueryId) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = sessionId;
            os[2] = String.class;
            os[1] = chatQueryId;
            os[3] = String.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "75").isSupported) {
                return;
            }
        }
        LogCatLog.d("EmeraldEyesVideoContainer4",
                "onAmaHalfDuplexHasSpeech, sessionId=" + sessionId + ", chatQueryId=" + chatQueryId + ", mAmaGenerateState=" + amaGenerateState
                + ", mIsMute=" + isMuted);
        // Outside the asking state this callback only logs. Tracking, the audio effect and the
        // query id are all left untouched.
        if (TextUtils.equals(amaGenerateState, "asking")) {
            clearShowSilenceDialogRunnable("onAmaHalfDuplexHasSpeech");
            // The chat query id from this callback is stored only in full-duplex mode.
            if (fullDuplex) {
                this.chatQueryId = chatQueryId;
            }
            // The listening effect and action state are shown only when the panel is enabled and
            // the mic is not muted. Tracking below runs either way.
            if (audioPanelEnabled && !isMuted) {
                playAmaAudioEffect(FrameAnimTextureView.frameIds);
                EmeraldEyesAudioPanelActionView3 view = audioPanelActionView;
                if (view != null) {
                    view.setActionState("listening_speech");
                }
            }
            EmeraldLiveAmaTrackData2 trackData = this.amaTrackData;
            if (trackData != null) {
                LogCatLog.d("EmeraldLiveAmaTrackData2", "speechBegin, mLiveId=" + trackData.liveId + ", chatQueryId=" + chatQueryId);
                // The speech start time is recorded only once per tracking object. Later speech
                // callbacks for the same object are only logged, so the speech-begin report goes
                // out at most once per tracking object.
                if (trackData.speechBeginTime <= 0L) {
                    trackData.speechBeginTime = AutoTrackerUtils.now();
                    trackData.speechBeginQueryId = chatQueryId;
                    JSONObject trackJson = trackData.toTrackJson();
                    if (trackJson != null) {
                        LogCatLog.d("EmeraldLiveAmaTrackData2", "speechBegin, trackData=" + trackJson);
                        // The updated tracking data is persisted before the report, whether or not
                        // a report follows.
                        SP.INSTANCE.putAmaTrackData(trackJson.toString());
                    }
                    // The report needs a recorded start time. The cost is speechBeginTime -
                    // startTime; for example, a start at 1000 and speech at 1800 give 800. The
                    // key-chain log fires when the cost reaches the threshold, equality included.
                    if (trackData.startTime > 0L) {
                        HashMap map = new HashMap<>();
                        map.put("queryId", chatQueryId);
                        long costTime = trackData.speechBeginTime - trackData.startTime;
                        map.put("costTime", String.valueOf(costTime));
                        map.put("timestamp", String.valueOf(trackData.speechBeginTime));
                        map.put("fusionRT", String.valueOf(AlipayUtils.fusionRT));
                        map.put("duplex", String.valueOf(AlipayUtils.duplex));
                        map.put("noSpeech", String.valueOf(trackData.noSpeechTime > 0L));
                        EmeraldLiveAmaTrackData2.report("4066", map);
                        if (costTime >= trackData.timeoutThreshold) {
                            KeyChainLogUtils.logKeyChain("ASR\u68c0\u6d4b\u5230\u4eba\u58f0\u54cd\u5e94\u8d85\u65f6\uff1acostTime="
                                    + costTime + " ms");
                        }
                    }
                }
            }
        }
    }

    public final void applySidebarIcon(boolean unfoldToolBar) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(unfoldToolBar), this, redirect, "76", boolean.class, void.class).isSupported) {
            return;
        }
        // sidebarSwitching blocks re-entry while the toolbar unfolds and the tooltips are
        // dismissed. Missing views also make the call a no-op, and in that case sidebarIconApplied
        // stays false.
        if (shadowImageView == null || centerShadow == null || coverImage == null || sidebarSwitching) {
            return;
        }
        sidebarSwitching = true;
        if (unfoldToolBar) {
            unfoldToolBarTop();
            hideAllSidebarTooltips();
        }
        coverImage.setImageResource(698679865);
        // The guard is released and sidebarIconApplied is set before the visibility update, so
        // that update runs with both flags already in their final state.
        sidebarSwitching = false;
        sidebarIconApplied = true;
        updateSidebarBtnVisibility();
    }

    @Override
    public final void onConnectRtcSuccess(String sessionId) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(sessionId, this, redirect, "77", String.class, void.class).isSupported) {
            return;
        }
        boolean hasAudioPermission = PermissionUtils.hasAudioPermission(getContext());
        LogCatLog.i("EmeraldEyesVideoContainer4", "onConnectRtcSuccess, sessionId=" + sessionId + ", hasAudioPermission=" + hasAudioPermission);
        appendDebugText("RTC \u94fe\u8def\u8fde\u63a5\u6210\u529f\uff0csessionId=" + sessionId);
        // The input panel's mic state is refreshed even when there is no action view.
        updateInputPanelMicState();
        EmeraldEyesAudioPanelActionView3 view = audioPanelActionView;
        if (view != null) {
            String actionState;
            // Unmuted with the panel opened shows listening. Otherwise the auto-mic mode leaves
            // the action view untouched. Without it, the muted state shown depends on audio
            // permission.
            if (!isMuted && hasOpenAudioPanel) {
                actionState = "listening_speech";
            } else {
                if (isAmaMicStateAutoAmaNewEnabled()) {
                    return;
                }
                view = audioPanelActionView;
                actionState = hasAudioPermission ? "muted" : "no_audio_permission";
            }
            view.setActionState(actionState);
        }
    }

    public final void hapticFeedback(String level) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(level, this, redirect, "78", String.class, void.class).isSupported) {
            return;
        }
        // level must be non-null, because String.concat throws on a null argument.
        LogCatLog.d("EmeraldEyesVideoContainer4", "hapticFeedback, level=".concat(level));
        ILeopardInputService service = ComponentService.get(ILeopardInputService.class);
        if (service == null) {
            LogCatLog.w("EmeraldEyesVideoContainer4", "hapticFeedback, service is null");
            return;
        }
        LeopardLensCallback lensCallback = service.getLensCallback();
        HashMap<String, Object> map = new HashMap<>();
        map.put("PARAM_HAPTIC_VIEW", this);
        map.put("PARAM_HAPTIC_LEVEL", level);
        // The haptic request goes only through the lens callback. When that callback or the
        // service is absent, nothing happens beyond a warning.
        if (lensCallback != null) {
            lensCallback.notifyLensEvent(1044745, map);
            return;
        }
        LogCatLog.w("EmeraldEyesVideoContainer4", "hapticFeedback, callback is null");
    }

    public String getLiveId() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "79", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // viewModel must be set before this is called.
        return viewModel.liveId;
    }

    public final List<LocalOcrDebugRenderModel> getSafeAreaRenderModels() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "81", List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        // A new list is built on every call, holding only models flagged inSafeArea. An empty map
        // gives an empty list. The map must be non-null and hold only LocalOcrDebugRenderModel
        // values, or the loop fails.
        ArrayList<LocalOcrDebugRenderModel> list = new ArrayList<>();
        for (LocalOcrDebugRenderModel model : (Collection<LocalOcrDebugRenderModel>) ocrDebugRenderModels.values()) {
            if (model.inSafeArea) {
                list.add(model);
            }
        }
        return list;
    }

    @Override
    public final void onGenerateQuestionContent(boolean onlyWhenAsking, boolean asrFinished, String sessionId, String chatQueryId, String content) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            Object[] os = new Object[11];
            os[0] = onlyWhenAsking;
            os[5] = boolean.class;
            os[1] = asrFinished;
            os[6] = boolean.class;
            os[2] = sessionId;
            os[7] = String.class;
            os[3] = chatQueryId;
            os[8] = String.class;
            os[4] = content;
            os[9] = String.class;
            os[10] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "83").isSupported) {
                return;
            }
        }
        LogCatLog.d("EmeraldEyesVideoContainer4",
                "onGenerateQuestionContent, sessionId=" + sessionId + ", chatQueryId=" + chatQueryId + ", content=" + content
                + ", asrFinished=" + asrFinished + ", mLatestSessionId=" + this.latestSessionId + ", mLatestChatQueryId=" + this.latestChatQueryId
                + ", mAmaGenerateState=" + amaGenerateState);
        // Content arriving in any other state is dropped, including its tracking.
        if (!TextUtils.equals(amaGenerateState, "asking") && !TextUtils.equals(amaGenerateState, "thinking")) {
            LogCatLog.w("EmeraldEyesVideoContainer4", "onGenerateQuestionContent, not ASKING nor THINKING state");
            return;
        }
        // Without the audio panel nothing below runs, not even tracking.
        if (audioPanelView != null) {
            boolean equals = TextUtils.equals(sessionId, this.latestSessionId);
            SP sp = SP.INSTANCE;
            // A new question starts when the session or the chat query changes
            if (!equals || !TextUtils.equals(chatQueryId, this.latestChatQueryId)) {
                // The transcript is revealed only for a new question, and only when it is enabled
                // and not suppressed. Later content for the same question leaves visibility alone.
                if (sp.isTranscriptEnabled() && !transcriptSuppressed) {
                    LogCatLog.i("EmeraldEyesVideoContainer4", "onGenerateQuestionContent, show transcript");
                    View view = audioPanelView;
                    if (view != null && view.getVisibility() != 0) {
                        audioPanelView.setVisibility(0);
                    }
                    EmeraldBus.instance.post("onTranscriptShowChanged", "EVENT_ON_TRANSCRIPT_ON",
                            new BaseEvent(getContext(), this));
                    ZoomView zoomView = this.zoomView;
                    if (zoomView != null && zoomView.getVisibility() != 0) {
                        zoomView.setPanelVisible(true);
                    }
                    if (fadingShadow != null && !TextUtils.isEmpty(content) && !transcriptSuppressed) {
                        View shadowView = fadingShadow;
                        LogCatLog.d("FadingShadowView", "fadingShow");
                        // Visibility is checked before fading in, so repeated content does not
                        // restart the one-second fade.
                        if (shadowView.getVisibility() != 0) {
                            shadowView.setVisibility(0);
                            shadowView.animate().alpha(1.0F).setDuration(1000L).start();
                        }
                    }
                    if (zoomView != null) {
                        zoomView.setPanelVisible(true);
                    }
                    // This records that the transcript appeared while the detail page was showing.
                    if (detailPageVisible) {
                        transcriptShownOnDetailPage = true;
                    }
                }
                // Storing the new ids here makes later content for the same session and query skip
                // this block. The answer flag and the cached question and answer are cleared for
                // the new question.
                clearShowSilenceDialogRunnable("onGenerateQuestionContent");
                this.latestSessionId = sessionId;
                this.latestChatQueryId = chatQueryId;
                answerReceived = false;
                this.latestQuestion = null;
                latestAnswer = null;
                EmeraldLiveAmaTrackData2 trackData = this.amaTrackData;
                EmeraldEyesVideoViewModel viewModel = this.viewModel;
                // The tracking object is created lazily with the view model's liveId.
                // hideAudioPanelView clears it, so the next question after a hide starts a fresh
                // one.
                if (trackData == null) {
                    LogCatLog.d("EmeraldEyesVideoContainer4",
                            "onGenerateQuestionContent, init EmeraldLiveAmaTrackData2");
                    this.amaTrackData = new EmeraldLiveAmaTrackData2(viewModel.liveId);
                }
                EmeraldLiveAmaTrackData2 questionTrackData = this.amaTrackData;
                // The question index is assigned once per tracking object, from the running
                // questionCount. The first tracking object gets 1, the next one created gets 2,
                // and so on. Later questions that reuse the same object keep its index.
                if (questionTrackData.questionIndex == 0) {
                    questionTrackData.questionIndex = ++questionCount;
                }
                LogCatLog.d("EmeraldLiveAmaTrackData2",
                        "questionFirstTokenDisplay, mLiveId=" + questionTrackData.liveId + ", chatQueryId=" + chatQueryId);
                // The first-token time is taken only on the first new question seen by this
                // tracking object. Unlike the display report further down, it does not wait for
                // asrFinished.
                if (questionTrackData.questionFirstTokenTime <= 0L) {
                    questionTrackData.questionFirstTokenTime = AutoTrackerUtils.now();
                    questionTrackData.firstTokenQueryId = chatQueryId;
                    JSONObject trackJson = questionTrackData.toTrackJson();
                    if (trackJson != null) {
                        LogCatLog.d("EmeraldLiveAmaTrackData2", "questionFirstTokenDisplay, trackData=" + trackJson);
                        sp.putAmaTrackData(trackJson.toString());
                    }
                    // Interrupted sessions are still persisted above but are never reported.
                    if (questionTrackData.startTime > 0L && !questionTrackData.interrupted) {
                        HashMap map = new HashMap<>();
                        map.put("queryId", chatQueryId);
                        long costTime = questionTrackData.questionFirstTokenTime - questionTrackData.startTime;
                        map.put("costTime", String.valueOf(costTime));
                        map.put("timestamp", String.valueOf(questionTrackData.questionFirstTokenTime));
                        map.put("fusionRT", String.valueOf(AlipayUtils.fusionRT));
                        map.put("duplex", String.valueOf(AlipayUtils.duplex));
                        boolean noSpeech;
                        if (questionTrackData.noSpeechTime > 0L) {
                            noSpeech = true;
                        } else {
                            noSpeech = false;
                        }
                        map.put("noSpeech", String.valueOf(noSpeech));
                        map.put("count", String.valueOf(questionTrackData.questionIndex));
                        EmeraldLiveAmaTrackData2.report("4064", map);
                        if (costTime >= questionTrackData.timeoutThreshold) {
                            KeyChainLogUtils.logKeyChain("ASR\u9996\u5b57\u4e0a\u5c4f\u54cd\u5e94\u8d85\u65f6\uff1acostTime=" + costTime
                                    + " ms, noSpeech=" + noSpeech);
                        }
                    }
                }
                // content is dereferenced here and again when asrFinished is true, so it must be
                // non-null once the panel exists. The fade-in check earlier tolerates null; this
                // line does not.
                TorchExposureEvent event = (TorchExposureEvent) ((TorchExposureEvent) AutoTrackerUtils.newExposureEvent(audioPanelView)
                        .spm("a4435.b101913.c372486.d547849").addParams("ama_session_id", chatQueryId)
                        .addParams("question_id", chatQueryId).addParams("question_content", content.toString())
                        .addParams("frame_id", String.valueOf(viewModel.frameId))).addParams("live_id", viewModel.liveId);
                // The exposure is started and ended at once, so it is recorded as a single event
                // for each new question.
                event.exposeOnce(true);
                event.exposureStart();
                event.exposureEnd();
            }
            EmeraldLiveAmaTrackData2 trackData = this.amaTrackData;
            // The display time needs a finished recognition and is recorded once per tracking
            // object. Partial results only update the panel.
            if (trackData != null && asrFinished) {
                String queryContent = content.toString();
                LogCatLog.d("EmeraldLiveAmaTrackData2",
                        "questionDisplay, mLiveId=" + trackData.liveId + ", chatQueryId=" + chatQueryId + ", queryContent=" + queryContent);
                if (trackData.questionDisplayTime <= 0L) {
                    trackData.questionDisplayTime = AutoTrackerUtils.now();
                    trackData.displayQueryId = chatQueryId;
                    trackData.queryContent = queryContent;
                    JSONObject trackJson = trackData.toTrackJson();
                    if (trackJson != null) {
                        LogCatLog.d("EmeraldLiveAmaTrackData2", "questionDisplay, trackData=" + trackJson);
                        sp.putAmaTrackData(trackJson.toString());
                    }
                    if (trackData.startTime > 0L && !trackData.interrupted) {
                        HashMap map = new HashMap<>();
                        map.put("queryId", chatQueryId);
                        long costTime = trackData.questionDisplayTime - trackData.startTime;
                        map.put("costTime", String.valueOf(costTime));
                        map.put("timestamp", String.valueOf(trackData.questionDisplayTime));
                        map.put("fusionRT", String.valueOf(AlipayUtils.fusionRT));
                        map.put("duplex", String.valueOf(AlipayUtils.duplex));
                        map.put("noSpeech", String.valueOf(trackData.noSpeechTime > 0L));
                        EmeraldLiveAmaTrackData2.report("4069", map);
                        if (costTime >= trackData.timeoutThreshold) {
                            KeyChainLogUtils.logKeyChain("ASR\u5b8c\u6210\u4e0a\u5c4f\u54cd\u5e94\u8d85\u65f6\uff1acostTime=" + costTime
                                    + " ms");
                        }
                    }
                }
            }
            // In the thinking state with onlyWhenAsking set, the panel text still updates but
            // latestQuestion keeps its earlier value.
            if (!onlyWhenAsking || TextUtils.equals(amaGenerateState, "asking")) {
                this.latestQuestion = content;
            }
            // Every call that passes the state check updates the panel, whether or not it starts a
            // new question.
            audioPanelView.updateQuestion(chatQueryId, content);
        }
    }

    public final void hideAmaAudioEffect() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "84", void.class).isSupported) {
            return;
        }
        // This is a reference comparison between arrays, not a content comparison.
        // frameAnimTextureView must be non-null whenever the branch is taken.
        if (animationResIds != FrameAnimTextureView.drawableIds) {
            LogCatLog.d("EmeraldEyesVideoContainer4", "hideAmaAudioEffect");
            FrameAnimTextureView textureView = this.frameAnimTextureView;
            textureView.stop();
            textureView.setVisibility(8);
        }
    }

    @Override
    public final void runOnUIThread(Runnable runnable) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(runnable, this, redirect, "85", Runnable.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "runOnUIThread");
        // View.post queues the runnable on the main thread's queue. It never runs inline, even
        // when the caller is already on the UI thread.
        post(runnable);
    }

    public final void hideAudioPanelView() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "86", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "hideAudioPanelView, mHasOpenAudioPanel=" + hasOpenAudioPanel + ", mIsMute=" + isMuted);
        EmeraldLiveAmaTrackData2 trackData = this.amaTrackData;
        // The session is closed with the enterPage reason and the tracking object is dropped, so
        // timings from before the hide are never reused.
        if (trackData != null) {
            trackData.finishSession(latestChatQueryId, "enterPage", null, null);
            this.amaTrackData = null;
        }
        // The connection is dropped before the mute is forced, so the view model is muted only
        // after disconnecting.
        disconnect(String.valueOf(-7));
        // The mute state is saved before it is forced to true. Swapping these two lines would
        // always record true, and the state from before the hide would be lost.
        muteStateBeforeHide = isMuted;
        isMuted = true;
        viewModel.setMuted(true);
        View view = audioPanelView;
        // The audio panel is hidden only if it is currently visible. The shadow, texture and
        // action views below are set to gone unconditionally.
        if (view != null && view.getVisibility() == 0) {
            audioPanelView.setVisibility(8);
        }
        View shadowView = fadingShadow;
        if (shadowView != null) {
            LogCatLog.d("FadingShadowView", "hide");
            shadowView.setVisibility(8);
        }
        View textureView = this.frameAnimTextureView;
        if (textureView != null) {
            textureView.setVisibility(8);
        }
        View actionView = audioPanelActionView;
        if (actionView != null) {
            actionView.setVisibility(8);
        }
    }

    @Override
    public final void onAmaAudioPlayProgress(String sessionId, int startIdx, int endIdx, int duration, String chatQueryId) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            Object[] os = new Object[11];
            os[0] = sessionId;
            os[5] = String.class;
            os[1] = startIdx;
            os[6] = int.class;
            os[2] = endIdx;
            os[7] = int.class;
            os[3] = duration;
            os[8] = int.class;
            os[4] = chatQueryId;
            os[9] = String.class;
            os[10] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "87").isSupported) {
                return;
            }
        }
        LogCatLog.d("EmeraldEyesVideoContainer4",
                "onAmaAudioPlayProgress, sessionId=" + sessionId + ", chatQueryId=" + chatQueryId + ", startIdx=" + startIdx + ", endIdx=" + endIdx
                + ", duration=" + duration);
        EmeraldEyesAudioPanelViewV3 panelView = audioPanelView;
        // The index checks mean the length is never negative. Equal indices give a zero-length
        // range, which with duration 0 means a zero-duration animation. A missing panel or answer
        // text view makes the whole callback a no-op.
        if (panelView != null && panelView.answerTextView != null && startIdx <= endIdx && startIdx >= 0) {
            // Any running progress animation is cancelled first, so only one animator drives the
            // answer text at a time.
            panelView.cancelProgressAnimator();
            int[] values = new int[2];
            values[0] = 0;
            // The animator counts from 0 to the number of characters in the range. For example,
            // startIdx 4 and endIdx 24 give 0..20. With duration 0 that lasts 20 × 150 = 3000 ms.
            int length = values[1] = endIdx - startIdx;
            // Without a duration, 150 ms per character
            (panelView.progressAnimator = ValueAnimator.ofInt(values)).setDuration(duration == 0 ? length * 150L : duration);
            panelView.progressAnimator.setInterpolator(new LinearInterpolator());
            panelView.progressAnimator.addUpdateListener(new AudioProgressListener(panelView, startIdx, endIdx, chatQueryId));
            panelView.progressAnimator.addListener(new AudioPanelAnimatorListener(panelView));
            ValueAnimator animator = panelView.progressAnimator;
            if (animator != null) {
                animator.start();
            }
        }
    }

    public final void hideAllSidebarTooltips() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "90", void.class).isSupported) {
            return;
        }
        // Each tooltip is optional, and only the ones that exist are dismissed.
        EmeraldEyesLiveSidebarTooltip topTooltip = sidebarTooltipTop;
        if (topTooltip != null) {
            topTooltip.dismiss();
        }
        EmeraldEyesLiveSidebarTooltip beautyTooltip = this.beautyTooltip;
        if (beautyTooltip != null) {
            beautyTooltip.dismiss();
        }
        EmeraldEyesLiveSidebarTooltip filterTooltip = this.filterTooltip;
        if (filterTooltip != null) {
            filterTooltip.dismiss();
        }
        EmeraldEyesLiveSidebarTooltip bottomTooltip = this.sidebarTooltipBottom;
        if (bottomTooltip != null) {
            bottomTooltip.dismiss();
        }
    }
}
