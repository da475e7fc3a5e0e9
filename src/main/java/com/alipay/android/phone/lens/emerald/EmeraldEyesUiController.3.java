package com.alipay.android.phone.lens.emerald;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.alipay.android.phone.lens.LensExecutor;
import com.alipay.android.phone.lens.LensRender;
import com.alipay.android.phone.lens.emerald.sync.EmeraldEyesSyncOperation;
import com.alipay.android.phone.lens.emerald.tools.AppEntryHelper;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.CustomTabLayout;
import com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLivePhotoSuccessRate;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveSidebarTooltip;
import com.alipay.android.phone.lens.emerald.widgets.popup.PopupDialogControl;
import com.alipay.android.phone.lens.obfuscated.DelayedActionRunnable;
import com.alipay.android.phone.lens.obfuscated.InputActionLogger;
import com.alipay.android.phone.lens.obfuscated.AnimatorActionListener;
import com.alipay.android.phone.lens.obfuscated.SenlinProgressCallback;
import com.alipay.android.phone.lens.obfuscated.EmeraldEyesAsyncTask;
import com.alipay.android.phone.lens.ui.OperationValidCheck;
import com.alipay.android.phone.lens.ui.PicSelector;
import com.alipay.android.phone.lens.ui.imagesearch.ImageSearchInfo;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessorWrap;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.TraceUtils;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.scan.arplatform.config.PageListener;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.GenerationActivityInfo;
import com.alipay.wallet.gaze.APGazeContext;
import com.pelrilia.leopard.api.ILeopardInputService;
import com.pelrilia.leopard.lensdetail.page.ILensDetailNativePage;
import java.util.Collections;
import java.util.HashMap;
import org.json.JSONObject;

