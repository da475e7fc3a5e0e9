/*
 * Adapts a two-argument callback and a Compose MutableState into a one-argument function: the
 * constructor stores both, and each invoke passes them, with its argument cast to Map, to the
 * static loadCardCallback. Both methods first consult changeQuickRedirect through PatchProxy and
 * return early when it supplies a replacement.
 */
package com.alipay.multiplatform.kmp.service.card;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

/**
 * 卡片加载回调适配器
 */
public final class CardLaunchAdapter implements Function1 {
	public static ChangeQuickRedirect changeQuickRedirect;
	public Function2 transform;
	public MutableState state;

	public CardLaunchAdapter(Function2 transform, MutableState state) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { transform, state });
			// When the proxy supplies constructor code, only afterSuper runs, so transform and
			// state stay null.
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.transform = transform;
		this.state = state;
	}

	@Override
	public final Object invoke(Object map) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(map, this, redirect,
					"1", Object.class, Object.class);
			if (proxyResult.isSupported) {
				return proxyResult.result;
			}
		}
		// The raw cast throws ClassCastException for a non-Map argument, while a null argument
		// passes through the cast.
		return EmbeddedCardService$Companion$EmbedCardView$5$1$launchedJob$1.loadCardCallback(transform, state, (Map) map);
	}
}
