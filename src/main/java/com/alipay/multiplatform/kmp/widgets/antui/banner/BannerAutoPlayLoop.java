/*
 * Captures banner state: an items list, a b0 value, an autoPlay flag, three MutableStates, a
 * CoroutineScope and a delay. When invoked as a no-argument function, it packs them into a new
 * AUBannerViewKt$AUBanner$6$1$1$2$1 action and hands that action, with the scope, to i.d. Each
 * invoke builds a fresh action, so repeated calls each pass another one to i.d.
 */
package com.alipay.multiplatform.kmp.widgets.antui.banner;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;
import x.n6.i;
import x.o0.b0;

public final class BannerAutoPlayLoop implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean autoPlay;
    public List items;
    public CoroutineScope scope;
    public MutableState currentIndex;
    public MutableState dragOffset;
    public long interval;
    public b0 config;
    public MutableState state;

    /**
     * The parameter order differs from both the field order and the action's argument order, so
     * keep the mapping aligned when changing either. delayMillis becomes interval and
     * paddingValues becomes config.
     */
    public BannerAutoPlayLoop(long delayMillis, b0 paddingValues, MutableState state, MutableState currentIndex, MutableState dragOffset, List items, CoroutineScope coroutineScope, boolean autoPlay) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Long.valueOf(delayMillis), paddingValues, state, currentIndex, dragOffset, items, coroutineScope, Boolean.valueOf(autoPlay)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.scope = coroutineScope;
        this.items = items;
        this.config = paddingValues;
        this.autoPlay = autoPlay;
        this.state = state;
        this.currentIndex = currentIndex;
        this.dragOffset = dragOffset;
        this.interval = delayMillis;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported proxy result replaces the whole body, so no action is built.
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // The fields are copied into locals in the action's argument order: items, config,
        // autoPlay, state, currentIndex, scope, dragOffset, interval. The trailing null fills the
        // action's last parameter.
        List items = this.items;
        b0 cfg = this.config;
        boolean autoPlay = this.autoPlay;
        MutableState mutableState = this.state;
        MutableState mutableState2 = this.currentIndex;
        CoroutineScope coroutineScope = this.scope;
        MutableState mutableState3 = this.dragOffset;
        long delayMillis = this.interval;
        Function2 action = new AUBannerViewKt$AUBanner$6$1$1$2$1(items, cfg, autoPlay, mutableState, mutableState2, coroutineScope, mutableState3, delayMillis, null);
        i.d(coroutineScope, null, null, action, 3, null);
        return Unit.INSTANCE;
    }
}
