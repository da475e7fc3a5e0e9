/*
 * Holds the lens page's RPC state and small helpers for building recognition requests. The
 * constructor gets the recognition RPC proxy through ServiceFactory and starts the enable gate at
 * Long.MAX_VALUE. While the gate is at that value, every RpcRunnable that checks it is skipped.
 * enableRpc moves the gate to the current time, so only tasks created from that moment on can
 * pass. putEntry upserts a key into the list-backed string map, and buildRoiString serializes a
 * rectangle as JSON.
 */
package com.alipay.android.phone.lens.rpc;

import android.graphics.Rect;
import android.text.TextUtils;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.EmeraldEyesRpcService;
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class LensRPC {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public String collectId;
    // Hash code of the lens page's activity (LensRender sets it when the page starts and clears it at the end).
    public int activityHashCode;
    public long initTimestamp;
    private static final String LOGTAG = "LensRPC";
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Proxy from ServiceFactory.getRpcProxy; it is null when the RpcService cannot be found.
     */
    public EmeraldEyesRpcService rpcService;
    public int retryCount;
    public long lastTimestamp;
    /**
     * The gate value compared against task creation times. Because an RpcRunnable keeps the
     * AtomicLong object itself, it sees any later enableRpc call at run time, not just the value
     * at construction.
     */
    public AtomicLong rpcEnableTimestamp;

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public static class RpcRunnable implements Runnable_run__stub, Runnable {
        public static ChangeQuickRedirect quickRedirect;
        /**
         * Creation time in milliseconds, taken once in the constructor and compared with the gate
         * when the task runs.
         */
        public long initTimestamp;
        public Runnable runnable;
        public AtomicLong rpcEnableTimestamp;

        /**
         * The task is typed as RecognizeFirstPhaseTask but is stored as a plain Runnable, and only
         * its run method is used.
         */
        public RpcRunnable(RecognizeFirstPhaseTask runnable, AtomicLong setTimestamp) {
            if (quickRedirect != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0", new Object[]{runnable, setTimestamp});
                if (constructorCode != null) {
                    constructorCode.afterSuper(this);
                    return;
                }
            }
            this.runnable = runnable;
            this.rpcEnableTimestamp = setTimestamp;
            this.initTimestamp = System.currentTimeMillis();
        }

        // Runs the wrapped task only if it was created no earlier than the last RPC enable time
        private final void __run_stub_private() {
            if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "2", Void.TYPE).isSupported) {
                LogCatLog.d(LensRPC.LOGTAG, new StringBuilder("RpcRunnable.run, mRpcEnableTimestamp=").append(this.rpcEnableTimestamp.get()).append(", mInitTimestamp=").append(this.initTimestamp).append(", mRequestEdit=false").toString());
                if (this.runnable == null) {
                    LogCatLog.w(LensRPC.LOGTAG, "RpcRunnable.run, mRunnable is null");
                } else if (this.initTimestamp >= this.rpcEnableTimestamp.get()) {
                    this.runnable.run();
                } else {
                    LogCatLog.w(LensRPC.LOGTAG, "RpcRunnable.run, mInitTimestamp >= mRpcEnableTimestamp");
                }
            }
        }

        @Override
        public final void __run_stub() {
            if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "1", Void.TYPE).isSupported) {
                __run_stub_private();
            }
        }

        @Override
        public final void run() {
            if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "3", Void.TYPE).isSupported) {
                // Only an instance of exactly RpcRunnable with bit 2 of DexAOPCenter.sFlag set
                // goes through DexAOPEntry. Subclasses, and any instance when that bit is clear,
                // run the body directly.
                if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != RpcRunnable.class) {
                    __run_stub_private();
                } else {
                    DexAOPEntry.java_lang_Runnable_run_proxy(RpcRunnable.class, this);
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface EmeraldEyesCallback {
        /** The intent-recognition request of a sign failed (the result carries the error). */
        void onIntentRecognizeFailed(String sign, com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB result);
    }

    public LensRPC() {
        if (quickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "1");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // No creation time can reach Long.MAX_VALUE, so no task runs until enableRpc is first
        // called.
        this.rpcEnableTimestamp = new AtomicLong(Long.MAX_VALUE);
        this.rpcService = (EmeraldEyesRpcService) ServiceFactory.getRpcProxy(EmeraldEyesRpcService.class);
    }

    /**
     * Each call moves the gate forward to now, so tasks created before this call are skipped when
     * they run and tasks created later pass; srcMethod only labels the log line.
     */
    public final void enableRpc(String srcMethod) {
        if (quickRedirect == null || !PatchProxy.proxy(srcMethod, this, quickRedirect, "4", String.class, Void.TYPE).isSupported) {
            LogCatLog.i(LOGTAG, new StringBuilder("setRpcEnabled, enabled=true, srcMethod=").append(srcMethod).toString());
            this.rpcEnableTimestamp.set(System.currentTimeMillis());
        }
    }

    /**
     * Upserts a key into the list-backed map: the first entry with that key gets the new value and
     * any later entries with the same key are removed. A null map, an empty key or a null value
     * leaves the map untouched. Example: with [a=1, b=2, a=3], putEntry(a, 9) gives [a=9, b=2],
     * and putEntry(c, 4) appends c=4.
     */
    public static void putEntry(MapStringString map, String key, String value) {
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{map, key, value, MapStringString.class, String.class, String.class, Void.TYPE}, null, quickRedirect, "3").isSupported) {
            EntryStringString entry;
            if (!(map == null || TextUtils.isEmpty(key) || value == null)) {
                // A null entries list is created before the scan, so a first put on a fresh map
                // works.
                if (map.entries == null) {
                    map.entries = new ArrayList<>();
                }
                boolean hasPutEntry = false;
                for (int i = 0; i < map.entries.size(); i++) {
                    entry = map.entries.get(i);
                    // Null entries in the list are skipped and kept in place.
                    if (entry != null && TextUtils.equals(key, entry.key)) {
                        if (!hasPutEntry) {
                            entry.value = value;
                            hasPutEntry = true;
                        } else {
                            // Drop duplicate entries for the same key
                            map.entries.remove(i);
                            // Steps back so the loop does not skip the element that moved into
                            // index i after the removal.
                            i--;
                        }
                    }
                }
                if (!hasPutEntry) {
                    entry = new EntryStringString();
                    entry.key = key;
                    entry.value = value;
                    map.entries.add(entry);
                }
            }
        }
    }

    /**
     * Builds JSON with x and y from the top-left corner plus width and height. Example: Rect(10,
     * 20, 110, 70) gives x=10, y=20, width=100, height=50. A JSONException is logged and becomes
     * null.
     */
    public static String buildRoiString(Rect rect) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(rect, null, quickRedirect, "2", Rect.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("x", rect.left);
            jsonObject.put("y", rect.top);
            jsonObject.put("width", rect.width());
            jsonObject.put("height", rect.height());
            return jsonObject.toString();
        } catch (JSONException e) {
            LogCatLog.e(LOGTAG, new StringBuilder("buildImageRoiString, rect=").append(rect).toString(), e);
            return null;
        }
    }

    static {
        List<String> list = new ArrayList<>();
        list.add("showContent");
    }
}
