package com.alipay.android.phone.lens.emerald;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.alipay.android.phone.lens.LensExecutor;
import com.alipay.android.phone.lens.LensRender;
import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.sync.EmeraldEyesSyncOperation;
import com.alipay.android.phone.lens.emerald.tools.AppEntryHelper;
import com.alipay.android.phone.lens.emerald.utils.BitmapUtils;
import com.alipay.android.phone.lens.emerald.utils.LensLocalStoreUtil;
import com.alipay.android.phone.lens.emerald.widgets.CustomTabLayout;
import com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout;
import com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldEyesPopupDialog;
import com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldEyesPopupDialogCallback;
import com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldPopupInfo;
import com.alipay.android.phone.lens.emerald.widgets.popup.PopupDialogControl;
import com.alipay.android.phone.lens.obfuscated.InputActionLogger;
import com.alipay.android.phone.lens.obfuscated.LocationAndBuryRunnable;
import com.alipay.android.phone.lens.obfuscated.SchemeCaptureDownloadRunnable;
import com.alipay.android.phone.lens.obfuscated.ToolbarRightClickListener;
import com.alipay.android.phone.lens.obfuscated.UiControllerClickListener;
import com.alipay.android.phone.lens.rpc.LensRPC;
import com.alipay.android.phone.lens.ui.OperationValidCheck;
import com.alipay.android.phone.lens.ui.PicSelector;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.scan.arplatform.config.PageListener;
import com.pelrilia.leopard.api.ILeopardInputService;
import com.pelrilia.leopard.api.component.ILeopardTitleBarComponent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesUiController implements IEventSubscriber, PicSelector.OnPictureSelectedResultCallback, EmeraldEyesResultContainer.OnResultDialogDisplayListener, EmeraldEyesSyncOperation.EmeraldEyesSyncCallback, EmeraldEyesVideoContainer.Callback, CustomTabLayout.TabChangeListener {
    public static ChangeQuickRedirect instantRunRedirect;
    public int currentState;
    public TorchExposureEvent exposureEvent;
    public View contentView;
    public Runnable pendingRunnable;
    public PopupDialogControl popupDialogControl;
    public String schemeBmpDir;
    public String schemeBmpName;
    public boolean schemeBmpShouldBeDeleted;
    public String resultImageUrl;
    public String imageUrl;
    public volatile boolean schemeCaptureInProgress;
    public int selectedIndex;
    public boolean schemeCaptureTriggered;
    public boolean interactRecorded;
    public String imageUrl2;
    public String bizType;
    public PageListener.PageCallback pageCallback;
    public TouchableRelativeLayout bizContainer;
    public String sourceId;
    public ViewGroup toolbarLayout;
    public EmeraldEyesVideoContainer4 videoContainer;
    public EmeraldEyesResultContainer resultContainer;
    public Context context;
    public Activity activity;
    public String toolbarType;
    public TextView titleTextView;
    public float scaleRatio;
    public String appEntryType;
    public long startTime;
    public LensRender lensRender;
    public boolean asyncExitH5Page;
    public boolean isPaused;
    public String launchScene;
    public String launchSource;
    public boolean isResumed;
    public Handler mainHandler;
    public OperationValidCheck operationValidCheck;
    public LensRPC lensRPC;
    public String sessionId;

    /**
     * Returns true only when a dialog was actually shown. It needs a non-null bizContainer, an
     * activity that is a BaseFragmentActivity and not finishing, and a non-empty sourceId;
     * otherwise it returns false. str is the exposure rule and must be non-null whenever the
     * config list has entries, because it is the receiver of equalsIgnoreCase.
     */
    public final boolean showEmeraldPopupDialog(String str, EmeraldEyesPopupDialogCallback emeraldEyesPopupDialogCallback) {
        ArrayList arrayList;
        EmeraldPopupInfo.EmeraldPopupInfoConfig config;
        boolean shouldShow = false;
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        // When a redirect target is installed and the proxy reports the call as supported, its
        // result replaces the whole method body. The same guard opens every method below.
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, emeraldEyesPopupDialogCallback, String.class, EmeraldEyesPopupDialogCallback.class, Boolean.TYPE}, this, redirectTarget, "28");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (this.bizContainer != null && (this.activity instanceof BaseFragmentActivity) && !this.activity.isFinishing()) {
            // The control is created once and kept, so its parsed config and initialized flag last
            // for the lifetime of this controller.
            if (popupDialogControl == null) {
                popupDialogControl = new PopupDialogControl();
            }
            PopupDialogControl control = popupDialogControl;
            Context context = this.bizContainer.getContext();
            String str3 = this.sourceId;
            Map<String, String> hashMap = null;
            if (this.resultContainer != null) {
                hashMap = this.resultContainer.getTrackParams();
            }
            if (!TextUtils.isEmpty(str3)) {
                // The config is parsed only on the first call. Later changes to
                // "config_emerald_guideinfos" are not reread, and a missing or empty value still
                // marks the control initialized with no entries.
                if (!control.initialized) {
                    String configJson = AlipayUtils.getConfigValue("config_emerald_guideinfos");
                    if (TextUtils.isEmpty(configJson)) {
                        arrayList = new ArrayList();
                    } else {
                        arrayList = new ArrayList();
                        try {
                            JSONArray jSONArray = new JSONArray(configJson);
                            for (int i = 0; i < jSONArray.length(); i++) {
                                EmeraldPopupInfo.EmeraldPopupInfoConfig emeraldPopupInfoConfig = new EmeraldPopupInfo.EmeraldPopupInfoConfig();
                                JSONObject jSONObject = jSONArray.getJSONObject(i);
                                emeraldPopupInfoConfig.source = jSONObject.optString("source");
                                // optLong and optInt yield 0 for absent keys. A validTime of 0
                                // means no expiry below, and an exposureCount of 0 means no show
                                // limit.
                                emeraldPopupInfoConfig.validTime = jSONObject.optLong("validTime");
                                emeraldPopupInfoConfig.exposureCount = jSONObject.optInt("exposureCount");
                                emeraldPopupInfoConfig.exposureRule = jSONObject.optString("exposureRule");
                                emeraldPopupInfoConfig.nativeCacheKey = jSONObject.optString("nativeCacheKey");
                                emeraldPopupInfoConfig.popupId = jSONObject.optString("popupId");
                                emeraldPopupInfoConfig.popupInfo = EmeraldPopupInfo.parse(jSONObject.optString("popupInfo"));
                                arrayList.add(emeraldPopupInfoConfig);
                            }
                        } catch (Throwable th) {
                            LogCatLog.e("senlin_log_EmeraldPopupInfo_LOG", "createEmeraldPopupInfoConfig parseJSON error: " + th.getMessage());
                            // Any parse failure throws away the entries already parsed, so one
                            // malformed entry leaves the list empty and no popup can show.
                            arrayList = new ArrayList();
                        }
                    }
                    control.items = arrayList;
                    control.initialized = true;
                }
                // The first matching entry in config order wins. An entry with an empty source
                // matches every sourceId; otherwise the source must equal sourceId, ignoring case.
                ArrayList list = control.items;
                int size = list.size();
                config = null;
                for (int i = 0; i < size; i++) {
                    EmeraldPopupInfo.EmeraldPopupInfoConfig candidate = (EmeraldPopupInfo.EmeraldPopupInfoConfig) list.get(i);
                    if (candidate != null && str.equalsIgnoreCase(candidate.exposureRule) && (TextUtils.isEmpty(candidate.source) || (!TextUtils.isEmpty(str3) && str3.equalsIgnoreCase(candidate.source)))) {
                        config = candidate;
                        break;
                    }
                }
                if (config != null) {
                    boolean z = false;
                    // a positive validTime that has already passed disables the popup
                    if (config.validTime <= 0 || config.validTime - AlipayUtils.currentTimeMillis() > 0) {
                        z = true;
                    }
                    // A positive exposureCount caps how often the popup may show, checked against
                    // the count stored under popupId. For example, with a cap of 3, a stored "2"
                    // still shows and a stored "3" blocks. A missing or unparseable count does not
                    // block.
                    if (z && config.exposureCount > 0) {
                        String localString = LensLocalStoreUtil.getLocalString(config.popupId);
                        if (!TextUtils.isEmpty(localString)) {
                            try {
                                int parseInt = Integer.parseInt(localString);
                                z = config.exposureCount - parseInt > 0;
                            } catch (Throwable th2) {
                                z = true;
                            }
                        }
                    }
                    if (z) {
                        // A stored POPUP_DIALOG_CHECK_FLAG equal to the entry's nativeCacheKey,
                        // ignoring case, suppresses the popup whatever the show count.
                        String localString2 = LensLocalStoreUtil.getLocalString("POPUP_DIALOG_CHECK_FLAG");
                        if (!TextUtils.isEmpty(localString2) && localString2.equalsIgnoreCase(config.nativeCacheKey)) {
                            z = false;
                        }
                    }
                    if (z) {
                        // Only the latest dialog is kept in the control; a previous reference is
                        // overwritten.
                        control.dialog = new EmeraldEyesPopupDialog(context, config.popupInfo, emeraldEyesPopupDialogCallback, hashMap);
                        DexAOPEntry.android_app_Dialog_show_proxy(control.dialog);
                        String str4 = config.popupId;
                        String localString3 = LensLocalStoreUtil.getLocalString(str4);
                        // The stored count rises by one on every show, including entries without a
                        // cap. An unparseable stored value restarts the count at 1, and it is
                        // saved as a decimal string under popupId.
                        int showCount = 1;
                        if (!TextUtils.isEmpty(localString3)) {
                            try {
                                showCount = Integer.parseInt(localString3) + 1;
                            } catch (Throwable th3) {
                                showCount = 1;
                            }
                        }
                        LensLocalStoreUtil.putLocalString(str4, String.valueOf(showCount));
                        shouldShow = true;
                    }
                }
                if (shouldShow) {
                    LogCatLog.d("PopupDialogControl", "EmeraldEyesPopupDialog begin show, exposureRule:" + str + ", sourceId:" + str3);
                }
                return shouldShow;
            }
        }
        return false;
    }

    /**
     * Drops the pending runnable and the content view reference; nothing else is torn down here.
     */
    public final void closeCaprSingleView() {
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "29", void.class).isSupported) {
            int hashCode = hashCode();
            LogCatLog.d("EmeraldEyesUiController", "closeCaprSingleView, hash=" + hashCode + ", mBizType=" + this.bizType + ", mAsyncExitPage=" + this.asyncExitH5Page);
            this.pendingRunnable = null;
            this.contentView = null;
            LogCatLog.w("EmeraldEyesUiController", "closeCaprSingleView, mCaprSingleViewContainer is null, hash=" + hashCode);
        }
    }

    /**
     * Applies a toolbar preset by name. It does nothing unless toolbarLayout exists and its tag is
     * an ILeopardTitleBarComponent. toolbarType and the left click listener are set before the
     * switch, so an unknown name records the type and listener but changes nothing else. A null
     * name throws at the String switch.
     */
    public final void configCustomToolbar(String str) {
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        if (redirectTarget == null || !PatchProxy.proxy(str, this, redirectTarget, "30", String.class, void.class).isSupported) {
            LogCatLog.d("EmeraldEyesUiController", "configCustomToolbar, type=" + str);
            if (this.toolbarLayout == null) {
                LogCatLog.w("EmeraldEyesUiController", "configCustomToolbar, mToolbarLayout is null");
                return;
            }
            Object tag = this.toolbarLayout.getTag();
            if (!(tag instanceof ILeopardTitleBarComponent)) {
                LogCatLog.w("EmeraldEyesUiController", "configCustomToolbar, tag is not ILeopardTitleBarComponent");
                return;
            }
            this.toolbarType = str;
            ILeopardTitleBarComponent iLeopardTitleBarComponent = (ILeopardTitleBarComponent) tag;
            iLeopardTitleBarComponent.configLeftClickListener(new UiControllerClickListener(this, 0));
            // Cases that break fall through to hide the right image and the center text. Cases
            // that return set those views themselves.
            switch (str) {
                case "DETAIL_WITHOUT_BRAND":
                    iLeopardTitleBarComponent.hideRightUserAvatar();
                    iLeopardTitleBarComponent.hideCenterImageView();
                    iLeopardTitleBarComponent.configLeft(698679863, (Bitmap) null, "");
                    break;
                case "AIGC":
                    iLeopardTitleBarComponent.hideCenterImageView();
                    iLeopardTitleBarComponent.hideRightUserAvatar();
                    iLeopardTitleBarComponent.configLeft(698679862, (Bitmap) null, "");
                    // "#D9FFFFFF" is white at alpha 0xD9, about 85 percent opacity.
                    setToolbarLeftIconColor(Color.parseColor("#D9FFFFFF"));
                    iLeopardTitleBarComponent.configRight(698679859, (Bitmap) null, "");
                    iLeopardTitleBarComponent.configRightClickListener(new ToolbarRightClickListener(1));
                    setCenterTitle(iLeopardTitleBarComponent, 698875931, Color.parseColor("#D3D3D4"));
                    // 0 is View.VISIBLE.
                    iLeopardTitleBarComponent.getRightImageView().setVisibility(0);
                    return;
                case "KNOWLEDGE":
                    iLeopardTitleBarComponent.hideCenterImageView();
                    iLeopardTitleBarComponent.resumeRightUserAvatar();
                    setToolbarLeftIconColor(Color.parseColor("#D9FFFFFF"));
                    break;
                case "CUSTOM_TOOLBAR_IMAGINATION_PREVIEW":
                    iLeopardTitleBarComponent.hideCenterImageView();
                    iLeopardTitleBarComponent.hideRightUserAvatar();
                    iLeopardTitleBarComponent.configLeft(698679862, (Bitmap) null, "");
                    // -1 is the ARGB int 0xFFFFFFFF, opaque white.
                    setToolbarLeftIconColor(-1);
                    Bitmap decodeResource = DexAOPEntry.android_graphics_BitmapFactory_decodeResource_proxy_2(this.activity.getResources(), 698679864);
                    int dip2px = DensityUtil.dip2px(this.activity, 2.5f);
                    // pad the share icon so it sits shifted inside a larger bitmap
                    Bitmap createBitmap = Bitmap.createBitmap(decodeResource.getWidth() + (dip2px * 2), decodeResource.getHeight() + (dip2px * 2), Bitmap.Config.ARGB_8888);
                    // The bitmap grows by twice the padding in each dimension. The icon is drawn
                    // at x = 2*pad and y = pad, so it is flush with the right edge, with pad above
                    // and below and 2*pad on the left. For example, a 48x48 icon with pad 8 gives
                    // a 64x64 bitmap with the icon at (16, 8).
                    new Canvas(createBitmap).drawBitmap(decodeResource, (float) (dip2px * 2), (float) dip2px, null);
                    iLeopardTitleBarComponent.configRight(0, createBitmap, "");
                    iLeopardTitleBarComponent.configRightClickListener(new UiControllerClickListener(this, 1));
                    iLeopardTitleBarComponent.getRightImageView().setVisibility(0);
                    setCenterTitle(iLeopardTitleBarComponent, 698876088, -1);
                    return;
                case "CUSTOM_TOOLBAR_IMAGINATION_LOADING":
                    iLeopardTitleBarComponent.hideCenterImageView();
                    iLeopardTitleBarComponent.hideRightUserAvatar();
                    iLeopardTitleBarComponent.configLeft(698679862, (Bitmap) null, "");
                    setToolbarLeftIconColor(-1);
                    // 8 is View.GONE, so the right slot takes no space while loading.
                    iLeopardTitleBarComponent.getRightImageView().setVisibility(8);
                    setCenterTitle(iLeopardTitleBarComponent, 698876088, -1);
                    return;
                case "DETAIL":
                    iLeopardTitleBarComponent.resumeCenterImageView();
                    iLeopardTitleBarComponent.hideRightUserAvatar();
                    iLeopardTitleBarComponent.configLeft(698679863, (Bitmap) null, "");
                    break;
                default:
                    return;
            }
            iLeopardTitleBarComponent.getRightImageView().setVisibility(8);
            iLeopardTitleBarComponent.getCenterTextView().setVisibility(8);
        }
    }

    /**
     * Starts a background download of imageUrl for a scheme capture. It needs imageUrl and
     * context, and it consumes imageUrl by clearing it, so a second call without a new URL returns
     * early. The URL is kept in imageUrl2.
     */
    public final void downloadAndTriggerSchemeCapture() {
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "32", void.class).isSupported) {
            String str = this.imageUrl;
            LogCatLog.i("EmeraldEyesUiController", "downloadAndTriggerSchemeCapture, imageUrl=" + str);
            if (TextUtils.isEmpty(str) || this.context == null) {
                LogCatLog.w("EmeraldEyesUiController", "downloadAndTriggerSchemeCapture, imageUrl or context is null");
                return;
            }
            // The state flags are set before the task is queued, so the volatile in-progress flag
            // is already true when the background work runs.
            this.schemeCaptureInProgress = true;
            this.schemeCaptureTriggered = true;
            this.interactRecorded = false;
            this.imageUrl2 = str;
            BuryRecord.recordSchemeCapture();
            this.imageUrl = null;
            this.resultImageUrl = null;
            // Scanning stops and the video container is marked as having a result page before the
            // download starts.
            setEnableScan(false);
            if (this.videoContainer != null) {
                this.videoContainer.setResultPageAttached(true);
            }
            SchemeCaptureDownloadRunnable schemeCaptureDownloadRunnable = new SchemeCaptureDownloadRunnable(this, str, 0);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(schemeCaptureDownloadRunnable);
            LensExecutor.execute(schemeCaptureDownloadRunnable, false);
        }
    }

    /**
     * Does nothing inside the lens activity. Elsewhere it hides the input panel through the
     * service, and a missing service is only logged.
     */
    public final void hideBottomView() {
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "34", void.class).isSupported) {
            LogCatLog.i("EmeraldEyesUiController", "hideBottomView, isLeopard=true");
            if (!isLensActivity()) {
                ILeopardInputService iLeopardInputService = (ILeopardInputService) ComponentService.get(ILeopardInputService.class);
                if (iLeopardInputService != null) {
                    iLeopardInputService.hideInputPanel(Collections.EMPTY_MAP, new InputActionLogger(1));
                } else {
                    LogCatLog.w("EmeraldEyesUiController", "hideBottomView, service is null");
                }
            }
        }
    }

    public final void hideCustomToolbar() {
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "35", void.class).isSupported) {
            LogCatLog.d("EmeraldEyesUiController", "hideCustomToolbar");
            if (this.toolbarLayout != null) {
                // 4 is View.INVISIBLE: the toolbar keeps its layout space, unlike GONE.
                this.toolbarLayout.setVisibility(4);
            } else {
                LogCatLog.w("EmeraldEyesUiController", "hideCustomLeopardToolbarLayout, mToolbarLayout is null");
            }
        }
    }

    public final void hideLeopardToolbar() {
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "36", void.class).isSupported) {
            LogCatLog.d("EmeraldEyesUiController", "hideLeopardToolbar");
            if (!isLensActivity()) {
                ILeopardInputService iLeopardInputService = (ILeopardInputService) ComponentService.get(ILeopardInputService.class);
                if (iLeopardInputService != null) {
                    iLeopardInputService.hideTitlePanel(Collections.EMPTY_MAP, new InputActionLogger(3));
                } else {
                    LogCatLog.w("EmeraldEyesUiController", "hideLeopardToolbar, service is null");
                }
                // The chat drawer is locked even when the service was missing; only the lens
                // activity skips it.
                setChatDrawerLocked(true);
            }
        }
    }

    /**
     * Without a pageCallback, only the scan state is set; the location and direct-recognize steps
     * are skipped. Location is fetched only if fine location is already granted, and it is never
     * requested here.
     */
    public final void initOthersEmeraldEyesLogic() {
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "37", void.class).isSupported) {
            LogCatLog.w("EmeraldEyesUiController", "initOthersEmeraldEyesLogic");
            LogCatLog.d("EmeraldEyesUiController", "checkLocationPermission");
            if (this.pageCallback != null) {
                if (this.pageCallback.checkPermissionGranted("android.permission.ACCESS_FINE_LOCATION")) {
                    LogCatLog.d("AlipayLastLocationFinder", "startToAsyncLocating");
                    LocationAndBuryRunnable locationRunnable = new LocationAndBuryRunnable(0);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(locationRunnable);
                    LensExecutor.execute(locationRunnable, false);
                }
                setEnableScan(isFromEntryPage());
                LogCatLog.d("EmeraldEyesUiController", "checkDirectRecognizeBimapPath");
                if (!AppEntryHelper.canDirectRecognize(this.appEntryType)) {
                    LogCatLog.d("EmeraldEyesUiController", "checkDirectRecognizeBimapPath, can not direct recognize, mAppEntryType=" + this.appEntryType);
                } else if (this.context != null) {
                    String str = null;
                    if (!(TextUtils.isEmpty(this.schemeBmpDir) || TextUtils.isEmpty(this.schemeBmpName))) {
                        File file;
                        // Only these four directory names are accepted, each mapped to a fixed
                        // subdirectory. Any other value returns before decoding.
                        if (TextUtils.equals(this.schemeBmpDir, "raw")) {
                            file = BitmapUtils.getImageDir(this.context, "emerald_eyes/images/raw");
                        } else if (TextUtils.equals(this.schemeBmpDir, "gaze")) {
                            file = BitmapUtils.getImageDir(this.context, "emerald_eyes/images/gaze");
                        } else if (TextUtils.equals(this.schemeBmpDir, "thumbnails")) {
                            file = BitmapUtils.getImageDir(this.context, "emerald_eyes/images/thumbnails");
                        } else if (TextUtils.equals(this.schemeBmpDir, "aigc")) {
                            file = BitmapUtils.getImageDir(this.context, "emerald_eyes/images/aigc");
                        } else {
                            LogCatLog.w("EmeraldEyesUiController", "checkDirectRecognizeBimapPath, invalid mSchemeBmpDir");
                            return;
                        }
                        // the name must not escape the chosen image directory
                        if (this.schemeBmpName.contains(File.separator)) {
                            LogCatLog.w("EmeraldEyesUiController", "checkDirectRecognizeBimapPath, invalid mSchemeBmpName");
                            return;
                        }
                        str = new File(file, this.schemeBmpName).getPath();
                        LogCatLog.d("EmeraldEyesUiController", "checkDirectRecognizeBimapPath, schemeBmpPath=" + str);
                    }
                    // The file is decoded before the optional delete, so the bitmap is already in
                    // memory. The file is deleted even when decoding failed.
                    Bitmap decodeFile = !TextUtils.isEmpty(str) ? DexAOPEntry.android_graphics_BitmapFactory_decodeFile_proxy_1S(str) : null;
                    if (!TextUtils.isEmpty(str) && this.schemeBmpShouldBeDeleted) {
                        LogCatLog.d("EmeraldEyesUiController", "checkDirectRecognizeBimapPath, mSchemeBmpShouldBeDeleted");
                        File file2 = new File(str);
                        if (file2.exists()) {
                            DexAOPEntry.java_io_File_delete_proxy_all(file2);
                        }
                    }
                    // Recognition goes ahead with a decoded bitmap, or without one when the entry
                    // type allows it; in that case onPictureSelected gets null.
                    if (decodeFile != null || AppEntryHelper.canRecognizeWithoutBitmap(this.appEntryType)) {
                        OperationValidCheck operationValidCheck = this.operationValidCheck;
                        synchronized (operationValidCheck) {
                            // The stage is checked and claimed under the object's lock, so only
                            // one caller moves to stage 8. A stage of -1, or 7 or above, aborts.
                            if (operationValidCheck.currentStage == -1 || operationValidCheck.currentStage >= 7 || operationValidCheck.currentStage >= 8) {
                                return;
                            }
                            operationValidCheck.currentStage = 8;
                            LogCatLog.d("EmeraldEyesUiController", "mOperationValidCheck.mCurrentStage=" + operationValidCheck.currentStage);
                        }
                        // The bottom panel is hidden before the picture is handed on for
                        // recognition.
                        hideBottomView();
                        onPictureSelected(decodeFile, false);
                    }
                } else {
                    LogCatLog.w("EmeraldEyesUiController", "checkDirectRecognizeBimapPath, mContext is null");
                }
            } else {
                LogCatLog.w("EmeraldEyesUiController", "checkLocationPermission, mPageCallback is null");
                setEnableScan(isFromEntryPage());
            }
        }
    }
}
