/*
 * Packages a JSONObject payload, JSONObject options, a File and a BridgeCallback so
 * FSManagerPlugin.computeDigest can run later on whatever executes this Runnable. run picks
 * between handing itself to DexAOPEntry and calling the private body directly, while __run_stub,
 * required by the DexAOP stub interface, calls that body directly. Each of the three methods first
 * lets an installed patch take over.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FSManagerPlugin;

import java.io.File;

public final class FileSystemRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Set by the hot-patch framework when a patch replaces these methods.
    public static ChangeQuickRedirect changeQuickRedirect;
    public JSONObject payload;
    public JSONObject options;
    public File file;
    /**
     * Callback passed last to computeDigest; this class never calls it itself.
     */
    public BridgeCallback callback;

    public FileSystemRunnable(JSONObject payload, JSONObject options, File file, BridgeCallback callback) {
        ChangeQuickRedirect changeQuickRedirect = FileSystemRunnable.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{payload, options, file, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.payload = payload;
        this.options = options;
        this.file = file;
        this.callback = callback;
    }

    /**
     * Single place where the digest work starts; both run and __run_stub end up here when no patch
     * intervenes and, for run, when the DexAOP bit is clear.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = FileSystemRunnable.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        FSManagerPlugin.computeDigest(this.payload, this.options, this.file, this.callback);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = FileSystemRunnable.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = FileSystemRunnable.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            return;
        }
        // Routes through DexAOP when its Runnable hook is enabled.
        if ((DexAOPCenter.sFlag & 2) != 0) {
            // Taken only when the bit is set; this instance is passed with its class, and the
            // direct call below is then not made here.
            DexAOPEntry.java_lang_Runnable_run_proxy(FileSystemRunnable.class, this);
        } else {
            __run_stub_private();
        }
    }
}
