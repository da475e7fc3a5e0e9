package com.pelrilia.leopard.chat.ui.providers;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.ui.MyShareElementCallback;
import com.pelrilia.leopard.chat.ui.PhotoHelper;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function3;

/**
 * Three-argument callback that hands the stored key and its arguments to
 * PhotoHelper.mapSharedElements.
 */
public final class PhotoShareHandler implements Function3 {
    // Hot-patch redirect; when set, a loaded patch may replace the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public String key;

    public PhotoShareHandler(String key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{key});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.key = key;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object myShareElementCallback, Object names, Object sharedElements) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments followed by their parameter and return types.
            Object[] args = new Object[]{myShareElementCallback, names, sharedElements,
                    Object.class, Object.class, Object.class, Object.class};
            // The array order must match the layout above: three arguments first, then four type
            // entries.
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Arguments are cast to MyShareElementCallback, List and Map by position; a wrong type in
        // any slot throws ClassCastException, while null values pass through.
        return PhotoHelper.mapSharedElements(this.key, (MyShareElementCallback) myShareElementCallback,
                (List) names, (Map) sharedElements);
    }
}
