/*
 * Captures a MusicOnlineManager and a music id as a Kotlin no-argument function. invoke passes
 * both to MusicOnlineManager.notifyPlayCompleted and returns its result, unless a hot patch in
 * patchRedirect handles the call first.
 */
package com.pelrilia.leopard.support;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.music.MusicOnlineManager;

import kotlin.jvm.functions.Function0;

public final class OnlineTaskRunnerF implements Function0 {
    /**
     * All instances share this hook; while it is null, both the constructor and invoke run their
     * default bodies.
     */
    public static ChangeQuickRedirect patchRedirect;

    public MusicOnlineManager manager;
    public String musicId;

    public OnlineTaskRunnerF(MusicOnlineManager manager, String musicId) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A hot patch may replace the constructor body.
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{manager, musicId});
            // A returned ConstructorCode takes over field setup, so the assignments below are
            // skipped.
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.manager = manager;
        this.musicId = musicId;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // With no argument to forward, only the receiver and the Object return type go to the
            // proxy.
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // The fields are read at call time, so a patched constructor that leaves them unset passes
        // nulls here.
        return MusicOnlineManager.notifyPlayCompleted(manager, musicId);
    }
}
