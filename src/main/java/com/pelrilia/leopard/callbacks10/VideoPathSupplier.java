/*
 * Binds an activity, a url and a file path to VideoUtil.startVideoDownload and exposes it as a
 * zero-argument Kotlin function whose invoke returns the utility's result. The constructor
 * captures the three values and invoke only reads them. The static changeQuickRedirect is checked
 * first in both members.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity;
import com.pelrilia.leopard.utils.VideoUtil;

import kotlin.jvm.functions.Function0;

public final class VideoPathSupplier implements Function0  {

    // patch hook; when set, the methods below may be handled by PatchProxy instead
    public static ChangeQuickRedirect changeQuickRedirect;
    public AppCompatActivity activity;
    public String url;
    public String filePath;

    // constructors //

    public VideoPathSupplier(AppCompatActivity activity, String url, String filePath) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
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
            // With no arguments to forward, only this, the redirect, the index and the return type
            // go to the proxy; a handled call returns its result without starting the download.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return VideoUtil.startVideoDownload(activity, url, filePath);
    }
}
