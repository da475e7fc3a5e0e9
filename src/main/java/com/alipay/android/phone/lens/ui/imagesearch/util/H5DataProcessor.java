/*
 * Sends the first-phase scene recognition request for a captured image and passes a new
 * IntentRecognizeCallback along with it. startEmeraldEyesImageSearchRequest checks that lensRpc
 * and validCheck are assigned and that image bytes exist unless the entry type allows none. It
 * then claims the operation by matching its sign and fills a SceneRequestPB with mode, size, tab,
 * roi, session, theme, collect id and location. Finally it wraps the request in a
 * RecognizeFirstPhaseTask inside an RpcRunnable for LensExecutor. Callers must set lensRpc and
 * validCheck beforehand, since the constructor creates only ready. The static readiness and
 * panel-state methods only write logs.
 */
package com.alipay.android.phone.lens.ui.imagesearch.util;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;

import com.alipay.android.phone.lens.LensExecutor;
import com.alipay.android.phone.lens.emerald.tools.AppEntryHelper;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.ProductVersionUtils;
import com.alipay.android.phone.lens.rpc.LensRPC;
import com.alipay.android.phone.lens.rpc.RecognizeFirstPhaseTask;
import com.alipay.android.phone.lens.ui.OperationValidCheck;
import com.alipay.android.phone.lens.utils.AlipayLastLocationFinder;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.util.LoggingUtil;
import com.alipay.mobile.common.widget.SimpleToast;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.GeoModelPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneRequestPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate;
import com.pelrilia.leopard.infra.compat.theme.UiMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class H5DataProcessor {
    /**
     * When set, the constructor and every method first offer the call to PatchProxy and return its
     * result if the proxy supports the call.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Source of retryCount, initTimestamp and rpcEnableTimestamp for each request; while it is
     * null, a request only logs a warning.
     */
    public LensRPC lensRpc;
    public SceneResultPB sceneResult;
    /**
     * Set through setProcessorCallback, which also accepts null.
     */
    public ProcessorCallback callback;
    /**
     * Holds the current operation's sign; its monitor guards the sign comparison and the stage
     * update.
     */
    public OperationValidCheck validCheck;
    public AtomicBoolean ready;

    /**
     * Only ready is assigned here, so lensRpc, validCheck, callback and sceneResult remain null
     * until callers set them. On the PatchProxy path even ready stays null.
     */
    public H5DataProcessor() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        ready = new AtomicBoolean(false);
        new LensJSBridgeCallBack();
    }

    /**
     * Writes two debug lines reporting both bridges as null and returns no result, so callers
     * can't use it as a condition.
     */
    public static void checkH5Ready() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(null, redirect, "1", void.class).isSupported) {
            return;
        }
        LogCatLog.d("H5DataProcessor", "isH5Ready, mCaprBridge is null");
        LogCatLog.d("H5DataProcessor", "isH5Ready, mJSBridge is null");
    }

    /**
     * Nothing is checked beyond the logging in checkH5Ready. The flag reaches only the debug log,
     * always with success=false.
     */
    public static void notifyDetailPanelState(boolean z) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(z), null, redirect, "2", boolean.class, void.class).isSupported) {
            return;
        }
        checkH5Ready();
        LogCatLog.d("H5DataProcessor", "notifyEmeraldEyesDetailPanelState, showDetail=" + z + ", success=false");
    }

    /**
     * A later call replaces the earlier callback; passing null clears it.
     */
    public final void setProcessorCallback(ProcessorCallback processorCallback) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null
                && PatchProxy.proxy(processorCallback, this, redirect, "3", ProcessorCallback.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("H5DataProcessor", "setProcessorCallback, callback=" + processorCallback);
        this.callback = processorCallback;
    }

    /**
     * Returns without sending when lensRpc or validCheck is null, or when jpegData is null or
     * empty for an entry type that can't recognize without a bitmap; each of these logs a warning.
     * It also returns, silently, when sign no longer matches validCheck.sign. Otherwise it builds
     * the request and submits it to LensExecutor.
     */
    public final void startEmeraldEyesImageSearchRequest(String sign, String recognizeScene, byte[] jpegData, int jpegWidth, int jpegHeight, String mode, String linkName, String tabType, String appEntryType, String entryInfo, Bitmap bitmap, long costCompress, long imagePipelineStartTimestamp, HashMap clientTrackInfo) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // Fourteen values fill slots 0 to 13, their declared types fill slots 14 to 27, and
            // slot 28 holds the void return type.
            Object[] args = new Object[29];
            args[0] = sign;
            args[14] = String.class;
            args[1] = recognizeScene;
            args[15] = String.class;
            args[2] = jpegData;
            args[16] = byte[].class;
            args[3] = jpegWidth;
            args[17] = int.class;
            args[4] = jpegHeight;
            args[18] = int.class;
            args[5] = mode;
            args[19] = String.class;
            args[6] = linkName;
            args[20] = String.class;
            args[7] = tabType;
            args[21] = String.class;
            args[8] = appEntryType;
            args[22] = String.class;
            args[9] = entryInfo;
            args[23] = String.class;
            args[10] = bitmap;
            args[24] = Bitmap.class;
            args[11] = costCompress;
            args[25] = long.class;
            args[12] = imagePipelineStartTimestamp;
            args[26] = long.class;
            args[13] = clientTrackInfo;
            args[27] = HashMap.class;
            args[28] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "4").isSupported) {
                return;
            }
        }
        LogCatLog.d("H5DataProcessor", "startEmeraldEyesImageSearchRequest, sign=" + sign + ", bizType=" + recognizeScene + ", jpegWidth=" + jpegWidth + ", jpegHeight=" + jpegHeight + ", mode=" + mode + ", linkName=" + linkName + ", tabType=" + tabType + ", costCompress=" + costCompress + ", imagePipelineStartTimestamp=" + imagePipelineStartTimestamp);
        if (this.lensRpc == null) {
            LogCatLog.w("H5DataProcessor", "startEmeraldEyesImageSearchRequest, mLensRPC is null");
        } else if (this.validCheck == null) {
            LogCatLog.w("H5DataProcessor", "startEmeraldEyesImageSearchRequest, mValidCheck is null");
        } else if ((jpegData == null || jpegData.length == 0) && !AppEntryHelper.canRecognizeWithoutBitmap(appEntryType)) {
            LogCatLog.w("H5DataProcessor", "startEmeraldEyesImageSearchRequest, jpegData is invalid");
        } else {
            OperationValidCheck operationValidCheck = this.validCheck;
            // Drop the request if it no longer belongs to the current operation
            synchronized (operationValidCheck) {
                if (TextUtils.equals(sign, operationValidCheck.sign)) {
                    // Setting currentStage to 10 under the same lock as the comparison means no
                    // other block synchronized on this object can change the sign between the
                    // check and the update.
                    operationValidCheck.currentStage = 10;
                } else {
                    return;
                }
            }
            // Taken after the sign check, so the time handed to the callback marks when this
            // accepted request began being built.
            long currentTimeMillis = System.currentTimeMillis();
            LensRPC lensRPC = this.lensRpc;
            IntentRecognizeCallback intentRecognizeCallback = new IntentRecognizeCallback(this, currentTimeMillis);
            // The roi spans the whole image; for a 1080x1440 JPEG it is built from Rect(0, 0,
            // 1080, 1440). It is sent only when the entry is not a target-page entry and the
            // string is non-empty.
            String roi = LensRPC.buildRoiString(new Rect(0, 0, jpegWidth, jpegHeight));
            boolean withRoi = true;
            if (AppEntryHelper.isTargetPageEntry(appEntryType) || TextUtils.isEmpty(roi)) {
                withRoi = false;
            }
            // When LoggingUtil reports a debuggable build, a toast shows the network environment
            // label before each request.
            if (LoggingUtil.isDebuggable(null)) {
                DexAOPEntry.android_widget_Toast_show_proxy(SimpleToast.makeToast(AlipayApplication.getInstance().getApplicationContext(), 0, AlipayUtils.getNetworkEnvironmentLabel(), 0));
            }
            SceneRequestPB sceneRequestPB = new SceneRequestPB();
            sceneRequestPB.version = ProductVersionUtils.INSTANCE.productVersion;
            sceneRequestPB.recognizeScene = recognizeScene;
            sceneRequestPB.imageId = null;
            // equalsIgnoreCase matches ALBUM_SHORTCUT in any letter case and maps it to ALBUM;
            // every other mode, null included, passes through unchanged.
            if ("ALBUM_SHORTCUT".equalsIgnoreCase(mode)) {
                sceneRequestPB.mode = "ALBUM";
            } else {
                sceneRequestPB.mode = mode;
            }
            MapStringString mapStringString = new MapStringString();
            sceneRequestPB.extInfo = mapStringString;
            mapStringString.entries = new ArrayList<>();
            // Width and height are sent as decimal strings, for example "1080" and "1440".
            LensRPC.putEntry(mapStringString, "width", String.valueOf(jpegWidth));
            LensRPC.putEntry(mapStringString, "height", String.valueOf(jpegHeight));
            LensRPC.putEntry(mapStringString, "tabType", tabType);
            String tabVersion;
            try {
                String tabConfig = AlipayUtils.getConfig("config_emerald_tabconfig");
                // An empty config falls back to the built-in JSON, whose tabVersion is read
                // instead. A parse error gives null and a missing tabVersion key gives an empty
                // string; either way the entry is omitted with a warning.
                if (TextUtils.isEmpty(tabConfig)) {
                    tabConfig = "{\"tabs\":[{\"tabId\":\"AIGC\"}, {\"tabId\":\"WOW\"}, {\"tabId\":\"KNOWLEDGE\"}],\"tabVersion\":\"20250515\"}";
                }
                if (!TextUtils.isEmpty(tabConfig)) {
                    tabVersion = new JSONObject(tabConfig).optString("tabVersion");
                } else {
                    tabVersion = null;
                }
            } catch (Throwable e) {
                LogCatLog.e("AlipayUtils", "getTabVersion", e);
                tabVersion = null;
            }
            if (!TextUtils.isEmpty(tabVersion)) {
                LensRPC.putEntry(mapStringString, "tabVersion", tabVersion);
            } else {
                LogCatLog.w("LensRPC", "recognizeEmeraldEyesFirstPhase, tabVersion is empty");
            }
            if (withRoi) {
                LensRPC.putEntry(mapStringString, "roi", roi);
            }
            // The session token depends on lensRPC.retryCount and is sent as sessionId only when
            // non-empty.
            String orRefreshToken = AutoTrackerUtils.getOrRefreshToken(lensRPC.retryCount, false);
            if (!TextUtils.isEmpty(orRefreshToken)) {
                LogCatLog.d("LensRPC", "recognizeEmeraldEyesFirstPhase, sessionId=" + orRefreshToken);
                LensRPC.putEntry(mapStringString, "sessionId", orRefreshToken);
            } else {
                LogCatLog.w("LensRPC", "recognizeEmeraldEyesFirstPhase, sessionId is empty");
            }
            if (!TextUtils.isEmpty(entryInfo)) {
                LensRPC.putEntry(mapStringString, "entryInfo", entryInfo);
            } else {
                LogCatLog.w("LensRPC", "recognizeEmeraldEyesFirstPhase, entryInfo is empty, appEntryType=" + appEntryType);
            }
            // Only UiMode.LIGHT yields light; any other mode is sent as dark.
            LensRPC.putEntry(mapStringString, "clientTheme", AppCompatDelegate.INSTANCE.getUiMode() == UiMode.LIGHT ? "light" : "dark");
            LogCatLog.d("LensRPC", "recognizeEmeraldEyesFirstPhase, collectId=" + lensRPC.initTimestamp);
            // collectId carries lensRPC.initTimestamp, the same value logged on the line before.
            sceneRequestPB.collectId = lensRPC.initTimestamp;
            LBSLocation lastLocation = AlipayLastLocationFinder.getLastLocation();
            // With no last known location the request carries no geoModel at all, rather than zero
            // coordinates.
            if (lastLocation != null) {
                GeoModelPB geoModelPB = new GeoModelPB();
                sceneRequestPB.geoModel = geoModelPB;
                geoModelPB.latitude = lastLocation.getLatitude();
                geoModelPB.longitude = lastLocation.getLongitude();
                geoModelPB.cityCode = lastLocation.getCityAdcode();
            }
            // The task receives the request, the callback and the raw image data together. The
            // RpcRunnable adds lensRPC.rpcEnableTimestamp before the runnable is handed to
            // LensExecutor.execute2.
            RecognizeFirstPhaseTask firstPhaseTask = new RecognizeFirstPhaseTask(lensRPC, sign, intentRecognizeCallback, imagePipelineStartTimestamp, jpegWidth, jpegHeight, tabType, bitmap, sceneRequestPB, withRoi, jpegData, costCompress, clientTrackInfo);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(firstPhaseTask);
            LogCatLog.d("LensRPC", "recognizeEmeraldEyesFirstPhase, try execute rpcRunnable");
            LensRPC.RpcRunnable rpcRunnable = new LensRPC.RpcRunnable(firstPhaseTask, lensRPC.rpcEnableTimestamp);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(rpcRunnable);
            LensExecutor.execute2(rpcRunnable, true);
        }
    }

    /**
     * onSceneResult has an empty default body, so implementers need to supply only onStatusUpdate
     * and postRunnable.
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface ProcessorCallback {
        void onStatusUpdate(String str, String str2, String str3);

        default void onSceneResult(String sign, SceneResultPB sceneResultPB, int i, int i2, long j) {
        }

        void postRunnable(Runnable runnable);
    }
}
