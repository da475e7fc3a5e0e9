/*
 * Function0 that holds an activity, a title, a message and a callback, and on invoke passes all
 * four to VideoUtil.downloadMusicVideoFromPermission, returning what it returns. The constructor
 * and invoke each consult the static changeRedirect first and hand over when it supports the call.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity;
import com.pelrilia.leopard.utils.VideoUtil;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VideoInvokeTask implements Function0 {
    public static ChangeQuickRedirect changeRedirect;
    public AppCompatActivity activity;
    public Function1 callback;
    public String message;
    public String title;

    /**
     * No null checks are made; whatever is passed is stored and forwarded as is at invoke.
     */
    public VideoInvokeTask(AppCompatActivity appCompatActivity, String title, String message, Function1 callback) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{appCompatActivity, title, message, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = appCompatActivity;
        this.title = title;
        this.message = message;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            // A supported redirect result replaces the whole body, so VideoUtil is not called at
            // all on that path.
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return VideoUtil.downloadMusicVideoFromPermission(this.activity, this.title, this.message, this.callback);
    }
}
