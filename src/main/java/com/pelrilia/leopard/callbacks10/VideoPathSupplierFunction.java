/*
 * Binds an activity, a url and a file path to VideoUtil.startWatermarkDownloadFlow as a
 * zero-argument Kotlin function; invoke returns whatever that flow returns. The fields are set
 * once in the constructor and read by each invoke, so repeated calls reuse the same values. Both
 * members defer to the static changeQuickRedirect when it handles the call.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity;
import com.pelrilia.leopard.utils.VideoUtil;

import kotlin.jvm.functions.Function0;

public final class VideoPathSupplierFunction implements Function0  {

    // patch hook; when set, the methods below may be handled by PatchProxy instead
    public static ChangeQuickRedirect changeQuickRedirect;
    public AppCompatActivity activity;
    public String url;
    public String filePath;

    // constructors //

    public VideoPathSupplierFunction(AppCompatActivity activity, String url, String filePath) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the proxy returns a ConstructorCode, afterSuper(this) runs and the three
            // assignments below are skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, url, filePath});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.url = url;
        this.filePath = filePath;
    }

    // methods //

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return VideoUtil.startWatermarkDownloadFlow(activity, url, filePath);
    }
}
