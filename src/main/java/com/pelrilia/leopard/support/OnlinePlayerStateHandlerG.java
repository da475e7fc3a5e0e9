/*
 * Captures a MusicOnlineManager and a music id as a Kotlin one-argument function. Each invoke
 * passes both, plus the incoming PlayerState, to MusicOnlineManager.notifyPlayStartedState and
 * returns its result, unless a hot patch in patchRedirect handles the call first.
 */
package com.pelrilia.leopard.support;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.audio.PlayerState;
import com.pelrilia.leopard.music.MusicOnlineManager;

import kotlin.jvm.functions.Function1;

public final class OnlinePlayerStateHandlerG implements Function1 {
    /**
     * All instances share this hook; while it is null, both the constructor and invoke run their
     * default bodies.
     */
    public static ChangeQuickRedirect patchRedirect;

    public MusicOnlineManager manager;
    public String musicId;

    public OnlinePlayerStateHandlerG(MusicOnlineManager manager, String musicId) {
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
    public final Object invoke(Object p1) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(p1, this, redirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // A null state passes the cast; any other argument that is not a PlayerState throws
        // ClassCastException here.
        return MusicOnlineManager.notifyPlayStartedState(manager, musicId, (PlayerState) p1);
    }
}