/**
 * This controller handles camera page UI, picture selection results, result dialogs and tab
 * tracking. Several methods begin with a redirect check: when a redirect is installed and the
 * proxy reports the call as handled, the method body is skipped.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesUiController implements IEventSubscriber, PicSelector.OnPictureSelectedResultCallback, EmeraldEyesResultContainer.OnResultDialogDisplayListener, EmeraldEyesSyncOperation.EmeraldEyesSyncCallback, EmeraldEyesVideoContainer.Callback, CustomTabLayout.TabChangeListener {

    /**
     * This field is static, so every controller shares one current tab. It starts at KNOWLEDGE.
     * The code also compares it against TRANSLATE, IMAGINATION and AIGC.
     */
    public static String currentTab = "KNOWLEDGE";
    public static ChangeQuickRedirect changeQuickRedirect;

    public Activity mActivity;
    public Context mContext;

    public int mContainerState;

    public View mContentView;
    public long mLastEventTime;
    public ViewGroup mParentView;
    public ViewGroup mToolbarLayout;

    public boolean mIsSendingLastFrame;
    public int mPageHeight;
    public String mExtraInfo;
    public HashMap mExtraParams;
    public ImageView mCameraSwitchButton;
    public Drawable mCameraSwitchOnDrawable;
    public Drawable mCameraSwitchOffDrawable;
    public Drawable mExtraSwitchDrawable;
    public TorchExposureEvent mExposureEvent2;
    public TorchExposureEvent mExposureEvent;

    public TouchableRelativeLayout mBizContainer;
    public EmeraldEyesVideoContainer4 mVideoContainer;
    public EmeraldEyesResultContainer mResultContainer;
    public APGazeContext mGazeContext;
    public Handler mMainHandler;
    public LensRender mLensRender;

    public String mBizType;

    public boolean mCropDisabled;
    public TextView mHintView;
    public boolean mIsBizTabActive;
    public boolean mIsFrontCamera;
    public long mStartTime;
    public long mSessionStartTime;
    public ILensDetailNativePage mDetailPage;
    public Runnable mCreateCaprPagePendingRunnable;
    public ObjectAnimator mAnimator;
    public EmeraldEyesVideoViewModel mVideoViewModel;

    /**
     * This field is read from the picture callback. While it is null, selected pictures are
     * ignored.
     */
    public volatile H5DataProcessorWrap mH5DataProcessor;
    public int mBizContainerWidth;
    public int mBizContainerHeight;
    public EmeraldEyesLiveSidebarTooltip mCameraSwitchEmgTooltip;
    public EmeraldEyesLivePhotoSuccessRate mLivePhotoSuccessRate;
    public PopupDialogControl mPopupDialogControl;
    public volatile boolean mBizEnded;
    public String mEventTag;
    public String mSchemeLatestTabType;
    public String mAppEntryType;
    public DelayedActionRunnable mDelayedActionRunnable;
    public OperationValidCheck mOperationValidCheck;
    public boolean mIsPaused;
    public boolean mIsStarted;
    public JSONObject mContextJsonObject;

    public PageListener.PageCallback mPageCallback;

    public final void showImageSearchResultDialog(String requestId, final ImageSearchInfo imageSearchInfo, String rpcData, String action) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[9];
            args[0] = requestId;
            args[4] = String.class;
            args[1] = imageSearchInfo;
            args[5] = ImageSearchInfo.class;
            args[2] = rpcData;
            args[6] = String.class;
            args[3] = action;
            args[7] = String.class;
            args[8] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "13").isSupported) {
                return;
            }
        }
        LogCatLog.d("EmeraldEyesUiController", "showImageSearchResultDialog, sign=" + requestId + ", linkName=" + rpcData + ", mode=" + action + ", mAppEntryType=" + this.mAppEntryType + ", mEmeraldEyesTabType=" + currentTab + ", mSchemeLatestTabType=" + this.mSchemeLatestTabType + ", mLivePhotoSuccessRate=" + this.mLivePhotoSuccessRate);
        // The container is created lazily and reused. The front-camera flag is copied only at
        // creation, so later changes to mIsFrontCamera do not reach an existing container.
        if (this.mResultContainer == null) {
            this.mResultContainer = new EmeraldEyesResultContainer(this.mActivity, null, 0);
            this.mResultContainer.setIsFrontCamera(this.mIsFrontCamera);
        }

        EmeraldEyesResultContainer resultContainer = this.mResultContainer;
        OperationValidCheck check = resultContainer.validCheck = this.mOperationValidCheck;
        EmeraldEyesResultViewV2 resultView = resultContainer.resultView;
        if (resultView != null) {
            resultView.setOperationValidCheck(check);
        }
        long uid = this.mOperationValidCheck.timestamp;
        resultContainer.sign = rpcData;
        resultContainer.sessionId = action;
        boolean isCurrentOperation;
        // The timestamp is re-read under the lock on the shared check, so the link name and mode
        // reach the result view only if no newer operation has stamped a fresh timestamp since it
        // was captured above.
        synchronized (resultContainer.validCheck) {
            isCurrentOperation = uid == resultContainer.validCheck.timestamp;
        }
        if (isCurrentOperation) {
            EmeraldEyesResultViewV2 currentResultView = resultContainer.resultView;
            if (currentResultView != null) {
                String mode = resultContainer.sessionId;
                currentResultView.linkName = rpcData;
                currentResultView.mode = mode;
            }
        }
        if (imageSearchInfo != null) {
            imageSearchInfo.viewContainer = null;
            imageSearchInfo.panelView = this.mContentView;
            imageSearchInfo.detailPage = this.mDetailPage;
            String entryType = imageSearchInfo.mode = this.mAppEntryType;
            imageSearchInfo.linkName = this.mEventTag;
            imageSearchInfo.startTime = this.mSessionStartTime;
            // Target-page entries always use KNOWLEDGE. History or AIGC entries then override with
            // the scheme's tab when it is non-empty. For example, a history entry with
            // mSchemeLatestTabType "AIGC" yields "AIGC" even while currentTab is TRANSLATE.
            imageSearchInfo.tabType = AppEntryHelper.isTargetPageEntry(entryType) ? "KNOWLEDGE" : currentTab;
            if ((AppEntryHelper.isHistoryEntry(this.mAppEntryType) || AppEntryHelper.isAigcEntry(this.mAppEntryType)) && !TextUtils.isEmpty(this.mSchemeLatestTabType)) {
                imageSearchInfo.tabType = this.mSchemeLatestTabType;
            }
            // mContextJsonObject must be non-null whenever imageSearchInfo is given.
            imageSearchInfo.bizType = this.mContextJsonObject.toString();
        }

        if (imageSearchInfo != null) {
            // Only KNOWLEDGE and AIGC reconfigure the toolbar. Other tab types leave it as it is.
            if (TextUtils.equals(imageSearchInfo.tabType, "KNOWLEDGE")) {
                configCustomToolbar("KNOWLEDGE");
            } else if (TextUtils.equals(imageSearchInfo.tabType, "AIGC")) {
                configCustomToolbar("AIGC");
            }
        }
        EmeraldEyesLivePhotoSuccessRate livePhotoSuccessRate = this.mLivePhotoSuccessRate;
        // The completion time is recorded once. A value above zero means it has already been set
        // and is kept.
        if (livePhotoSuccessRate != null && livePhotoSuccessRate.imageProcessingCompletedTime <= 0L) {
            LogCatLog.d("EmeraldEyesLivePhotoSuccessRate", "imageProcessingCompleted");
            livePhotoSuccessRate.imageProcessingCompletedTime = AutoTrackerUtils.currentTimestamp();
        }

        EmeraldEyesResultContainer resultContainer2 = this.mResultContainer;
        int activityHashCode = ActivityUtils.getActivityHashCode(resultContainer2.getContext());
        LogCatLog.d("EmeraldEyesResultContainer", "attach, sign=" + requestId + ", activityHashCode=" + activityHashCode + ", sessionId=" + AutoTrackerUtils.getSessionId(activityHashCode, true));
        resultContainer2.imageSearchInfo = imageSearchInfo;
        resultContainer2.callback = this;
        // A view can have only one parent, so the container is attached only when detached. The
        // parent is the biz container or the video container, depending on
        // shouldAttachToBizContainer.
        if (this.mResultContainer.getParent() == null) {
            TouchableRelativeLayout parent;
            if (shouldAttachToBizContainer()) {
                LogCatLog.d("EmeraldEyesUiController", "showImageSearchResultDialog, attach to mBizContainer");
                parent = this.mBizContainer;
            } else {
                LogCatLog.d("EmeraldEyesUiController", "showImageSearchResultDialog, attach to mVideoContainer");
                parent = this.mVideoContainer;
            }
            this.mResultContainer.attachTo(parent);
        }
        // The pending page creation runs at most once and is cleared after running.
        if (this.mCreateCaprPagePendingRunnable != null) {
            LogCatLog.d("EmeraldEyesUiController", "showImageSearchResultDialog, mCreateCaprPagePendingRunnable");
            TraceUtils.beginSection("showImageSearchResultDialog#mCreateCaprPagePendingRunnable");
            this.mCreateCaprPagePendingRunnable.run();
            this.mCreateCaprPagePendingRunnable = null;
            TraceUtils.endSection();
        }

        LogCatLog.d("EmeraldEyesUiController", "hideAigcProfileEntryTipsViewWithAnim");
        LogCatLog.w("EmeraldEyesUiController", "hideAigcProfileEntryTipsViewWithAnim, mAigcProfileEntryTipsView invalid");
    }

    public final void showLeopardToolbar() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "14", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesUiController", "showLeopardToolbar");
        // The title panel is shown only outside the lens activity. The chat drawer is unlocked
        // there even when the input service is missing.
        if (!isLensActivity()) {
            ILeopardInputService leopardService = ComponentService.get(ILeopardInputService.class);
            if (leopardService != null) {
                leopardService.showTitlePanel(Collections.EMPTY_MAP, new InputActionLogger(2));
            } else {
                LogCatLog.w("EmeraldEyesUiController", "showLeopardToolbar, service is null");
            }
            setChatDrawerLocked(false);
        }
    }

    public final void showModeBlinkAnimation() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "15", void.class).isSupported) {
            return;
        }
        if (mParentView == null || mContext == null) {
            LogCatLog.w("EmeraldEyesUiController", "showModeBlinkAnimation, mParentView or context is null");
            return;
        }
        // A running blink is cancelled first, so a new blink restarts cleanly from alpha 0.
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        // The hint view is created once. It uses white text, 24dp, centred, and fills the parent,
        // which lets it cover the whole page during the blink.
        if (mHintView == null) {
            mHintView = new TextView(mContext);
            mHintView.setTextColor(-1);
            mHintView.setTextSize(1, 24.0f);
            mHintView.setGravity(17);
            mParentView.addView(mHintView, new ViewGroup.LayoutParams(-1, -1));
        }

        if (TextUtils.equals(currentTab, "IMAGINATION")) {
            mHintView.setText(R.string.emerald_eyes_desc_uiresource);
        } else if (TextUtils.equals(currentTab, "TRANSLATE")) {
            mHintView.setText(R.string.emerald_eyes_hint_translate);
        } else {
            mHintView.setText(R.string.capr_pick_capr_direct_text_uiresource);
        }

        // Raising the view keeps it above siblings added after it.
        mHintView.bringToFront();

        mHintView.setVisibility(View.VISIBLE);
        mHintView.setAlpha(0.0f);
        // The animation fades in over 600 ms and reverses once, fading out over another 600 ms,
        // for 1200 ms in total.
        mAnimator = ObjectAnimator.ofFloat(mHintView, View.ALPHA, 0.0f, 1.0f);
        mAnimator.setDuration(600L);
        mAnimator.setRepeatCount(1);
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.addListener(new AnimatorActionListener(6, this));
        mAnimator.start();

        LogCatLog.d("EmeraldEyesUiController", "showModeBlinkAnimation, tabType=" + currentTab);
    }

    public final void showGenerationActivityPopup(String bgUrl, GenerationActivityInfo info) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = bgUrl;
            args[2] = String.class;
            args[1] = info;
            args[3] = GenerationActivityInfo.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "16").isSupported) {
                return;
            }
        }
        // The popup needs a live BaseFragmentActivity and a biz container. Otherwise the call does
        // nothing.
        if (mBizContainer != null && (this.mActivity instanceof BaseFragmentActivity) && !this.mActivity.isFinishing()) {
            if (this.mPopupDialogControl == null) {
                this.mPopupDialogControl = new PopupDialogControl();
            }
            PopupDialogControl popupDialogControl = this.mPopupDialogControl;
            Context context = this.mBizContainer.getContext();
            SenlinProgressCallback senlinProgressCallback = new SenlinProgressCallback(this);
            EmeraldEyesResultContainer resultContainer = this.mResultContainer;
            // Track params are null when no result container exists yet.
            popupDialogControl.showIntroduceDialog(context, bgUrl, info, senlinProgressCallback, resultContainer != null ? resultContainer.getTrackParams() : null);
        }
    }

    public final void startSendLastFrameLoop() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "17", void.class).isSupported) {
                return;
            }
            // The flag keeps the runnable from being posted twice. A second start while sending
            // only logs.
            if (this.mIsSendingLastFrame) {
                LogCatLog.d("EmeraldEyesUiController", "startSendLastFrameLoop, already sending last frame");
            } else {
                this.mIsSendingLastFrame = true;
                LogCatLog.d("EmeraldEyesUiController", "startSendLastFrameLoop");
                // One runnable instance is created and reused, so stopSendLastFrameLoop can remove
                // exactly what was posted.
                if (this.mDelayedActionRunnable == null) {
                    DelayedActionRunnable runnable = new DelayedActionRunnable(3, this);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                    this.mDelayedActionRunnable = runnable;
                }
                DexAOPEntry.hanlerPostProxy(this.mMainHandler, this.mDelayedActionRunnable);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final void stopSendLastFrameLoop() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "18", void.class).isSupported) {
                return;
            }
            // Stopping when no loop is running does nothing. The flag is cleared before pending
            // callbacks are removed.
            if (this.mIsSendingLastFrame) {
                LogCatLog.d("EmeraldEyesUiController", "stopSendLastFrameLoop");
                this.mIsSendingLastFrame = false;
                DelayedActionRunnable runnable = this.mDelayedActionRunnable;
                if (runnable != null) {
                    DexAOPEntry.hanlerRemoveCallbacksProxy(this.mMainHandler, runnable);
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final void searchWithImageBytes(String sign, ImageSearchInfo imageSearchInfo, byte[] imageBytes, int width, int height) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[11];
            args[0] = sign;
            args[5] = String.class;
            args[1] = imageSearchInfo;
            args[6] = ImageSearchInfo.class;
            args[2] = imageBytes;
            args[7] = byte[].class;
            args[3] = width;
            args[8] = int.class;
            args[4] = height;
            args[9] = int.class;
            args[10] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "19").isSupported) {
                return;
            }
        }
        View bizContainer = this.mBizContainer;
        if (bizContainer != null) {
            // The click is tracked only when the biz container exists. The dialog below is shown
            // either way.
            HashMap sessionIdMap = AutoTrackerUtils.sessionIdMap;
            AutoTrackerUtils.newClickEvent(bizContainer, ActivityUtils.getActivityHashCode(bizContainer.getContext())).spm("a5053.b128181.c423841.d711571").addParams("live_id", AutoTrackerUtils.retrieveLiveId()).addParams("subtab", currentTab).click();
        }
        showImageSearchResultDialog(sign, imageSearchInfo, "album", "ALBUM");
        // imageSearchInfo is dereferenced here, so callers must pass a non-null value.
        if (!imageSearchInfo.detailShowing) {
            hideBottomView();
        }
        // The container was normally just created by showImageSearchResultDialog. The request is
        // sent with the "album" source.
        if (this.mResultContainer != null) {
            this.mResultContainer.updateRpcRequestData(sign, imageBytes, width, height, "album", this.mBizType, this.mExtraParams);
        }
    }

    public final void updateModeIcon() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "20", void.class).isSupported) {
            return;
        }
        ImageView pageCallback = this.mCameraSwitchButton;
        if (pageCallback != null) {
            // IMAGINATION shows its own icon and returns early, leaving video tracing unchanged.
            // Other tabs show on or off according to the per-tab auto-detect setting and apply it
            // to tracing.
            if (TextUtils.equals(currentTab, "IMAGINATION")) {
                pageCallback.setImageDrawable(this.mExtraSwitchDrawable);
                return;
            }
            boolean isLiveAutoDetectEnabled = SP.INSTANCE.isLiveAutoDetectEnabled(currentTab);
            pageCallback.setImageDrawable(isLiveAutoDetectEnabled ? this.mCameraSwitchOnDrawable : this.mCameraSwitchOffDrawable);
            if (this.mVideoContainer != null) {
                this.mVideoContainer.setVideoTracingEnabled(isLiveAutoDetectEnabled);
            }
        }
    }

    public final void trackModeExposure() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "22", void.class).isSupported) {
            return;
        }
        String spm;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Exposures are throttled on the monotonic clock. For example, calls at 1000 ms and 1050
        // ms record only the first, and a call at 1100 ms records again.
        if (elapsedRealtime - this.mLastEventTime >= 100) {
            this.mLastEventTime = elapsedRealtime;
            if (this.mBizContainer != null) {
                String str = currentTab;
                int tabIndex;
                int hashCode = str.hashCode();
                // This is the hash-then-equals form of a string switch. IMAGINATION maps to 0,
                // TRANSLATE to 1, KNOWLEDGE to 2, and anything else to -1. KNOWLEDGE and unknown
                // tabs share the same spm.
                if (hashCode != -455540434) {
                    if (hashCode != 41515102) {
                        if (hashCode == 43895110 && str.equals("IMAGINATION")) {
                            tabIndex = 0;
                        } else {
                            tabIndex = -1;
                        }
                    } else if (str.equals("KNOWLEDGE")) {
                        tabIndex = 2;
                    } else {
                        tabIndex = -1;
                    }
                } else if (str.equals("TRANSLATE")) {
                    tabIndex = 1;
                } else {
                    tabIndex = -1;
                }
                if (tabIndex != 0) {
                    if (tabIndex != 1) {
                        spm = "a5053.b128181.c473347";
                    } else {
                        spm = "a5053.b128181.c470209";
                    }
                } else {
                    spm = "a5053.b128181.c474161";
                }
                this.mExposureEvent = AutoTrackerUtils.newExposureEvent(this.mBizContainer).spm(spm).addParams("live_id", AutoTrackerUtils.retrieveLiveId());
                // auto_recognize is sent only for tabs that have a live auto-detect switch.
                // target_lang is sent only for TRANSLATE.
                if (TextUtils.equals(currentTab, "KNOWLEDGE") || TextUtils.equals(currentTab, "TRANSLATE")) {
                    this.mExposureEvent.addParams("auto_recognize", SP.INSTANCE.isLiveAutoDetectEnabled(currentTab) ? "1" : "0");
                }
                if (TextUtils.equals(currentTab, "TRANSLATE")) {
                    this.mExposureEvent.addParams("target_lang", SP.INSTANCE.getTargetLanguage());
                }
                // The event is rebuilt on every accepted call, so mExposureEvent always refers to
                // the latest tab's exposure.
                this.mExposureEvent.exposeOnce(true);
                this.mExposureEvent.exposureStart();
            }
        }
    }

    @Override // com.alipay.android.phone.lens.ui.PicSelector.OnPictureSelectedResultCallback
    public final void onPictureSelected(Bitmap bitmap, boolean z) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = bitmap;
                args[2] = Bitmap.class;
                args[1] = z;
                args[3] = boolean.class;
                args[4] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "23").isSupported) {
                    return;
                }
            }
            LogCatLog.d("EmeraldEyesUiController", "onSelectedSucceed, mAppEntryType=" + this.mAppEntryType + ", isShortcut=" + z);
            // A null bitmap is accepted only for entry types that can recognize without one. With
            // no H5 data processor, nothing happens.
            if ((bitmap == null && !AppEntryHelper.canRecognizeWithoutBitmap(this.mAppEntryType)) || this.mH5DataProcessor == null) {
                return;
            }
            String sign;
            synchronized (this.mOperationValidCheck) {
                LogCatLog.d("EmeraldEyesUiController", "onSelectedSucceed, stage=" + this.mOperationValidCheck.currentStage);
                // Only stage 8 accepts a picture. Any other stage drops the result silently.
                // Stamping a new timestamp marks this selection as the current operation, and
                // showImageSearchResultDialog compares against that timestamp.
                if (this.mOperationValidCheck.currentStage != 8) {
                    return;
                }
                this.mOperationValidCheck.timestamp = System.currentTimeMillis();
                sign = this.mOperationValidCheck.sign;
            }
            if (bitmap != null && this.mVideoContainer != null) {
                this.mVideoContainer.updateLastFrameFromBitmap(bitmap);
            }
            final ImageSearchInfo imageSearchInfo = new ImageSearchInfo(bitmap, this.mH5DataProcessor.getProcessor(), z ? "ALBUM_SHORTCUT" : "ALBUM", 0);
            imageSearchInfo.panelView = this.mContentView;
            imageSearchInfo.titleBarHeight = this.mPageHeight;
            imageSearchInfo.keyboardBarHeight = this.mContainerState;
            boolean amaDisabled;
            try {
                // Only the text "true" (any case) disables the feature. A failure to read the
                // config counts as not disabled.
                amaDisabled = "true".equalsIgnoreCase(AlipayUtils.getConfigValue("config_emerald_ama_disable"));
            } catch (Throwable e) {
                LogCatLog.e("AlipayUtils", "disableAma", e);
                amaDisabled = false;
            }
            imageSearchInfo.success = amaDisabled;
            imageSearchInfo.recognizeScene = this.mExtraInfo;
            // detailShowing is set to true here, so searchWithImageBytes skips hideBottomView for
            // picture selections.
            imageSearchInfo.detailShowing = true;
            imageSearchInfo.emeraldEyesResult = this.mLivePhotoSuccessRate;
            imageSearchInfo.imagePipelineStartTimestamp = 0L;
            imageSearchInfo.costCompress = 0L;
            IEmeraldEyesVideoContainer iEmeraldEyesVideoContainer2 = this.mVideoContainer;
            if (iEmeraldEyesVideoContainer2 != null) {
                iEmeraldEyesVideoContainer2.setResultPageAttached(true);
                this.mVideoContainer.detachCaprSingleView();
            }

            if (this.mCameraSwitchEmgTooltip != null) {
                this.mCameraSwitchEmgTooltip.dismiss();
            }
            // Without a bitmap there is nothing to encode, so the search runs at once with null
            // bytes and a 0x0 size. Otherwise the bitmap is handed to a background task.
            if (bitmap == null) {
                searchWithImageBytes(sign, imageSearchInfo, null, 0, 0);
                return;
            }
            EmeraldEyesAsyncTask task = new EmeraldEyesAsyncTask(this, sign, bitmap, imageSearchInfo, 1);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            LensExecutor.execute2(task, false);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override // com.alipay.android.phone.lens.ui.PicSelector.OnPictureSelectedResultCallback
    public final void onCanceled() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "24", void.class).isSupported) {
            return;
        }
        synchronized (this.mOperationValidCheck) {
            // The reset applies only while the picker stage (8) is still current. Moving to stage
            // 0 and bumping the timestamp makes any timestamp captured before the cancel compare
            // as stale.
            if (this.mOperationValidCheck.currentStage == 8) {
                this.mOperationValidCheck.currentStage = 0;
                this.mOperationValidCheck.timestamp = System.currentTimeMillis();
                LogCatLog.d("EmeraldEyesUiController", "mOperationValidCheck.mCurrentStage=" + this.mOperationValidCheck.currentStage);
            }
        }
    }

    @Override // com.alipay.android.phone.lens.ui.PicSelector.OnPictureSelectedResultCallback
    public final void onFailed() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "25", void.class).isSupported) {
            return;
        }
        String str;
        synchronized (this.mOperationValidCheck) {
            str = this.mOperationValidCheck.sign;
        }
        // Error type 13 is shown with the sign read under the lock.
        showCommonErrorDialog(13, str);
    }

    public final void calculateBitmapCropHeight(float bitmapWidth, float bitmapHeight) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = bitmapWidth;
            args[2] = float.class;
            args[1] = bitmapHeight;
            args[3] = float.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "27").isSupported) {
                return;
            }
        }
        if (bitmapWidth == 0.0f || bitmapHeight == 0.0f) {
            LogCatLog.w("EmeraldEyesUiController", "calculateBitmapCropHeight, bitmapWidth or bitmapHeight is 0");
        } else if (this.mBizContainerWidth == 0 || this.mBizContainerHeight == 0) {
            LogCatLog.w("EmeraldEyesUiController", "calculateBitmapCropHeight, mBizContainerWidth or mBizContainerHeight is 0");
        } else {
            LogCatLog.w("EmeraldEyesUiController", "calculateBitmapCropHeight, mScanTabBackgroundHeight is 0");
        }
    }
}
