package com.alipay.android.phone.lens.emerald;
import android.Manifest;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.Toast;
import com.alipay.android.phone.lens.emerald.models.LastFrameInfo;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.BitmapUtils;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.ShadowImageView;
import com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationModeContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelActionView3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveSidebarTooltip;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesVideoEntityContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveAmaTrackData2;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.FrameAnimTextureView;
import com.alipay.android.phone.lens.emerald.widgets.translate.TranslateOcrModeHolder;
import com.alipay.android.phone.lens.emerald.widgets.translate.TranslateOverlayView;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.MiniCardView;
import com.alipay.android.phone.lens.emerald.zoom.ZoomView;
import com.alipay.android.phone.lens.obfuscated.ContainerActionRunnable;
import com.alipay.android.phone.lens.obfuscated.VideoContainerTaskRunnable;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.AsyncLayoutInflater;
import com.alipay.dexaop.stub.android.view.ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.utils.NetworkUtil;
import com.alipay.mobile.bqcscanservice.BaseFrameMetaInfo;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.chat.extension.AnyExtensionKt;
import com.pelrilia.leopard.lensdetail.page.callback.LensActionDetailCallback;
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper;
import com.pelrilia.leopard.mmkit.multimodal.KeyChainLogUtils;
import com.pelrilia.leopard.speech.tts.TTSManager;
import com.pelrilia.leopard.utils.ToastUtils;
import java.util.HashMap;

