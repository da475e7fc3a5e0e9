package com.alipay.android.phone.lens.emerald;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;
import com.alipay.android.phone.fusionrt.bean.PreviewInfo;
import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.event.ShowFeedbackActionEvent;
import com.alipay.android.phone.lens.emerald.models.LastFrameInfo;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.ShadowImageView;
import com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationModeContainer;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationPreviewContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelActionView3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveAmaSilenceDialog;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveSidebarTooltip;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesVideoEntityContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveAmaTrackData2;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.FrameAnimTextureView;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.MiniCardView;
import com.alipay.android.phone.lens.emerald.zoom.ZoomView;
import com.alipay.android.phone.lens.obfuscated.ContainerActionRunnable;
import com.alipay.android.phone.lens.obfuscated.AudioPermissionTask;
import com.alipay.android.phone.lens.obfuscated.LocationAndBuryRunnable;
import com.alipay.android.phone.lens.obfuscated.EyesVideoViewModelTask;
import com.alipay.android.phone.lens.obfuscated.BitmapPostRunnable;
import com.alipay.android.phone.lens.obfuscated.LensLabels;
import com.alipay.android.phone.lens.obfuscated.RunnableDismissListener;
import com.alipay.android.phone.lens.obfuscated.ImaginationTimeUpdater;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.utils.NetworkUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.scan.arplatform.config.PageListener;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.pelrilia.leopard.lensdetail.page.callback.LensActionDetailCallback;
import com.pelrilia.leopard.utils.ToastUtils;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Reacts to view model callbacks, bus events, network changes and touch for this container. Most
 * view fields are null-checked before use. The view model is used without a check and must be set
 * before any callback arrives.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesVideoContainer4 extends TouchableRelativeLayout implements
        SharedPreferences.OnSharedPreferenceChangeListener,
        EmeraldEyesInputPanelContainer.KeyboardListener,
        EmeraldEyesVideoViewModel.Callback,
        EmeraldEyesVideoViewModel.DebugCallback, IEmeraldEyesVideoContainer,
        TouchableRelativeLayout.OnTouchEventListener,
        EmeraldEyesAudioPanelActionView3.Listener,
        EmeraldEyesVideoEntityContainer.Callback, H5DataProcessor.ProcessorCallback,
        ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub, ViewGroup_onLayout_boolean$int$int$int$int_stub,
        View_onTouchEvent_androidviewMotionEvent_stub, IEventSubscriber, NetworkUtil.NetworkListener,
        LensActionDetailCallback {

    // Hot-patch redirect; when set, patched code may replace a method body
    public static ChangeQuickRedirect changeQuickRedirect;
    public EmeraldEyesInputPanelContainer mInputPanelContainer;
    public EmeraldEyesAudioPanelActionView3 mAudioPanelActionView;
    public ImaginationModeContainer mImaginationModeContainer;
    public boolean mKeyboardShowing;
    public boolean mKeyboardFirstInput;
    public NetworkUtil.Network mCurrentNetwork;
    public ContainerActionRunnable mMidDelayTask;
    public boolean mResultPageArrived;
    public ContainerActionRunnable mNetworkNoticeDismissTask;
    public boolean mForeground;
    public ShadowImageView mBottomLeftShadow;
    public EmeraldEyesLiveAmaSilenceDialog mSilentDialog;
    public ShadowImageView mShadowImageView;
    public ShadowImageView mCenterShadow;
    public ImageView mCoverImage;
    public ImageView mBottomControl;
    public EmeraldEyesLiveSidebarTooltip mBeautyTooltip;
    public EmeraldEyesLiveSidebarTooltip mFilterTooltip;
    public EmeraldEyesLiveSidebarTooltip mSidebarTooltipBottom;
    public PageListener.PageCallback mPageCallback;
    public int mEyeContainerHeight;
    public MiniCardView mMiniCardView;
    public H5DataProcessor h5DataProcessor;
    public VelocityTracker mVelocityTracker;
    public BitmapPostRunnable mBitmapPostRunnable;
    public Runnable mPendingRunnable;
    public AudioPermissionTask mAudioPermissionTask;
    public EmeraldLiveAmaTrackData2 mAmaTrackData;
    public int mCurrentSceneId;
    public LastFrameInfo mLastInfo;
    public String mInputText;
    public String mChatQueryId;
    public boolean mActive;
    public boolean mResultPage;
    public boolean mIsFrameLocked;
    public boolean mIsPrepaired;
    public int mBadNetworkCount;
    public String mFilterTraceId;
    public EmeraldEyesVideoViewModel mEmeraldEyesVideoViewModel;
    public String mConnectionState;
    public String mAmaGenerateState;
    public int mFrameHeight;
    public HashMap mPhoneModelViewMap;
    public Scroller mScroller;
    public ZoomView mZoomView;
    public FrameLayout mContentFrame;
    public FrameAnimTextureView mFrameAnimTextureView;
    public boolean mDebugShowText;
    public FrameLayout mOverlayFrame;

    /**
     * Handles a preview sent down for a session. It acts only in imagination mode with the mode
     * container present. It drops the preview unless that container is in state 4 or 5. A later
     * preview replaces the current one and restarts its timers.
     */
    @Override
    public final void onDownlinkPreviewInfo(String sessionId, PreviewInfo previewInfo, long previewTimeoutMs) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patch arguments are laid out as the parameter values in slots 0 to 2, then their
            // types in slots 3 to 5 in the same order, then the return type. Both halves must stay
            // in step if the signature changes. The string tags this method for the patch proxy,
            // and each method here passes a different one.
            Object[] args = new Object[7];
            args[0] = sessionId;
            args[3] = String.class;
            args[1] = previewInfo;
            args[4] = PreviewInfo.class;
            args[2] = previewTimeoutMs;
            args[5] = long.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "91").isSupported) {
                return;
            }
        }
        LogCatLog.i("EmeraldEyesVideoContainer4", "onThetaDownlinkPreviewInfo"
                + ", sessionId=" + sessionId
                + ", previewInfo=" + previewInfo
                + ", previewTimeoutMs=" + previewTimeoutMs);
        if (mEmeraldEyesVideoViewModel.isImaginationMode()) {
            ImaginationModeContainer container = mImaginationModeContainer;
            if (container != null) {
                LogCatLog.d("ImaginationModeContainer", "onThetaDownlinkPreviewInfo"
                        + ", sessionId=" + sessionId
                        + ", previewInfo=" + previewInfo
                        + ", previewTimeoutMs=" + previewTimeoutMs);
                int state = container.state;
                // Only LOADING (4) and PREVIEW (5) accept a preview
                if (state != 4 && state != 5) {
                    LogCatLog.w("ImaginationModeContainer",
                            "onThetaDownlinkPreviewInfo, not in LOADING/PREVIEW, drop stale preview, state="
                            .concat(LensLabels.stateName(state)));
                    return;
                }
                ImaginationPreviewContainer preview = container.previewContainer;
                LogCatLog.d("ImaginationPreviewContainer",
                        "setPreview, previewInfo=" + previewInfo + ", previewTimeoutMs=" + previewTimeoutMs);
                preview.clearPreview();
                preview.contentView.setClickable(true);
                preview.previewTimeoutMs = previewTimeoutMs;
                // elapsedRealtime is monotonic, so the start time is not affected by wall clock
                // changes.
                preview.previewStartTime = SystemClock.elapsedRealtime();
                int containerWidth = preview.getWidth();
                int containerHeight = preview.getHeight();
                int previewWidth = previewInfo.width;
                int previewHeight = previewInfo.height;
                int scaledWidth;
                int scaledHeight;
                // Every dimension must be positive. A zero width, for example before the container
                // has been laid out, would otherwise divide by zero or produce a zero-size view.
                // In that case the preview is stretched to the container size instead.
                if (previewWidth > 0 && previewHeight > 0 && containerWidth > 0 && containerHeight > 0) {
                    // Scale the preview to cover the whole container
                    float previewWidthF = previewWidth;
                    float previewHeightF = previewHeight;
                    // Cover scaling takes the larger ratio, so one side fits exactly and the other
                    // overflows. For a 1080x1920 container and a 640x480 preview the ratios are
                    // 1.6875 and 4.0, giving 2560x1920. A 720x1280 preview gives 1.5 and 1.5,
                    // exactly 1080x1920. The int cast truncates, so a side can come out one pixel
                    // short.
                    float scale = Math.max(containerWidth / previewWidthF, containerHeight / previewHeightF);
                    scaledWidth = (int) (previewWidthF * scale);
                    scaledHeight = (int) (previewHeightF * scale);
                } else {
                    scaledWidth = containerWidth;
                    scaledHeight = containerHeight;
                }
                LogCatLog.d("ImaginationPreviewContainer",
                        "setPreview, previewTimeoutMs=" + previewTimeoutMs + ", previewWidth=" + previewWidth
                        + ", previewHeight=" + previewHeight + ", containerWidth=" + containerWidth
                        + ", containerHeight=" + containerHeight + ", width=" + scaledWidth + ", height="
                        + scaledHeight);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(scaledWidth, scaledHeight);
                params.gravity = Gravity.CENTER;
                // Index 0 makes the preview the first child, so it draws beneath every other child
                // of the preview container. Center gravity splits any overflow evenly on both
                // sides.
                preview.addView(previewInfo.preview, 0, params);
                preview.previewView = previewInfo.preview;
                // Any earlier progress animator is cancelled and dropped before a new one is
                // created, so two animators never drive the progress at once.
                ValueAnimator oldAnimator = preview.progressAnimator;
                if (oldAnimator != null) {
                    oldAnimator.cancel();
                    preview.progressAnimator = null;
                }
                preview.loadingView.setVisibility(View.GONE);
                long timeoutMs = preview.previewTimeoutMs;
                // A timeout of zero or less means no countdown and no progress animation. The
                // preview still shows and the state still moves to 5.
                if (timeoutMs > 0L) {
                    preview.startCountdown(timeoutMs);
                    // Progress runs linearly from 0 to 1 over the timeout, so the animated value
                    // equals elapsed time divided by the timeout. With 30000 ms, the value is 0.25
                    // after 7500 ms.
                    ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.setDuration(timeoutMs);
                    animator.addUpdateListener(new ImaginationTimeUpdater(preview, timeoutMs));
                    preview.progressAnimator = animator;
                    animator.start();
                }
                // The state moves to 5 only after the view, the loading view and the timers are in
                // place.
                container.setState(5);
            }
        }
    }

    /**
     * Cancels both pending network notice tasks and clears their fields, so a repeated call does
     * nothing more. reason must not be null, because String.concat throws on a null argument.
     */
    public final void hideCardNetworkNoticeTips(String reason) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(reason, this, redirect, "92", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "hideCardNetworkNoticeTips, reason=".concat(reason));
        ContainerActionRunnable midDelayTask = mMidDelayTask;
        if (midDelayTask != null) {
            removeCallbacks(midDelayTask);
            mMidDelayTask = null;
        }

        ContainerActionRunnable dismissTask = mNetworkNoticeDismissTask;
        if (dismissTask != null) {
            removeCallbacks(dismissTask);
            mNetworkNoticeDismissTask = null;
        }
    }

    /**
     * msg must not be null. A missing code reads as 0 and is ignored. Only codes 203 and 500 show
     * the toast and reset the preview container. Outside imagination mode, or without the mode
     * container, the result is only logged.
     */
    @Override
    public final void onStartVideoRecordResult(String sessionId, JSONObject msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = sessionId;
            args[2] = String.class;
            args[1] = msg;
            args[3] = JSONObject.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "93").isSupported) {
                return;
            }
        }
        LogCatLog.i("EmeraldEyesVideoContainer4", "onStartVideoRecordResult, sessionId=" + sessionId + ", data=" + msg);
        if (mEmeraldEyesVideoViewModel.isImaginationMode()) {
            ImaginationModeContainer container = mImaginationModeContainer;
            if (container != null) {
                LogCatLog.d("ImaginationModeContainer", "onStartVideoRecordResult, sessionId=" + sessionId + ", data=" + msg);
                int code = msg.optInt("code", 0);
                if (code == 203 || code == 500) {
                    String text = container.getResources().getString(698876007);
                    ToastUtils.INSTANCE.showCustomToast(container.getContext(), text, 698679812, 0);
                    container.previewContainer.reset();
                }
            }
        }
    }

    /**
     * Hides the shadows and the cover image and dismisses the tooltips, skipping any that are
     * null. The bottom control becomes INVISIBLE rather than GONE, so it keeps its space in the
     * layout.
     */
    public final void hideControlGroup() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "94", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "hideControlGroup");
        if (mBottomLeftShadow != null) {
            mBottomLeftShadow.setVisibility(View.GONE);
        }
        if (mBeautyTooltip != null) {
            mBeautyTooltip.dismiss();
        }
        if (mShadowImageView != null) {
            mShadowImageView.setVisibility(View.GONE);
        }
        if (mFilterTooltip != null) {
            mFilterTooltip.dismiss();
        }
        if (mCenterShadow != null) {
            mCenterShadow.setVisibility(View.GONE);
        }
        if (mSidebarTooltipBottom != null) {
            mSidebarTooltipBottom.dismiss();
        }
        if (mCoverImage != null) {
            mCoverImage.setVisibility(View.GONE);
        }
        if(mBottomControl != null) mBottomControl.setVisibility(View.INVISIBLE);
        mIsPrepaired = false;
    }

    /**
     * implements KeyboardListener
     * @param text
     */
    @Override
    public final void onInputTextChanged(String text) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(text, this, redirect, "95", String.class, void.class).isSupported) {
                return;
            }
            LogCatLog.d("EmeraldEyesVideoContainer4", "onInputTextChanged, text=" + text + ", mIsKeyboardFirstInput=" + mKeyboardFirstInput);
            if (mKeyboardFirstInput) {
                mKeyboardFirstInput = false;
                EmeraldEyesVideoViewModel viewModel = mEmeraldEyesVideoViewModel;
                LogCatLog.i("EmeraldEyesVideoViewModel", "keyboardFirstInput");
                EyesVideoViewModelTask task = new EyesVideoViewModelTask(viewModel, 10);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                viewModel.postTask(task);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The runnable goes to the dismiss listener, which is set before dismiss so it is in place
     * when the dialog closes. If there is no dialog, or it is not showing, the runnable is never
     * handed on and mSilentDialog is left as it is.
     */
    public final void hideSilenceDialog(ContainerActionRunnable runnable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(runnable, this, redirect, "96", ContainerActionRunnable.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "hideSilenceDialog");
        Dialog dialog = mSilentDialog;
        if(dialog != null && dialog.isShowing()) {
            mSilentDialog.setOnDismissListener(new RunnableDismissListener(runnable, 1));
            mSilentDialog.dismiss();
            mSilentDialog = null;
        }
    }

    /**
     * Only "RecordStart" is handled. Track data is created on first use from the view model's
     * liveId. It is reused until it is ended and cleared, as on network loss.
     */
    @Override
    public final void onAudioVolumeStatus(String status) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(status, this, redirect, "97", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "onAudioVolumeStatus, status=" + status + ", mCurrentChatQueryId=" + mChatQueryId);
        if(TextUtils.equals(status, "RecordStart")) {
            if(mAmaTrackData == null) {
                mAmaTrackData = new EmeraldLiveAmaTrackData2(mEmeraldEyesVideoViewModel.liveId);
            }
            EmeraldLiveAmaTrackData2 trackData = mAmaTrackData;
            String chatQueryId = mChatQueryId;
            LogCatLog.d("EmeraldLiveAmaTrackData2", "recordStart, mLiveId=" + trackData.liveId + ", chatQueryId=" + chatQueryId);
            // Only the first record start of a session is tracked
            if (trackData.recordStartTime <= 0L) {
                trackData.recordStartTime = AutoTrackerUtils.getTimestamp();
                trackData.chatQueryId = chatQueryId;
                JSONObject trackJson = trackData.buildTrackData();
                if (trackJson != null) {
                    LogCatLog.d("EmeraldLiveAmaTrackData2", "recordStart, trackData=" + trackJson);
                    SP.INSTANCE.saveTrackData(trackJson.toString());
                }
                // The timestamp is the same value stored in recordStartTime, so the saved track
                // data and the committed event agree. chatQueryId may be null, and HashMap accepts
                // null values.
                HashMap<String, String> params = new HashMap<>();
                params.put("queryId", chatQueryId);
                params.put("timestamp", String.valueOf(trackData.recordStartTime));
                params.put("fusionRT", String.valueOf(AlipayUtils.fusionRt));
                params.put("duplex", String.valueOf(AlipayUtils.duplex));
                EmeraldLiveAmaTrackData2.commitEvent("4063", params);
            }
        }
    }

    /**
     * Posts a feedback action on the bus with this view as its source and "unfoldToolBarTop" as
     * its title.
     */
    public final void unfoldToolBarTop() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "98", void.class).isSupported) {
            return;
        }
        ShowFeedbackActionEvent feedbackActionEvent = new ShowFeedbackActionEvent(getContext(), this);
        feedbackActionEvent.feedbackTitle = "unfoldToolBarTop";
        EmeraldBus.instance.post("unfoldToolBarTop", "EVENT_ON_FEEDBACK_ACTION", feedbackActionEvent);
    }

    /**
     * implements EmeraldEyesAudioPanelActionView3.Listener
     * @param currentVolume current microphone volume
     */
    @Override
    public final void onAudioVolumeChanged(int currentVolume) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(currentVolume), this, redirect, "99", int.class, void.class).isSupported) {
            return;
        }
        // Keeps the peak microphone volume, but only while track data exists and the generate
        // state is "asking". Volumes 12, 40 and 25 leave 40.
        if(mAmaTrackData != null && TextUtils.equals(mAmaGenerateState, "asking")) {
            mAmaTrackData.micMaxVolume = Math.max(mAmaTrackData.micMaxVolume, currentVolume);
        }
    }

    /**
     *
     * @param event 事件名称
     * @param eventData 可能为空
     */
    @Override
    public final void onEvent(String event, Object eventData) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = event;
                args[2] = String.class;
                args[1] = eventData;
                args[3] = Object.class;
                args[4] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "101").isSupported) {
                    return;
                }
            }
            // An activity hash of 0 is treated as unknown, so no event counts as this activity's
            // own. Event data that is not a BaseEvent never counts as own either.
            int activityHashCode = ActivityUtils.getActivityHashCode(getContext());
            boolean isCurrentActivityEvent =
                    activityHashCode != 0
                    && (eventData instanceof BaseEvent)
                    && activityHashCode == ((BaseEvent) eventData).getActivityHashCode();
            LogCatLog.d("EmeraldEyesVideoContainer4", "onEvent, eventName=" + event + ", eventData=" + eventData + ", isCurrentActivityEvent=" + isCurrentActivityEvent);
            // The screenshot record runs in the background for every screenshot event, whichever
            // activity sent it.
            if (TextUtils.equals(event, "event_page_screen_shot")) {
                LogCatLog.d("BuryRecord_Lens", "recordScreenshot");
                LocationAndBuryRunnable screenshotTask = new LocationAndBuryRunnable(3);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(screenshotTask);
                CommonUtils.runInBackground(screenshotTask);
            }
            // Every event other than a feedback action carrying data ends here. Among those, only
            // the two energy ball dialog events have an effect.
            if(eventData == null
                    || !TextUtils.equals(event, "EVENT_ON_FEEDBACK_ACTION")) {
                if (TextUtils.equals(event, "EVENT_SENLIN_ENERGY_BALL_INTRODUCE_DIALOG_SHOWING")) {
                    // 只管自己的事件
                    if (isCurrentActivityEvent) {
                        interruptAudioPlayerAndTryMute("EVENT_SENLIN_ENERGY_BALL_INTRODUCE_DIALOG_SHOWING");
                    }
                } else if (TextUtils.equals(event, "EVENT_SENLIN_ENERGY_BALL_INTRODUCE_DIALOG_HIDDEN")) {
                    // 只管自己的事件
                    if (isCurrentActivityEvent) {
                        resumeAudioPlayerAndTryUnmute("EVENT_SENLIN_ENERGY_BALL_INTRODUCE_DIALOG_HIDDEN");
                    }
                }
                return;
            }

            // 只管自己的事件
            if(!(eventData instanceof ShowFeedbackActionEvent) || !isCurrentActivityEvent) {
                return;
            }

            ShowFeedbackActionEvent feedbackEvent = (ShowFeedbackActionEvent) eventData;
            String subEvent = feedbackEvent.feedbackTitle;
            // This check also guards the switch below, which would throw on a null string.
            if (TextUtils.isEmpty(subEvent)) {
                return;
            }
            switch (subEvent) {
                case "dismissInputDialog":
                {
                    // The panel is hidden only while the keyboard is reported as showing. It
                    // becomes INVISIBLE, so it keeps its layout space.
                    if (mInputPanelContainer != null && mKeyboardShowing) {
                        LogCatLog.d("EmeraldEyesVideoContainer4", "onTouchEvent, hideInputPanel");
                        mInputPanelContainer.hideInput();
                        mInputPanelContainer.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
                case "unfoldToolBarBottom":
                {
                    // unfoldToolBarTop posts a feedback action titled "unfoldToolBarTop". If that
                    // event comes back into this method, it falls to the default branch and does
                    // not loop.
                    if (mEmeraldEyesVideoViewModel.isTranslateMode() && mResultPageArrived) {
                        unfoldToolBarTop();
                    }
                    checkDetailState();
                    // The audio panel is refreshed only while the frame is not locked.
                    if (!mIsFrameLocked) {
                        refreshAudioPanel(false);
                    }
                    break;
                }
                case "filterTraceIdChanged":
                {
                    // The content is stored as received, including null.
                    mFilterTraceId = feedbackEvent.feedbackContent;
                    break;
                }
                default: {
                    // do nothing
                    break;
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void onNetworkChanged(NetworkUtil.Network latest, NetworkUtil.Network current) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = latest;
            args[2] = NetworkUtil.Network.class;
            args[1] = current;
            args[3] = NetworkUtil.Network.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "104").isSupported) {
                return;
            }
        }
        LogCatLog.i("EmeraldEyesVideoContainer4", "onNetworkChanged"
                + ", latest=" + latest
                + ", current=" + current
                + ", mConnectionState = " + mConnectionState);
        appendDebugText("onNetworkChanged, latest=" + latest + ", current=" + current);
        // 保存一下现在网络状态，判断是否断网使用
        mCurrentNetwork = current;

        // A null current network is not treated as disconnected.
        if (current == NetworkUtil.Network.NETWORK_NONE) {
            // 用户现在没有网络，麦克风控件切到断开状态
            if (mAudioPanelActionView != null) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "onNetworkChanged, setActionState to STATE_DISCONNECTED");
                mAudioPanelActionView.setStateNoneNetwork(true);
                mAudioPanelActionView.setActionState("disconnected");
                PerfMonitorManager.commonCount("4081", 1, new HashMap<String, String>());
            }
            mBadNetworkCount = 0;
            // 网络一断，结束本次统计
            if (mAmaTrackData != null) {
                mAmaTrackData.onAmaEnd(mInputText, "networkInactive", null, null);
                mAmaTrackData = null;
            }
        }

        // Reconnects only on a change from no network to some network. A change between two
        // connected networks does nothing here.
        if (latest != null && current != null && latest == NetworkUtil.Network.NETWORK_NONE && current != NetworkUtil.Network.NETWORK_NONE) {
            // 网络从断网状态恢复的情形，重新连接
            if (mAudioPanelActionView != null) {
                // The panel leaves its no-network state even when the reconnect below is skipped.
                mAudioPanelActionView.setStateNoneNetwork(false);
            }

            // No connect is made for this change while in the background or not visible.
            if (!mForeground) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "onNetworkChanged, is in background");
                return;
            }

            if (getVisibility() != View.VISIBLE) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "onNetworkChanged, not visible");
                return;
            }
            connect("networkActive");
        }
    }
}
