package com.alipay.android.phone.lens.emerald;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.models.EmeraldEyesVideoEntityInfo;
import com.alipay.android.phone.lens.emerald.models.LastFrameInfo;
import com.alipay.android.phone.lens.emerald.models.LocalOcrDebugRenderModel;
import com.alipay.android.phone.lens.emerald.widgets.ShadowImageView;
import com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationModeContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelActionView3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveSidebarTooltip;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesVideoEntityContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveAmaTrackData2;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.FrameAnimTextureView;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.MultiModalDebugPanel;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.VideoFrameSimulator;
import com.alipay.android.phone.lens.emerald.widgets.translate.TranslateOverlayView;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.MiniCardView;
import com.alipay.android.phone.lens.emerald.zoom.ZoomView;
import com.alipay.android.phone.lens.obfuscated.ContainerActionRunnable;
import com.alipay.android.phone.lens.obfuscated.VideoContainerTaskRunnable;
import com.alipay.android.phone.lens.obfuscated.LensLabels;
import com.alipay.android.phone.lens.obfuscated.EmeraldEyesActionRunnable;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.AsyncLayoutInflater;
import com.alipay.android.phone.lens.utils.PermissionUtils;
import com.alipay.android.phone.lens.utils.TraceUtils;
import com.alipay.android.phone.multimedia.rtcapi.interf.event.AuthContent;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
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
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.IntentPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SegmentTextPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SubEntityPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;
import com.pelrilia.leopard.api.callback.LeopardLensCallback;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.pelrilia.leopard.lensdetail.page.callback.LensActionDetailCallback;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import util.tuple.BooleanPair;