import org.json.JSONObject;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesVideoContainer4 extends TouchableRelativeLayout
        implements SharedPreferences.OnSharedPreferenceChangeListener,
        EmeraldEyesInputPanelContainer.KeyboardListener,
        EmeraldEyesVideoViewModel.Callback, EmeraldEyesVideoViewModel.DebugCallback,
        IEmeraldEyesVideoContainer, TouchableRelativeLayout.OnTouchEventListener,
        EmeraldEyesAudioPanelActionView3.Listener, EmeraldEyesVideoEntityContainer.Callback,
        H5DataProcessor.ProcessorCallback,
        ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub,
        ViewGroup_onLayout_boolean$int$int$int$int_stub,
        View_onTouchEvent_androidviewMotionEvent_stub,
        IEventSubscriber, NetworkUtil.NetworkListener, LensActionDetailCallback {

    private static final String MODULE = "EmeraldEyesVideoContainer4";

    /**
     * These three values are the only states passed to changeInputPanelMicState in this class.
     */
    private static final String CONST_INPUT_MIC_STATE_UNMUTE = "CONST_INPUT_MIC_STATE_UNMUTE";
    private static final String CONST_INPUT_MIC_STATE_MUTED = "CONST_INPUT_MIC_STATE_MUTED";
    private static final String CONST_INPUT_MIC_STATE_NO_PERMISSION = "CONST_INPUT_MIC_STATE_NO_PERMISSION";

    public float panelOffset;
    public float dragStartX;
    public float dragStartY;

    public boolean active;
    public String inputText;
    public EmeraldEyesVideoViewModel viewModel;

    public LinearLayout torchContainer;
    public Scroller scroller;

    public ZoomView zoomView;
    public ShadowImageView shadowImageView;
    public ShadowImageView centerShadow;
    public ShadowImageView leftButton;
    public TranslateOverlayView translateOverlay;
    public ShadowImageView historyButton;
    public ShadowImageView bottomLeftShadow;
    public ImageView coverImage;
    /**
     * Holds a View visibility constant saved by updateSidebarBtnVisibility, not a frame number. -1
     * means no value is saved.
     */
    public int currentFrameIndex;
    public ImaginationModeContainer imaginationContainer;
    public boolean isFrameLocked;

    public MiniCardView miniCard;
    public boolean isDisabledState;
    public boolean isDarkMode;
    public boolean hasEntityContainer;
    public boolean torchButtonHidden;

    public boolean detailPageOpen;
    public EmeraldLiveAmaTrackData2 amaTrackData;

    public boolean hasOpenAudioPanel;
    public boolean hasAudioPermission;
    public boolean isMuted;
    public boolean isCameraOpen;

    public HashMap exceptionMap;
    public String amaGenerateState;
    public ImageView leftIcon;
    public ImageView rightIcon;

    public AsyncLayoutInflater layoutInflater;
    public LastFrameInfo lastFrameInfo;
    public boolean removeCurrentAmaBySendMessage;
    public ContainerActionRunnable silenceDialogRunnable;

    public boolean audioPermissionRequested;
    public boolean audioPermissionPending;
    public EmeraldEyesLiveSidebarTooltip filterTooltip;
    public EmeraldEyesLiveSidebarTooltip sidebarTooltipBottom;
    public boolean keyboardFirstInput;
    public VideoContainerTaskRunnable flyScrollRunnable;

    /**
     * Maps microphone permission, auto mode, mute state and whether the audio panel was opened to
     * one of the three input-panel mic states.
     */
    public final void updateInputPanelMicState() {
        boolean microphonePermission = LeopardPermissionHelper.INSTANCE.checkHasSinglePermission(Manifest.permission.RECORD_AUDIO);

        boolean autoPlay = isAmaMicStateAutoAmaNewEnabled();

        LogCatLog.i(MODULE, "updateInputPanelMicState, mRealAudioPermission=" + microphonePermission
                + ", isEnabledLiveAutoAMA=" + autoPlay
                + ", mOpenAudioPanelRequestAudioPermissionExecuted=" + audioPermissionRequested);
        // Any path without microphone permission ends in NO_PERMISSION. This first branch only
        // wins over auto mode, which gives the same result when permission is missing.
        if (!microphonePermission && audioPermissionRequested) {
            changeInputPanelMicState(CONST_INPUT_MIC_STATE_NO_PERMISSION);
        } else if (autoPlay) {
            LogCatLog.i(MODULE, "updateInputPanelMicState, mIsMute=" + isMuted);

            if (isMuted) {
                if (microphonePermission) {
                    changeInputPanelMicState(CONST_INPUT_MIC_STATE_MUTED);
                } else {
                    changeInputPanelMicState(CONST_INPUT_MIC_STATE_NO_PERMISSION);
                }
            } else if (!microphonePermission) {
                changeInputPanelMicState(CONST_INPUT_MIC_STATE_NO_PERMISSION);
            } else {
                changeInputPanelMicState(CONST_INPUT_MIC_STATE_UNMUTE);
            }
        } else if (microphonePermission) {
            // Without auto mode the mic reads as unmuted only when permission is granted, the user
            // is not muted and the audio panel has been opened. Otherwise it reads as muted.
            if (isMuted || !hasOpenAudioPanel) {
                changeInputPanelMicState(CONST_INPUT_MIC_STATE_MUTED);
            } else {
                changeInputPanelMicState(CONST_INPUT_MIC_STATE_UNMUTE);
            }
        } else {
            changeInputPanelMicState(CONST_INPUT_MIC_STATE_NO_PERMISSION);
        }
    }


    @Override
    public final void onAmaAudioPlayStart(String sessionId, String chatQueryId) {
        LogCatLog.d(MODULE, "onAmaAudioPlayStart, sessionId=" + sessionId + ", chatQueryId=" + chatQueryId);

        // 播放前置 动画
        playAmaAudioEffect(FrameAnimTextureView.drawableIds);

        if (TTSManager.INSTANCE.getCurrentVolume() == 0) {
            // TTS音量为0时提示调整音量，只提示一次
            if (!isCameraOpen && !viewModel.isImaginationMode()) {
                LogCatLog.w(MODULE, "onAmaAudioPlayStart, TTS volume is 0, need to adjust volume");
                ToastUtils.INSTANCE.showCenterCustomToast(AnyExtensionKt.getResourceString(R.string.leopard_tts_volume_change_guide), Toast.LENGTH_SHORT);
                // Once set, this flag stops the zero-volume toast for every later playback start.
                // That is what makes the toast appear at most once.
                isCameraOpen = true;
            }
        }

        // AMA埋点
        EmeraldLiveAmaTrackData2 trackData = amaTrackData;
        if (trackData != null) {
            LogCatLog.d("EmeraldLiveAmaTrackData2", "playerStart, mLiveId=" + trackData.liveId + ", chatQueryId=" + chatQueryId);
            // The player start time is stamped only once per track-data object. Later playback
            // starts neither overwrite it nor report again.
            if (trackData.playerStartTime <= 0) {
                trackData.playerStartTime = AutoTrackerUtils.getServerTimeMillis();
                trackData.playerQueryId = chatQueryId;
                JSONObject trackDataJson = trackData.buildTrackData();
                if (trackDataJson != null) {
                    LogCatLog.d("EmeraldLiveAmaTrackData2", "playerStart, trackData=" + trackDataJson);
                    SP.INSTANCE.setEmeraldLiveAmaTrackHalfDuplex(trackDataJson.toString());
                }

                // 实时性能检测：端上播放响应耗时
                long startTime = (trackData.keyboardInput) ? trackData.questionEndTime : trackData.speechEndTime;
                if (startTime > 0L) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("queryId", chatQueryId);
                    long costTime = trackData.playerStartTime - startTime;
                    map.put("costTime", String.valueOf(costTime));
                    map.put("isKeyboard", String.valueOf(trackData.keyboardInput));
                    map.put("timestamp", String.valueOf(trackData.playerStartTime));
                    map.put("fusionRT", String.valueOf(AlipayUtils.duplexModeAllowed));
                    map.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
                    map.put("count", String.valueOf(trackData.volumeSamples));
                    EmeraldLiveAmaTrackData2.reportPerfMonitor("4062", map);
                    // The comparison is inclusive, so a cost exactly equal to responseTimeout is
                    // logged as a timeout.
                    if (costTime >= trackData.responseTimeout) {
                        KeyChainLogUtils.logError("TTS开始播放响应超时：costTime=" + costTime + " ms");
                    }
                }
            }
        }
    }

    /**
     * The bitmap must not be null, because its width is read before anything else. The existing
     * LastFrameInfo is reused and updated in place, so anyone holding it sees the new frame.
     */
    public final void updateLastFrameFromBitmap(Bitmap bitmap) {
        LogCatLog.i(MODULE, "updateLastFrameFromBitmap, w=" + bitmap.getWidth() + ", h=" + bitmap.getHeight());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        byte[] data = BitmapUtils.toYuv420(bitmap, width, height);
        BaseFrameMetaInfo frameMetaInfo = new BaseFrameMetaInfo();
        frameMetaInfo.data = data;
        frameMetaInfo.width = width;
        frameMetaInfo.height = height;
        // The stride equals the width, so each row is taken as tightly packed. The frame is tagged
        // NV21 with no rotation and no mirroring.
        frameMetaInfo.strides = width;
        frameMetaInfo.format = ImageFormat.NV21;
        if (lastFrameInfo == null) {
            lastFrameInfo = new LastFrameInfo(frameMetaInfo, 0, false);
        } else {
            lastFrameInfo.frameMetaInfo = frameMetaInfo;
            lastFrameInfo.rotation = 0;
            lastFrameInfo.isMirror = false;
        }
    }

    @Override
    public final void onDarknessChanged(float value) {
        // The threshold is inclusive: a darkness value of exactly 60 already counts as dark.
        boolean isDark = value >= 60;
        LogCatLog.d(MODULE, "onDarknessChanged, darkness=" + value + ", isDarkMode=" + isDark + ", locked=" + hasEntityContainer);

        // 更新补光按钮显示
        LogCatLog.i(MODULE, "updateTorchButtonVisibility, needSupplementLight=" + !isDark);
        if (torchContainer != null) {
            boolean torchOn = isTorchOn();
            EmeraldEyesVideoViewModel viewModel = this.viewModel;
            // The torch is hidden when the container is disabled, the torch button is hidden,
            // there is no view model, or the mode is neither translate nor knowledge. It is also
            // hidden when it is dark and the torch is off. If the torch is on, that last condition
            // never hides it.
            boolean showTorch = !(isDisabledState || torchButtonHidden || viewModel == null
                    || !viewModel.isTranslateMode() && !viewModel.isKnowledgeMode() || isDark && !torchOn);
            torchContainer.setVisibility(showTorch ? View.VISIBLE : View.GONE);
            if (showTorch) {
                // Raise the torch container above its siblings so other children do not draw over
                // it.
                torchContainer.bringToFront();
            }
            updateTorchIcon(torchOn);
        }

        // The torch button above is updated even while hasEntityContainer is set. Only the
        // dark-mode switch is skipped, so isDarkMode can stay stale until a callback arrives with
        // the flag cleared.
        if (hasEntityContainer) return;  // 锁定时不处理深色模式
        // Act only on a change, so the overlay colours and the OCR holder flag are not rewritten
        // on every darkness callback.
        if (isDark != isDarkMode) {
            appendDebugText("翻译深色模式：" + (isDark ? "开启" : "关闭"));
            isDarkMode = isDark;
            TranslateOcrModeHolder.INSTANCE.enabled = isDark;
            if (translateOverlay != null) {
                // Dark scenes get a light fill with black text, and bright scenes a dark fill with
                // white text. All colours are fully opaque ARGB.
                if (isDark) {
                    translateOverlay.setTranslateFillColor(0xFFE6E6E6);
                    translateOverlay.setTranslateTextColor(0xFF000000);
                } else {
                    translateOverlay.setTranslateFillColor(0xFF333438);
                    translateOverlay.setTranslateTextColor(0xFFFFFFFF);
                }
            }
        }
    }

    public final void flyWebViewTo(int startY, int endY) {
        LogCatLog.d(MODULE, "flyWebViewTo, from=" + startY + ", to=" + endY);
        // Drop any frame still queued from an earlier fling, so it cannot step the new scroll.
        removeCallbacks(flyScrollRunnable);
        Scroller scroller = this.scroller;
        // scroller is used without a null check, so it must exist before any fling starts.
        if (!scroller.isFinished()) {
            // abortAnimation jumps the old scroll to its end before the new one starts from
            // startY.
            scroller.abortAnimation();
        }
        // Only the vertical offset moves, over 300 ms. For example, startY 200 and endY 1000 give
        // dy 800.
        scroller.startScroll(0, startY, 0, endY - startY, 300);
        if (scroller.computeScrollOffset()) {
            // The runnable is queued for the next animation frame only while the scroller reports
            // it has not finished.
            postOnAnimation(flyScrollRunnable);
        }
    }

    public final void updateTorchIcon(boolean isTorchOpen) {
        if (rightIcon != null) {
            rightIcon.setImageResource(isTorchOpen ? R.drawable.icon_camera_torch_open : R.drawable.icon_camera_torch_close);
        }
        if (leftIcon != null) {
            leftIcon.setImageResource(isTorchOpen ? R.drawable.icon_camera_torch_open_l : R.drawable.icon_camera_torch_close_l);
        }
    }

    @Override
    public final void onAmaHalfDuplexNoSpeech(String sessionId, String chatQueryId) {
        LogCatLog.d(MODULE, "onAmaHalfDuplexNoSpeech, sessionId=" + sessionId + ", chatQueryId=" + chatQueryId
                + ", mAmaGenerateState=" + amaGenerateState + ", mHasAudioPermission=" + hasAudioPermission
                + ", mShowSilenceDialogRunnable=" + silenceDialogRunnable);
        // TextUtils.equals treats a null state as unequal, so a null generate state also returns
        // here.
        if (!TextUtils.equals(amaGenerateState, "asking")) {
            return;
        }
        if (!hasAudioPermission) {
            return;
        }

        // 设置录音动画
        playAmaAudioEffect(FrameAnimTextureView.sequenceIds);

        // A new silence dialog timer is set up only when none is pending, so repeated no-speech
        // callbacks do not restart it.
        if (silenceDialogRunnable == null) {
            resetShowSilenceDialog("onAmaHalfDuplexNoSpeech");
        }

        // AMA埋点
        EmeraldLiveAmaTrackData2 trackData = amaTrackData;
        if (trackData != null) {
            LogCatLog.d("EmeraldLiveAmaTrackData2", "speechBegin, mLiveId=" + trackData.liveId + ", chatQueryId=" + chatQueryId);
            // The first-speech time is stamped once per track-data object, so later no-speech
            // callbacks are not reported again.
            if (trackData.firstSpeechTime <= 0) {
                trackData.firstSpeechTime = AutoTrackerUtils.getServerTimeMillis();

                // 实时性能检测：ASR无人声响应耗时
                if (trackData.recordStartTime > 0L) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("queryId", chatQueryId);
                    long costTime = trackData.firstSpeechTime - trackData.recordStartTime;
                    map.put("costTime", String.valueOf(costTime));
                    map.put("timestamp", String.valueOf(trackData.firstSpeechTime));
                    map.put("fusionRT", String.valueOf(AlipayUtils.duplexModeAllowed));
                    map.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
                    EmeraldLiveAmaTrackData2.reportPerfMonitor("4067", map);
                    if (costTime >= trackData.responseTimeout) {
                        KeyChainLogUtils.logError("ASR无人声响应超时：costTime=" + costTime + " ms");
                    }
                }
            }
        }
    }

    public final void flyWebViewToBottom(String originalUrl) {
        int endY = getHeight();
        LogCatLog.d(MODULE, "flyWebViewToBottom, reason=" + originalUrl + ", height=" + endY);
        // The target is the container's full height. The cast truncates panelOffset toward zero,
        // for example 412.7 becomes 412. The argument is only logged.
        flyWebViewTo((int) panelOffset, endY);
    }

    public final void updateSidebarBtnVisibility() {
        final EmeraldEyesVideoViewModel viewModel = this.viewModel;
        // viewModel is dereferenced without a null check here and in onAmaAudioPlayStart, so it
        // must be set before these callbacks run.
        if (viewModel.isImaginationMode()) {
            // 智能创作模式去掉锁定逻辑
            isFrameLocked = false;
            if (leftButton != null) {
                leftButton.setVisibility(View.GONE);
            }
            if (centerShadow != null) {
                boolean isKnowledgeResult = imaginationContainer != null && imaginationContainer.state == 4;
                boolean isCustomAction = imaginationContainer != null && imaginationContainer.state == 5;
                // centerShadow is hidden when the imagination state is 4 or 5. shadowImageView
                // below is shown only for states 2 and 3, and a null container hides it.
                centerShadow.setVisibility((isKnowledgeResult || isCustomAction) ? GONE : VISIBLE);
            }
            if (historyButton != null) historyButton.setVisibility(View.GONE);
            if (bottomLeftShadow != null) {
                bottomLeftShadow.setVisibility(View.GONE);
            }
            if (shadowImageView != null) {
                shadowImageView.setVisibility(imaginationContainer != null &&
                        (imaginationContainer.state == 2
                                || imaginationContainer.state == 3) ? View.VISIBLE : View.GONE);
            }
            // 保存coverImage隐藏之前的状态
            if (coverImage != null) {
                // Save the cover's visibility only when nothing is saved yet, with -1 meaning
                // "nothing saved". Repeated calls in this mode would otherwise overwrite the saved
                // value with the GONE set just below, and the original visibility would be lost.
                if (currentFrameIndex == -1) {
                    currentFrameIndex = coverImage.getVisibility();
                }
                coverImage.setImageResource(R.drawable.icon_camera_cover_active);
                coverImage.setVisibility(View.GONE);
            }
            // This early return skips resetLayoutState at the end of the method, so imagination
            // mode never runs it.
            return;
        } else {
            // 恢复 coverImage 显示状态
            if (coverImage != null && currentFrameIndex != -1) {
                // Put back the visibility saved on entering imagination mode, then clear the slot
                // to -1 so a later entry saves afresh.
                coverImage.setVisibility(currentFrameIndex);
                currentFrameIndex = -1;  // 重置
            }
        }
        if (viewModel.isKnowledgeMode()) {
            if (historyButton != null) historyButton.setVisibility(View.GONE);
            // In knowledge mode with the container disabled, the visibility of every view is left
            // as it is. resetLayoutState still runs at the end.
            if (isDisabledState) {
                LogCatLog.i(MODULE, "updateSidebarBtnVisibility isKnowledgeMode resultPageAttached");
            } else if (isFrameLocked) {
                if (leftButton != null) {
                    leftButton.setVisibility(View.VISIBLE);
                }
                if (bottomLeftShadow != null) {
                    bottomLeftShadow.setVisibility(View.GONE);
                }
                if (shadowImageView != null) {
                    shadowImageView.setVisibility(View.GONE);
                }
                if (centerShadow != null) {
                    centerShadow.setVisibility(View.GONE);
                }
                if (coverImage != null) {
                    coverImage.setImageResource(R.drawable.icon_camera_cover);
                    coverImage.setVisibility(View.VISIBLE);
                }
            } else {
                if (leftButton != null) {
                    leftButton.setVisibility(View.VISIBLE);
                }
                if (bottomLeftShadow != null) {
                    bottomLeftShadow.setVisibility(View.VISIBLE);
                }
                if (shadowImageView != null) {
                    shadowImageView.setVisibility(View.VISIBLE);
                }
                if (centerShadow != null) {
                    centerShadow.setVisibility(View.VISIBLE);
                }
                if (coverImage != null) {
                    coverImage.setImageResource(R.drawable.icon_camera_cover_active);
                    coverImage.setVisibility(View.VISIBLE);
                }
            }
        } else if (isDisabledState) {
            if (!isFrameLocked) {
                if (leftButton != null) {
                    leftButton.setVisibility(View.GONE);
                }
                if (bottomLeftShadow != null) {
                    bottomLeftShadow.setVisibility(View.VISIBLE);
                }
                if (shadowImageView != null) {
                    shadowImageView.setVisibility(View.VISIBLE);
                }
                if (centerShadow != null) {
                    centerShadow.setVisibility(View.VISIBLE);
                }
            } else {
                if (leftButton != null) {
                    leftButton.setVisibility(View.GONE);
                }
                if (bottomLeftShadow != null) {
                    bottomLeftShadow.setVisibility(View.GONE);
                }
                if (shadowImageView != null) {
                    shadowImageView.setVisibility(View.VISIBLE);
                }
                if (centerShadow != null) {
                    centerShadow.setVisibility(View.GONE);
                }
            }
        } else if (!isFrameLocked) {
            if (leftButton != null) {
                leftButton.setVisibility(View.GONE);
            }
            if (bottomLeftShadow != null) {
                bottomLeftShadow.setVisibility(View.VISIBLE);
            }
            if (shadowImageView != null) {
                shadowImageView.setVisibility(View.VISIBLE);
            }
            if (centerShadow != null) {
                centerShadow.setVisibility(View.VISIBLE);
            }
        } else {
            if (leftButton != null) {
                leftButton.setVisibility(View.GONE);
            }
            if (bottomLeftShadow != null) {
                bottomLeftShadow.setVisibility(View.GONE);
            }
            if (shadowImageView != null) {
                shadowImageView.setVisibility(View.GONE);
            }
            if (centerShadow != null) {
                centerShadow.setVisibility(View.GONE);
            }
        }
        resetLayoutState();
    }
}
