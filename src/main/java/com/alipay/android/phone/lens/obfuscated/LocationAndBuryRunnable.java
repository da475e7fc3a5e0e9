/*
 * Runs one small lens task chosen by an integer action code. The tasks are an asynchronous
 * location request, cancelling the shared toast, recording view-appear, view-disappear and
 * screenshot tracking points through IScanApiService, uploading the app log for the signed-in
 * user, refreshing the cached sub-business string, clearing the live-call file cache, or writing a
 * single log line. The code is fixed in the constructor, and __run_stub_private holds the whole
 * if-chain. run() and __run_stub reach it after the same changeQuickRedirect early-return check.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.android.phone.lens.LensBizManager;
import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.wallet.scan.apibundle.IScanApiService;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.lbs.LBSLocationRequest;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.service.LBSLocationManagerService;
import com.pelrilia.leopard.infra.log.api.AppLog;
import com.pelrilia.leopard.infra.log.api.LogUtil;
import com.pelrilia.leopard.livecall.model.LiveCallSceneRepository;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.pelrilia.leopard.spi.api.ServiceLoader;

import java.util.HashMap;

import kotlin.jvm.JvmClassMappingKt;

public final class LocationAndBuryRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Values 0 through 10 each select one branch; any other value only logs a denied-permission
     * message.
     */
    public final int action;

    public LocationAndBuryRunnable(int action) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A ConstructorCode from the redirect supplies action from its slot 0 in place of the
            // argument.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(action)});
            if (code != null) {
                this.action = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.action = action;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (this.action == 0) {
            LBSLocationManagerService service = (LBSLocationManagerService) ServiceFactory.getService(LBSLocationManagerService.class);
            // A missing location service ends the task after a debug log, so no request is sent
            // and no callback is registered.
            if (service == null) {
                LogCatLog.d("AlipayLastLocationFinder", "startToAsyncLocating, service is null");
                return;
            }
            // The request uses biz type scan, needs no address, passes 1000L as the cache
            // interval, and sets needAmapLastKnownLocation to the string false in its extra info.
            LBSLocationRequest request = new LBSLocationRequest();
            request.setBizType("scan");
            request.setNeedAddress(false);
            request.setCacheTimeInterval(1000L);
            HashMap<String, Object> map = new HashMap<>();
            map.put("needAmapLastKnownLocation", "false");
            request.setExtraInfo(map);
            // Results are delivered to LocationSuccessCallback and LocationReGeocodeListener, not
            // returned here.
            service.locationWithRequest(request, new LocationSuccessCallback(), new LocationReGeocodeListener());
        } else if (this.action == 1) {
            // Cancels the toast held in the static AlipayUtils.toast if one is set; the field
            // itself is left unchanged.
            Toast toast = AlipayUtils.toast;
            if (toast != null) {
                toast.cancel();
            }
        } else if (this.action == 2) {
            // Actions 2 and 4 build identical maps and differ only in the View_Appear versus
            // View_Disappear event; rtcFrameFPS is read from BuryRecord each time the task runs.
            HashMap<String, String> map = new HashMap<>();
            map.put("view", "Live");
            map.put("xui", String.valueOf(true));
            map.put("rtcFrameFPS", BuryRecord.getFrameFps());
            IScanApiService service = ComponentService.get(IScanApiService.class);
            if (service != null) {
                // The return skips the warning below, so the warning is logged only when the
                // service lookup yields null.
                service.recordBuryPoint("Emerald_Common", "View_Appear", "", "", "", map);
                return;
            }
            LogCatLog.w("BuryRecord_Lens", "recordCommonViewAppear, scanApiService is null");
        } else if (this.action == 3) {
            IScanApiService service = ComponentService.get(IScanApiService.class);
            if (service != null) {
                // Records Emerald_Screenshot with an empty event name and an empty parameter map.
                service.recordBuryPoint("Emerald_Screenshot", "", "", "", "", new HashMap<>());
                return;
            }
            LogCatLog.w("BuryRecord_Lens", "recordScreenshot, scanApiService is null");
        } else if (this.action == 4) {
            HashMap<String, String> map = new HashMap<>();
            map.put("view", "Live");
            map.put("xui", String.valueOf(true));
            map.put("rtcFrameFPS", BuryRecord.getFrameFps());
            IScanApiService service = ComponentService.get(IScanApiService.class);
            if (service != null) {
                service.recordBuryPoint("Emerald_Common", "View_Disappear", "", "", "", map);
                return;
            }
            LogCatLog.w("BuryRecord_Lens", "recordCommonViewDisappear, scanApiService is null");
        } else if (this.action == 5) {
            LogCatLog.d("EmeraldEyesUiController", "openAudioPanel, onSuccess");
        } else if (this.action == 6) {
            // Any Throwable from the account lookup or the upload is caught and logged, so the
            // failure stays inside this runnable.
            try {
                String alipayUserId = AccountManagerService.INSTANCE.getAlipayUserId();
                // A null or empty user id skips the upload without logging anything.
                if (!TextUtils.isEmpty(alipayUserId)) {
                    LogCatLog.i("FusionRtTransportManager", "uploadFusionRTLogFile start");
                    // The AppLog service is found through ServiceLoader with a null second
                    // argument. It uploads with the raw-applog scene, the reason bizException and
                    // a LiveCallDispatcher(0) callback.
                    ServiceLoader.INSTANCE.findGlobalService(JvmClassMappingKt.getKotlinClass(AppLog.class),
                            null)
                            .uploadApplogWithScene(alipayUserId, LogUtil.SCENE_UPLOAD_APPLOG_RAW, "bizException",
                            new LiveCallDispatcher(0));
                }
            } catch (Throwable e) {
                LogCatLog.e("FusionRtTransportManager", "uploadFusionRTLogFile error:" + e.getMessage());
            }
        } else if (this.action == 7) {
            LogCatLog.w("ImaginationModeContainer", "requestEnterCustom, RECORD_AUDIO denied");
        } else if (this.action == 8) {
            LogCatLog.w("ImaginationModeContainer", "onVoiceButtonClicked, RECORD_AUDIO still denied");
        } else if (this.action == 9) {
            try {
                // Builds ^ENTITY_AND_ITEM:<value>^, falling back to ^ENTITY_AND_ITEM:;;^ when
                // updateSubBizTypes returns null; for example, a result of a;b gives
                // ^ENTITY_AND_ITEM:a;b^.
                StringBuilder builder = new StringBuilder();
                String entityAndItem = LensBizManager.updateSubBizTypes();
                if (entityAndItem != null) {
                    builder.append("^ENTITY_AND_ITEM:");
                    builder.append(entityAndItem);
                } else {
                    builder.append("^ENTITY_AND_ITEM:;;");
                }
                builder.append("^");
                // The cache field is written under the LensBizManager class lock, and the same
                // string is then saved locally outside that lock.
                synchronized (LensBizManager.class) {
                    LensBizManager.cachedSubBizTypes = builder.toString();
                }
                LensBizManager.saveLocal(builder.toString());
            } catch (Throwable e) {
                LogCatLog.e("LensBizManager", "updateAllSubBiz", e);
            }
        } else if (this.action == 10) {
            LiveCallSceneRepository.clearFileCache();
        } else {
            LogCatLog.d("ScanCodeActivity", "requestPermission, onDenied");
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // When bit 2 of DexAOPCenter.sFlag is set, run hands itself to DexAOPEntry instead of
        // running the task directly.
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(LocationAndBuryRunnable.class, this);
            return;
        }
        __run_stub_private();
    }
}
