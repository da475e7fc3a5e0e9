package com.alipay.android.phone.lens.emerald;

import android.animation.LayoutTransition;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.alipay.android.phone.lens.emerald.models.LastFrameInfo;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.ShadowImageView;
import com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationModeContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelActionView3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelViewV3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesVideoEntityContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveAmaTrackData2;
import com.alipay.android.phone.lens.emerald.zoom.ZoomView;
import com.alipay.android.phone.lens.obfuscated.CameraPermissionGuideClickListener;
import com.alipay.android.phone.lens.obfuscated.CameraPermissionRunnable;
import com.alipay.android.phone.lens.obfuscated.EyesVideoViewModelTask;
import com.alipay.android.phone.lens.obfuscated.PermissionGuideDismissListener;
import com.alipay.android.phone.lens.obfuscated.TypewriterAnimationCallback;
import com.alipay.android.phone.lens.obfuscated.UiActionRunnable;
import com.alipay.android.phone.lens.obfuscated.VideoContainerClickListener2;
import com.alipay.android.phone.lens.obfuscated.VisibilityHelperHolder;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.alipay.android.phone.lens.utils.PermissionUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.utils.NetworkUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.scan.arplatform.config.PageListener;
import com.pelrilia.leopard.lensdetail.page.callback.LensActionDetailCallback;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.pelrilia.leopard.mmkit.multimodal.KeyChainLogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesVideoContainer4 extends TouchableRelativeLayout
        implements SharedPreferences.OnSharedPreferenceChangeListener, EmeraldEyesInputPanelContainer.KeyboardListener,
        EmeraldEyesVideoViewModel.Callback, EmeraldEyesVideoViewModel.DebugCallback, IEmeraldEyesVideoContainer,
        TouchableRelativeLayout.OnTouchEventListener, EmeraldEyesAudioPanelActionView3.Listener,
        EmeraldEyesVideoEntityContainer.Callback, H5DataProcessor.ProcessorCallback,
        ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub, ViewGroup_onLayout_boolean$int$int$int$int_stub,
        View_onTouchEvent_androidviewMotionEvent_stub, IEventSubscriber, NetworkUtil.NetworkListener,
        LensActionDetailCallback {
    public static ChangeQuickRedirect instantRunRedirect;
    public static final int LARGE_GAP_PX = DensityUtil.dip2px(AlipayApplication.getInstance().getBaseContext(), 9.0F);
    public static final int mediumMarginPx = DensityUtil.dip2px(AlipayApplication.getInstance().getBaseContext(), 9.0F);
    public EmeraldEyesInputPanelContainer inputPanelContainer;
    public EmeraldEyesAudioPanelViewV3 audioPanelView;
    public EmeraldEyesAudioPanelActionView3 audioPanelActionView;
    public boolean hasCarriedQuestionToKeyboard;
    public ImaginationModeContainer imaginationContainer;
    public boolean audioRecordPaused;
    public boolean keyboardShowing;
    public boolean keyboardFirstInput;
    public boolean isLayoutDone;
    public boolean isCameraPreviewing;
    public boolean removeCurrentAmaBySendMessage;
    public boolean shouldResumeWhenUnmute;
    public LinearLayout torchContainer;
    public ImageView leftIcon;
    public boolean isKeyboardVisible;
    public ImageView rightIcon;
    public boolean isMuted;
    public ShadowImageView shadowImageView;
    public EmeraldEyesCameraPermissionGuideDialog cameraPermissionDialog;
    public boolean hasCameraPermission;
    public ImageView bottomControl;
    public boolean autoAmaStarted;
    public LinearLayout sidebarContainer;
    public PageListener.PageCallback pageCallback;
    public int lastTouchX;
    public View nativeView;
    public H5DataProcessor h5DataProcessor;
    public VelocityTracker velocityTracker;
    public EmeraldLiveAmaTrackData2 amaTrackData;
    public String lastAnswer;
    public LastFrameInfo lastFrameInfo;
    public boolean detailPageShowing;
    public String inputText;
    public float downY;
    public String chatQueryId;
    public float touchDownY;
    public CharSequence latestQuestion;
    public CharSequence latestAnswer;
    public boolean audioPanelEnabled;
    public boolean detailCanScroll;
    public boolean active;
    public boolean isFrontCamera;
    public boolean sidebarFeedbackSeen;
    public boolean isVideoTrackingEnabled;
    public boolean isDisabledState;
    public boolean detailPageVisible;
    public LayoutTransition layoutTransition;
    public EmeraldEyesVideoViewModel viewModel;
    public String connectionState;
    public String amaGenerateState;
    public String latestFrameState;
    public HashMap callbackMap;
    public HashSet dismissedTips;
    public ZoomView zoomView;
    public boolean fullDuplex;
    public FrameLayout overlayContainer;

    /**
     * When a redirect is installed and reports the call as supported, it replaces this whole body;
     * every method below starts with the same guard.
     */
    public void setVideoTracingEnabled(boolean enabled) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(enabled), this, redirect, "122", boolean.class, void.class).isSupported) {
            return;
        }
        // The flag is stored as requested, but the view model gets tracing on only while the
        // connection state is "connected", so it can be restored later when the keyboard closes.
        EmeraldEyesVideoViewModel viewModel = this.viewModel;
        latestFrameState = viewModel.frameState;
        boolean equals = TextUtils.equals(connectionState, "connected");
        LogCatLog.d("EmeraldEyesVideoContainer4",
                "setVideoTracingEnabled, enabled=" + enabled + ", mLatestFrameState=" + latestFrameState + ", mConnectionState=" + connectionState);
        isVideoTrackingEnabled = enabled;
        viewModel.setVideoTracingEnabled(latestFrameState, equals && enabled);
        // Turning tracing off clears the entity container at once; turning it on leaves it as is.
        if (!enabled) {
            clearEntityContainer("trackingDisabled", true);
        }
    }

    /**
     * Acts only while attached to a parent. VISIBLE (0) runs the permission and connect path, and
     * every other value (INVISIBLE or GONE) disconnects and clears.
     */
    @Override
    public void setVisibility(int visibility) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null
                    && PatchProxy.proxy(Integer.valueOf(visibility), this, redirect, "123", int.class, void.class).isSupported) {
                return;
            }
            int previousVisibility = getVisibility();
            super.setVisibility(visibility);
            ViewParent parent = getParent();
            LogCatLog.i("EmeraldEyesVideoContainer4",
                    "setVisibility, previous=" + previousVisibility + ", current=" + visibility + ", parent=" + parent);
            if (parent != null) {
                boolean hasShownGuide = true;
                // This runs on every call with VISIBLE, even if the view was already visible; only
                // the log below depends on an actual change.
                if (visibility == 0) {
                    setInputPanelBgViewVisible(false);
                    if (visibility != previousVisibility) {
                        String liveId = this.viewModel.currentQueryId;
                        LogCatLog.d("EmeraldEyesVideoViewModel", "refreshLiveId, previous=" + liveId + ", current=" + liveId);
                    }
                    appendDebugText("visible, connect");
                    hasCameraPermission = PermissionUtils.hasCameraPermission(getContext());
                    SP spInstance = SP.INSTANCE;
                    SharedPreferences prefs = spInstance.preferences;
                    // Missing preferences count as the guide never having been shown, so the
                    // dialog appears before the permission request.
                    if (prefs == null || !prefs.getBoolean("key_has_show_camera_permission_guide_dialog", false)) {
                        hasShownGuide = false;
                    }
                    boolean hasShownSenlinGuide = spInstance.hasShowCameraPermissionGuideDialogSenlin();
                    boolean alipayAccountType = AccountManagerService.INSTANCE.isAlipayAccountType();
                    boolean fromSenlin = isFromSenlin();
                    LogCatLog.d("EmeraldEyesVideoContainer4",
                            "requestCameraPermissionThenConnect, mHasCameraPermission=" + hasCameraPermission
                            + ", hasShowCameraPermissionGuideDialog=" + hasShownGuide
                            + ", hasShowCameraPermissionGuideDialogSenlin=" + hasShownSenlinGuide + ", isAlipayAccountType="
                            + alipayAccountType + ", isFromSenlin=" + fromSenlin);
                    // Connect directly when allowed, otherwise request the permission, showing the guide dialog first if it was never shown
                    if (hasCameraPermission && (!fromSenlin || hasShownSenlinGuide)) {
                        connect("openEye");
                    } else {
                        CameraPermissionRunnable permissionRunnable = new CameraPermissionRunnable(this);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(permissionRunnable);
                        // The Senlin entry point uses its own shown flag; the general flag is
                        // ignored there.
                        if (fromSenlin ? hasShownSenlinGuide : hasShownGuide) {
                            permissionRunnable.run();
                        } else {
                            EmeraldEyesCameraPermissionGuideDialog dialog = new EmeraldEyesCameraPermissionGuideDialog(getContext(),
                                    alipayAccountType, fromSenlin);
                            dialog.clickListener = new CameraPermissionGuideClickListener(this, fromSenlin, alipayAccountType, dialog);
                            // Not cancelable, so the dialog ends only through its click or dismiss
                            // listeners; the dismiss listener is given the permission runnable.
                            dialog.setCancelable(false);
                            dialog.dismissListener = new PermissionGuideDismissListener(dialog, fromSenlin, permissionRunnable);
                            cameraPermissionDialog = dialog;
                            DexAOPEntry.android_app_Dialog_show_proxy(dialog);
                        }
                    }
                    // The H5 processor callback is registered only while visible and cleared on
                    // hide, so this container gets no callbacks while hidden.
                    H5DataProcessor processor = this.h5DataProcessor;
                    if (processor != null) {
                        processor.setProcessorCallback(this);
                        return;
                    }
                } else {
                    setInputPanelBgViewVisible(true);
                    appendDebugText("invisible, disconnect");
                    // Order on hide: disconnect first, then drop the network tip, entities and
                    // overlay views.
                    disconnect(null);
                    hideCardNetworkNoticeTips("invisible");
                    clearEntityContainer("disconnected", true);
                    overlayContainer.removeAllViews();
                    H5DataProcessor processor = this.h5DataProcessor;
                    if (processor != null) {
                        processor.setProcessorCallback(null);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * A second call is ignored while the current panel is still attached. A detached or absent
     * panel is replaced by panelView, which must be non-null.
     */
    public final void setupAudioPanelView(EmeraldEyesAudioPanelViewV3 panelView) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null
                && PatchProxy.proxy(panelView, this, redirect, "125", EmeraldEyesAudioPanelViewV3.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "setupAudioPanelView, view=" + panelView);
        View view = audioPanelView;
        if (view != null && view.getParent() != null) {
            LogCatLog.w("EmeraldEyesVideoContainer4", "setupAudioPanelView, already attached to parent");
            return;
        }
        audioPanelView = panelView;
        panelView.setId(View.generateViewId());
        // The panel starts INVISIBLE; updateAudioPanelVisibilityByMode at the end decides whether
        // it is shown.
        audioPanelView.setVisibility(4);
        // Full width, wrap height, aligned to the parent bottom (rule 12), lifted by two
        // dimensions plus the navigation bar height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        params.addRule(12);
        params.bottomMargin = getResources().getDimensionPixelSize(698613974)
                + getResources().getDimensionPixelSize(698613940) + getNavigationBarHeight();
        addView(audioPanelView, params);
        audioPanelView.setTypeCallback(new TypewriterAnimationCallback());
        TransitionVisibilityHelper helper = VisibilityHelperHolder.visibilityHelper;
        EmeraldEyesAudioPanelViewV3 attachedPanel = audioPanelView;
        LogCatLog.d("TransitionVisibilityHelper", "init");
        // The helper keeps only a weak reference, so it does not keep a removed panel alive.
        helper.audioPanel = new WeakReference<>(attachedPanel);
        updateAudioPanelVisibilityByMode();
    }

    /**
     * Each of the three views is created only if it is missing or detached, so repeated calls do
     * not add duplicates.
     */
    public final void setupSidebarGroups(EmeraldEyesVideoContainer.Callback callback) throws Throwable {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(callback, this, redirect, "126",
                EmeraldEyesVideoContainer.Callback.class, void.class).isSupported) {
            return;
        }
        SharedPreferences prefs = SP.INSTANCE.preferences;
        // With no preferences this counts as seen. With preferences but no stored key, the default
        // true means first entry, so it counts as not seen.
        sidebarFeedbackSeen = !(prefs != null && prefs.getBoolean("key_live_sidebar_feedback_first_in", true));
        int dip2px = DensityUtil.dip2px(getContext(), 4.0F);
        View view = bottomControl;
        if (view == null || view.getParent() == null) {
            (bottomControl = new ImageView(getContext())).setId(View.generateViewId());
            bottomControl.setBackgroundResource(698679323);
            bottomControl.setVisibility(4);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(10);
            params.addRule(11);
            addView(bottomControl, params);
        }
        View sidebarView = this.sidebarContainer;
        if (sidebarView == null || sidebarView.getParent() == null) {
            (this.sidebarContainer = new LinearLayout(getContext())).setId(View.generateViewId());
            this.sidebarContainer.setOrientation(1);
            this.sidebarContainer.setGravity(1);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(10);
            params.addRule(11);
            // This can be negative. With lastTouchX 0 at density 3.0: 0 + 27 - 30 = -3 px.
            params.topMargin = lastTouchX + LARGE_GAP_PX - DensityUtil.dip2px(getContext(), 10.0F);
            params.rightMargin = mediumMarginPx;
            addView(this.sidebarContainer, params);
        }
        View torchView = torchContainer;
        if (torchView == null || torchView.getParent() == null) {
            (torchContainer = new LinearLayout(getContext())).setOrientation(1);
            torchContainer.setGravity(17);
            torchContainer.setPadding(DensityUtil.dip2px(getContext(), 12.0F), 0, DensityUtil.dip2px(getContext(), 12.0F), 0);
            torchContainer.setVisibility(8);
            torchContainer.setClickable(true);
            torchContainer.setFocusable(true);
            torchContainer.setElevation(DensityUtil.dip2px(getContext(), 8.0F));
            (leftIcon = new ImageView(getContext())).setImageResource(698679823);
            ImageView leftIconView = leftIcon;
            ImageView.ScaleType type = ImageView.ScaleType.FIT_CENTER;
            leftIconView.setScaleType(type);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), 24.0F),
                    DensityUtil.dip2px(getContext(), 40.0F));
            torchContainer.addView(leftIcon, params);
            (rightIcon = new ImageView(getContext())).setImageResource(698679824);
            rightIcon.setScaleType(type);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), 47.0F),
                    DensityUtil.dip2px(getContext(), 16.0F));
            params1.topMargin = DensityUtil.dip2px(getContext(), 4.0F);
            torchContainer.addView(rightIcon, params1);
            torchContainer.setOnClickListener(new VideoContainerClickListener2(this, 0));
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(-2, -2);
            params2.addRule(14);
            params2.addRule(12);
            params2.bottomMargin = DensityUtil.dip2px(getContext(), 263.0F);
            addView(torchContainer, params2);
        }
        View sidebarPost = this.sidebarContainer;
        // The final arrangement goes through sidebarContainer.post, so it runs later on the UI
        // thread, not inside this call. It gets the 4 dp value and the callback.
        UiActionRunnable uiAction = new UiActionRunnable(this, dip2px, callback, 6);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(uiAction);
        sidebarPost.post(uiAction);
    }

    @Override
    public final void onAsrError(String queryId, boolean fusion) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                // Argument values come first, then their parameter types, then the return type.
                Object[] args = new Object[5];
                args[0] = queryId;
                args[2] = String.class;
                args[1] = fusion;
                args[3] = boolean.class;
                args[4] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "127").isSupported) {
                    return;
                }
            }
            if (!isMuted) {
                KeyChainLogUtils.logDebug("asrError, isMute=false, need start record queryId=" + queryId + ", isFusion=" + fusion);
                EmeraldEyesVideoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    LogCatLog.d("EmeraldEyesVideoViewModel", "clearStartRecordStatus");
                    // Clearing the start-record status goes to the worker queue, while the restart
                    // is requested right away with the same fusion flag.
                    EyesVideoViewModelTask eventTask = new EyesVideoViewModelTask(viewModel, 17);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(eventTask);
                    viewModel.postToWorker(eventTask);
                    viewModel.startAudioRecord(fusion);
                }
                return;
            }
            KeyChainLogUtils.logDebug("asrError, isMute=true, do not change ama state");
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * If the page callback throws, the error is logged and the torch counts as off instead of the
     * error propagating.
     */
    public final boolean isTorchEnabled() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "128", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        PageListener.PageCallback pageCb = this.pageCallback;
        boolean fallback = false;
        boolean torchOn;
        if (pageCb != null) {
            try {
                torchOn = pageCb.isTorchOn();
            } catch (Throwable ex) {
                LogCatLog.e("EmeraldEyesVideoContainer4", "isTorchOn, pageCallback failed", ex);
                torchOn = false;
            }
        } else {
            torchOn = false;
        }
        return torchOn || isLayoutDone ? true : fallback;
    }

    @Override
    public final void onEnterRoom(String roomId) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(roomId, this, redirect, "129", String.class, void.class).isSupported) {
            return;
        }
        // Room entry is written to the debug text only while VISIBLE.
        if (getVisibility() == 0) {
            appendDebugText("enter roomId=" + roomId);
        }
    }

    /**
     * Compares raw screen coordinates with the overlay's on-screen bounds, edges included. With
     * the overlay at (0, 200) and 100x50 in size, raw y 250 is inside and 251 is outside.
     * overlayContainer must be non-null.
     */
    public final boolean isTouchInsideView(MotionEvent event) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "130", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        int[] location = new int[2];
        View overlay = this.overlayContainer;
        overlay.getLocationOnScreen(location);
        return location[0] <= event.getRawX() && event.getRawX() <= location[0] + overlay.getWidth() && location[1] <= event.getRawY()
                && event.getRawY() <= location[1] + overlay.getHeight();
    }

    @Override
    public final void onKeyboardStateChanged(boolean isOpen, HashMap map) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = isOpen;
                args[2] = boolean.class;
                args[1] = map;
                args[3] = HashMap.class;
                args[4] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "131").isSupported) {
                    return;
                }
            }
            ImaginationModeContainer container = imaginationContainer;
            if (container != null && container.state == 3) {
                LogCatLog.d("EmeraldEyesVideoContainer4",
                        "onKeyboardStateChanged, suppressed by imagination input panel, isOpen=" + isOpen);
                return;
            }
            EmeraldEyesVideoViewModel viewModel = this.viewModel;
            latestFrameState = viewModel.frameState;
            boolean equals = TextUtils.equals(connectionState, "connected");
            LogCatLog.d("EmeraldEyesVideoContainer4",
                    "onKeyboardStateChanged, isOpen=" + isOpen + ", mIsKeyboardClicked=" + audioRecordPaused + ", mIsKeyboardShowing=" + keyboardShowing
                    + ", mIsKeyboardFirstInput=" + keyboardFirstInput + ", mIsKeyboardHiddenBySendMessage=" + isCameraPreviewing
                    + ", mRemoveCurrentAMABySendMessage=" + removeCurrentAmaBySendMessage + ", mAmaGenerateState=" + amaGenerateState + ", mIsMute=" + isMuted
                    + ", mIsVideoTrackingEnabled=" + isVideoTrackingEnabled + ", mConnectionState=" + connectionState + ", mLatestFrameState=" + latestFrameState);
            if (keyboardShowing != isOpen) {
                keyboardShowing = isOpen;
                // The close event is sent before the input-method check, so switching input
                // methods still reports the close unless the detail page is visible.
                if (!isOpen && !detailPageVisible) {
                    sendKeyboardEvent(false);
                }
                if (map != null && map.containsKey("changeInputMethod") && map.get("changeInputMethod") == Boolean.TRUE) {
                    LogCatLog.w("EmeraldEyesVideoContainer4", "onKeyboardStateChanged, changeInputMethod, return");
                    return;
                }
                // The open and close handling below runs only while audioRecordPaused is set.
                if (audioRecordPaused) {
                    ZoomView zoom = this.zoomView;
                    if (isOpen) {
                        // Reread because the frame state may have changed since the value taken
                        // above.
                        latestFrameState = viewModel.frameState;
                        LogCatLog.d("EmeraldEyesVideoContainer4",
                                "onKeyboardOpen, mLatestQuestion=" + latestQuestion + ", mLatestAnswer=" + latestAnswer
                                + ", mHasCarryQuestionToKeyboard=" + hasCarriedQuestionToKeyboard + ", mLatestFrameState=" + latestFrameState
                                + ", mConnectionState=" + connectionState + ", mIsVideoTrackingEnabled=" + isVideoTrackingEnabled);
                        clearEntityContainer("keyboard", true);
                        // While typing, entities are cleared and tracing is forced off no matter
                        // what the user chose.
                        viewModel.setVideoTracingEnabled(latestFrameState, false);
                        if (zoom != null) {
                            zoom.setVisibility(4);
                        }
                        View panelView = audioPanelView;
                        if (panelView != null) {
                            panelView.setVisibility(4);
                        }
                        View actionView = audioPanelActionView;
                        if (actionView != null) {
                            actionView.setVisibility(4);
                        }
                        if (inputPanelContainer != null) {
                            // The latest question is carried into the input at most once until
                            // hasCarriedQuestionToKeyboard is cleared, and only while it has no
                            // answer yet. Only that case marks the current AMA for removal on
                            // send.
                            if (!hasCarriedQuestionToKeyboard && !TextUtils.isEmpty(latestQuestion) && TextUtils.isEmpty(latestAnswer)) {
                                hasCarriedQuestionToKeyboard = true;
                                inputPanelContainer.setInputText(latestQuestion.toString());
                                removeCurrentAmaBySendMessage = true;
                            } else {
                                removeCurrentAmaBySendMessage = false;
                            }
                            inputPanelContainer.setVisibility(0);
                            inputPanelContainer.requestFocus();
                        }
                        sendKeyboardEvent(true);
                        return;
                    }
                    // On close, tracing comes back only if the connection is "connected" and the
                    // user left tracking enabled.
                    viewModel.setVideoTracingEnabled(latestFrameState, equals && isVideoTrackingEnabled);
                    View inputView = inputPanelContainer;
                    if (inputView != null) {
                        inputView.setVisibility(4);
                    }
                    // Zoom stays hidden in the disabled state.
                    if (zoom != null && !isDisabledState) {
                        zoom.setVisibility(0);
                    }
                    ShadowImageView imageView = shadowImageView;
                    if (imageView != null) {
                        imageView.setImageResource(698679869);
                    }
                    // The audio panel returns only when enabled in preferences and no detail page
                    // is showing. In the disabled state it also needs audioPanelEnabled.
                    if (audioPanelView != null && SP.INSTANCE.isAudioPanelEnabled() && !detailPageVisible && (!isDisabledState || audioPanelEnabled)) {
                        audioPanelView.setVisibility(0);
                    }
                    View actionView2 = audioPanelActionView;
                    if (actionView2 != null && !detailPageVisible) {
                        actionView2.setVisibility(0);
                    }
                    // isCameraPreviewing works as a one-shot flag (logged as hidden by send
                    // message). When set, it is consumed, and the keyboard-close task, tracking
                    // end and audio resume are all skipped.
                    if (isCameraPreviewing) {
                        isCameraPreviewing = false;
                    } else {
                        LogCatLog.d("EmeraldEyesVideoContainer4", "onKeyboardStateChanged, defer");
                        LogCatLog.i("EmeraldEyesVideoViewModel", "keyboardClose");
                        EyesVideoViewModelTask keyboardCloseTask = new EyesVideoViewModelTask(viewModel, 16);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(keyboardCloseTask);
                        viewModel.postToWorker(keyboardCloseTask);
                        EmeraldLiveAmaTrackData2 trackData = this.amaTrackData;
                        if (trackData != null) {
                            // Ends tracking with reason "keyboardInterrupt" and drops the data, so
                            // the same AMA is not ended twice.
                            trackData.onAmaEnd(chatQueryId, "keyboardInterrupt", null, null);
                            this.amaTrackData = null;
                        }
                        // While muted, playback does not resume now; it is flagged to resume on
                        // unmute.
                        if (isMuted) {
                            shouldResumeWhenUnmute = true;
                        } else {
                            resumeAudioPlayer();
                        }
                    }
                    // Reset on every close, so a carried question marks removal for one keyboard
                    // session only.
                    removeCurrentAmaBySendMessage = false;
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public final boolean isPreviewAttached() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "132", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        View nativeView = this.nativeView;
        // With no native view this is false, not an error.
        return nativeView != null && nativeView.isAttachedToWindow();
    }
}
