/*
 * Bridges a host camera page's lifecycle and frame callbacks to a lens UI controller for one
 * active biz type. The tab-in callback records the biz type and binds this render to the
 * Communication singleton under it. It builds or reuses an EmeraldEyesUiController and feeds it
 * the host's views, scheme parameters and per-biz config. Later callbacks (resume, pause, stop,
 * frame detection) forward to that controller, but only while it exists and the caller's biz type
 * equals the stored one. Tab-out and destroy run a near-identical teardown that releases shared
 * singletons keyed by the controller's startTime and then drops the controller. Camera-frame
 * access goes through Communication under its class lock and needs Communication's biz type to
 * match this render's.
 */
package com.alipay.android.phone.lens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.alipay.android.phone.config.LowBlockingConfigService;
import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.api.SpmUtils$ExposureSpmRunnable;
import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.EmeraldEyesResultContainer;
import com.alipay.android.phone.lens.emerald.EmeraldEyesResultViewV2;
import com.alipay.android.phone.lens.emerald.EmeraldEyesUiController;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.sync.EmeraldEyesSyncOperation;
import com.alipay.android.phone.lens.emerald.tools.AppEntryHelper;
import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.FatigueUtils;
import com.alipay.android.phone.lens.emerald.utils.LiveHalfDuplexMode;
import com.alipay.android.phone.lens.emerald.utils.ProductVersionUtils;
import com.alipay.android.phone.lens.emerald.utils.VideoTrackInfoConfig;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.DebugVideoSimulationState;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropV2Switch;
import com.alipay.android.phone.lens.obfuscated.EmeraldEyesUiRunnable;
import com.alipay.android.phone.lens.obfuscated.LocationAndBuryRunnable;
import com.alipay.android.phone.lens.obfuscated.ScanTabPopupCallback;
import com.alipay.android.phone.lens.obfuscated.TabGuideHolder;
import com.alipay.android.phone.lens.rpc.LensRPC;
import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.android.phone.lens.ui.OperationValidCheck;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.android.phone.lens.utils.TraceUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.BaseFrameMetaInfo;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.scan.arplatform.config.PageListener;
import com.alipay.mobile.scan.ui.ScanBizType;
import com.alipay.wallet.gaze.DetectObject;
import com.pelrilia.leopard.api.ILeopardInputService;
import com.pelrilia.leopard.api.callback.LeopardLensCallback;
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate;
import com.pelrilia.leopard.infra.compat.theme.UiMode;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.pelrilia.leopard.utils.TransparentNaviBarHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Keeps the current biz type, the host page callback, a UI controller that lives from tab-in to
 * tab-out or destroy, and an optional preloaded video view model. Every forwarding method checks
 * the biz type and controller first, so calls that arrive outside that window do nothing.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class LensRender implements PageListener {
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public static class GuideConfig{
    }
    /**
     * resumeOpenCamera starts true, so onResumeNeedOpenScanCamera asks the host to reopen the
     * camera unless setResumeOpenCamera(false) was called or debug video simulation is on.
     */
    public LensRender() {
        resumeOpenCamera = true;
        tabIn = false;
        LogCatLog.d("LensRender", "ctor");
    }

    /**
     * Reads the sub-type list from the cached string held by LensBizManager, under that class's
     * lock. If no cache exists it does a synchronous local config lookup, and the result is not
     * written back to the cache here. A null or empty bizType or subBizType, or a missing config,
     * gives false. The bizType match is case-sensitive and the sub-type match is not.
     */
    @Override
    public boolean containSubBizType(String bizType, String subBizType) {
        String config = null;
        boolean cached;
        synchronized (LensBizManager.class) {
            cached = LensBizManager.cachedSubBizTypes != null;
            if (cached) {
                config = LensBizManager.cachedSubBizTypes;
            }
        }
        // A null cache and an absent config service leave config null, so the method falls through
        // to false after logging a warning.
        if (config == null) {
            LowBlockingConfigService lowBlockingConfigService = (LowBlockingConfigService) ServiceFactory.getService(LowBlockingConfigService.class);
            if (lowBlockingConfigService != null) {
                config = lowBlockingConfigService.syncGetLocalConfig("LOCAL_BIZ_MANAGER", null, "LENS_");
            } else {
                LogCatLog.w("LensBizManager", "getLocal, service is null, key=LOCAL_BIZ_MANAGER, prefix=LENS_");
            }
        }
        // Config format: "^bizType;subA;subB;^..."
        if (config != null && !TextUtils.isEmpty(bizType) && !TextUtils.isEmpty(subBizType)) {
            // Config is a chain of entries, each opened and closed by "^", like
            // "^scan;a;b;^ar;c;^". For bizType "scan" the match is at 0, offset2 = 0 + 1 + 4 = 5,
            // the next "^" is at 10, and the slice is ";a;b;". The last entry needs a closing "^",
            // or indexOf returns -1 and the method returns false.
            // The bizType must be followed by ":" or ";", so a longer bizType never matches. The
            // stored config uses ":", e.g. "^ENTITY_AND_ITEM:;a;b;^".
            int offset = config.indexOf("^" + bizType + ":");
            // The ";" form is tried only when the ":" form is absent, so "^scan:" wins over a
            // later "^scan;" entry.
            if (offset < 0) {
                offset = config.indexOf("^" + bizType + ";");
            }
            if (offset >= 0) {
                // offset2 points just past the "^" and the bizType. In the ":" form that is the
                // colon itself, so the slice starts with ":" and still holds the ";"-delimited
                // list.
                int offset2 = offset + 1 + bizType.length();
                offset = config.indexOf("^", offset2);
                // The check needs the closing "^" strictly after offset2. With "^scan^" the next
                // "^" sits at offset2, the slice would be empty, and false is returned.
                if (offset > offset2) {
                    String configSub = config.substring(offset2, offset);
                    // Both sides are lower-cased and the sub-type is wrapped in semicolons. So "B"
                    // matches ";a;b;", but "a" does not match ";ab;", because ";a;" is not a
                    // substring of it.
                    return configSub.toLowerCase().contains(";" + subBizType.toLowerCase() + ";");
                }
            }
        }
        return false;
    }

    /**
     * Returns -1 unless four things hold: the biz type matches, a controller exists, the engine
     * hands back a current camera frame, and the host states report a non-negative
     * previewOrientation. In that case it returns that orientation. The frame is only used to
     * check that the camera is delivering. Its content is not read.
     */
    public int getFrameRotation(String bizType) {
        int r = -1;
        if (TextUtils.equals(bizType, this.bizType) && uiController != null) {
            BaseFrameMetaInfo frameMetaInfo = uiController.lensRender.takePictureFromCameraBuffer();
            if (uiController.pageCallback != null && frameMetaInfo != null) {
                BundleParams states = uiController.pageCallback.getHostStates();
                // A negative previewOrientation means no usable value, so r stays -1 even when a
                // frame was taken.
                if (states != null && states.previewOrientation >= 0) {
                    int orientation = states.previewOrientation;
                    int cameraFacing = states.cameraFacing;
                    LogCatLog.d("EmeraldEyesUiController", "H5PageTag getFrameRotation,orientation=" + orientation + ",cameraFacing=" + cameraFacing);
                    ImageUtils.logRotateAngleOfCamera(orientation, cameraFacing);
                    r = orientation;
                }
            }
        }
        return r;
    }

    /**
     * Returns null for every input, so callers get no plate-scan crop rectangle from this render.
     */
    public Rect getPlateScanFrameRect(String bizType, BaseFrameMetaInfo frameMetaInfo) {
        return null;
    }

    /**
     * Always returns false, but under the shared check's monitor it moves the controller's stage
     * to 3 and copies its sign into the caller's validCheck. This happens only when the check is
     * valid and the stage is between 0 and 3. A stage of 0 becomes 3. A stage of 25, which tab-out
     * sets, or -1 is left alone. The copied sign is what onFrameDetected later compares.
     */
    public boolean needFrameJpegWhileScan(String bizType, OperationValidCheck validCheck) {
        if (TextUtils.equals(bizType, this.bizType) && uiController != null) {
            // Locks the same object that onFrameDetected and onResume lock, so stage and sign
            // change together as one step.
            synchronized (uiController.operationValidCheck) {
                if (uiController.operationValidCheck.valid && validCheck != null && uiController.operationValidCheck.currentStage != -1 && uiController.operationValidCheck.currentStage <= 3) {
                    uiController.operationValidCheck.currentStage = 3;
                    validCheck.sign = uiController.operationValidCheck.sign;
                    LogCatLog.d("EmeraldEyesUiController", "mOperationValidCheck.mCurrentStage=" + uiController.operationValidCheck.currentStage);
                }
            }
        }
        return false;
    }

    /**
     * The lens never intercepts the host's camera open. It only logs.
     */
    @Override
    public boolean interceptCameraOpen(boolean open) {
        LogCatLog.d("LensRender", "interceptCameraOpen");
        return false;
    }

    /**
     * The lens never intercepts the camera permission result either.
     */
    @Override
    public boolean interceptCameraPermission(boolean granted) {
        LogCatLog.d("LensRender", "interceptCameraPermission");
        return false;
    }

    /**
     * The controller decides whether back is consumed. With no controller, true is returned.
     */
    @Override
    public boolean onBackPressed() {
        LogCatLog.d("LensRender", "onBackPressed");
        if (uiController != null) {
            return uiController.handleBackPress();
        }
        return true;
    }

    /**
     * Unbinds from Communication and clears bizType, so frame callbacks fail their biz-type
     * comparison and are dropped while covered. The executor statics are reset as well. The
     * controller is kept, and onUnCovered rebinds and re-creates the executor.
     */
    @Override
    public void onCovered(String bizType) {
        LogCatLog.d("LensRender", "onCovered");
        Communication.getInstance().unbind(this.bizType);
        this.bizType = null;
        LensExecutor.executor = null;
        LensExecutor.useThreadLocal = false;
    }

    /**
     * Only logs and reports one count with an empty parameter map to the performance monitor.
     */
    @Override
    public void onCreate() {
        LogCatLog.d("LensRender", "onCreate");
        PerfMonitorManager.commonCount("4073", 1, new HashMap<>());
    }

    /**
     * Runs the same teardown as onTabOut and also clears the controller's context, activity,
     * parent view and page callback, plus the RPC activity hash. It does not restore bar colours,
     * the current tab or the take-picture state. The preloaded video view model and this render's
     * page callback are released afterwards, whether or not a controller existed.
     */
    @Override
    public void onDestroy() {
        LogCatLog.d("LensRender", "onDestroy");
        if (uiController != null) {
            LogCatLog.i("EmeraldEyesUiController", "onBizDestroy");
            // The controller is dropped from the bus (every event) while its reference is still held;
            // nothing posts to it after this.
            EmeraldBus.instance.unregister(uiController);
            EmeraldEyesUiController.detachCameraSwitchButtonFromLeopardToolbar();
            uiController.releaseCameraPageVM(true);
            if (uiController.cameraSwitchTooltip != null) {
                uiController.cameraSwitchTooltip.dismiss();
            }
            if (uiController.hiddenIconTooltip != null) {
                uiController.hiddenIconTooltip.dismiss();
            }
            // Removes both pending runnables from the main handler, so they cannot run after the
            // fields they touch have been cleared below.
            DexAOPEntry.hanlerRemoveCallbacksProxy(uiController.mainHandler, uiController.pendingRunnable);
            DexAOPEntry.hanlerRemoveCallbacksProxy(uiController.mainHandler, uiController.mDelayedActionRunnable);
            // onTabIn hides the host's close view. Showing it again returns the host page to its
            // own controls.
            if (uiController.closeView != null) {
                uiController.closeView.setVisibility(View.VISIBLE);
            }
            if (uiController.favoriteViewModel != null) {
                uiController.favoriteViewModel.clear();
                uiController.favoriteViewModel = null;
            }
            if (uiController.exposureEvent != null) {
                uiController.exposureEvent.exposureEnd();
                uiController.exposureEvent = null;
            }
            uiController.bizEnded = true;
            // bottomVisible is reset to the controller's isVideoContainerDisabled value, the same
            // assignment onTabOut makes.
            uiController.bottomVisible = uiController.isVideoContainerDisabled;
            if (uiController.gazeContext != null) {
                uiController.gazeContext.destroy();
                uiController.gazeContext = null;
            }
            uiController.removeCenterUi();

            if (uiController.bizContainer != null) {
                uiController.bizContainer.removeAllViews();
                ViewParent parent = uiController.bizContainer.getParent();
                if (parent != null)
                    ((ViewGroup) parent).removeView(uiController.bizContainer);
            }

            uiController.closeCaprSingleView();

            // 销毁详情页面
            if (uiController.lensDetailPage != null) {
                uiController.lensDetailPage.onDestroy(new HashMap<String, String>());
            }
            uiController.lensDetailPage = null;

            uiController.contentView = null;
            // A bury-record task (type 4) is queued before the video container is destroyed and
            // removed from its parent, and the field is nulled so no later callback reaches it.
            if (uiController.videoContainer != null) {
                LogCatLog.d("BuryRecord_Lens", "recordCommonViewDisappear");
                CommonUtils.executeNormal(new LocationAndBuryRunnable(4));
                uiController.videoContainer.destroyContainer();
                ViewParent parent = uiController.videoContainer.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(uiController.videoContainer);
                }
                uiController.videoContainer = null;
            }
            if (uiController.toolbarLayout != null) {
                ViewParent viewParent = uiController.toolbarLayout.getParent();
                if (viewParent != null) {
                    ((ViewGroup) viewParent).removeView(uiController.toolbarLayout);
                }
            }
            // The activity and context references are dropped so the controller no longer holds
            // the page. The activity hash is zeroed in both the controller and its RPC object,
            // which onTabIn set to the same value.
            uiController.context = null;
            uiController.activity = null;
            uiController.activityHashCode = 0;
            uiController.parentView = null;
            uiController.pageCallback = null;
            LogCatLog.i("LensRPC", "setActivityHashCode, activityHashCode=0");
            uiController.lensRpc.activityHashCode = 0;

            // Each release is keyed by the controller's startTime, so these calls must run before
            // uiController is nulled below.
            EmeraldEyesSyncOperation.destroy(uiController.startTime);
            ResourceManager.getInstance().releaseResource(uiController.startTime);
            ProductVersionUtils.INSTANCE.release(uiController.startTime);
            LiveHalfDuplexMode.INSTANCE.release(uiController.startTime);
            VideoTrackInfoConfig.INSTANCE.release(uiController.startTime);
            WaterDropV2Switch.INSTANCE.release(uiController.startTime);
            TabGuideHolder.manager.release();

            TraceUtils.endSection();

            uiController.setKeepScreenOn(false);

            ResourceManager.getInstance().cleanImageCache();

            // With the controller gone, every later callback's null check returns early until
            // onTabIn creates a new one.
            uiController = null;
        }

        // onPreload may have created this model. Destroying and nulling it lets a later onPreload
        // build a fresh one.
        if (videoViewModel != null) {
            videoViewModel.destroy();
            videoViewModel = null;
        }

        pageCallback = null;
    }

    /**
     * Frames pass a chain of gates. The biz type must match, the object must be non-null and a
     * controller must exist. The biz tab must be inactive and no popup dialog may be showing. The
     * check must be valid and the controller in entry-page mode. Finally the caller's sign must
     * equal the current one, with the stage exactly 3. A scheme capture writes a new sign and
     * stage 0, so frames still carrying the old sign are dropped.
     */
    public void onFrameDetected(String bizType, DetectObject detectObject, OperationValidCheck check) {
        LogCatLog.i("LensRender", "onFrameDetected, bizType=" + bizType + ", mBizType=" + this.bizType + ", detectObject=null?" + (detectObject == null));
        if (!TextUtils.equals(bizType, this.bizType) || detectObject == null || uiController == null) {
            return;
        }

        if (uiController.isBizTabActive) {
            LogCatLog.d("EmeraldEyesUiController", "onFrameDetected, invalid state");
            return;
        }

        if (uiController.popupDialogControl != null && uiController.popupDialogControl.dialog != null
                && uiController.popupDialogControl.dialog.isShowing()) {
            LogCatLog.d("EmeraldEyesUiController", "onFrameDetected, invalid state, IntroduceDialogShow");
            return;
        }

        // The valid flag is read in its own locked section. The state can change before the second
        // section, which checks sign and stage again under the lock.
        boolean canProcessScan;
        synchronized (uiController.operationValidCheck) {
            canProcessScan = uiController.operationValidCheck.valid;
        }
        LogCatLog.d("EmeraldEyesUiController", "onFrameDetected, canProcessScan=" + canProcessScan + ", isPhotoMode=" + uiController.isFromEntryPage());

        if (canProcessScan && uiController.isFromEntryPage()) {
            boolean actualNeedProcess;
            synchronized (uiController.operationValidCheck) {
                LogCatLog.d("EmeraldEyesUiController", "onFrameDetected, validCheck.sign=" + (check != null ? check.sign : "null") + ", operationValidCheck.sign=" + uiController.operationValidCheck.sign + ", mOperationValidCheck.mCurrentStage=" + uiController.operationValidCheck.currentStage);
                // A null check object fails at once. Stage 3 is the value needFrameJpegWhileScan
                // writes, so a frame is processed only after that handshake.
                actualNeedProcess = check != null && TextUtils.equals(check.sign, uiController.operationValidCheck.sign) && uiController.operationValidCheck.currentStage == 3;
            }
            LogCatLog.d("EmeraldEyesUiController", "onFrameDetected, stageValid=" + actualNeedProcess);
            if (actualNeedProcess) {
                uiController.onFrameGotFromScan(detectObject, check, false, false);
            }
        }
    }

    @Override
    public void onParentAttachWindow() {
        LogCatLog.d("LensRender", "onParentAttachWindow");
    }

    @Override
    public void onParentDetachWindow() {
        LogCatLog.d("LensRender", "onParentDetachWindow");
    }

    /**
     * Scanning is disabled and the video container paused. Only the Communication binding is
     * dropped: bizType stays set, so onResume can rebind under the same type.
     */
    @Override
    public void onPause() {
        LogCatLog.d("LensRender", "onPause");
        if (uiController != null) {
            LogCatLog.i("EmeraldEyesUiController", "onPause");
            //关闭检测
            uiController.setEnableScan(false);
            if(uiController.videoContainer != null)
            {
                uiController.videoContainer.onPause();
            }
        }

        Communication.getInstance().unbind(this.bizType);
    }

    /**
     * Like onCovered, but it also forgets the page callback. The controller is not torn down here.
     */
    @Override
    public void onPop(String bizType) {
        LogCatLog.d("LensRender", "onPop");
        Communication.getInstance().unbind(this.bizType);
        this.bizType = null;
        this.pageCallback = null;
        LensExecutor.executor = null;
        LensExecutor.useThreadLocal = false;
    }

    /**
     * Acts only when the remote flag equals "true", ignoring case. Any failure while reading it
     * leaves the flag false. A missing or destroyed model is replaced with one built from the
     * given context and then connected. A live model causes an early return, so it is not
     * connected twice. onTabIn passes whichever model is present to a new controller.
     */
    @Override
    public void onPreload(Context context) {
        boolean connect = false;
        try {
            connect = "true".equalsIgnoreCase(AlipayUtils.getConfigValue("config_emerald_live_rtc_connect_at_open_eyes"));
        } catch (Throwable throwable) {
            LogCatLog.e("AlipayUtils", "isLiveRtcConnectAtOpenEyes", throwable);
        }

        LogCatLog.d("LensRender", "onPreload, context=" + context + ", connect=" + connect);
        if (connect) {
            if (this.videoViewModel == null) {
                LogCatLog.d("LensRender", "onPreload, mEmeraldEyesVideoViewModel is null before");
                this.videoViewModel = new EmeraldEyesVideoViewModel(context, null);
            } else if (this.videoViewModel.destroyed) {
                LogCatLog.d("LensRender", "onPreload, mEmeraldEyesVideoViewModel is destroyed before");
                this.videoViewModel = new EmeraldEyesVideoViewModel(context, null);
            } else {
                return;
            }
            this.videoViewModel.connect("openEye");
        }
    }

    @Override
    public void onPreviewShow() {
        LogCatLog.d("LensRender", "onPreviewShow");
    }

    @Override
    public void onStart() {
        LogCatLog.d("LensRender", "onStart");
        if (uiController != null) {
            LogCatLog.i("EmeraldEyesUiController", "onStart");
        }
    }

    /**
     * Hides every toolbar icon that onResume may show, stops the video container and dismisses
     * both tooltips. It reports the live-photo content as not displayed with reason
     * "enterBackground" and stops the last-frame loop.
     */
    @Override
    public void onStop() {
        LogCatLog.d("LensRender", "onStop");
        if (uiController != null) {
            LogCatLog.i("EmeraldEyesUiController", "onStop");

            LogCatLog.d("EmeraldEyesUiController", "hideAutoDetectView");
            if (uiController.autoDetectIcon != null) {
                uiController.autoDetectIcon.setVisibility(View.GONE);
            }
            if (uiController.cameraSwitchIcon != null) {
                uiController.cameraSwitchIcon.setVisibility(View.GONE);
            }
            LogCatLog.d("EmeraldEyesUiController", "hideCopyView");
            if (uiController.hiddenToolbarIcon != null) {
                uiController.hiddenToolbarIcon.setVisibility(View.GONE);
            }
            if (uiController.cameraSwitchIcon != null) {
                uiController.cameraSwitchIcon.setVisibility(View.GONE);
            }
            if (uiController.secondaryToolbarIcon != null) {
                uiController.secondaryToolbarIcon.setVisibility(View.GONE);
            }
            if (uiController.cameraSwitchIcon != null) {
                uiController.cameraSwitchIcon.setVisibility(View.GONE);
            }
            if (uiController.videoContainer != null) {
                uiController.videoContainer.onStop();
            }

            if (uiController.cameraSwitchTooltip != null) {
                uiController.cameraSwitchTooltip.dismiss();
            }

            if (uiController.hiddenIconTooltip != null) {
                uiController.hiddenIconTooltip.dismiss();
            }
            if (uiController.livePhotoRate != null) {
                uiController.livePhotoRate.reportContentDisplayFailed("enterBackground");
            }
            // The last-frame loop is stopped only when a video container exists. This mirrors
            // onResume, which starts the loop only with a container and an active biz tab.
            if (uiController.videoContainer != null) {
                uiController.stopSendLastFrameLoop();
            }
        }
    }

    /**
     * Only logs, and only when a controller exists and the sub-tab name is non-empty.
     */
    @Override
    public void onSubTabSelected(String subTabBiz, Map<String, String> params) {
        LogCatLog.i("LensRender", "onSubTabSelected, subTabBiz=" + subTabBiz);
        if (uiController != null && !TextUtils.isEmpty(subTabBiz)) {
            LogCatLog.i("EmeraldEyesUiController", "onSubTabSelected, subTabBiz=" + subTabBiz + ", mAppEntryType=" + uiController.appEntryType);
        }
    }

    /**
     * onCovered cleared the executor statics, so the executor is set up again before bizType is
     * restored and rebound. initParams and extra are not used.
     */
    @Override
    public void onUnCovered(String bizType, InitParams initParams, String extra) {
        LogCatLog.d("LensRender", "onUnCovered");
        LensExecutor.initExecutor();
        this.bizType = bizType;
        Communication.getInstance().bind(this.bizType, this);
    }

    /**
     * Sets up the executor, records the biz type and binds. For every type except the things-scan
     * type (compared ignoring case) it queues three exposure records.
     */
    @Override
    public void onPushed(String bizType, InitParams initParams, String extra) {
        LogCatLog.d("LensRender", "onPushed");
        LensExecutor.initExecutor();
        this.bizType = bizType;
        TextureView previewView = initParams.previewView;
        Communication.getInstance().bind(this.bizType, this);
        if(!ScanBizType.SCAN_THINGS.toBizType().equalsIgnoreCase(bizType)) {
            CommonUtils.executeNormal(new SpmUtils$ExposureSpmRunnable("a48.b19434.c49262.d101362"));
            CommonUtils.executeNormal(new SpmUtils$ExposureSpmRunnable("a48.b19434.c49262.d101363"));
            CommonUtils.executeNormal(new SpmUtils$ExposureSpmRunnable("a48.b19434.c49262.d101364"));
        }
    }

    /**
     * Does its work only when bizType is non-null. It rebinds, then, with a controller, schedules
     * the UI refresh when the biz tab is inactive and re-enables scanning only in entry-page mode.
     * It resumes the video, restarts the last-frame loop for an active tab, checks for a new
     * intent image URL and restores icons. The throttled bury task at the end runs even without a
     * bizType.
     */
    @Override
    public void onResume() {
        LogCatLog.d("LensRender", "onResume");

        if (bizType != null) {
            Communication.getInstance().bind(bizType, this);
            if (uiController != null) {
                LogCatLog.i("EmeraldEyesUiController", "onResume, mIsResultDialogShow=" + uiController.isBizTabActive);
                LogCatLog.d("EmeraldEyesUiController", "tryShowProbableImageLayoutWithAnim, mIsResultDialogShow=" + uiController.isBizTabActive);
                if (!uiController.isBizTabActive) {
                    // The UI runnable (type 0) is queued only when the biz tab is not active. The
                    // second argument is false.
                    LensExecutor.execute(new EmeraldEyesUiRunnable(uiController, 0), false);
                }
                uiController.setEnableScan(uiController.isFromEntryPage());
                if (uiController.videoContainer != null) {
                    uiController.videoContainer.onResume();
                }
                if (uiController.videoContainer != null && uiController.isBizTabActive) {
                    uiController.startSendLastFrameLoop();
                }

                Activity activity = uiController.activity;
                if (activity != null && uiController.videoContainer != null) {
                    Intent intent = activity.getIntent();
                    // Intents are compared by identity, so each Intent object is examined once.
                    // onTabIn stores the launch intent here, so only an intent replaced later
                    // reaches the URL check.
                    if (intent != null && intent != uiController.pendingIntent) {
                        uiController.pendingIntent = intent;
                        try {
                            Uri dataUri = intent.getData();
                            if (dataUri != null) {
                                String schemeImageUrl = dataUri.getQueryParameter("imageUrl");
                                LogCatLog.i("EmeraldEyesUiController", "checkSchemeImageUrlOnResume, imageUrl=" + schemeImageUrl);
                                // A URL already set elsewhere takes priority. A URL outside the
                                // allowed domains is recorded twice and ignored.
                                if (!TextUtils.isEmpty(schemeImageUrl)) {
                                    if (!TextUtils.isEmpty(uiController.imageUrl)) {
                                        LogCatLog.d("EmeraldEyesUiController", "checkSchemeImageUrlOnResume, already set by event bus, skip");
                                    } else if (!AlipayUtils.isSchemeImageUrlDomainAllowed(schemeImageUrl)) {
                                        LogCatLog.w("EmeraldEyesUiController", "checkSchemeImageUrlOnResume, imageUrl domain not in whitelist, blocked: " + schemeImageUrl);
                                        BuryRecord.recordSchemeCaptureBlocked(schemeImageUrl);
                                        BuryRecord.recordBlockedImageUrl(schemeImageUrl);
                                    } else {
                                        // Accepting a URL stops scanning and writes a new sign
                                        // from the current time with stage 0. onFrameDetected then
                                        // rejects frames that still carry the old sign. Any open
                                        // result dialog is dismissed before the download starts.
                                        uiController.imageUrl = schemeImageUrl;
                                        uiController.setEnableScan(false);
                                        synchronized (uiController.operationValidCheck) {
                                            uiController.operationValidCheck.sign = String.valueOf(System.currentTimeMillis());
                                            uiController.operationValidCheck.currentStage = 0;
                                        }
                                        LogCatLog.d("EmeraldEyesUiController", "hideScanAnimViewWithAnim");
                                        if (uiController.resultContainer != null && uiController.resultContainer.getParent() != null) {
                                            LogCatLog.i("EmeraldEyesUiController", "checkSchemeImageUrlOnResume, dismiss existing result dialog");
                                            uiController.resultContainer.dismissDialog();
                                        }
                                        uiController.downloadAndTriggerSchemeCapture();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            LogCatLog.e("EmeraldEyesUiController", "checkSchemeImageUrlOnResume, error", e);
                        }
                    }
                }

                // Picks one of three icon sets. Without a video container or an active biz tab, it
                // shows auto-detect plus camera switch. In translate mode it shows the hidden
                // toolbar icon, only with a context, plus camera switch. Otherwise it shows the
                // secondary icon plus camera switch. These are the icons onStop hides.
                if (uiController.videoContainer == null || !uiController.isBizTabActive) {
                    LogCatLog.d("EmeraldEyesUiController", "showAutoDetectView");
                    if (uiController.autoDetectIcon != null) {
                        uiController.autoDetectIcon.setVisibility(View.VISIBLE);
                    }
                    if (uiController.cameraSwitchIcon != null) {
                        uiController.cameraSwitchIcon.setVisibility(View.VISIBLE);
                    }
                } else if (uiController.videoContainer.viewModel.isTranslateMode()) {
                    LogCatLog.d("EmeraldEyesUiController", "showCopyView");
                    if (uiController.hiddenToolbarIcon != null && uiController.context != null) {
                        uiController.hiddenToolbarIcon.setVisibility(View.VISIBLE);
                    }
                    if (uiController.cameraSwitchIcon != null) {
                        uiController.cameraSwitchIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (uiController.secondaryToolbarIcon != null) {
                        uiController.secondaryToolbarIcon.setVisibility(View.VISIBLE);
                    }
                    if (uiController.cameraSwitchIcon != null) {
                        uiController.cameraSwitchIcon.setVisibility(View.VISIBLE);
                    }
                }

                uiController.trackModeExposure();

                // The screen is kept on while resumed with a controller. Both teardown paths turn
                // this off.
                uiController.setKeepScreenOn(true);
            }
        }

        // Runs at most once per 200 ms of elapsed realtime across all renders, through a static
        // timestamp. Resumes at 1000 and 1150 run the task once, and a resume at 1250 runs it
        // again because 1250 - 1000 = 250 > 200.
        long now = SystemClock.elapsedRealtime();
        if (now - LensBizManager.lastUpdateTime > 200) {
            LensBizManager.lastUpdateTime = now;
            LensExecutor.executeOnce(new LocationAndBuryRunnable(9));
        }
    }

    /**
     * Forwards only when Communication's engine is a LensEngine bound to the same biz type,
     * checked under the class lock. bizType is copied before locking, so a concurrent clear
     * affects only the comparison.
     */
    public void resetUpdateFrameState() {
        Communication communication = Communication.getInstance();
        String bizType = this.bizType;
        synchronized (Communication.class) {
            if (communication.scanEngine instanceof LensEngine && TextUtils.equals(bizType, communication.bizType)) {
                ((LensEngine) communication.scanEngine).resetUpdateFrameState();
            }
        }
    }

    /**
     * Debug video simulation overrides the resumeOpenCamera setting and keeps the camera closed.
     */
    @Override
    public boolean onResumeNeedOpenScanCamera() {
        if (DebugVideoSimulationState.simulationEnabled) {
            LogCatLog.i("LensRender", "onResumeNeedOpenScanCamera, debug video simulation active, skip open camera");
            return false;
        }
        LogCatLog.d("LensRender", "onResumeNeedOpenScanCamera isResumeOpenCamera=" + this.resumeOpenCamera);
        return this.resumeOpenCamera;
    }

    @Override
    public void onScanMaskerLayerHide() {
        LogCatLog.d("LensRender", "onScanMaskerLayerHide");
    }

    @Override
    public void onScanMaskerLayerShow() {
        LogCatLog.d("LensRender", "onScanMaskerLayerShow");
    }

    /**
     * The host's network mask layer is always allowed.
     */
    @Override
    public boolean onSupportShowNetworkMaskLayer() {
        return true;
    }

    /**
     * Marks the render as tabbing in, reads optional guidance config, and builds or reuses the
     * controller. It resets the operation check, loads per-biz image limits and wires host views
     * and scheme parameters into the controller. It resolves an image URL, builds entry info,
     * hands over the page callback and binds. It finishes with the controller's onBizTabIn. tabIn
     * is true only for the duration of this call.
     */
    @Override
    public void onTabIn(String bizType, InitParams initParams, String extra) {
        LogCatLog.d("LensRender", "onTabIn");
        this.bizType = bizType;

        tabIn = true;
        LensExecutor.initExecutor();

        LogCatLog.d("LensRender", "Begin to get valid configs");
        String noviceGuidanceConfigString = null;
        // Guidance config is read only when the host passes a LowBlockingConfigService under
        // "low_block_config". The JSON is then looked up by biz type.
        if (initParams != null && initParams.commonTools.containsKey("low_block_config")) {
            Object object = initParams.commonTools.get("low_block_config");
            if (object instanceof LowBlockingConfigService) {
                LowBlockingConfigService lowBlockingConfigService = (LowBlockingConfigService) object;
                noviceGuidanceConfigString = lowBlockingConfigService.getConfigABRestrictedByLocal("lens_novice_guidance", "a48.b19434.c49262");
            }
        }
        TextureView previewView = initParams.previewView;
        LogCatLog.d("LensRender", noviceGuidanceConfigString == null?"none":noviceGuidanceConfigString);

        if (noviceGuidanceConfigString != null) {
            try {
                JSONObject root = new JSONObject(noviceGuidanceConfigString);
                JSONObject conf = root.optJSONObject(bizType);
                if (conf != null) {
                    String text = CommonUtils.getLocalizedString("text", conf);
                    if (text != null && conf.optInt("clickDisappear") > 0) {
                        GuideConfig config = new GuideConfig();
                    }
                }
            } catch (Exception e) {
                //conf 配置错误，当做没有引导配置，所以此处不需要手动复位
                LogCatLog.e("LensRender", "parseNoviceGuidanceConfig: " + e.getMessage());
            }
        }

        LogCatLog.d("LensRender", "End to get valid configs");

        String initBizType = this.bizType;
        LogCatLog.d("LensRender", "ensureUiController, mEmeraldEyesUiController=" + uiController + ", mEmeraldEyesVideoViewModel=" + videoViewModel);
        // A controller left from an earlier tab-in is reused. Otherwise a new one is built with
        // this render and the current video model, which may be the preloaded one or null.
        if (uiController == null) {
            uiController = new EmeraldEyesUiController(this, videoViewModel);
        }
        boolean isTabIn = tabIn;
        LogCatLog.d("EmeraldEyesUiController", "updateInitParams, initParams=" + initParams + ", bizType=" + initBizType + ", tabIn=" + isTabIn);
        // The reset check gets a fresh timestamp. The result container and its view receive the
        // same object, so all three see the same sign and stage.
        uiController.operationValidCheck.reset();
        uiController.operationValidCheck.timestamp = System.currentTimeMillis();
        EmeraldEyesResultContainer resultContainer = uiController.resultContainer;
        if (resultContainer != null) {
            OperationValidCheck check = resultContainer.validCheck = uiController.operationValidCheck;
            EmeraldEyesResultViewV2 resultView = resultContainer.resultView;
            if (resultView != null) {
                resultView.operationValidCheck = check;
            }
        }
        if (initBizType != null) {
            String networkConfig = AlipayUtils.getConfigValue("Lens_Network_Config");
            if (networkConfig != null) {
                try {
                    JSONObject object = new JSONObject(networkConfig);
                    if (object.has("Fuse_Error_Times")) {
                        object.optInt("Fuse_Error_Times");
                    }
                    if (object.has("Repair_Fuse_Times")) {
                        object.optInt("Repair_Fuse_Times");
                    }
                    if (object.has("Base_Timeout_Duration")) {
                        object.optInt("Base_Timeout_Duration");
                    }
                } catch (Exception e) {
                    LogCatLog.e("NetworkCheck", "refreshConfig, config=".concat(networkConfig), e);
                }
            }
            if (!TextUtils.isEmpty(initBizType)) {
                // Previous limits are cleared first, so limits from another biz type never linger.
                HashMap<String, String> bizTypeConfigs = uiController.bizTypeConfigs;
                bizTypeConfigs.clear();
                HashMap<String, String> imageLimits;
                if (!TextUtils.isEmpty(initBizType)) {
                    imageLimits = new HashMap<>();
                    String imageLimitConfig = AlipayUtils.getConfigValue("Lens_Image_Limit");
                    if (imageLimitConfig != null) {
                        try {
                            JSONObject object = new JSONObject(imageLimitConfig);
                            if (object.has(initBizType)) {
                                JSONObject bizObject = object.optJSONObject(initBizType);
                                if (bizObject != null) {
                                    // Only in-range values are kept: shortSizeMinLimit in [100,
                                    // 640) and limitRatio in [1, 20). A missing key reads as 0 and
                                    // is dropped. For
                                    // {"scan":{"shortSizeMinLimit":720,"limitRatio":4}} only
                                    // limitRatio "4" is stored.
                                    int shortSizeMinLimit = bizObject.optInt("shortSizeMinLimit");
                                    if (shortSizeMinLimit >= 100 && shortSizeMinLimit < 640) {
                                        imageLimits.put("shortSizeMinLimit", String.valueOf(shortSizeMinLimit));
                                    }
                                    int limitRatio = bizObject.optInt("limitRatio");
                                    if (limitRatio >= 1 && limitRatio < 20) {
                                        imageLimits.put("limitRatio", String.valueOf(limitRatio));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            LogCatLog.e("EmeraldEyesUiController", "getBizTypeConfigs, bizType=".concat(initBizType), e);
                        }
                    }
                    // An empty map becomes null, so bizTypeConfigs stays empty when nothing valid
                    // was found.
                    if (imageLimits.isEmpty()) {
                        imageLimits = null;
                    }
                } else {
                    imageLimits = null;
                }
                if (imageLimits != null) {
                    if (imageLimits.containsKey("shortSizeMinLimit")) {
                        bizTypeConfigs.put("shortSizeMinLimit", imageLimits.get("shortSizeMinLimit"));
                    }
                    if (imageLimits.containsKey("limitRatio")) {
                        bizTypeConfigs.put("limitRatio", imageLimits.get("limitRatio"));
                    }
                }
            }
            "yes".equalsIgnoreCase(AlipayUtils.getConfigValue("Lens_Model_Accuracy"));
        }
        // The controller's context comes from the parent container. A null parent clears any
        // context left from an earlier tab-in.
        ViewGroup parentContainer = initParams.parentContainer;
        uiController.parentView = parentContainer;
        if (parentContainer != null) {
            uiController.context = parentContainer.getContext();
        } else {
            uiController.context = null;
        }
        // The host's more, album, close and tips views are hidden while the lens is shown. Only
        // the close view is remembered, so the teardown paths can show it again.
        View moreView = initParams.commonUis.get("more");
        if (moreView != null) {
            moreView.setVisibility(View.GONE);
        }
        View albumView = initParams.commonUis.get("album");
        if (albumView != null) {
            albumView.setVisibility(View.GONE);
        }
        View closeView = initParams.commonUis.get("close");
        uiController.closeView = closeView;
        if (closeView != null) {
            closeView.setVisibility(View.GONE);
        }
        View bizNameView = initParams.commonUis.get("center_biz_name");
        LogCatLog.d("EmeraldEyesUiController", "updateInitParams, bizNameView != null ? " + (bizNameView != null));
        // The host title is made transparent rather than removed. onTabOut sets it back to white.
        if (bizNameView instanceof TextView) {
            uiController.titleTextView = (TextView) bizNameView;
            uiController.titleTextView.setTextColor(Color.TRANSPARENT);
        }
        Bundle bundleParams = initParams.params;
        if (bundleParams != null) {
            Bundle schemeParams = bundleParams.getBundle("schemeParams");
            uiController.schemeParams = schemeParams;
            if (schemeParams != null) {
                uiController.emeraldEyesSourceId = schemeParams.getString("emeraldEyesSourceId");
                String sourceId = uiController.schemeParams.getString("sourceId");
                uiController.sourceId = sourceId;
                // A "shortcut" source, ignoring case, sets the fatigue flag. Nothing here ever
                // clears it.
                if (sourceId != null && sourceId.equalsIgnoreCase("shortcut")) {
                    FatigueUtils.INSTANCE.isFromShortcut = true;
                }
            }
            LogCatLog.d("EmeraldEyesUiController", "updateInitParams, mEmeraldEyesSourceId=" + uiController.emeraldEyesSourceId + ",mSourceId=" + uiController.sourceId);
        } else {
            LogCatLog.w("EmeraldEyesUiController", "updateInitParams, params is null");
        }
        View tipsView = initParams.commonUis.get("tips");
        if (tipsView != null) {
            tipsView.setVisibility(View.GONE);
        }
        // The same activity hash is stored in the controller and the RPC object. The teardown
        // paths zero or keep both together.
        int activityHashCode = ActivityUtils.getActivityHashCode(uiController.activity = initParams.activity);
        uiController.activityHashCode = activityHashCode;
        LogCatLog.i("LensRPC", "setActivityHashCode, activityHashCode=" + activityHashCode);
        uiController.lensRpc.activityHashCode = activityHashCode;
        Object schemeInParameters = initParams.commonTools.get("scheme_in_parameters");
        // Values come from the scheme JSON, with null for a missing key. The directory and name
        // are URI-decoded. Any mode other than exactly "PHOTO", null included, becomes "ALBUM".
        if (schemeInParameters instanceof JSONObject) {
            JSONObject object = (JSONObject) schemeInParameters;
            String appEntryType = object.optString("appEntryType", null);
            String scanSourceId = object.optString("scanSourceId", null);
            String schemeBmpDir = object.optString("schemeBmpDir", null);
            String schemeBmpName = object.optString("schemeBmpName", null);
            String schemeBmpMode = object.optString("schemeBmpMode", null);
            String schemeBmpShouldBeDeleted = object.optString("schemeBmpShouldBeDeleted", null);
            String schemeCollectId = object.optString("schemeCollectId", null);
            String schemeLatestTabType = object.optString("schemeLatestTabType", null);
            LogCatLog.d("EmeraldEyesUiController", "initParamOptions, pAppEntryType=" + appEntryType + ", pScanSourceId=" + scanSourceId + ", pSchemeBmpDir=" + schemeBmpDir
                    + ", pSchemeBmpName=" + schemeBmpName + ", pSchemeBmpMode=" + schemeBmpMode + ", pSchemeBmpShouldBeDeleted=" + schemeBmpShouldBeDeleted
                    + ", pSchemeCollectId=" + schemeCollectId + ", pSchemeLatestTabType=" + schemeLatestTabType);
            uiController.appEntryType = AppEntryHelper.checkAndGetAppEntryType(appEntryType, schemeBmpDir, schemeBmpName, object);
            if (!TextUtils.isEmpty(scanSourceId)) {
                uiController.scanSourceId = scanSourceId;
            }
            if (!TextUtils.isEmpty(schemeBmpDir)) {
                uiController.schemeBmpDir = Uri.decode(schemeBmpDir);
            }
            if (!TextUtils.isEmpty(schemeBmpName)) {
                uiController.schemeBmpName = Uri.decode(schemeBmpName);
            }
            if (TextUtils.equals(schemeBmpMode, "PHOTO")) {
                uiController.schemeBmpMode = "PHOTO";
            } else {
                uiController.schemeBmpMode = "ALBUM";
            }
            // The delete flag is set only for exactly "true" and never cleared here, so a reused
            // controller keeps an earlier true.
            if (TextUtils.equals(schemeBmpShouldBeDeleted, "true")) {
                uiController.schemeBmpShouldBeDeleted = true;
            }
            uiController.aigcVideoPrompt = object.optString("aigcVideoPrompt", null);
            LogCatLog.d("EmeraldEyesUiController", "initParamOptions, mAigcVideoPrompt=" + uiController.aigcVideoPrompt);
            LogCatLog.i("EmeraldEyesUiController", "initParamOptions, outExtParas=" + schemeInParameters);
            uiController.schemeSubAction = object.optString("subAction", null);
            // imageUrl is overwritten on each tab-in with the JSON value, or null when the key is
            // absent. It is then URI-decoded, and dropped and recorded if its domain is not
            // allowed.
            uiController.imageUrl = object.optString("imageUrl", null);
            if (!TextUtils.isEmpty(uiController.imageUrl)) {
                uiController.imageUrl = Uri.decode(uiController.imageUrl);
            }
            LogCatLog.i("EmeraldEyesUiController", "initParamOptions, mSchemeSubAction=" + uiController.schemeSubAction + ", mSchemeImageUrl=" + uiController.imageUrl);
            if (!TextUtils.isEmpty(uiController.imageUrl) && !AlipayUtils.isSchemeImageUrlDomainAllowed(uiController.imageUrl)) {
                LogCatLog.w("EmeraldEyesUiController", "initParamOptions, imageUrl domain not in whitelist, blocked: " + uiController.imageUrl);
                BuryRecord.recordSchemeCaptureBlocked(uiController.imageUrl);
                BuryRecord.recordBlockedImageUrl(uiController.imageUrl);
                uiController.imageUrl = null;
            }
            if (!TextUtils.isEmpty(schemeCollectId)) {
                try {
                    // Parsing normalises the id, so "007" becomes "7". Non-numeric text or a value
                    // past Long.MAX_VALUE throws and is logged, and both collect-id fields keep
                    // their old values.
                    long collectId = Long.parseLong(schemeCollectId);
                    uiController.schemeCollectId = String.valueOf(collectId);
                    LensRPC lensRpc = uiController.lensRpc;
                    if (lensRpc != null) {
                        LogCatLog.i("LensRPC", "setCollectId, collectId=" + collectId);
                        lensRpc.collectId = String.valueOf(collectId);
                    }
                } catch (Exception e) {
                    LogCatLog.e("EmeraldEyesUiController", "initParamOptions, parseLong", e);
                }
            } else {
                LogCatLog.d("EmeraldEyesUiController", "initParamOptions, collectId is empty");
            }
            uiController.schemeLatestTabType = schemeLatestTabType;
            LogCatLog.d("EmeraldEyesUiController", "initParamOptions, mAppEntryType=" + uiController.appEntryType + ", mScanSourceId=" + uiController.scanSourceId + ", mSchemeBmpDir=" + uiController.schemeBmpDir
                    + ", mSchemeBmpName=" + uiController.schemeBmpName + ", mSchemeBmpMode=" + uiController.schemeBmpMode + ", mSchemeBmpShouldBeDeleted=" + uiController.schemeBmpShouldBeDeleted
                    + ", mSchemeCollectId=" + uiController.schemeCollectId + ", mSchemeLatestTabType=" + uiController.schemeLatestTabType);
        }
        // With no URL from the scheme JSON, the activity intent is tried: first the "imageUrl"
        // extra, then the data URI's query parameter. The extra is removed after use so a later
        // tab-in does not pick it up again. The fallback URL passes the same domain check.
        if (TextUtils.isEmpty(uiController.imageUrl)) {
            Activity fallbackActivity = uiController.activity;
            if (fallbackActivity != null) {
                try {
                    Intent intent = fallbackActivity.getIntent();
                    if (intent != null) {
                        String stringExtra = intent.getStringExtra("imageUrl");
                        LogCatLog.i("EmeraldEyesUiController", "initParamOptions, intent extras: imageUrl=" + stringExtra);
                        if (TextUtils.isEmpty(stringExtra) && intent.getData() != null) {
                            stringExtra = intent.getData().getQueryParameter("imageUrl");
                            LogCatLog.i("EmeraldEyesUiController", "initParamOptions, intent data uri: imageUrl=" + stringExtra);
                        }
                        if (!TextUtils.isEmpty(stringExtra)) {
                            uiController.imageUrl = Uri.decode(stringExtra);
                            intent.removeExtra("imageUrl");
                            LogCatLog.i("EmeraldEyesUiController", "initParamOptions, fallback from intent: mSchemeImageUrl=" + uiController.imageUrl);
                        }
                    }
                } catch (Exception e) {
                    LogCatLog.e("EmeraldEyesUiController", "initParamOptions, fallback intent parse failed", e);
                }
                if (!TextUtils.isEmpty(uiController.imageUrl) && !AlipayUtils.isSchemeImageUrlDomainAllowed(uiController.imageUrl)) {
                    LogCatLog.w("EmeraldEyesUiController", "initParamOptions fallback, imageUrl domain not in whitelist, blocked: " + uiController.imageUrl);
                    BuryRecord.recordSchemeCaptureBlocked(uiController.imageUrl);
                    BuryRecord.recordBlockedImageUrl(uiController.imageUrl);
                    uiController.imageUrl = null;
                }
            }
        }
        Activity activity = uiController.activity;
        if (activity != null) {
            // Records the intent present at tab-in, so onResume's identity check skips it and only
            // reacts to a later intent.
            uiController.pendingIntent = activity.getIntent();
        }
        // Builds "key:value" pairs joined by "&" from non-empty string values of the scheme bundle
        // and copies them into entryParams. For sourceId "shortcut" and from "home" the result is
        // "sourceId:shortcut&from:home", in the bundle's key order.
        StringBuilder entryInfoBuilder = new StringBuilder();
        BaseBundle schemeParams = uiController.schemeParams;
        if (schemeParams != null) {
            for (String key : schemeParams.keySet()) {
                try {
                    String value = uiController.schemeParams.getString(key);
                    if (!TextUtils.isEmpty(value)) {
                        if (!TextUtils.isEmpty(entryInfoBuilder)) {
                            entryInfoBuilder.append("&");
                        }
                        entryInfoBuilder.append(key);
                        entryInfoBuilder.append(":");
                        entryInfoBuilder.append(value);
                        uiController.entryParams.put(key, value);
                    }
                } catch (Throwable t) {
                    LogCatLog.e("EmeraldEyesUiController", "onPageAppear", t);
                }
            }
        }
        String entryInfo = entryInfoBuilder.toString();
        // Non-empty entry info is cached by activity hash. An empty result is read back from that
        // cache, so a re-entry without scheme parameters reuses the earlier info.
        if (!TextUtils.isEmpty(entryInfo)) {
            int hashCode = uiController.activityHashCode;
            synchronized (AutoTrackerUtils.entryInfoCache) {
                AutoTrackerUtils.entryInfoCache.put(hashCode, entryInfo);
            }
        } else {
            LogCatLog.w("EmeraldEyesUiController", "initEntryInfo, from cache");
            entryInfo = AutoTrackerUtils.getEntryInfo(uiController.activityHashCode);
        }
        LogCatLog.d("EmeraldEyesUiController", "initEntryInfo, mActivityHashCode=" + uiController.activityHashCode + ", entryInfo=" + entryInfo);
        if (!isTabIn && !TextUtils.isEmpty(uiController.imageUrl)) {
            LogCatLog.d("EmeraldEyesUiController", "updateInitParams, re-entry with scheme capture");
            uiController.setEnableScan(false);
            synchronized (uiController.operationValidCheck) {
                uiController.operationValidCheck.sign = String.valueOf(System.currentTimeMillis());
                uiController.operationValidCheck.currentStage = 0;
            }
            LogCatLog.d("EmeraldEyesUiController", "hideScanAnimViewWithAnim");
            uiController.downloadAndTriggerSchemeCapture();
        }

        // The page callback given through setPageCallback is handed over here, and zoom is reset
        // to 0.
        uiController.pageCallback = this.pageCallback;
        if (uiController.pageCallback != null) {
            uiController.pageCallback.setZoomByPageCallback(0);
        }

        if (tabIn) {
            tabIn = false;
        }

        Communication.getInstance().bind(bizType, this);

        // The host's camera open watcher is turned off while the lens tab is in. onTabOut turns it
        // back on.
        if (pageCallback != null) {
            pageCallback.enableCameraOpenWatcher(false);
        }
        if(uiController != null)
            uiController.onBizTabIn(this.bizType);
    }

    /**
     * Tears down the controller the same way as onDestroy, but keeps its activity references. It
     * also moves the operation check to stage 25, dismisses the result dialog, resets the input
     * service's take-picture state, reports time on page, restores bar colours and resets the tab
     * to KNOWLEDGE. Afterwards it destroys the video model, re-enables the camera watcher and
     * clears bizType and the executor statics.
     */
    @Override
    public void onTabOut(String toBizType) {
        LogCatLog.d("LensRender", "onTabOut, toBizType=" + toBizType + ", tabIn=" + tabIn);

        Communication.getInstance().unbind(this.bizType);

        tabIn = false;

        if (uiController != null) {
            LogCatLog.i("EmeraldEyesUiController", "onBizTabOut, toBizType=" + toBizType);
            EmeraldBus.instance.unregister(uiController);

            String spmId = null;

            // A click is tracked only when leaving for the code-scan or AR type while a biz
            // container exists. Other targets send no click.
            if (uiController.bizContainer == null) {
                LogCatLog.w("EmeraldEyesUiController", "trackBizTabOutEvent, mBizContainer is null");
            } else if (TextUtils.equals(ScanBizType.SCAN_MA.toBizType(), toBizType)) {
                spmId = "a4435.b101913.c372486.d472537";
                AutoTrackerUtils.newClickEvent(uiController.bizContainer)
                        .spm(spmId)
                        .click();
            } else if (TextUtils.equals(ScanBizType.SCAN_AR.toBizType(), toBizType)) {
                spmId = "a4435.b101913.c372486.d472539";
                AutoTrackerUtils.newClickEvent(uiController.bizContainer)
                        .spm(spmId)
                        .click();
            }

            EmeraldEyesUiController.detachCameraSwitchButtonFromLeopardToolbar();

            uiController.releaseCameraPageVM(true);
            if (uiController.cameraSwitchTooltip != null) {
                uiController.cameraSwitchTooltip.dismiss();
            }
            if (uiController.hiddenIconTooltip != null) {
                uiController.hiddenIconTooltip.dismiss();
            }
            DexAOPEntry.hanlerRemoveCallbacksProxy(uiController.mainHandler, uiController.pendingRunnable);
            DexAOPEntry.hanlerRemoveCallbacksProxy(uiController.mainHandler, uiController.mDelayedActionRunnable);
            if (uiController.closeView != null) {
                uiController.closeView.setVisibility(View.VISIBLE);
            }
            if (uiController.favoriteViewModel != null) {
                uiController.favoriteViewModel.clear();
                uiController.favoriteViewModel = null;
            }
            if (uiController.exposureEvent != null) {
                uiController.exposureEvent.exposureEnd();
                uiController.exposureEvent = null;
            }

            if (uiController.toolbarLayout != null) {
                uiController.toolbarLayout.removeView(null);
            }
            if (uiController.titleTextView != null) {
                uiController.titleTextView.setTextColor(Color.WHITE);
            }
            synchronized (uiController.operationValidCheck) {
                // Stage 25 is above 3, so needFrameJpegWhileScan no longer advances it and
                // onFrameDetected's stage-3 test fails for any frame still in flight.
                uiController.operationValidCheck.currentStage = 25;
                uiController.operationValidCheck.timestamp = 0;
                LogCatLog.d("EmeraldEyesUiController", "mOperationValidCheck.mCurrentStage=" + uiController.operationValidCheck.currentStage);
            }
            uiController.detailMode = true;
            uiController.bottomVisible = uiController.isVideoContainerDisabled;
            // Unlike onDestroy, the result dialog is dismissed and its container dropped, so the
            // next tab-in starts without it.
            if (uiController.resultContainer != null) {
                uiController.resultContainer.dismissDialog();
                uiController.resultContainer = null;
            }
            uiController.removeCenterUi();
            if (uiController.bizContainer != null) {
                uiController.bizContainer.removeAllViews();
                ViewParent parent = uiController.bizContainer.getParent();
                if (parent != null)
                    ((ViewGroup) parent).removeView(uiController.bizContainer);
            }

            uiController.closeCaprSingleView();

            // 销毁详情页面
            if (uiController.lensDetailPage != null) {
                uiController.lensDetailPage.onDestroy(new HashMap<String, String>());
            }
            uiController.lensDetailPage = null;

            uiController.contentView = null;
            if (uiController.videoContainer != null) {
                LogCatLog.d("BuryRecord_Lens", "recordCommonViewDisappear");
                CommonUtils.executeNormal(new LocationAndBuryRunnable(4));
                uiController.videoContainer.destroyContainer();
                ViewParent parent = uiController.videoContainer.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(uiController.videoContainer);
                }
                uiController.videoContainer = null;
            }

            if (uiController.toolbarLayout != null) {
                ViewParent viewParent = uiController.toolbarLayout.getParent();
                if (viewParent != null) {
                    ((ViewGroup) viewParent).removeView(uiController.toolbarLayout);
                }
            }

            // The controller's biz type and container are cleared before the shared releases
            // below, which still use its startTime.
            uiController.bizType = null;
            uiController.bizContainer = null;

            EmeraldEyesSyncOperation.destroy(uiController.startTime);
            ResourceManager.getInstance().releaseResource(uiController.startTime);
            ProductVersionUtils.INSTANCE.release(uiController.startTime);
            LiveHalfDuplexMode.INSTANCE.release(uiController.startTime);
            VideoTrackInfoConfig.INSTANCE.release(uiController.startTime);
            WaterDropV2Switch.INSTANCE.release(uiController.startTime);
            TabGuideHolder.manager.release();

            TraceUtils.endSection();

            uiController.setKeepScreenOn(false);

            ResourceManager.getInstance().cleanImageCache();

            // Tells the input service that taking a picture is ready again. The identify mode
            // follows the current tab: TRANSLATE and IMAGINATION map to their own constants, and
            // any other tab maps to the knowledge mode. Without the service only a warning is
            // logged and takePicReady is left unchanged.
            ILeopardInputService inputService = ComponentService.get(ILeopardInputService.class);
            if (inputService == null) {
                LogCatLog.w("EmeraldEyesUiController", "resetTakePicState, service is null");
            } else {
                LeopardLensCallback leopardLensCallback = inputService.getLensCallback();
                LogCatLog.i("EmeraldEyesUiController", "resetTakePicState, callback=" + leopardLensCallback.hashCode());
                HashMap<String, Object> data = new HashMap<>();
                data.put("PARAM_IDENTIFY_MODE", TextUtils.equals(EmeraldEyesUiController.currentTab, "TRANSLATE") ? "CONST_IDENTIFY_MODE_TRANSLATE" : (TextUtils.equals(EmeraldEyesUiController.currentTab, "IMAGINATION") ? "CONST_IDENTIFY_MODE_IMAGINATION" : "CONST_IDENTIFY_MODE_KNOWLEDGE"));
                data.put("PARAM_TAKE_PIC_STATE", "CONST_TAKE_PIC_STATE_READY");
                leopardLensCallback.notifyLensEvent(1044753, data);
                uiController.takePicReady = true;
            }

            // Runs only for a positive pageTrackId, which is subtracted from the server time. With
            // pageTrackId 1000 and a server time of 6000, costTime is 5000. The two duplex flags
            // are reported alongside it.
            if (uiController.pageTrackId > 0) {
                long timestamp = AutoTrackerUtils.getServerTimeMillis();
                long costTime = timestamp - uiController.pageTrackId;
                HashMap<String, String> trackParam = new HashMap<>();
                trackParam.put("costTime", String.valueOf(costTime));
                trackParam.put("timestamp", String.valueOf(timestamp));
                trackParam.put("fusionRT", String.valueOf(AlipayUtils.duplexModeAllowed));
                trackParam.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
                PerfMonitorManager.commonCount("4077", 1, trackParam);
            }

            // 恢复状态栏和导航栏样式
            TransparentNaviBarHelper naviBarHelper = TransparentNaviBarHelper.INSTANCE;
            // Navigation bar button colour follows the dark UI mode, and only when the transparent
            // navigation bar is enabled. Status bar icons are updated afterwards in every case.
            if (naviBarHelper.enableTransparentNaviBar()) {
                naviBarHelper.setNavigationBarBtnColor(uiController.activity.getWindow(), AppCompatDelegate.INSTANCE.getUiMode() == UiMode.DARK);
            }

            EmeraldEyesUiController.updateStatusBarIconColor(uiController.activity.getWindow());
            // The tab is reset to KNOWLEDGE before the controller is dropped, so the static
            // current tab does not keep the tab that was showing at tab-out.
            uiController.setCurrentTab("KNOWLEDGE");

            uiController = null;
        }

        if (videoViewModel != null) {
            videoViewModel.destroy();
            videoViewModel = null;
        }

        // Re-enables the camera open watcher that onTabIn turned off.
        if (pageCallback != null) {
            pageCallback.enableCameraOpenWatcher(true);
        }

        // After tab-out no biz type is bound, so every biz-type comparison in the frame callbacks
        // fails until the next tab-in or push.
        this.bizType = null;
        LensExecutor.executor = null;
        LensExecutor.useThreadLocal = false;
    }

    /**
     * The callback is only stored here. onTabIn copies it into the controller, so a callback set
     * after tab-in does not reach the current controller.
     */
    @Override
    public void setPageCallback(PageCallback pageCallback) {
        LogCatLog.d("LensRender", "setPageCallback");
        this.pageCallback = pageCallback;
    }

    /**
     * Interception happens only if the controller shows its "leave" popup. The popup callback
     * carries the new biz type. With no controller, false is returned and the switch goes ahead.
     */
    @Override
    public boolean onTabOutInterceptor(String newBizType, String oldBizType) {
        LogCatLog.d("LensRender", "onTabOutInterceptor, newBizType=" + newBizType + ",oldBizType=" + oldBizType);

        if(uiController != null) {
            return uiController.showEmeraldPopupDialog("leave", new ScanTabPopupCallback(uiController, newBizType));
        }

        return false;
    }

    /**
     * Photo-mode (entry-page) controllers ignore video frames. Otherwise the frame metadata, frame
     * count and camera facing go to the video container, and only a log line is written when the
     * container is missing.
     */
    public void onVideoFrameDetected(String bizType, BaseFrameMetaInfo frameMetaInfo, int frameCount,
                                                    OperationValidCheck validCheck) {
        if (uiController == null || !TextUtils.equals(this.bizType, bizType)) {
            return;
        }

        if (uiController.isFromEntryPage()) {
            LogCatLog.w("EmeraldEyesUiController", "onVideoFrameDetected, isPhotoMode");
        } else if (uiController.videoContainer != null) {
            uiController.videoContainer.onFrameInfoUpdated(frameMetaInfo, frameCount, uiController.isFrontCamera);
        } else {
            LogCatLog.w("EmeraldEyesUiController", "onVideoFrameDetected, mVideoContainer is null");
        }
    }

    /**
     * The photo mode flag is stored on Communication even when the engine is not a LensEngine or
     * the biz type differs. In those cases the engine is not told and only a warning is logged.
     */
    public void setPhotoMode(boolean isPhotoMode) {
        LogCatLog.d("LensRender", "setPhotoMode, isPhotoMode=" + isPhotoMode);
        Communication communication = Communication.getInstance();
        String bizType = this.bizType;
        synchronized (Communication.class) {
            LogCatLog.d("Communication", "setPhotoMode, bizType=" + bizType + ", isPhotoMode=" + isPhotoMode + ", mEngine=" + communication.scanEngine + ", mBizType=" + communication.bizType);
            communication.photoMode = isPhotoMode;
            if (communication.scanEngine instanceof LensEngine && TextUtils.equals(bizType, communication.bizType)) {
                ((LensEngine) communication.scanEngine).setPhotoMode(isPhotoMode);
            } else {
                LogCatLog.w("Communication", "setPhotoMode, invalid state");
            }
        }
    }

    public void setResumeOpenCamera(boolean isResumeOpenCamera) {
        this.resumeOpenCamera = isResumeOpenCamera;
    }

    /**
     * Returns null when this render has no biz type, when Communication is bound to another type,
     * or when it has no engine. The whole read runs under the class lock, so the engine cannot be
     * swapped partway through.
     */
    public BaseFrameMetaInfo takePictureFromCameraBuffer() {
        Communication communication = Communication.getInstance();
        String bizType = this.bizType;
        synchronized (Communication.class) {
            if (bizType != null && TextUtils.equals(bizType, communication.bizType)) {
                BQCScanEngine engine = communication.scanEngine;
                if (engine != null) {
                    return engine.getCurrentCameraFrame();
                }
            }
            return null;
        }
    }

    /**
     * Active biz type. It is null after onCovered, onPop or onTabOut until onPushed, onUnCovered
     * or onTabIn sets it again.
     */
    public String bizType;
    public PageCallback pageCallback;
    /**
     * Created by onTabIn if absent and nulled by onTabOut or onDestroy. The other callbacks do
     * nothing for the controller while it is null.
     */
    public EmeraldEyesUiController uiController;
    /**
     * Set true at the start of onTabIn and cleared at its end and in onTabOut.
     */
    public boolean tabIn;
    /**
     * Returned by onResumeNeedOpenScanCamera unless debug video simulation is active.
     */
    public boolean resumeOpenCamera;
    /**
     * Built by onPreload when the live connect flag is on. It is passed to a newly built
     * controller and destroyed by onTabOut and onDestroy.
     */
    public EmeraldEyesVideoViewModel videoViewModel;

}
