/*
 * Records one bury-point event in the "Ling_World_RTC" category: onEvent4 when mode is 0, onEvent3
 * for any other mode. Both paths build the same string map. It holds clientTimestamp from
 * AutoTrackerUtils server time, queryId (or "" when null or empty), then every key of params as
 * its optString value. The map is sent through the IScanApiService looked up from
 * ComponentService. run() routes through DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, and
 * otherwise calls the body directly.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.wallet.scan.apibundle.IScanApiService;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.component.ComponentService;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 灵世界RTC的埋点事件
 */
public final class LingWorldRecordRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 records onEvent4, and any other value records onEvent3.
     */
    public final int mode;
    public final String queryId;
    /**
     * May be null, in which case only the two fixed keys are sent.
     */
    public final JSONObject params;

    public LingWorldRecordRunnable(String queryId, JSONObject params, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{queryId, params, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.queryId = (String) code.getFieldValue(1);
                this.params = (JSONObject) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.queryId = queryId;
        this.params = params;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        switch (mode) {
            case 0: {
                final HashMap<String, String> extParams = new HashMap<>();
                extParams.put("clientTimestamp", String.valueOf(AutoTrackerUtils.getServerTimeMillis()));
                // TextUtils.isEmpty treats null and "" alike, so both are sent as "".
                extParams.put("queryId", TextUtils.isEmpty(queryId) ? "" : queryId);
                // 额外参数
                if (params != null) {
                    // Entries from params are added after the fixed keys, so a params key named
                    // queryId or clientTimestamp overwrites the fixed value.
                    Iterator<String> keys = params.keys();
                    while (keys.hasNext()) {
                        final String key = keys.next();
                        extParams.put(key, params.optString(key));
                    }
                }

                IScanApiService scanApiService = ComponentService.get(IScanApiService.class);
                // Without the service, the event is dropped and only a warning is logged.
                if (scanApiService != null) {
                    scanApiService.recordBuryPoint("Ling_World_RTC", "onEvent4", "", "", "", extParams);
                } else {
                    LogCatLog.w("BuryRecord_Lens", "recordLingWorldRTCEvent4, scanApiService is null");
                }

                break;
            }
            default: {
                // Same map as mode 0. Only the event name and the log text differ.
                final HashMap<String, String> extParams = new HashMap<>();
                extParams.put("clientTimestamp", String.valueOf(AutoTrackerUtils.getServerTimeMillis()));
                extParams.put("queryId", TextUtils.isEmpty(queryId) ? "" : queryId);
                // 额外参数
                if (params != null) {
                    Iterator<String> keys = params.keys();
                    while (keys.hasNext()) {
                        final String key = keys.next();
                        extParams.put(key, params.optString(key));
                    }
                }

                IScanApiService scanApiService = ComponentService.get(IScanApiService.class);
                if (scanApiService != null) {
                    scanApiService.recordBuryPoint("Ling_World_RTC", "onEvent3", "", "", "", extParams);
                } else {
                    LogCatLog.w("BuryRecord_Lens", "recordLingWorldRTCEvent3, scanApiService is null");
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
            // A mask check on bit 2: sFlag = 3 gives 3 & 2 = 2 and takes the proxy path, while
            // sFlag = 1 gives 0 and runs the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LingWorldRecordRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // sneakyThrow never returns, so the throw only satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
