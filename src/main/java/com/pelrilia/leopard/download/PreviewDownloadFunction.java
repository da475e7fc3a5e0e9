/*
 * Defers a preview download as a no-argument callback, binding the Context and key given at
 * construction. When the static changeQuickRedirect hook is set, invoke offers the call to
 * PatchProxy and returns the patch's result if it is supported. Otherwise it passes the stored
 * context and key to PreviewDownloadHelper.startPreviewDownload and returns that result.
 */
package com.pelrilia.leopard.download;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.ui.helper.PreviewDownloadHelper;

import kotlin.jvm.functions.Function0;

public final class PreviewDownloadFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PreviewDownloadFunction(Context context, String key) {
        super();
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{context, key});
            if (code != null) {
                // On this patched path the context and key assignments below are skipped, leaving
                // both fields null.
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
        this.key = key;
    }

    /**
     * This object holds a strong reference to the Context for as long as the callback lives.
     */
    public Context context;
    public String key;

    @Override
    public final Object invoke() {
        Object result;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxyResult.isSupported) {
                result = proxyResult.result;
                return result;
            }
        }
        // Both stored values go to the helper exactly as given; null is not checked here.
        result = PreviewDownloadHelper.startPreviewDownload(this.context, this.key);
        return result;
    }
}
