package com.alipay.android.phone.lens.emerald;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.alipay.android.phone.lens.emerald.models.LastFrameInfo;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.FadingShadowView;
import com.alipay.android.phone.lens.emerald.widgets.ShadowImageView;
import com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationModeContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelActionView3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelViewV3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveSidebarTooltip;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesVideoEntityContainer;
import com.alipay.android.phone.lens.emerald.widgets.translate.TranslateOverlayView;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.MiniCardView;
import com.alipay.android.phone.lens.obfuscated.ContainerActionRunnable;
import com.alipay.android.phone.lens.obfuscated.AudioPermissionTask;
import com.alipay.android.phone.lens.obfuscated.DialogDismissHandler;
import com.alipay.android.phone.lens.obfuscated.DialogOptionClickListener;
import com.alipay.android.phone.lens.obfuscated.TranslateLanguageShowListener;
import com.alipay.android.phone.lens.obfuscated.VideoContainerTaskRunnable;
import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.PermissionUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.utils.NetworkUtil;
import com.alipay.mobile.bqcscanservice.BQCScanService;
import com.alipay.mobile.bqcscanservice.BaseFrameMetaInfo;
import com.alipay.mobile.bqcscanservice.MPaasScanService;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.scan.arplatform.config.PageListener;
import com.pelrilia.leopard.api.ILeopardInputService;
import com.pelrilia.leopard.api.callback.LeopardLensCallback;
import com.pelrilia.leopard.lensdetail.page.ILensDetailNativePage;
import com.pelrilia.leopard.lensdetail.page.callback.LensActionDetailCallback;
import com.pelrilia.leopard.token.ColorToken;
import com.pelrilia.leopard.utils.TransparentNaviBarHelper;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":multiplatform-phone-product_lens", Level = "product", BundleName = "multiplatform-phone-product_lens")
public final class EmeraldEyesVideoContainer4 extends TouchableRelativeLayout implements SharedPreferences.OnSharedPreferenceChangeListener,
        EmeraldEyesInputPanelContainer.KeyboardListener, EmeraldEyesVideoViewModel.Callback, EmeraldEyesVideoViewModel.DebugCallback,
        IEmeraldEyesVideoContainer, TouchableRelativeLayout.OnTouchEventListener, EmeraldEyesAudioPanelActionView3.Listener, EmeraldEyesVideoEntityContainer.Callback, H5DataProcessor.ProcessorCallback,
        ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub, ViewGroup_onLayout_boolean$int$int$int$int_stub,
        View_onTouchEvent_androidviewMotionEvent_stub, IEventSubscriber, NetworkUtil.NetworkListener, LensActionDetailCallback {

    public FrameLayout entityContainerLayer;
    public ShadowImageView bottomLeftShadow;
    public AudioPermissionTask animationController;
    public Dialog dialog;

    public ImageView coverImage;
    public ImageView bottomControl;
    public ShadowImageView shadowImageView;
    public LinearLayout torchContainer;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public ShadowImageView historyButton;
    public ShadowImageView leftButton;
    public ShadowImageView centerShadow;
    public TranslateOverlayView translateOverlay;
    public EmeraldEyesVideoViewModel viewModel;
    public LastFrameInfo lastFrameInfo;
    public EmeraldEyesAudioPanelActionView3 audioPanelActionView;
    public EmeraldEyesCameraPermissionGuideDialog cameraPermissionDialog;
    public boolean audioPanelEnabled;
    public boolean detailPageVisible;

    public EmeraldEyesAudioPanelViewV3 audioPanelView;
    public ImaginationModeContainer imaginationContainer;
    public EmeraldEyesLiveSidebarTooltip sidebarTooltipTop;
    public EmeraldEyesLiveSidebarTooltip filterTooltip;
    public EmeraldEyesLiveSidebarTooltip beautyTooltip;
    public EmeraldEyesLiveSidebarTooltip sidebarTooltipBottom;
    public FadingShadowView fadingShadow;
    public boolean isVoiceActive;
    public boolean audioPermissionPending;
    public boolean audioPanelReady;
    public boolean isDisabledState;
    public MiniCardView miniCard;
    public ILensDetailNativePage nativePage;
    public View nativeView;
    public String inputText;
    public boolean torchEnabled;
    public boolean isFrameLocked;
    public boolean isMuted;
    public boolean shouldResumeWhenUnmute;
    public boolean hasCameraPermission;
    public boolean audioPermissionRequested;
    public boolean hasAudioRecordPermission;
    public boolean hasOpenAudioPanel;
    // 持有 instant run patch 引用
    public static ChangeQuickRedirect instantRunRedirect;
    public float touchDownY;

    public PageListener.PageCallback pageCallback;

    public LayoutTransition layoutTransition;

    public int answerSequence;
    public boolean hasEntityContainer;
    public ContainerActionRunnable silenceDialogRunnable;
    public boolean isKeyboardVisible;
    public String languageCode;
    public HashMap actionMap;
    public HashMap callbackMap;

    public float dragStartX;

    public VideoContainerTaskRunnable connectRunnable;
    public VideoContainerTaskRunnable audioTimeoutTask;
    public int badNetworkCount;

    public final void resetLayoutState() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "33", void.class).isSupported) {
            return;
        }
        // Outside translate mode, only the history button is hidden. None of the other controls or
        // flags are touched.
        if (!isVideoViewModelReady()) {
            if (historyButton != null) {
                historyButton.setVisibility(View.GONE);
            }
            return;
        }
        boolean isDisabledState = this.isDisabledState;
        if (leftButton != null) {
            leftButton.setVisibility(View.GONE);
        }
        if (shadowImageView != null) {
            shadowImageView.setVisibility(View.GONE);
        }
        if (bottomLeftShadow != null) {
            bottomLeftShadow.setVisibility(View.GONE);
        }
        if (historyButton != null) {
            historyButton.setVisibility(isDisabledState ? View.VISIBLE : View.GONE);
        }
        if (centerShadow != null) {
            centerShadow.setVisibility(View.VISIBLE);
        }
        if (coverImage != null) {
            coverImage.setImageResource(698679865);
            coverImage.setVisibility(View.GONE);
        }
        if (bottomControl != null) {
            bottomControl.setVisibility(View.INVISIBLE);
        }
        // Translate mode locks the frame and marks the audio panel as not ready until it is shown
        // again.
        isFrameLocked = true;
        audioPanelReady = false;
        if (audioPanelView != null) {
            audioPanelView.setVisibility(View.INVISIBLE);
        }
        if (audioPanelActionView != null) {
            audioPanelActionView.setVisibility(View.INVISIBLE);
        }
        if (sidebarTooltipTop != null) {
            sidebarTooltipTop.dismiss();
        }
        if (filterTooltip != null) {
            filterTooltip.dismiss();
        }
        if (beautyTooltip != null) {
            beautyTooltip.dismiss();
        }
        if (sidebarTooltipBottom != null) {
            sidebarTooltipBottom.dismiss();
        }
        // The top toolbar is unfolded last, after every control and tooltip has been reset.
        unfoldToolBarTop();
    }

    public final void sendKeyboardEvent(boolean open) {
        if (instantRunRedirect != null && PatchProxy.proxy(Boolean.valueOf(open), this, instantRunRedirect, "34", boolean.class, void.class).isSupported) {
            return;
        }
        ILeopardInputService service = ComponentService.get(ILeopardInputService.class);
        if (service == null) {
            LogCatLog.w("EmeraldEyesVideoContainer4", "hapticFeedback, service is null");
            return;
        }
        LeopardLensCallback callback = service.getLensCallback();
        if (callback != null) {
            if (open) {
                callback.notifyLensEvent(1044755, Collections.emptyMap());
            } else {
                ImaginationModeContainer imaginationContainer = this.imaginationContainer;
                // The keyboard close event is held back while the imagination container is in
                // state 5. The open event is always sent.
                if (imaginationContainer != null && imaginationContainer.state == 5) {
                    LogCatLog.d("EmeraldEyesVideoContainer4", "sendKeyboardEvent, skip ACTION_KEYBOARD_CLOSE in imagination preview");
                } else {
                    callback.notifyLensEvent(1044756, Collections.emptyMap());
                }
            }
        } else {
            LogCatLog.w("EmeraldEyesVideoContainer4", "hapticFeedback, callback is null");
        }
    }

    public final void attachNativeView(ILensDetailNativePage nativePage4) {
        if (instantRunRedirect != null && PatchProxy.proxy(nativePage4, this, instantRunRedirect, "35", ILensDetailNativePage.class, void.class).isSupported) {
            return;
        }
        if (nativePage4 == null) {
            LogCatLog.w("EmeraldEyesVideoContainer4", "attachNativeView, nativePage is null");
            return;
        }
        nativePage = nativePage4;
        View nativeView4 = nativePage4.getNativeView();
        LogCatLog.i("EmeraldEyesVideoContainer4", "attachNativeView, container=" + nativeView4);
         this.nativeView = nativeView4;
         // Bringing the native view to the front draws it above the other children of its parent.
         nativeView4.bringToFront();
    }

    public final void onVideoFrameDetectedFromTakePhoto() throws Throwable {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "36", void.class).isSupported) {
            return;
        }
        // The last saved frame is replayed only when one exists and the detail page is hidden. Its
        // rotation and mirror flag are passed on unchanged.
        if (lastFrameInfo != null && !detailPageVisible) {
            LogCatLog.i("EmeraldEyesVideoContainer4", "onVideoFrameDetectedFromTakePhoto, mLastFrameInfo=" + lastFrameInfo);
             LastFrameInfo lastFrameInfo = this.lastFrameInfo;
             BaseFrameMetaInfo baseFrameMetaInfo = lastFrameInfo.frameMetaInfo;
             int i = lastFrameInfo.rotation;
            boolean z = lastFrameInfo.isMirror;
            viewModel.onVideoFrameDetected(baseFrameMetaInfo, i, z);
            return;
        }
        LogCatLog.e("EmeraldEyesVideoContainer4", "onVideoFrameDetectedFromTakePhoto return, mLastFrameInfo = " + this.lastFrameInfo + "mDetailPageVisible = " + detailPageVisible);
    }

    public final void setTorchEnabled(String reason, boolean enabled) {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{reason, enabled, String.class, boolean.class, void.class}, this, instantRunRedirect, "38").isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "setTorchEnabled, enabled=" + enabled + ", reason=" + reason);
        // The flag is stored first. The page callback and the scan service are each guarded on
        // their own, so a failure in one still lets the other run.
        this.torchEnabled = enabled;
        if (pageCallback != null) {
            try {
                pageCallback.torchSwitchByPageCallback(enabled);
            } catch (Throwable th) {
                LogCatLog.e("EmeraldEyesVideoContainer4", "setTorchEnabled, pageCallback failed", th);
            }
        } else {
            LogCatLog.w("EmeraldEyesVideoContainer4", "setTorchEnabled, mPageCallback is null");
        }
        try {
            MPaasScanService mPaasScanService = (BQCScanService) ServiceFactory.getService(BQCScanService.class);
            if (mPaasScanService != null) {
                mPaasScanService.setTorch(enabled);
            } else {
                LogCatLog.w("EmeraldEyesVideoContainer4", "setTorchEnabled, bqcScanService is null");
            }
        } catch (Throwable th2) {
            LogCatLog.e("EmeraldEyesVideoContainer4", "setTorchEnabled, bqcScanService failed", th2);
        }
    }

    public final void clearEntityContainer(String leaveReason, boolean anim) {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{leaveReason, anim, String.class, boolean.class, void.class}, this, instantRunRedirect, "39").isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "clearEntityContainer, leaveReason=" + leaveReason + ", anim=" + anim);

        FrameLayout frameLayout = entityContainerLayer;
        // With anim false, the layout transition is switched off so removeAllViews drops the
        // children without animating. It is then restored from the layoutTransition field, so if
        // that field is null, transitions stay off afterwards.
        if (!anim) {
            entityContainerLayer.setLayoutTransition(null);
        }
        int childCount = frameLayout.getChildCount();
        // The leave reason has to be set on every entity container before removeAllViews, so it is
        // already in place when each child is detached.
        for (int i = 0; i < childCount; i++) {
            View childAt = entityContainerLayer.getChildAt(i);
            if (childAt instanceof EmeraldEyesVideoEntityContainer) {
                ((EmeraldEyesVideoEntityContainer) childAt).setLeaveReasonWhenDetached(leaveReason);
            }
        }
        entityContainerLayer.removeAllViews();
        if (!anim) {
            entityContainerLayer.setLayoutTransition(layoutTransition);
        }
        // The callback and action maps are emptied along with the views, so no entries outlive the
        // removed containers.
        callbackMap.clear();
        actionMap.clear();
        hasEntityContainer = false;

        if (translateOverlay != null) {
            translateOverlay.clear();
        }
    }

    public final boolean isVideoViewModelReady() {
        if (instantRunRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "40", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return this.viewModel != null && this.viewModel.isTranslateMode();
    }

    public final void clearShowSilenceDialogRunnable(String reason) {
        if (instantRunRedirect != null && PatchProxy.proxy(reason, this, instantRunRedirect, "41", String.class, void.class).isSupported) {
            return;
        }

        LogCatLog.d("EmeraldEyesVideoContainer4", "clearShowSilenceDialogRunnable, reason=" + reason);
        // The field is nulled after removal, so calling this again does nothing more than log.
        if (silenceDialogRunnable != null) {
            removeCallbacks(silenceDialogRunnable);
            silenceDialogRunnable = null;
        }
    }

    public final void showAudioPanelView() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "42", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "showAudioPanelView, mHasOpenAudioPanel=" + this.hasOpenAudioPanel + ", mMuteInResultPage=" + this.isVoiceActive);
        // In translate mode, the audio panel is not restored; the translate layout is reset
        // instead.
        if (isVideoViewModelReady()) {
            resetLayoutState();
            return;
        }
        boolean z = this.isVoiceActive;
        // Mute follows isVoiceActive. shouldResumeWhenUnmute is only ever set here, never cleared.
        this.isMuted = z;
        if (viewModel != null) {
            viewModel.updateMuteStatus(z);
        }
        if (!this.isMuted) {
            this.shouldResumeWhenUnmute = true;
        }
        connect("returnPage");
        if (SP.INSTANCE.isLiveShowTranscript() && audioPanelEnabled) {
            if (audioPanelView != null) {
                audioPanelView.setVisibility(View.VISIBLE);
            }
            // The shadow is shown only when the panel already has sessions, so an empty panel gets
            // no shadow.
            if (fadingShadow != null && audioPanelView != null && audioPanelView.hasSessions()) {
                fadingShadow.show();
            }
        }
        if (audioPanelActionView != null) {
            audioPanelActionView.setVisibility(View.VISIBLE);
        }
    }

    public final void closeAndHideTorchButtonIfNeeded() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "43", void.class).isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesVideoContainer4", "closeAndHideTorchButtonIfNeeded");
        // The torch is switched off only if it is on. The icon is reset only when the torch
        // container exists.
        if (isTorchEnabled()) {
            setTorchEnabled("hide", false);
        }
        if (torchContainer != null) {
            torchContainer.setVisibility(View.GONE);
            updateTorchIcon(false);
        }
    }

    public final void connect(String reason) {
        if (instantRunRedirect != null && PatchProxy.proxy(reason, this, instantRunRedirect, "45", String.class, void.class).isSupported) {
            return;
        }
        boolean hasAudioPermission = PermissionUtils.hasAudioPermission(getContext());
        LogCatLog.d("EmeraldEyesVideoContainer4", "connect, reason=" + reason + ", hasAudioPermission=" + hasAudioPermission);
        // With no network, nothing is changed: the mic state, action state and counters stay as
        // they were, and no timeout is posted.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            if (hasAudioPermission) {
                changeInputPanelMicState("CONST_INPUT_MIC_STATE_LOADING");
            } else {
                updateInputPanelMicState();
            }
            if (audioPanelActionView != null) {
                audioPanelActionView.setActionState(hasAudioPermission ? "preparing" : "no_audio_permission");
            }
            removeCallbacks(connectRunnable);
            // The answer sequence and bad network counter restart at zero on every connect, before
            // the view model starts the new connection.
            answerSequence = 0;
            badNetworkCount = 0;
            viewModel.connect(reason);
            VideoContainerTaskRunnable timeoutTask = audioTimeoutTask;
            // Any earlier timeout is cancelled before the new one is posted, so repeated connects
            // leave at most one pending timeout task.
            removeCallbacks(timeoutTask);
            // connect timeout comes from config, 8s by default
            long audioTimeout = 8000L;
            try {
                String timeoutConfig = AlipayUtils.getConfigValue("config_emerald_enable_poornetwork_time");
                long parsedTimeout;
                if (!TextUtils.isEmpty(timeoutConfig)) {
                    parsedTimeout = Long.parseLong(timeoutConfig);
                } else {
                    parsedTimeout = 8000L;
                }
                LogCatLog.d("AlipayUtils", "getConnectTimeout timeout=" + parsedTimeout);
                audioTimeout = parsedTimeout;
            } catch (Throwable th) {
                LogCatLog.e("AlipayUtils", "getConnectTimeout", th);
            }
            LogCatLog.w("EmeraldEyesVideoContainer4", "connect, connectTimeout = " + audioTimeout);
            if (audioTimeout > 0) {
                postDelayed(timeoutTask, audioTimeout);
            } else {
                LogCatLog.w("EmeraldEyesVideoContainer4", "connect, connectTimeout <= 0");
            }
            return;
        }
        LogCatLog.w("EmeraldEyesVideoContainer4", "connect, isNetworkAvailable=false");
    }

    public final void showTranslateLanguageDialog() throws Throwable {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "46", void.class).isSupported) {
            return;
        }
        // Any dialog already showing is dismissed first, so only one language dialog is open at a
        // time.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The target language is read before the list is built, so the show listener sees the
        // current choice.
        languageCode = SP.INSTANCE.getTargetLanguage();
        List<TranslateLanguage> languages = getTranslateLanguages();
        Dialog dialog2 = new Dialog(getContext(), 698941442);
        dialog2.setContentView(698810446);
        dialog2.setCanceledOnTouchOutside(true);
        Window window = dialog2.getWindow();
        if (window != null) {
            // Gravity 80 is BOTTOM, and the layout is MATCH_PARENT wide and WRAP_CONTENT tall,
            // which makes a bottom sheet. The transparent ColorDrawable lets the rounded sheet
            // background show through.
            window.setGravity(80);
            window.setLayout(-1, -2);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setWindowAnimations(698941443);
            // Soft input mode 48 is SOFT_INPUT_ADJUST_NOTHING, so the keyboard does not resize the
            // dialog.
            window.setSoftInputMode(48);
            // Flag 16777216 is FLAG_HARDWARE_ACCELERATED. Flag 2 is FLAG_DIM_BEHIND, and it works
            // with the 0.5 dim amount.
            window.addFlags(16777216);
            window.setDimAmount(0.5f);
            window.addFlags(2);
            // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which is needed for the
            // transparent navigation bar colour to take effect.
            window.addFlags(Integer.MIN_VALUE);
            window.setNavigationBarColor(0);
            // 768 combines LAYOUT_STABLE (256) and LAYOUT_HIDE_NAVIGATION (512), so the content
            // extends under the navigation bar.
            window.getDecorView().setSystemUiVisibility(768);
        }
        RecyclerView recyclerView = (RecyclerView) dialog2.findViewById(698745059);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(null);
            recyclerView.setDrawingCacheEnabled(true);
            // 1048576 is DRAWING_CACHE_QUALITY_HIGH.
            recyclerView.setDrawingCacheQuality(1048576);
        }
        TextView textView = (TextView) dialog2.findViewById(698745185);
        if (textView != null) {
            textView.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.getColor());
        }
        TextView textView2 = (TextView) dialog2.findViewById(698745176);
        if (textView2 != null) {
            textView2.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.getColor());
        }
        View viewById2 = dialog2.findViewById(698745056);
        if (viewById2 != null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(ColorToken.COLOR_BG_SHEET.getColor());
            // Unit 1 is COMPLEX_UNIT_DIP, so 16 dp is 48 px at density 3.
            float applyDimension = TypedValue.applyDimension(1, 16.0f, getContext().getResources().getDisplayMetrics());
            gradientDrawable.setCornerRadii(new float[]{applyDimension, applyDimension, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f});
            viewById2.setBackground(gradientDrawable);
            int navigationBarHeight = TransparentNaviBarHelper.INSTANCE.getNavigationBarHeight(getContext());
            int applyDimension2 = (int) TypedValue.applyDimension(1, 12.0f, getContext().getResources().getDisplayMetrics());
            // At density 3, the sides get 36 px and the top 60 px. The bottom gets 60 px plus the
            // navigation bar height, for example 60 + 126 = 186 px, which keeps the content above
            // the bar it draws under.
            viewById2.setPadding(applyDimension2, (int) TypedValue.applyDimension(1, 20.0f, getContext().getResources().getDisplayMetrics()), applyDimension2, (int) TypedValue.applyDimension(1, 20.0f, getContext().getResources().getDisplayMetrics()) + navigationBarHeight);
        }
        View findViewById = (ImageView) dialog2.findViewById(698744890);
        if (findViewById != null) {
            findViewById.setOnClickListener(new DialogOptionClickListener(dialog2, 0));
        }
        // The show listener receives the list and the recycler view, which may be null if the
        // layout lacks it.
        dialog2.setOnShowListener(new TranslateLanguageShowListener(this, recyclerView, languages, dialog2));
        dialog2.setOnDismissListener(new DialogDismissHandler(4, this));
        DexAOPEntry.android_app_Dialog_show_proxy(dialog2);
        // The field is assigned only after show, so the dismiss check at the top of this method
        // sees the dialog from the previous call.
        dialog = dialog2;
    }

}
