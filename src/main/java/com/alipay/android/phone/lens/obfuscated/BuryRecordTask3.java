/*
 * Records one analytics bury point, choosing the event from type and filling its parameters from
 * data. Each branch builds a fresh string map, looks up IScanApiService through ComponentService
 * and hands it the event. When the service is absent the branch only logs a line, so the point is
 * dropped, not retried. run sends the body through DexAOPEntry's runnable proxy when mask 2 is set
 * in DexAOPCenter.sFlag, and otherwise calls __run_stub_private directly; __run_stub also reaches
 * it. Each entry point first lets PatchProxy take over the call.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;
import android.util.Base64;

import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.wallet.scan.apibundle.IScanApiService;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.component.ComponentService;

import java.util.HashMap;

public final class BuryRecordTask3 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Selects the event: 0, 1, 2 and 3 have their own branches, and every other value, negative
     * ones included, falls to the photo dice-click branch.
     */
    public final int type;
    /**
     * Payload whose meaning depends on type: a notification name, raw text to encode, a query id,
     * or a render type.
     */
    public final String data;


    public BuryRecordTask3(String data, int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{data, Integer.valueOf(type)});
            if (code != null) {
                // On the PatchProxy path the final fields come from ConstructorCode slots: slot 0
                // for type and slot 1 for data, the reverse of the constructor's parameter order.
                this.type = (Integer) code.getFieldValue(0);
                this.data = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.data = data;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        switch (type) {
            case 0: {
                HashMap<String, String> behaviourPro = new HashMap<String, String>();

                // --- 应用通知 ---
                behaviourPro.put("name", data);
                // name is stored exactly as given, without the null-or-empty normalization the
                // other branches apply; xui is always the string true.
                behaviourPro.put("xui", String.valueOf(true));
                behaviourPro.put("rtcFrameFPS", BuryRecord.getFrameFps());

                // --- 发送打点 ---
                IScanApiService apiService = ComponentService.get(IScanApiService.class);
                if (apiService != null) {
                    apiService.recordBuryPoint("Emerald_Common",
                            "Application_Notification", "", "",
                            "", behaviourPro);
                }
                else {
                    LogCatLog.w("BuryRecord_Lens", "recordCommonApplicationNotification, " +
                            "scanApiService is null");
                }
                break;
            }

            case 1: {
                // --- 上报其它同步数据 ---
                String snapshotContent = data;
                HashMap<String, String> behaviourPro = new HashMap<String, String>();
                // Null or empty data is replaced before getBytes, so encoding never dereferences
                // null.
                snapshotContent = TextUtils.isEmpty(snapshotContent) ? "" : snapshotContent;
                try {
                    // Bytes come from the platform default charset, and NO_WRAP gives a single
                    // line with no trailing newline; for example, abc encodes to YWJj.
                    String encodeText = Base64.encodeToString(snapshotContent.getBytes(), Base64
                            .NO_WRAP);
                    behaviourPro.put("rawData", encodeText);
                }
                catch (Exception exp) {
                    // If encoding fails, rawData is simply absent and the point is still sent with
                    // an empty map.
                    LogCatLog.e("BuryRecord_Lens", "recordSyncOther", exp);
                }

                IScanApiService apiService = ComponentService.get(IScanApiService.class);
                if (apiService != null) {
                    apiService.recordBuryPoint("Emerald_Sync_Other",
                            "Info", "", "",
                            "", behaviourPro);
                }
                else {
                    LogCatLog.e("BuryRecord_Lens", "recordScreenshot failed");
                }
                break;
            }

            case 2: {
                // --- 开始连接 ---
                String queryId = data;
                queryId = TextUtils.isEmpty(queryId) ? "" : queryId;
                HashMap<String, String> behaviourPro = new HashMap<String, String>();
                // The timestamp comes from AutoTrackerUtils.getServerTimeMillis, not the device
                // clock; case 3 does the same.
                behaviourPro.put("clientTimestamp", String.valueOf(AutoTrackerUtils.getServerTimeMillis()));
                behaviourPro.put("queryId", queryId);
                IScanApiService apiService = ComponentService.get(IScanApiService.class);
                if (apiService != null) {
                    apiService.recordBuryPoint("Ling_World",
                            "onConnectStart", "", "", "", behaviourPro);
                }
                else {
                    LogCatLog.w("BuryRecord_Lens", "recordLingWorldConnectStart, scanApiService is null");
                }
                break;
            }

            case 3: {
                // --- GRPC客户端接收完成 ---
                String queryId = data;
                queryId = TextUtils.isEmpty(queryId) ? "" : queryId;
                HashMap<String, String> behaviourPro = new HashMap<String, String>();
                behaviourPro.put("clientTimestamp", String.valueOf(AutoTrackerUtils.getServerTimeMillis()));
                behaviourPro.put("queryId", queryId);
                IScanApiService apiService = ComponentService.get(IScanApiService.class);
                if (apiService != null) {
                    apiService.recordBuryPoint("Ling_World_GRPC",
                            "clientOnComplete", "", "", "", behaviourPro);
                }
                else {
                    LogCatLog.w("BuryRecord_Lens", "recordLingWorldGRPCClientOnComplete, scanApiService is null");
                }
                break;
            }

            // Reached for any type outside 0 to 3.
            default: {
                HashMap<String, String> behaviourPro = new HashMap<String, String>();
                String renderType = data;
                renderType = TextUtils.isEmpty(renderType) ? "" : renderType;
                behaviourPro.put("renderType", renderType);

                IScanApiService apiService = ComponentService.get(IScanApiService.class);
                if (apiService != null) {
                    apiService.recordBuryPoint("Emerald_Photo",
                            "AIGC_Click_Dice", "", "", "", behaviourPro);
                }
                else {
                    LogCatLog.w("BuryRecord_Lens", "recordPhotoAigcClickDice, scanApiService is null");
                }
                break;
            }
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
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // With mask 2 set, the body runs only through DexAOPEntry's proxy. Otherwise run calls
            // __run_stub_private itself, skipping __run_stub and its PatchProxy check.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(BuryRecordTask3.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any throwable from the proxy or the body leaves run unchanged and unwrapped.
            throw rethrow(throwable);
        }
    }

    // 不声明地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
