/*
 * On invoke, writes the stored index into state immediately. It then builds an
 * AUBannerViewKt$AUBanner$6$3$1$1$1$1 action from the captured b0 config, autoPlay flag, states,
 * scope, delay and items, and hands that action with the scope to i.d. The state write comes
 * before the action is created.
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

public final class BannerIndexReset implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean autoPlay;
    public MutableState currentIndex;
    public int index;
    public b0 config;
    public MutableState state;
    public CoroutineScope scope;
    public long interval;
    public List items;

    /**
     * playWay is stored as autoPlay, paddingValues as config, and idx as index.
     */
    public BannerIndexReset(int idx, CoroutineScope coroutineScope, MutableState state, b0 paddingValues, boolean playWay, MutableState currentIndex, long interval, List items) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Integer.valueOf(idx), coroutineScope, state, paddingValues, Boolean.valueOf(playWay), currentIndex, Long.valueOf(interval), items});
            // If proxy constructor code is returned, only afterSuper runs. index and interval then
            // stay 0, autoPlay stays false, and every reference field stays null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.index = idx;
        this.scope = coroutineScope;
        this.state = state;
        this.config = paddingValues;
        this.autoPlay = playWay;
        this.currentIndex = currentIndex;
        this.interval = interval;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        MutableState state = this.state;
        // The int index is boxed for setValue. For example, with idx 2 the state holds Integer 2
        // before the action exists.
        state.setValue(this.index);
        long delayMillis = this.interval;
        List items = this.items;
        b0 currentConfig = this.config;
        boolean playWay = this.autoPlay;
        CoroutineScope coroutineScope = this.scope;
        MutableState mutableState = this.currentIndex;
        // Unlike BannerAutoPlayLoop, no dragOffset is passed. The argument order is config,
        // autoPlay, state, scope, currentIndex, interval, items, then null.
        Function2 action = new AUBannerViewKt$AUBanner$6$3$1$1$1$1(currentConfig, playWay, state, coroutineScope, mutableState, delayMillis, items, null);
        i.d(coroutineScope, null, null, action, 3, null);
        return Unit.INSTANCE;
    }
}
