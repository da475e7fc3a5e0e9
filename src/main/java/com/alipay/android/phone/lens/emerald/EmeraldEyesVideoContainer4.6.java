package com.alipay.android.phone.lens.emerald;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Choreographer;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.ariver.kernel.api.singlePage.SingleViewContainer;
import com.alipay.android.phone.lens.emerald.models.LastFrameInfo;
import com.alipay.android.phone.lens.emerald.models.LocalOcrDebugRenderModel;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.LiveHalfDuplexMode;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.ShadowImageView;
import com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelActionView3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelViewV3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesVideoEntityContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveAmaTrackData2;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.FrameAnimTextureView;
import com.alipay.android.phone.lens.emerald.widgets.translate.TranslateOverlayView;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.MiniCardData;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.MiniCardView;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayoutV3;
import com.alipay.android.phone.lens.emerald.zoom.ZoomView;
import com.alipay.android.phone.lens.obfuscated.AudioPermissionTask;
import com.alipay.android.phone.lens.obfuscated.ContainerActionRunnable;
import com.alipay.android.phone.lens.obfuscated.EmeraldEyesActionRunnable;
import com.alipay.android.phone.lens.obfuscated.FadeInRunnable;
import com.alipay.android.phone.lens.obfuscated.FrameAnimRenderer;
import com.alipay.android.phone.lens.obfuscated.TaskDispatchRunnable;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.PermissionUtils;
import com.alipay.android.phone.scancode.apibundle.ILensApiService;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.utils.NetworkUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.util.LoggingUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.scan.arplatform.config.PageListener;
import com.pelrilia.leopard.lensdetail.page.callback.LensActionDetailCallback;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Live video container for the lens camera page. It hosts entity overlays, the frame animation,
 * the audio panel and the microphone permission flow. Every method first offers the call to
 * instantRunRedirect and skips its own body when PatchProxy reports it as supported.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesVideoContainer4 extends TouchableRelativeLayout implements SharedPreferences.OnSharedPreferenceChangeListener, EmeraldEyesInputPanelContainer.KeyboardListener, EmeraldEyesVideoViewModel.Callback, EmeraldEyesVideoViewModel.DebugCallback, IEmeraldEyesVideoContainer, TouchableRelativeLayout.OnTouchEventListener, EmeraldEyesAudioPanelActionView3.Listener, EmeraldEyesVideoEntityContainer.Callback, H5DataProcessor.ProcessorCallback, ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub, ViewGroup_onLayout_boolean$int$int$int$int_stub, View_onTouchEvent_androidviewMotionEvent_stub, IEventSubscriber, NetworkUtil.NetworkListener, LensActionDetailCallback {
    public static ChangeQuickRedirect instantRunRedirect;
    public static final boolean debuggable = LoggingUtil.isDebuggable(null);
    public boolean hasOpenAudioPanel;
    public EmeraldEyesAudioPanelViewV3 audioPanelView;
    public boolean hasStartAudioRecord;
    public EmeraldEyesAudioPanelActionView3 audioPanelActionView;
    public boolean keyboardOpen;
    public boolean isForeground;
    public boolean keyboardFirstInput;
    public boolean activated;
    public boolean resultPageAttached;
    public ShadowImageView leftButton;
    // Set while muted so the audio player is resumed once unmuted
    public boolean shouldResumeWhenUnmute;
    public boolean interactionLocked;
    public boolean detailPageOpen;
    public boolean isMuted;
    public ContainerActionRunnable silenceDialogRunnable;
    public boolean hasCameraPermission;
    public boolean openAudioPanelRequestAudioPermissionExecuted;
    public boolean autoAmaStarted;
    public boolean imaginationEffectEnabled;
    public boolean zoomChanged;
    /**
     * Reset to 0 at the start of each pinch.
     */
    public float scaleFactor;
    /**
     * Zero or less means not yet known, filled lazily from the page callback.
     */
    public float maxZoomRatio;
    public PageListener.PageCallback pageCallback;
    public int lastViewportWidth;
    public int lastViewportHeight;
    public SingleViewContainer singleViewContainer;
    public MiniCardView miniCard;
    /**
     * Run once and cleared by amaOpenSession.
     */
    public Runnable pendingStartAudioPublishWhenConnected;
    public AudioPermissionTask audioPermissionTask;
    /**
     * The last requested frame set, stored even when the effect is suppressed.
     */
    public int[] animationResIds;
    public EmeraldLiveAmaTrackData2 amaTrackData;
    public String lastAnswer;
    public LastFrameInfo lastFrameInfo;
    public float touchDownY;
    public boolean isFrontCamera;
    public boolean isCameraPreviewing;
    public boolean sessionOpened;
    public boolean hasTranslateResult;
    public boolean detailPageVisible;
    public boolean isMuteCache;
    public LayoutTransition layoutTransition;
    public EmeraldEyesVideoViewModel viewModel;
    public String lastCoreRuntimeStatus;
    public String amaGenerateState;
    public HashMap debugEntityInfos;
    public HashMap ocrRenderModels;
    public HashMap sessionParams;
    public HashSet dismissedTips;
    public boolean scaleDisabled;
    public ZoomView zoomView;
    public FrameLayout entityContainerLayer;
    public FrameAnimTextureView frameAnimTextureView;
    public boolean fullDuplex;
    public TranslateOverlayView translateOverlay;
    /**
     * Delay in milliseconds for the silence runnable. Zero or less disables scheduling.
     */
    public long liveAmaSilenceDuration;

    public final void playAmaAudioEffect(int[] resIds) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(resIds, this, redirect, "22", int[].class, void.class).isSupported) {
                return;
            }
            this.animationResIds = resIds;
            int[] noSpeechIds = FrameAnimTextureView.sequenceIds;
            // Speech effects only play while the audio panel is open and unmuted (or when enabled in imagination mode)
            if ((resIds != noSpeechIds && resIds != FrameAnimTextureView.frameIds
                    || (this.viewModel.isImaginationMode() ? imaginationEffectEnabled : !isMuted && hasOpenAudioPanel))
                    && !detailPageVisible) {
                if (resIds == noSpeechIds) {
                    LogCatLog.d("EmeraldEyesVideoContainer4", "playAmaAudioEffect, NO_SPEECH_DRAWABLES");
                } else if (resIds == FrameAnimTextureView.frameIds) {
                    LogCatLog.d("EmeraldEyesVideoContainer4", "playAmaAudioEffect, HAS_SPEECH_DRAWABLES");
                } else if (resIds != FrameAnimTextureView.drawableIds) {
                    LogCatLog.w("EmeraldEyesVideoContainer4", "playAmaAudioEffect, unknown");
                } else {
                    LogCatLog.d("EmeraldEyesVideoContainer4", "playAmaAudioEffect, ANSWER_DRAWABLES");
                }

                if (this.frameAnimTextureView.getVisibility() != VISIBLE) {
                    this.frameAnimTextureView.setVisibility(VISIBLE);
                }
                this.frameAnimTextureView.bringToFront();
                // Stop before handing over the new frames. setAnimationData below keeps the old
                // frame ids and fps while the renderer still reports running, and start then
                // refuses with a warning.
                this.frameAnimTextureView.stop();

                FrameAnimTextureView textureView = this.frameAnimTextureView;
                LogCatLog.d("FrameAnimTextureView", "setAnimationData, resIds=" + resIds.length + ", fps=25");
                FrameAnimRenderer renderer = textureView.frameRenderer;
                if (renderer != null && renderer.isRunning) {
                    LogCatLog.w("FrameAnimTextureView", "setAnimationData, mFrameRenderer is running");
                } else {
                    textureView.frameResIds = resIds;
                    // At 25 fps each frame lasts 40 ms, so a 50-frame set plays in 2 s.
                    textureView.fps = 25;
                }

                LogCatLog.d("FrameAnimTextureView", "start");
                int[] frameResIds = textureView.frameResIds;
                String failure;
                // A null or empty frame set only logs a warning, and no renderer or fade-in is
                // created.
                if (frameResIds != null && frameResIds.length != 0) {
                    FrameAnimRenderer currentRenderer = textureView.frameRenderer;
                    if (currentRenderer == null || !currentRenderer.isRunning) {
                        // Start fully transparent, because the posted fade-in raises alpha from
                        // startTime over fadeDuration.
                        textureView.setAlpha(0.0F);
                        long startTime = System.currentTimeMillis();
                        int[] ids = textureView.frameResIds;
                        // Fade length depends on the frame set: sequenceIds take 600 ms,
                        // drawableIds 400 ms, and frameIds or any other set 300 ms.
                        long fadeDuration = ids == noSpeechIds ? 600L
                                : ids == FrameAnimTextureView.frameIds || ids != FrameAnimTextureView.drawableIds ? 300L : 400L;
                        FadeInRunnable fadeIn = new FadeInRunnable(textureView, startTime, fadeDuration);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(fadeIn);
                        textureView.post(fadeIn);
                        FrameAnimRenderer newRenderer = new FrameAnimRenderer(textureView);
                        textureView.frameRenderer = newRenderer;
                        LogCatLog.d("FrameAnimTextureView#FrameRenderer", "start, mIsRunning=" + newRenderer.isRunning);
                        if (newRenderer.isRunning) {
                            return;
                        }
                        // Reset the frame index and the nanosecond start time so timing counts
                        // from this start, not from an earlier run.
                        newRenderer.isRunning = true;
                        newRenderer.frameIndex = 0;
                        newRenderer.startTimeNanos = System.nanoTime();
                        // Decoding is dispatched at most once per renderer, guarded by
                        // decodeStarted.
                        if (!newRenderer.decodeStarted && textureView.frameResIds != null) {
                            newRenderer.decodeStarted = true;
                            Handler handler = newRenderer.handler;
                            TaskDispatchRunnable task = new TaskDispatchRunnable(17, newRenderer);
                            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                            DexAOPEntry.hanlerPostProxy(handler, task);
                        }
                        Choreographer.getInstance().postFrameCallback(newRenderer);
                        return;
                    }
                    failure = "start, mFrameRenderer is running";
                } else {
                    failure = "start, mFrameResIds is empty";
                }
                LogCatLog.w("FrameAnimTextureView", failure);
                return;
            }

            LogCatLog.i("EmeraldEyesVideoContainer4",
                    "playAmaAudioEffect, mIsMute=" + this.isMuted
                            + ", mIsMute=" + this.isMuted + ", mHasOpenAudioPanel=" + this.hasOpenAudioPanel);

            // When the effect is suppressed, only the audio playback state is refreshed.
            updateAudioPlaybackState();
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public final void onRemoveEntityInfo(String id, boolean ocr) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = id;
            args[2] = String.class;
            args[1] = ocr;
            args[3] = boolean.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "23").isSupported) {
                return;
            }
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "onRemoveEntityInfo, mId=" + id + ", ocr=" + ocr);
        if (ocr) {
            HashMap models = this.ocrRenderModels;
            LocalOcrDebugRenderModel model = (LocalOcrDebugRenderModel) models.remove(id);
            if (model != null && !TextUtils.isEmpty(model.translatedText)) {
                // Clear the flag once no remaining model carries translated text
                Iterator iterator = models.values().iterator();
                do {
                    if (!iterator.hasNext()) {
                        hasTranslateResult = false;
                        break;
                    }
                } while (TextUtils.isEmpty(((LocalOcrDebugRenderModel) iterator.next()).translatedText));
            }
            TranslateOverlayView overlay = translateOverlay;
            if (overlay != null) {
                // The overlay is refreshed even when the id had no model.
                overlay.setRenderModels(getSafeAreaRenderModels());
            }
        }
        if (debuggable) {
            appendDebugText("remove entity, mId=" + id + ", ocr=" + ocr);
            if (!ocr) {
                // Non-OCR debug entries exist only in debuggable builds, so they are removed only
                // there.
                debugEntityInfos.remove(id);
            }
        }
        FrameLayout layer = this.entityContainerLayer;
        // OCR entities are tagged "OCR_" plus their id in the layer, other entities by the bare
        // id, so one id can exist once per kind.
        View view = layer.findViewWithTag(ocr ? "OCR_" + id : id);
        if (view != null) {
            if (view instanceof EmeraldEyesVideoEntityContainer) {
                EmeraldEyesVideoEntityContainer container = (EmeraldEyesVideoEntityContainer) view;
                // Set before removeView below, while the container is still attached.
                container.setLeaveReasonWhenDetached("disappear");
                // In half-duplex mode the card collapses into the mini card. The snapshot and its
                // screen position are read before the view leaves the layer.
                if (LiveHalfDuplexMode.current.enabled) {
                    int[] location = new int[2];
                    View contentView = container.contentView;
                    MiniCardData data;
                    if (!(contentView instanceof WaterDropTextLayoutV3)) {
                        data = null;
                    } else {
                        data = ((WaterDropTextLayoutV3) contentView).getCollapseMiniCardSnapshot();
                        if (data != null) {
                            // The location is read only when a snapshot exists, and the mini-card
                            // call uses it only in that case.
                            contentView.getLocationOnScreen(location);
                        }
                    }
                    if (data != null) {
                        onCardDropToMini(data, location[0], location[1], container.getTextLayoutWidth(), container.getTextLayoutHeight());
                    } else {
                        LogCatLog.w("EmeraldEyesVideoContainer4", "onRemoveVideoEntityInfo, tryGetMiniCardDataWithLocation failed");
                    }
                }
            } else {
                LogCatLog.w("EmeraldEyesVideoContainer4", "onRemoveVideoEntityInfo, view is not instance of EmeraldEyesVideoEntityContainer");
            }
            // Remove without the layout transition, then restore it
            layer.setLayoutTransition(null);
            layer.removeView(view);
            layer.setLayoutTransition(layoutTransition);
            return;
        }
        // The maps and overlay above are already updated even when no view carries the tag.
        LogCatLog.w("EmeraldEyesVideoContainer4", "onRemoveVideoEntityInfo, view is null");
    }

    public final void requestPermissionAndPublishAudio(String reason, boolean resetAudioPanelView, boolean forceJumpSettingPageOnDenied) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                Object[] args = new Object[7];
                args[0] = reason;
                args[3] = String.class;
                args[1] = resetAudioPanelView;
                args[4] = boolean.class;
                args[2] = forceJumpSettingPageOnDenied;
                args[5] = boolean.class;
                args[6] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "24").isSupported) {
                    return;
                }
            }
            SharedPreferences preferences = SP.INSTANCE.preferences;
            boolean jump = true;
            boolean hasTriedRequestAudioPermission;
            // A null preferences instance counts as never having asked, so jump stays true.
            if (preferences != null && preferences.getBoolean("key_has_tried_request_audio_permission", false)) {
                hasTriedRequestAudioPermission = true;
            } else {
                hasTriedRequestAudioPermission = false;
            }
            // Only jump to the settings page on the first request, unless forced
            if (!forceJumpSettingPageOnDenied && hasTriedRequestAudioPermission) {
                jump = false;
            }
            LogCatLog.d("EmeraldEyesVideoContainer4",
                    "requestPermissionAndPublishAudio, reason=" + reason + ", resetAudioPanelView=" + resetAudioPanelView
                            + ", forceJumpSettingPageOnDenied=" + forceJumpSettingPageOnDenied + ", hasTriedRequestAudioPermission=" + hasTriedRequestAudioPermission + ", jump=" + jump
                            + ", mHasStartAudioRecord=" + hasStartAudioRecord + ", mOpenAudioPanelRequestAudioPermissionExecuted=" + openAudioPanelRequestAudioPermissionExecuted);
            // Track data is created and started once, then reused by later requests.
            if (amaTrackData == null) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "requestPermissionAndPublishAudio, init mLiveAmaTrackData");
                (amaTrackData = new EmeraldLiveAmaTrackData2(viewModel.trackSource)).start();
            }
            Context context = getContext();
            // Both callbacks carry resetAudioPanelView. They differ only in their mode argument.
            AudioPermissionTask onGranted = new AudioPermissionTask(this, resetAudioPanelView, 0);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(onGranted);
            AudioPermissionTask onDenied = new AudioPermissionTask(this, resetAudioPanelView, 2);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(onDenied);
            PermissionUtils.requestPermission(context, "android.permission.RECORD_AUDIO", jump, onGranted, onDenied);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public final void amaOpenSession(String sessionId) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(sessionId, this, redirect, "25", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesVideoContainer4",
                "amaOpenSession, isFusion=true, sessionId=" + sessionId + ", mPendingStartAudioPublishWhenConnected=" + this.pendingStartAudioPublishWhenConnected
                        + ", mOpenAudioPanelRequestAudioPermissionExecuted=" + openAudioPanelRequestAudioPermissionExecuted);
        appendDebugText("fusionRT \u94fe\u8defopen_session\u6210\u529f\uff0cisFusion=true, sessionId=" + sessionId);
        // Set before the pending runnable runs, so that code already sees the session as open.
        sessionOpened = true;
        // A pending publish takes precedence. When one exists, the sequence effect and the
        // permission request below are skipped.
        Runnable pending = this.pendingStartAudioPublishWhenConnected;
        if (pending != null) {
            pending.run();
            // The field is cleared only after run returns, so the same runnable is not repeated on
            // a later session open. If run throws, the field keeps it.
            this.pendingStartAudioPublishWhenConnected = null;
            return;
        }
        // Re-request only if opening the audio panel already ran the permission flow. The settings
        // page is not forced and the panel is not reset.
        if (openAudioPanelRequestAudioPermissionExecuted) {
            playAmaAudioEffect(FrameAnimTextureView.sequenceIds);
            requestPermissionAndPublishAudio("amaOpenSession", false, false);
        }
    }

    public final void resetShowSilenceDialogRunnable(String reason) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(reason, this, redirect, "26", String.class, void.class).isSupported) {
                return;
            }
            LogCatLog.d("EmeraldEyesVideoContainer4", "resetShowSilenceDialogRunnable, reason=".concat(reason));
            ContainerActionRunnable previous = silenceDialogRunnable;
            if (previous != null) {
                removeCallbacks(previous);
            }
            ContainerActionRunnable runnable = new ContainerActionRunnable(this, 8);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            silenceDialogRunnable = runnable;
            // Each call restarts the countdown. For example, 5000 fires the silence action 5 s
            // after the latest reset. A value of 0 or less only cancels the previous runnable,
            // leaving an unposted one in the field.
            long delay = liveAmaSilenceDuration;
            if (delay > 0L) {
                postDelayed(runnable, delay);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public final void onScaleBegin() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "27", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "onScaleBegin");
        if (!scaleDisabled && !interactionLocked) {
            // Zero or less means the ratio is still unknown. Without a page callback it stays 0
            // and is fetched again on the next gesture.
            if (maxZoomRatio <= 0.0F) {
                PageListener.PageCallback callback = this.pageCallback;
                maxZoomRatio = callback != null ? callback.getMaxZoomRatio() : 0.0F;
            }
            // Zoom tracking starts fresh for every pinch.
            zoomChanged = false;
            scaleFactor = 0.0F;
            AutoTrackerUtils.builder(this, ActivityUtils.getActivity(getContext())).spm("a4435.b101913.c372486.d526606")
                    .addParams("tab_name", "KNOWLEDGE").addParams("type", "2").addManualSpm(true).click();
            EmeraldEyesVideoViewModel model = this.viewModel;
            // Translation wins over imagination, and knowledge is the default, also when there is
            // no view model.
            String subtab = model != null && model.isTranslationMode() ? "translation" : model != null && model.isImaginationMode() ? "imagination" : "knowledge";
            AutoTrackerUtils.builder(this, ActivityUtils.getActivity(getContext())).spm("a5053.b128181.c423841.d707248")
                    .addParams("live_id", AutoTrackerUtils.getLiveId()).addParams("subtab", subtab).click();
        }
    }

    public final void resumeAudioPlayer() {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "28", void.class).isSupported) {
                return;
            }
            LogCatLog.d("EmeraldEyesVideoContainer4", "resumeAudioPlayer, mDetailPageVisible = " + detailPageVisible);
            // Cleared even while the detail page is visible. In that case nothing resumes and the
            // later unmute no longer triggers it.
            shouldResumeWhenUnmute = false;
            if (!detailPageVisible) {
                EmeraldEyesVideoViewModel model = this.viewModel;
                LogCatLog.d("EmeraldEyesVideoViewModel", "resumeAudioPlayer");
                LogCatLog.d("EmeraldEyesVideoViewModel", "resumeAudioPlayer, audioEndpoint=null");
                EmeraldEyesActionRunnable action = new EmeraldEyesActionRunnable(model);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(action);
                // Resume is posted as an action on the view model, not run inline.
                model.postAction(action);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public final void resumeAudioPlayerAndTryUnmute(String reason) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(reason, this, redirect, "30", String.class, void.class).isSupported) {
            return;
        }
        boolean autoAmaEnabled;
        try {
            // Any value other than "true" in any case disables this, including a null config and a
            // failed read.
            autoAmaEnabled = "true".equalsIgnoreCase(AlipayUtils.getConfig("config_emerald_ama_mic_state_autoama_new"));
        } catch (Throwable e) {
            LogCatLog.e("AlipayUtils", "enableAmaMicStateAutoAmaNew", e);
            autoAmaEnabled = false;
        }
        boolean isFullDuplex = this.fullDuplex;
        LogCatLog.i("EmeraldEyesVideoContainer4",
                "resumeAudioPlayerAndTryUnmute, reason=" + reason + ", fullDuplex=" + isFullDuplex + ", mIsMuteCache=" + isMuteCache
                        + ", isEnabledLiveAutoAMA=" + autoAmaEnabled + ", mHasOpenAudioPanel=" + hasOpenAudioPanel);
        // Without auto AMA or an open audio panel, the mute state and the player are left
        // untouched.
        if (autoAmaEnabled || hasOpenAudioPanel) {
            // Restore the mute state cached earlier and push it to the view model.
            boolean muted = isMuted = isMuteCache;
            viewModel.setMute(muted);
            if (isMuted) {
                // Playback resumes only after unmuting.
                shouldResumeWhenUnmute = true;
            } else {
                resumeAudioPlayer();
                // The microphone is unmuted only in full duplex once recording has started.
                // fullDuplex is read once at entry.
                if (isFullDuplex && hasStartAudioRecord) {
                    setMicMuted(false);
                }
            }
        }
    }

    public final void runAutoAmaChainOnEnter(String reason) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(reason, this, redirect, "32", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4",
                "runAutoAmaChainOnEnter, reason=" + reason + ", mHasCameraPermission=" + hasCameraPermission);
        if (audioPanelActionView != null && audioPanelView != null) {
            // These flags are reset before the permission checks, so the early returns below still
            // leave a clean state.
            hasStartAudioRecord = false;
            shouldResumeWhenUnmute = false;
            openAudioPanelRequestAudioPermissionExecuted = false;
            audioPermissionTask = null;
            if (!hasCameraPermission) {
                LogCatLog.w("EmeraldEyesVideoContainer4", "runAutoAmaChainOnEnter, no camera permission");
                return;
            }
            ILensApiService service = ComponentService.get(ILensApiService.class);
            // A missing service counts as the guide not shown, so a Senlin entry without it stops
            // here.
            boolean hasShownGuide = service != null && service.hasShowCameraPermissionGuideDialogSenlin();
            if (isFromSenlin() && !hasShownGuide) {
                LogCatLog.w("EmeraldEyesVideoContainer4",
                        "runAutoAmaChainOnEnter, skip because isFromSenlin && !hasShowCameraPermissionGuideDialogSenlin");
                return;
            }
            // Marked started only after the camera and Senlin checks pass.
            autoAmaStarted = true;
            boolean hasAudioPermission = PermissionUtils.hasAudioPermission(getContext());
            LogCatLog.d("EmeraldEyesVideoContainer4", "runAutoAmaChainOnEnter, hasAudioPermission=" + hasAudioPermission);
            // The action state is shown before the request so the panel reflects permission while
            // the dialog is pending.
            audioPanelActionView.setActionState(hasAudioPermission ? "preparing" : "no_audio_permission");
            // The panel is reset on grant, and the settings page is opened only on the first ever
            // request.
            requestPermissionAndPublishAudio(reason, true, false);
            return;
        }
        LogCatLog.w("EmeraldEyesVideoContainer4", "runAutoAmaChainOnEnter, audio panel views not inflated");
    }
}