/**
 * RelativeLayout-based container that reacts to pause, resume and stop, and places one entity
 * container view per entity id over the camera preview. Any state that onResume reads is set in
 * onStop and onPause, so the three methods have to change together.
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens", BundleName = "multiplatform-phone-product_lens")
public final class EmeraldEyesVideoContainer4 extends TouchableRelativeLayout
        implements SharedPreferences.OnSharedPreferenceChangeListener,
        EmeraldEyesInputPanelContainer.KeyboardListener,
        EmeraldEyesVideoViewModel.Callback,
        EmeraldEyesVideoViewModel.DebugCallback,
        IEmeraldEyesVideoContainer,
        TouchableRelativeLayout.OnTouchEventListener,
        EmeraldEyesAudioPanelActionView3.Listener,
        EmeraldEyesVideoEntityContainer.Callback,
        H5DataProcessor.ProcessorCallback,
        ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub,
        ViewGroup_onLayout_boolean$int$int$int$int_stub,
        View_onTouchEvent_androidviewMotionEvent_stub, IEventSubscriber, NetworkUtil.NetworkListener,
        LensActionDetailCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When true, onUpsertVideoEntityInfo also stores each entity's bounds in callbackMap and
     * requests a redraw.
     */
    public static final boolean debuggable = LoggingUtil.isDebuggable(null);
    public ImaginationModeContainer imaginationContainer;
    public boolean keyboardShowing;
    public MultiModalDebugPanel debugPanel;
    public VideoFrameSimulator videoFrameSimulator;
    public boolean isFrameLocked;
    public boolean audioSessionOpening;
    public boolean removeCurrentAmaBySendMessage;
    /**
     * Non-null means a delayed mid task is already posted, and onUpsertVideoEntityInfo will not
     * post another one.
     */
    public ContainerActionRunnable midDelayTask;
    public boolean resultPageAttached;
    public boolean foreground;
    public String lastInputText;
    public boolean isOnStopBefore;
    public ShadowImageView shadowImageView;
    public boolean hasCameraPermission;
    public boolean isJumpToSettingPage;
    public ImageView backgroundImageView;
    public EmeraldEyesLiveSidebarTooltip sidebarTooltip;
    public EmeraldEyesLiveSidebarTooltip secondarySidebarTooltip;
    public float downX;
    public float downY;
    public int touchSlop;
    public MiniCardView miniCardView;
    public TorchExposureEvent exposureEvent;
    public VelocityTracker velocityTracker;
    public EmeraldLiveAmaTrackData2 amaTrackData;
    public LastFrameInfo lastFrameInfo;
    public String chatQueryId;
    public float zoomScale;
    public boolean active;
    public boolean interactionLocked;
    public boolean isAttached;
    public boolean hasEntityContainer;
    public boolean feedbackShowing;
    public boolean inputPanelShowing;
    public boolean videoTrackingEnabled;
    public boolean isDisabledState;
    public boolean detailPageVisible;
    public Long cachedTimestamp;
    public String audioFilePath;
    public String currentFrameId;
    public VideoContainerTaskRunnable linkReadyTimeoutTask;
    public EmeraldEyesVideoViewModel viewModel;
    public AsyncLayoutInflater layoutInflater;
    public String connectionState;
    public String amaGenerateState;
    public int containerWidth;
    public int containerHeight;
    /**
     * Entity id to bounds, filled only when debuggable. On the translate path the lookup can
     * therefore return null, and that null is passed into the render model.
     */
    public HashMap callbackMap;
    public HashMap actionMap;
    /**
     * Entity id to the time the id was first seen in translate mode. An entry is written once and
     * never overwritten here.
     */
    public HashMap sessionParams;
    /**
     * Entity ids whose translation cost has already been reported, so metric 4106 is counted at
     * most once per id.
     */
    public HashSet dismissedTips;
    public boolean isLayoutDone;
    public ZoomView zoomView;
    public FrameLayout entityContainerLayer;
    public FrameAnimTextureView frameAnimTextureView;
    public TranslateOverlayView translateOverlay;
    /**
     * Delay before the mid task runs once the same most-central entity is seen again.
     */
    public long midDelayMillis;
    public LeopardLensCallback lensCallback;

    /**
     * Stops audio playback and recording and unregisters the sensor listener. The isOnPauseBefore
     * flag set here is what lets onResume resume the audio player.
     */
    public final void onPause() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // When the redirect reports the call as supported, the rest of the method is skipped.
            if (redirect != null && PatchProxy.proxy(this, redirect, "12", void.class).isSupported) {
                return;
            }
            LogCatLog.i("EmeraldEyesVideoContainer4", "onPause");
            final EmeraldEyesVideoViewModel emeraldEyesVideoViewModel = this.viewModel;
            LogCatLog.i("EmeraldEyesVideoViewModel", "onPause");
            emeraldEyesVideoViewModel.isOnPauseBefore = true;
            emeraldEyesVideoViewModel.interruptAudioPlayerInternal(true, false);
            emeraldEyesVideoViewModel.stopRecording();
            SensorManager sensorManager = emeraldEyesVideoViewModel.sensorManager;
            if (sensorManager != null) {
                DexAOPEntry.android_hardware_SensorManager_unregisterListener(sensorManager, emeraldEyesVideoViewModel);
                // Returning right after unregistering keeps the warning below only for the case
                // where the sensor manager is null.
                return;
            }
            LogCatLog.w("EmeraldEyesVideoViewModel", "onPause, mSensorManager is null");
        } catch (Throwable thrown) {
            // Any failure from the steps above, checked or not, is rethrown instead of swallowed.
            throw rethrow(thrown);
        }
    }

    public final void onResume() throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "14", void.class).isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesVideoContainer4", "onResume, mConnectionState=" + connectionState);
        BuryRecord.recordCommonApplicationNotification("onMoveToForeground");
        foreground = true;
        final EmeraldEyesVideoViewModel emeraldEyesVideoViewModel = viewModel;
        final String config2 = AlipayUtils.getConfig2("config_emerald_fix_resume_audio_player_on_resume");
        // An empty config counts as enabled. Only a non-empty value other than "true" (any case)
        // turns the audio-player resume off.
        final boolean fixResumeAudioPlayerOnResume = TextUtils.isEmpty(config2) || "true".equalsIgnoreCase(config2);
        LogCatLog.i("EmeraldEyesVideoViewModel", "onResume, fixResumeAudioPlayerOnResume=" + fixResumeAudioPlayerOnResume + ", mIsOnPauseBefore=" + emeraldEyesVideoViewModel.isOnPauseBefore + ", mIsOnStopBefore=" + emeraldEyesVideoViewModel.isOnStopBefore + ", mConnectionState=" + emeraldEyesVideoViewModel.connectionState + ", mAmaOpenSessionTimestamp=" + emeraldEyesVideoViewModel.amaOpenSessionTimestamp);
        if (emeraldEyesVideoViewModel.sensorManager != null) {
            // Type 10 is Sensor.TYPE_LINEAR_ACCELERATION and type 4 is Sensor.TYPE_GYROSCOPE. Rate
            // 1 is SensorManager.SENSOR_DELAY_GAME. A missing sensor is only logged, and the other
            // sensor still registers.
            Sensor defaultSensor = DexAOPEntry.android_hardware_SensorManager_getDefaultSensor_proxy(emeraldEyesVideoViewModel.sensorManager, 10);
            if (defaultSensor != null) {
                DexAOPEntry.android_hardware_SensorManager_registerListener(emeraldEyesVideoViewModel.sensorManager, emeraldEyesVideoViewModel, defaultSensor, 1);
            } else {
                LogCatLog.w("EmeraldEyesVideoViewModel", "onResume, accelerometer is null");
            }
            Sensor gyroscopeSensor = DexAOPEntry.android_hardware_SensorManager_getDefaultSensor_proxy(emeraldEyesVideoViewModel.sensorManager, 4);
            if (gyroscopeSensor != null) {
                DexAOPEntry.android_hardware_SensorManager_registerListener(emeraldEyesVideoViewModel.sensorManager, emeraldEyesVideoViewModel, gyroscopeSensor, 1);
            } else {
                LogCatLog.w("EmeraldEyesVideoViewModel", "onResume, gyroscope is null");
            }
        } else {
            LogCatLog.w("EmeraldEyesVideoViewModel", "onResume, mSensorManager is null");
        }
        // The player is resumed only after a pause without a stop, and only once a session has
        // been opened (timestamp > 0). After a stop, the reconnect further down takes over
        // instead.
        if (fixResumeAudioPlayerOnResume && emeraldEyesVideoViewModel.isOnPauseBefore && !emeraldEyesVideoViewModel.isOnStopBefore && emeraldEyesVideoViewModel.amaOpenSessionTimestamp > 0) {
            LogCatLog.d("EmeraldEyesVideoViewModel", "resumeAudioPlayer");
            LogCatLog.d("EmeraldEyesVideoViewModel", "resumeAudioPlayer, audioEndpoint=null");
            EmeraldEyesActionRunnable resumeAudioTask = new EmeraldEyesActionRunnable(emeraldEyesVideoViewModel);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(resumeAudioTask);
            emeraldEyesVideoViewModel.postToWorker(resumeAudioTask);
        }
        // Both flags must be cleared after the check above. Clearing them earlier would mean the
        // audio player is never resumed.
        emeraldEyesVideoViewModel.isOnPauseBefore = false;
        emeraldEyesVideoViewModel.isOnStopBefore = false;
        if (this.videoFrameSimulator != null) {
            this.videoFrameSimulator.startSimulation();
        }
        final int visibility = getVisibility();
        final boolean isEnabledLiveAutoAMANew = isAmaMicStateAutoAmaNewEnabled();
        LogCatLog.i("EmeraldEyesVideoContainer4", "startShowDetectTips, visibility=" + visibility + ", isEnabledLiveAutoAMA=" + isEnabledLiveAutoAMANew + ", mIsOnStopBefore=" + this.isOnStopBefore + ", mIsResultPageAttached=" + this.resultPageAttached + ", mDetailPageVisible=" + this.detailPageVisible + ", mHasCameraPermission=" + this.hasCameraPermission + ", mIsJumpToSettingPage=" + this.isJumpToSettingPage);
        // From here on, the work runs only when returning from onStop. A resume after a plain
        // pause ends here.
        if (!this.isOnStopBefore) {
            return;
        }
        // Both flags are consumed before the visibility check. A resume while hidden or behind the
        // detail page therefore still clears them, and a later resume will not reconnect.
        this.isOnStopBefore = false;
        final boolean jumpedToSettingPage = this.isJumpToSettingPage;
        this.isJumpToSettingPage = false;
        if (visibility != 0 || this.detailPageVisible) {
            return;
        }
        // The old value is kept so that a permission granted while away can be detected and the
        // audio publish requested below.
        final boolean hadCameraPermission = this.hasCameraPermission;
        this.hasCameraPermission = PermissionUtils.hasCameraPermission(getContext());
        if (!this.hasCameraPermission) {
            // No camera permission: only a return from the settings page notifies the lens
            // callback. Any other resume without permission does nothing.
            if (jumpedToSettingPage) {
                if (this.lensCallback != null) {
                    this.lensCallback.notifyLensEvent(1044754, Collections.emptyMap());
                    return;
                } else {
                    LogCatLog.w("EmeraldEyesVideoContainer4", "onResume, no camera permission, mLensCallback is null");
                    return;
                }
            }
            LogCatLog.d("EmeraldEyesVideoContainer4", "onResume, no camera permission, do nothing");
            return;
        }
        appendDebugText("onResume, connect");
        connect("enterForeground");
        // Runs only when the permission has just been granted. If it was already held before,
        // nothing is requested again.
        if (isEnabledLiveAutoAMANew && !hadCameraPermission) {
            requestPermissionAndPublishAudio("startShowDetectTips", true, false);
        }
        if (this.resultPageAttached) {
            return;
        }
        // Stale entity views from before the stop are removed unless the result page is on top.
        clearEntityContainer("enterBackground", false);
    }

    @Override
    public final void onNotifyEvent(AuthContent authContent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(authContent, this, redirect, "13", AuthContent.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "onNotifyEvent, content=" + authContent);
        // A null event is ignored. The link-ready timeout is cancelled only when the poor-network
        // flag is enabled.
        if (authContent != null && authContent.isLinkReady() && AlipayUtils.isPoorNetworkT2Enabled()) {
            LogCatLog.i("EmeraldEyesVideoContainer4", "onNotifyEvent, link ready");
            removeCallbacks(this.linkReadyTimeoutTask);
        }
    }

    @Override
    public final void onUpsertVideoEntityInfo(EmeraldEyesVideoEntityInfo emeraldEyesVideoEntityInfo) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(emeraldEyesVideoEntityInfo, this, redirect, "15", EmeraldEyesVideoEntityInfo.class, void.class).isSupported) {
                return;
            }
            // This is the only guard with a side effect: when the connection is not "connected",
            // existing entity views are cleared. Every later guard just drops the update.
            if (!TextUtils.equals(this.connectionState, "connected")) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "onUpsertVideoEntityInfo, not connected");
                clearEntityContainer("disconnected", true);
                return;
            }
            // 0 is View.VISIBLE.
            if (getVisibility() != 0) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "onUpsertVideoEntityInfo, not visible");
                return;
            }
            if (this.resultPageAttached) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "onUpsertVideoEntityInfo, result page attached");
                return;
            }
            if (isDisabledState) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "onUpsertVideoEntityInfo, result page attached");
                return;
            }
            if (this.keyboardShowing) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "onUpsertVideoEntityInfo, keyboard showing");
                return;
            }
            if (this.feedbackShowing) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "onUpsertVideoEntityInfo, feedback showing");
                return;
            }
            if (!this.videoTrackingEnabled) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "onUpsertVideoEntityInfo, video tracking disabled");
                return;
            }
            String mid = emeraldEyesVideoEntityInfo.entityId;
            // Translate path. It always returns before the entity container code below, so those
            // views are never created for entities with points.
            if (emeraldEyesVideoEntityInfo.hasPoints) {
                LogCatLog.i("EmeraldEyesVideoContainer4", "translate onUpsertVideoEntityInfo, entityInfo=" + JSON.toJSONString(emeraldEyesVideoEntityInfo));
                EmeraldEyesVideoViewModel emeraldEyesVideoViewModel = this.viewModel;
                if (emeraldEyesVideoViewModel.isTranslateMode()) {
                    // Records the first time this id was seen. Later updates keep the original
                    // start time, so the cost below covers the whole wait.
                    if (!this.sessionParams.containsKey(mid)) {
                        this.sessionParams.put(mid, Long.valueOf(System.currentTimeMillis()));
                        LogCatLog.i("EmeraldEyesVideoContainer4", "translate\u57cb\u70b94106: \u8bb0\u5f55\u8d77\u59cb\u70b9, mid=" + mid);
                    }
                    EmeraldEyesFunFactItem funFactItem = getFunFactItem(emeraldEyesVideoEntityInfo);
                    String translatedText = null;
                    if (funFactItem != null) {
                        LogCatLog.i("EmeraldEyesVideoContainer4", "translate onUpsertVideoEntityInfo, funFactItem=" + JSON.toJSONString(funFactItem));
                        // Only the first sub-entity is read. Its non-empty translated segments are
                        // joined in order, for example "Hel", "", "lo" gives "Hello". If none are
                        // non-empty, translatedText stays null.
                        List<SubEntityPB> subEntityList = funFactItem.getSubEntityList();
                        if (subEntityList != null && !subEntityList.isEmpty()) {
                            SubEntityPB subEntityPB = subEntityList.get(0);
                            if (subEntityPB.segmentTextList != null && !subEntityPB.segmentTextList.isEmpty()) {
                                StringBuilder sb = new StringBuilder();
                                for (SegmentTextPB segmentTextPB : subEntityPB.segmentTextList) {
                                    if (!TextUtils.isEmpty(segmentTextPB.translatedText)) {
                                        sb.append(segmentTextPB.translatedText);
                                    }
                                }
                                if (sb.length() > 0) {
                                    translatedText = sb.toString();
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(translatedText)) {
                        Long startTime = (Long) this.sessionParams.get(mid);
                        // The cost is reported only once per id, and only when a start time
                        // exists. Example: first seen at 1000 ms and translated at 1350 ms gives
                        // cost "350".
                        if (startTime != null && !this.dismissedTips.contains(mid)) {
                            this.dismissedTips.add(mid);
                            long currentTimeMillis = System.currentTimeMillis();
                            long cost = currentTimeMillis - startTime.longValue();
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("mid", mid);
                            hashMap.put("cost", String.valueOf(cost));
                            PerfMonitorManager.commonCount("4106", 1, hashMap);
                            LogCatLog.i("EmeraldEyesVideoContainer4", "translate\u57cb\u70b94106: \u6536\u5230\u7b2c\u4e00\u6761MID\u2192\u8be5MID\u6709\u7ffb\u8bd1\u7ed3\u679c\u8017\u65f6, mid=" + mid + ", startTime=" + startTime + ", endTime=" + currentTimeMillis + ", cost=" + cost + "ms");
                        }
                    }
                    boolean hasTranslation = !TextUtils.isEmpty(translatedText);
                    if (hasTranslation) {
                        this.hasEntityContainer = true;
                    }
                    RectF rectF = (RectF) this.callbackMap.get(mid);
                    // The render model is stored even without a translation. The overlay receives
                    // the whole set produced by getSafeAreaRenderModels, not just this entity.
                    LocalOcrDebugRenderModel localOcrDebugRenderModel = new LocalOcrDebugRenderModel(mid, rectF, emeraldEyesVideoEntityInfo.coordsFirst, emeraldEyesVideoEntityInfo.coordsSecond, translatedText, emeraldEyesVideoEntityInfo.mostCentral, emeraldEyesVideoEntityInfo.index);
                    this.actionMap.put(mid, localOcrDebugRenderModel);
                    TranslateOverlayView translateOverlayView = this.translateOverlay;
                    if (translateOverlayView != null) {
                        translateOverlayView.setLiveId(emeraldEyesVideoViewModel.liveId);
                        translateOverlayView.setOcrId(emeraldEyesVideoViewModel.ocrId);
                        translateOverlayView.setRenderModels(getSafeAreaRenderModels());
                    }
                }
                // Both fields track the most-central entity id on this path too, so a later
                // non-translate update compares against it.
                if (emeraldEyesVideoEntityInfo.mostCentral) {
                    this.audioFilePath = mid;
                    this.lastInputText = mid;
                }
                this.currentFrameId = emeraldEyesVideoEntityInfo.frameId;
                return;
            }
            // Set for every entity, not only the most-central one. The debug bounds and the tag
            // below use it.
            this.audioFilePath = mid;
            RectF bounds = emeraldEyesVideoEntityInfo.bounds;
            boolean isMostCentral = emeraldEyesVideoEntityInfo.mostCentral;
            LogCatLog.d("EmeraldEyesVideoContainer4", "onUpsertVideoEntityInfo, mId=" + this.audioFilePath + ", rectF=" + bounds + ", sceneResult=" + emeraldEyesVideoEntityInfo.sceneResult + ", isMostCentral=" + isMostCentral + ", mAmaGenerateState=" + this.amaGenerateState);
            if (isMostCentral) {
                // lastInputText still holds the previous most-central id at this point. It is
                // updated only at the end of this block, so the comparison must come first.
                if (!TextUtils.equals(this.lastInputText, this.audioFilePath)) {
                    hideCardNetworkNoticeTips("midChange");
                    resetShowSilenceDialog("midChange");
                } else if (this.midDelayTask == null) {
                    ContainerActionRunnable midDelayRunnable = new ContainerActionRunnable(this, 10);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(midDelayRunnable);
                    this.midDelayTask = midDelayRunnable;
                    postDelayed(midDelayRunnable, this.midDelayMillis);
                }
                EmeraldEyesFunFactItem funFactItem = getFunFactItem(emeraldEyesVideoEntityInfo);
                if (funFactItem != null) {
                    IntentPB intentPB = funFactItem.getIntent();
                    // The frame id changes only when the fun fact carries an intent. Otherwise the
                    // previous value stays.
                    if (intentPB != null) {
                        this.currentFrameId = intentPB.frameId;
                    }
                }
                this.lastInputText = this.audioFilePath;
            }
            if (debuggable) {
                this.callbackMap.put(this.audioFilePath, bounds);
                postInvalidateOnAnimation();
            }
            final SceneResultPB sceneResultPB = emeraldEyesVideoEntityInfo.sceneResult;
            // Without a scene result, no entity view is created or moved.
            if (sceneResultPB == null) {
                return;
            }
            String tag = this.audioFilePath;
            if (emeraldEyesVideoEntityInfo.hasPoints) {
                tag = "OCR_" + tag;
            }
            // Views are matched by tag, so each id has at most one entity container in the layer.
            View findViewWithTag = this.entityContainerLayer.findViewWithTag(tag);
            if (findViewWithTag instanceof EmeraldEyesVideoEntityContainer) {
                final EmeraldEyesVideoEntityContainer emeraldEyesVideoEntityContainer = (EmeraldEyesVideoEntityContainer) findViewWithTag;
                BooleanPair upsertResult = emeraldEyesVideoEntityContainer.setEntityInfo(emeraldEyesVideoEntityInfo);
                boolean isExpanded = ((Boolean) upsertResult.first).booleanValue();
                boolean moveWithoutAnimation = ((Boolean) upsertResult.second).booleanValue();
                if (isExpanded) {
                    hideCardNetworkNoticeTips("isExpanded");
                }
                // The view is centred on the bounds using its minimum text size. Example: centerX
                // 500 and min width 200 give translationX 400.
                final float centerX = bounds.centerX() - (emeraldEyesVideoEntityContainer.getTextLayoutMinWidth() / 2.0f);
                final float centerY = bounds.centerY() - (emeraldEyesVideoEntityContainer.getTextLayoutMinHeight() / 2.0f);
                if (moveWithoutAnimation) {
                    // The running animation is cancelled before snapping, so it cannot overwrite
                    // the new position.
                    emeraldEyesVideoEntityContainer.animate().cancel();
                    emeraldEyesVideoEntityContainer.setTranslationY(centerY);
                    emeraldEyesVideoEntityContainer.setTranslationX(centerX);
                    return;
                }
                emeraldEyesVideoEntityContainer.animate().cancel();
                emeraldEyesVideoEntityContainer.animate().translationX(centerX).translationY(centerY).start();
                return;
            }
            // A non-container view holding the same tag is removed so the tag stays unique.
            if (findViewWithTag != null) {
                this.entityContainerLayer.removeView(findViewWithTag);
            }
            TraceUtils.beginSection("EmeraldEyesVideoEntityContainer#ctor");
            EmeraldEyesVideoEntityContainer newEntityContainer = new EmeraldEyesVideoEntityContainer(getContext());
            TraceUtils.endSection();
            // -2 is WRAP_CONTENT. A new container is placed at its position without animation.
            this.entityContainerLayer.addView(newEntityContainer, new RelativeLayout.LayoutParams(-2, -2));
            newEntityContainer.setTag(tag);
            newEntityContainer.setCallback(this);
            final float newCenterX = bounds.centerX() - (newEntityContainer.getTextLayoutMinWidth() / 2.0f);
            final float newCenterY = bounds.centerY() - (newEntityContainer.getTextLayoutMinHeight() / 2.0f);
            newEntityContainer.setTranslationY(newCenterY);
            newEntityContainer.setTranslationX(newCenterX);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Marks both this container and the view model as stopped. This blocks the audio-player resume
     * in onResume and makes it reconnect instead.
     */
    public final void onStop() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "16", void.class).isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesVideoContainer4", "onStop");
        appendDebugText("onStop, disconnect");
        BuryRecord.recordCommonApplicationNotification("onMoveToBackground");
        final EmeraldEyesVideoViewModel emeraldEyesVideoViewModel = this.viewModel;
        LogCatLog.i("EmeraldEyesVideoViewModel", "onStop");
        emeraldEyesVideoViewModel.isOnStopBefore = true;
        this.foreground = false;
        this.isOnStopBefore = true;
        // The frame lock is released so the next resume starts unlocked.
        if (this.isFrameLocked) {
            this.isFrameLocked = false;
            setFrameLocked(false);
        }
        ImaginationModeContainer imaginationModeContainer = this.imaginationContainer;
        // The imagination container is reset only when the view model is in imagination mode.
        if (imaginationModeContainer != null && emeraldEyesVideoViewModel.isImaginationMode()) {
            LogCatLog.d("ImaginationModeContainer", "resetForBackground, state=".concat(LensLabels.modeLabel(imaginationModeContainer.state)));
            imaginationModeContainer.startClicked = false;
            imaginationModeContainer.transitionTo(1);
        }
        clearEntityContainer("enterBackground", false);
        dismissSidebarTooltips();
        this.frameAnimTextureView.stop();
        disconnect(String.valueOf(-6));
        EmeraldLiveAmaTrackData2 trackData = this.amaTrackData;
        // Track data is ended once and then nulled, so a second onStop does not report the session
        // again.
        if (trackData != null) {
            trackData.onAmaEnd(this.chatQueryId, "enterBackground", null, null);
            this.amaTrackData = null;
        }
    }
}
