package com.alipay.android.phone.lens.emerald;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;
import com.alipay.android.phone.lens.LensRender;
import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.emerald.event.FavoriteEvent;
import com.alipay.android.phone.lens.emerald.sync.EmeraldEyesSyncOperation;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.CustomTabLayout;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelViewV3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveAmaTrackData2;
import com.alipay.android.phone.lens.emerald.zoom.ZoomView;
import com.alipay.android.phone.lens.obfuscated.LocationAndBuryRunnable;
import com.alipay.android.phone.lens.obfuscated.UiActionRunnable;
import com.alipay.android.phone.lens.ui.OperationValidCheck;
import com.alipay.android.phone.lens.ui.PicSelector;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessorWrap;
import com.alipay.android.phone.lens.utils.PermissionUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.scan.arplatform.config.PageListener;
import com.pelrilia.leopard.api.ILeopardInputService;
import com.pelrilia.leopard.api.callback.LeopardLensCallback;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.pelrilia.leopard.lensdetail.page.ILensDetailNativePage;
import java.util.HashMap;
import org.json.JSONObject;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesUiController implements IEventSubscriber, PicSelector.OnPictureSelectedResultCallback, EmeraldEyesResultContainer.OnResultDialogDisplayListener, EmeraldEyesSyncOperation.EmeraldEyesSyncCallback, EmeraldEyesVideoContainer.Callback, CustomTabLayout.TabChangeListener {

    /**
     * Shared by all instances, because the field is static. It selects the identify mode sent in
     * lens events. onSchemeImageReady forces it to KNOWLEDGE.
     */
    public static String currentTab = "KNOWLEDGE";

    public static ChangeQuickRedirect instantRunRedirect;

    public EmeraldEyesShutterTabGuideContainer guideContainer;

    public ImageView autoDetectIcon;
    public ImageView cameraSwitchIcon;

    public boolean isFrontCamera;

    public ImageView secondaryToolbarIcon;
    public ImageView hiddenToolbarIcon;

    public long lastEventTime;

    /**
     * Checked first in onSchemeImageReady, so images that arrive after the business has ended are
     * recycled and never enter the flow. Marked volatile because it is read from delayed retries
     * posted to the handler.
     */
    public volatile boolean bizEnded;

    /** H5 数据处理器 */
    public volatile H5DataProcessorWrap h5DataProcessor;

    /** 详情模式的主视频内容视图 */
    public View contentView;

    /** 详情模式的 Native 详情页 */
    public ILensDetailNativePage nativeDetailPage;

    // 追踪 SchemeImage 流程是否正在进行中
    public volatile boolean schemeCaptureInProgress;

    // 为 true 时在结果弹窗显示时记录打点
    public boolean schemeCaptureTriggered;

    public boolean interactRecorded;

    public String bizType;

    public FavoriteEvent selectedFavorite;

    public PageListener.PageCallback pageCallback;

    public ViewGroup parentView;

    public EmeraldEyesVideoContainer4 videoContainer;

    public EmeraldEyesResultContainer resultContainer;

    public ViewGroup toolbarLayout;

    public Context context;

    public Activity activity;

    public TextView titleTextView;

    // 结果弹窗是否正在显示
    public boolean resultShowing;

    public boolean isBizTabOut;

    /**
     * Selects which take-picture state the next result dialog change sends. It is inverted after
     * every successful notify.
     */
    public boolean takePicStateRecovery;

    public Pair pendingAction;

    public LensRender lensRender;

    public boolean fromDetailPage;

    public Handler mainHandler;

    /**
     * Used as the lock for stage changes. Must not be null when either result-dialog or
     * scheme-image handling runs.
     */
    public OperationValidCheck operationValidCheck;

    /**
     * 结果弹窗显示/隐藏时切换相机、视频容器和工具栏的状态
     *
     * @param isShown 结果弹窗是否显示
     */
    public final void onResultDialogDisplayState(boolean isShown) {
        // Any Throwable from the body is rethrown unchanged through rethrowUnchecked.
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            // When a patch redirect is installed and reports that it handles method "49", it
            // replaces the whole body of this method.
            if (redirect != null
                    && PatchProxy.proxy(Boolean.valueOf(isShown), this, redirect, "49", boolean.class, void.class).isSupported) {
                return;
            }
            LogCatLog.d("EmeraldEyesUiController", "onResultDialogDisplayState, isShown=" + isShown + ", mIsBizTabOut=" + isBizTabOut);
            // When the business tab is out, only the top and bottom bars are refreshed. The
            // camera, torch, video container, stage check and slide handling are all left as they
            // are.
            if (isBizTabOut) {
                schemeCaptureTriggered = false;
                interactRecorded = false;
                updateTopBar();
                updateBottomBar();
                return;
            }
            // 切换拍照状态并通知输入面板
            String takePicState = takePicStateRecovery ? "CONST_TAKE_PIC_STATE_RECOVERY" : "CONST_TAKE_PIC_STATE_READY";
            ILeopardInputService service = ComponentService.get(ILeopardInputService.class);
            if (service == null) {
                LogCatLog.w("EmeraldEyesUiController", "changeTakePicState, service is null");
            } else {
                LeopardLensCallback lensCallback = service.getLensCallback();
                if (lensCallback == null) {
                    LogCatLog.w("EmeraldEyesUiController", "changeTakePicState, callback is null");
                } else {
                    LogCatLog.i("EmeraldEyesUiController", "changeTakePicState, callback=" + lensCallback.hashCode());
                    HashMap<String, Object> map = new HashMap<>();
                    // Any tab other than TRANSLATE or IMAGINATION, null included, is reported as
                    // the knowledge mode.
                    map.put("PARAM_IDENTIFY_MODE",
                            TextUtils.equals(currentTab, "TRANSLATE") ? "CONST_IDENTIFY_MODE_TRANSLATE"
                            : TextUtils.equals(currentTab, "IMAGINATION") ? "CONST_IDENTIFY_MODE_IMAGINATION"
                            : "CONST_IDENTIFY_MODE_KNOWLEDGE");
                    map.put("PARAM_TAKE_PIC_STATE", takePicState);
                    lensCallback.notifyLensEvent(1044753, map);
                    takePicStateRecovery ^= true;
                }
            }
            // The shown path ends inside the video-container branch, so none of the steps after it
            // in this method run when the result is shown.
            if (isShown) {
                schemeCaptureInProgress = false;
                if (schemeCaptureTriggered) {
                    LogCatLog.d("BuryRecord_Lens", "recordSchemeCaptureSuccess");
                    HashMap<String, String> params = new HashMap<>();
                    params.put("action", "success");
                    PerfMonitorManager.commonCount("4109", 1, params);
                }
                // The camera is closed and the render is told not to reopen it on resume, so it
                // stays off while the result dialog covers it. The hide path below reverses both
                // steps in the same order.
                PageListener.PageCallback callback = pageCallback;
                if (callback != null) {
                    callback.closeCamera(null);
                }
                LensRender render = this.lensRender;
                if (render != null) {
                    render.setResumeOpenCamera(false);
                }
                resultShowing = true;
                // The torch is switched off while the result is shown, because the camera is being
                // closed.
                PageListener.PageCallback torchCallback = pageCallback;
                if (torchCallback != null && torchCallback.isTorchOn()) {
                    pageCallback.torchSwitchByPageCallback(false);
                }
                EmeraldEyesShutterTabGuideContainer guide = guideContainer;
                if (guide != null) {
                    guide.hideGuide();
                }
                PageListener.PageCallback slideCallback = pageCallback;
                if (slideCallback != null) {
                    slideCallback.enableContainerViewSlideEvent(false);
                }
                if (this.videoContainer != null) {
                    LogCatLog.d("BuryRecord_Lens", "recordCommonViewDisappear");
                    LocationAndBuryRunnable buryRunnable = new LocationAndBuryRunnable(4);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(buryRunnable);
                    CommonUtils.executeNormal(buryRunnable);
                    EmeraldEyesVideoContainer4 current = this.videoContainer;
                    if (current != null) {
                        hideLeopardToolbar();
                        EmeraldEyesVideoContainer4 target = this.videoContainer;
                        LogCatLog.d("EmeraldEyesVideoContainer4", "onResultPageAttached");
                        target.resultPageShown = true;
                        target.removeCallbacks(target.delayedTask);
                        target.refreshState();
                        View audioView = target.audioPanelView;
                        if (audioView != null) {
                            audioView.setVisibility(4);
                        }
                        ZoomView zoomView = target.zoomView;
                        if (zoomView != null) {
                            zoomView.setVisibility(4);
                            zoomView.setZoomEnabled(false);
                        }
                        View shadow = target.shadowView;
                        if (shadow != null) {
                            LogCatLog.d("FadingShadowView", "hide");
                            shadow.setVisibility(8);
                        }
                        // Visibility values: 0 is VISIBLE, 4 is INVISIBLE (keeps its layout space)
                        // and 8 is GONE. In live mode the three buttons and the mode icon keep
                        // their space but are hidden. Otherwise only the center button stays
                        // visible, and the mode icon gets a new image.
                        EmeraldEyesVideoViewModel viewModel = target.viewModel;
                        if (viewModel.isLiveMode()) {
                            target.controlsVisible = false;
                            View controlPanel = target.controlPanel;
                            if (controlPanel != null) {
                                controlPanel.setVisibility(8);
                            }
                            View leftButton = target.leftButton;
                            if (leftButton != null) {
                                leftButton.setVisibility(4);
                            }
                            View centerButton = target.centerButton;
                            if (centerButton != null) {
                                centerButton.setVisibility(4);
                            }
                            View rightButton = target.rightButton;
                            if (rightButton != null) {
                                rightButton.setVisibility(4);
                            }
                            ImageView modeIcon = target.modeIcon;
                            if (modeIcon != null) {
                                modeIcon.setVisibility(4);
                            }
                        } else {
                            View controlPanel = target.controlPanel;
                            if (controlPanel != null) {
                                controlPanel.setVisibility(8);
                            }
                            View leftButton = target.leftButton;
                            if (leftButton != null) {
                                leftButton.setVisibility(8);
                            }
                            View centerButton = target.centerButton;
                            if (centerButton != null) {
                                centerButton.setVisibility(0);
                            }
                            View rightButton = target.rightButton;
                            if (rightButton != null) {
                                rightButton.setVisibility(8);
                            }
                            ImageView modeIcon = target.modeIcon;
                            if (modeIcon != null) {
                                modeIcon.setImageResource(698679865);
                                // This flag is read when the result page detaches. In live mode it
                                // keeps the left, center and right buttons GONE once the icon has
                                // been replaced.
                                target.modeIconReplaced = true;
                            }
                        }
                        target.refreshLayout();
                        // Audio is paused and the mic muted only when audio permission is held.
                        if (PermissionUtils.hasAudioPermission(target.getContext())) {
                            target.setAudioPaused(true);
                            EmeraldEyesVideoContainer4.notifyMicState("CONST_INPUT_MIC_STATE_MUTED");
                            // micMutedByResult is set only when the mic was active and not already
                            // muted. It marks that this mute came from the result page and not
                            // from an earlier user action.
                            if (!target.micMuted && target.micActive) {
                                target.micMutedByResult = true;
                                target.micMuted = true;
                                viewModel.setMicMuted(true);
                                target.updateMicView(true);
                            }
                            // trackData is cleared after the takePhoto event, so that event is
                            // tracked at most once per session object.
                            EmeraldLiveAmaTrackData2 trackData = target.trackData;
                            if (trackData != null) {
                                trackData.track(target.trackSessionId, "takePhoto", null, null);
                                target.trackData = null;
                            }
                        }
                        // Cached results and frames from before the capture are dropped, so they
                        // are not reused once the result is shown.
                        target.cachedResults.clear();
                        target.cachedFrames.clear();
                        View detectHint = target.detectHintView;
                        if (detectHint != null) {
                            detectHint.setVisibility(8);
                        }
                        if (this.videoContainer.viewModel.isLiveMode()) {
                            ImageView secondaryIcon = secondaryToolbarIcon;
                            if (secondaryIcon != null) {
                                secondaryIcon.setVisibility(0);
                            }
                            ImageView switchIcon = cameraSwitchIcon;
                            if (switchIcon != null) {
                                switchIcon.setVisibility(0);
                            }
                        } else {
                            LogCatLog.d("EmeraldEyesUiController", "showCopyView");
                            ImageView copyIcon = hiddenToolbarIcon;
                            if (copyIcon != null && context != null) {
                                copyIcon.setVisibility(0);
                            }
                            ImageView switchIcon = cameraSwitchIcon;
                            if (switchIcon != null) {
                                switchIcon.setVisibility(0);
                            }
                        }
                        LogCatLog.d("EmeraldEyesUiController", "hideAutoDetectView");
                        ImageView autoDetect = autoDetectIcon;
                        if (autoDetect != null) {
                            autoDetect.setVisibility(8);
                        }
                        ImageView switchIcon = cameraSwitchIcon;
                        if (switchIcon != null) {
                            switchIcon.setVisibility(8);
                        }
                        return;
                    }
                    current.disconnect(String.valueOf(-7));
                    return;
                }
                LogCatLog.w("EmeraldEyesUiController", "onResultDialogDisplayState, mVideoContainer is null");
                return;
            }
            resetTorchState();
            schemeCaptureTriggered = false;
            EmeraldEyesVideoContainer4 current = this.videoContainer;
            if (current != null) {
                // Hands the container's own lens callback back to the input service, so lens
                // events reach the video container again after the result page. If the container
                // has no callback, the service is left untouched.
                if (current.lensCallback != null) {
                    LogCatLog.i("EmeraldEyesVideoContainer4", "onResume setLensCallback");
                    ILeopardInputService inputService = ComponentService.get(ILeopardInputService.class);
                    if (inputService != null) {
                        LogCatLog.i("EmeraldEyesVideoContainer4", "resetLensCallback, callback=" + current.lensCallback.hashCode());
                        inputService.setLensCallback(current.lensCallback);
                    }
                }
                showLeopardToolbar();
                EmeraldEyesVideoContainer4 target = this.videoContainer;
                LogCatLog.d("EmeraldEyesVideoContainer4", "onResultPageDetached");
                target.resultPageShown = false;
                target.refreshState();
                boolean liveMode = target.viewModel.isLiveMode();
                ZoomView zoomView = target.zoomView;
                if (liveMode) {
                    target.controlsVisible = true;
                    if (zoomView != null) {
                        zoomView.setVisibility(0);
                    }
                    View controlPanel = target.controlPanel;
                    if (controlPanel != null) {
                        controlPanel.setVisibility(0);
                    }
                    View leftButton = target.leftButton;
                    if (leftButton != null) {
                        leftButton.setVisibility(target.modeIconReplaced ? 8 : 0);
                    }
                    View centerButton = target.centerButton;
                    if (centerButton != null) {
                        centerButton.setVisibility(target.modeIconReplaced ? 8 : 0);
                    }
                    View rightButton = target.rightButton;
                    if (rightButton != null) {
                        rightButton.setVisibility(target.modeIconReplaced ? 8 : 0);
                    }
                    ImageView modeIcon = target.modeIcon;
                    if (modeIcon != null) {
                        modeIcon.setVisibility(0);
                    }
                    ImageView stateIcon = target.stateIcon;
                    if (stateIcon != null) {
                        stateIcon.setVisibility(4);
                    }
                    if (SP.INSTANCE.isAudioEnabled()) {
                        View audioView = target.audioPanelView;
                        if (audioView != null) {
                            audioView.setVisibility(0);
                        }
                        if (zoomView != null) {
                            zoomView.setZoomEnabled(true);
                        }
                        if (target.shadowView != null) {
                            EmeraldEyesAudioPanelViewV3 audioPanel = target.audioPanelView;
                            if (audioPanel != null && audioPanel.isExpanded()) {
                                target.shadowView.show();
                            }
                        }
                    }
                } else {
                    if (zoomView != null) {
                        zoomView.setVisibility(0);
                    }
                    target.showDefaultControls();
                }
                target.refreshLayout();
                View detectHint = target.detectHintView;
                // The detect hint is made visible again only while it is still attached to a
                // parent.
                if (detectHint != null && detectHint.getParent() != null) {
                    target.detectHintView.setVisibility(0);
                }
                if (this.videoContainer.viewModel.isLiveMode()) {
                    ImageView secondaryIcon = secondaryToolbarIcon;
                    if (secondaryIcon != null) {
                        secondaryIcon.setVisibility(8);
                    }
                    ImageView switchIcon = cameraSwitchIcon;
                    if (switchIcon != null) {
                        switchIcon.setVisibility(8);
                    }
                } else {
                    LogCatLog.d("EmeraldEyesUiController", "hideCopyView");
                    ImageView copyIcon = hiddenToolbarIcon;
                    if (copyIcon != null) {
                        copyIcon.setVisibility(8);
                    }
                    ImageView switchIcon = cameraSwitchIcon;
                    if (switchIcon != null) {
                        switchIcon.setVisibility(8);
                    }
                }
                LogCatLog.d("EmeraldEyesUiController", "showAutoDetectView");
                ImageView autoDetect = autoDetectIcon;
                if (autoDetect != null) {
                    autoDetect.setVisibility(0);
                }
                ImageView switchIcon = cameraSwitchIcon;
                if (switchIcon != null) {
                    switchIcon.setVisibility(0);
                }
            }
            PageListener.PageCallback callback = pageCallback;
            if (callback != null) {
                callback.openCamera(null);
                // The render is reset only when a page callback exists, because it is configured
                // only right after openCamera.
                LensRender render = this.lensRender;
                if (render != null) {
                    render.setResumeOpenCamera(true);
                    this.lensRender.resetUpdateFrameState();
                }
            }
            ILensDetailNativePage page = nativeDetailPage;
            if (page != null) {
                page.closeSession();
            }
            // Returns the operation check to stage 0 and restarts its timer. This lets
            // onSchemeImageReady accept the next scheme image. operationValidCheck is the lock
            // object here and must not be null.
            synchronized (operationValidCheck) {
                operationValidCheck.reset();
                operationValidCheck.currentStage = 0;
                operationValidCheck.stageStartTime = System.currentTimeMillis();
                LogCatLog.d("EmeraldEyesUiController", "mOperationValidCheck.mCurrentStage=" + operationValidCheck.currentStage);
            }
            resultShowing = false;
            // Dropping resultContainer here means a later onSchemeImageReady only dismisses a
            // result view that is still attached.
            resultContainer = null;
            pendingAction = null;
            if (!isBizTabOut) {
                if (this.videoContainer != null) {
                    LogCatLog.d("BuryRecord_Lens", "recordCommonViewAppear");
                    LocationAndBuryRunnable buryRunnable = new LocationAndBuryRunnable(2);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(buryRunnable);
                    CommonUtils.executeNormal(buryRunnable);
                    this.videoContainer.setResultPageAttached(false);
                    View detailView = contentView;
                    if (detailView != null) {
                        // contentView is removed from whatever parent holds it before the native
                        // detail page is attached to the video container again.
                        ViewParent parent = detailView.getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(contentView);
                        }
                        ILensDetailNativePage detailPage = nativeDetailPage;
                        if (detailPage != null) {
                            this.videoContainer.attachDetailPage(detailPage);
                        } else {
                            LogCatLog.w("EmeraldEyesUiController",
                                    "onResultDialogDisplayState, mNativeDetailPage is null");
                        }
                    }
                    // The H5 processor is told the result closed only outside detail mode.
                    if (h5DataProcessor != null && !isDetailMode()) {
                        h5DataProcessor.notifyResultClosed();
                    }
                } else {
                    LogCatLog.w("EmeraldEyesUiController", "onResultDialogDisplayState, mVideoContainer is null");
                }
            }
            PageListener.PageCallback slideCallback = pageCallback;
            if (slideCallback != null) {
                slideCallback.enableContainerViewSlideEvent(true);
            }
            setTabEnable(isDetailMode());
            updateGuideVisibility();
            updateTopBar();
            updateBottomBar();
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Scheme 图片就绪后进入识别流程，H5 数据处理器未就绪时延迟重试
     *
     * @param bitmap 图片
     * @param retryCount 已重试次数
     */
    public final void onSchemeImageReady(Bitmap bitmap, int retryCount) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = bitmap;
                args[2] = Bitmap.class;
                args[1] = retryCount;
                args[3] = int.class;
                args[4] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "50").isSupported) {
                    return;
                }
            }
            LogCatLog.i("EmeraldEyesUiController",
                    new StringBuilder("onSchemeImageReady, retryCount=").append(retryCount).append(", w=")
                    .append(bitmap.getWidth()).append(", h=").append(bitmap.getHeight()).append(", mBizEnd=").append(bizEnded)
                    .append(", mH5DataProcessorWrap=").append(h5DataProcessor != null).toString());
            // Each early exit in this method follows the same rule: clear schemeCaptureInProgress,
            // detach the result page from the video container, and recycle the bitmap. Only the
            // final call to onSelectedSucceed takes over the bitmap, so any new exit path must
            // release it the same way. bitmap must not be null, because the log line above already
            // reads its width and height.
            if (bizEnded) {
                LogCatLog.w("EmeraldEyesUiController", "onSchemeImageReady, mBizEnd=true, recycle bitmap");
                schemeCaptureInProgress = false;
                IEmeraldEyesVideoContainer container = this.videoContainer;
                if (container != null) {
                    container.setResultPageAttached(false);
                }
                bitmap.recycle();
                return;
            }
            if (h5DataProcessor == null) {
                // Retries stop once retryCount reaches 15. At 300 ms between attempts, and with
                // the count rising by one per attempt, that is about 15 × 300 ms = 4.5 s of
                // waiting for the H5 data processor.
                if (retryCount >= 15) {
                    LogCatLog.w("EmeraldEyesUiController",
                            "onSchemeImageReady, mH5DataProcessorWrap still null after retries, recycle bitmap");
                    schemeCaptureInProgress = false;
                    IEmeraldEyesVideoContainer container = this.videoContainer;
                    if (container != null) {
                        container.setResultPageAttached(false);
                    }
                    bitmap.recycle();
                    return;
                }
                // 300ms 后重试
                Handler handler = this.mainHandler;
                UiActionRunnable retryRunnable = new UiActionRunnable(this, bitmap, retryCount, 5);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(retryRunnable);
                DexAOPEntry.hanlerPostDelayedProxy(handler, retryRunnable, 300L);
                return;
            }
            // A scheme image always uses the knowledge tab, and any result view that is still
            // attached is dismissed before the new image is handled.
            setCurrentTab("KNOWLEDGE");
            View resultView = this.resultContainer;
            if (resultView != null && resultView.getParent() != null) {
                this.resultContainer.dismiss();
            }
            // The stage check and the move to stage 8 happen under one lock, and the reset on
            // result close uses the same lock. A second scheme image that arrives while the first
            // is in flight therefore finds stage 8 and is dropped. Only a result close, which sets
            // the stage back to 0, admits the next image. A stage of -1 is rejected as well.
            synchronized (operationValidCheck) {
                if (operationValidCheck.currentStage == -1 || operationValidCheck.currentStage >= 7 || operationValidCheck.currentStage >= 8) {
                    LogCatLog.w("EmeraldEyesUiController",
                            "onSchemeImageReady, invalid stage=" + operationValidCheck.currentStage + ", recycle bitmap");
                    schemeCaptureInProgress = false;
                    IEmeraldEyesVideoContainer container = this.videoContainer;
                    if (container != null) {
                        container.setResultPageAttached(false);
                    }
                    bitmap.recycle();
                    return;
                }
                // Stage 8 is the album stage named in the log below. It blocks further scheme
                // images until the result closes.
                operationValidCheck.currentStage = 8;
                LogCatLog.d("EmeraldEyesUiController", "onSchemeImageReady, set mCurrentStage=STAGE_ALBUM");
            }
            // Tells the input panel the mic is muted before the image is handed on. If the service
            // or callback is missing, this is only logged and the flow still continues.
            ILeopardInputService service = ComponentService.get(ILeopardInputService.class);
            String message;
            if (service == null) {
                message = "notifyInputPanelMicMuted, service is null";
                LogCatLog.w("EmeraldEyesUiController", message);
            } else {
                LeopardLensCallback lensCallback = service.getLensCallback();
                if (lensCallback != null) {
                    LogCatLog.i("EmeraldEyesUiController", "notifyInputPanelMicMuted");
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("PARAM_INPUT_MIC_STATE", "CONST_INPUT_MIC_STATE_MUTED");
                    lensCallback.notifyLensEvent(1044752, map);
                } else {
                    message = "notifyInputPanelMicMuted, callback is null";
                    LogCatLog.w("EmeraldEyesUiController", message);
                }
            }
            LogCatLog.i("EmeraldEyesUiController", "onSchemeImageReady, calling onSelectedSucceed");
            onSelectedSucceed(bitmap, false);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final void onReceiveMessage(String bizName, JSONObject message) {
        // When a patch redirect handles method "39", the logging below is skipped.
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = bizName;
            args[2] = String.class;
            args[1] = message;
            args[3] = JSONObject.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "39").isSupported) {
                return;
            }
        }
        // Incoming messages are only logged. The business name and payload do not change any
        // state.
        LogCatLog.d("EmeraldEyesUiController", "onReceiveMessage, bizName=" + bizName + ", message=" + message);
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping it. The cast to T is erased
     * at runtime, so the original exception reaches the caller unchanged. The RuntimeException
     * return type exists only so that call sites can write "throw rethrowUnchecked(th)" and
     * satisfy the compiler's flow checks.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
