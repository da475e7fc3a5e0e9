/*
 * Runs the lite RPC prefetch as a task that FakeSchemeLauncherActivity$1.onResponse passes to
 * SchemeLauncherMgr.execute, after that callback has claimed mHasPrefetchFinished. It holds the
 * three JSON objects from the response and the outer callback. At run time it reads the context
 * and dialog flag from that callback and passes them with the JSON objects to the activity's
 * prefetchLiteRpc.
 */
package com.alipay.mobile.quinox;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity$1$1 implements Runnable {
    /**
     * Static hook set by the hot-patch runtime. While it is null, every method here runs its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final FakeSchemeLauncherActivity$1 this$1;
    /**
     * These JSON objects come from onResponse and go to prefetchLiteRpc as the same references.
     */
    final JSONObject val$jsonCheckParams;
    final JSONObject val$jsonControl;
    final JSONObject val$jsonParams;

    public FakeSchemeLauncherActivity$1$1(FakeSchemeLauncherActivity$1 outer, JSONObject jsonControl, JSONObject jsonParams,
            JSONObject jsonCheckParams) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead of the original constructor body.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, jsonControl, jsonParams, jsonCheckParams});
            if (code != null) {
                // The patch's values are read by index: 0 is the outer callback, 1 the check
                // params, 2 the control object and 3 the params. This is not the constructor's
                // argument order.
                this$1 = (FakeSchemeLauncherActivity$1) code.getFieldValue(0);
                val$jsonCheckParams = (JSONObject) code.getFieldValue(1);
                val$jsonControl = (JSONObject) code.getFieldValue(2);
                val$jsonParams = (JSONObject) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this$1 = outer;
        val$jsonControl = jsonControl;
        val$jsonParams = jsonParams;
        val$jsonCheckParams = jsonCheckParams;
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Method id "1" returns void. When the patch reports isSupported, the patched body has
        // already run and the prefetch here is skipped.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        try {
            this$1.this$0.prefetchLiteRpc(this$1.val$context, val$jsonControl, val$jsonParams, val$jsonCheckParams,
                    this$1.val$isDialogShow);
        } catch (Exception e) {
            // Any exception from the prefetch is logged and swallowed. The mHasPrefetchFinished flag claimed
            // in onResponse stays set, so no other path starts the prefetch afterwards.
            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", e);
        }
    }
}
