/*
 * Kotlin one-argument function that captures app info, a source string and three booleans. When
 * invoked, it forwards them in order, together with its argument cast to Map, to
 * FlashAppTurn2Helper.buildCreativeParams and returns Unit. A registered redirect may answer the
 * call first; its result is then returned as is and the helper is skipped. Apart from the helper
 * method it calls, it matches FlashAppInfoHideFunction.
 */
package com.pelrilia.leopard.flashturn;

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.record.base.FlashAppTurn2Helper;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class FlashAppInfoShowFunction implements Function1 {
    public static ChangeQuickRedirect redirectTarget;
    public FlashAppInfoVOPB flashAppInfo;
    public String source;
    public boolean flagFirst;
    public boolean flagSecond;
    public boolean flagThird;

    public FlashAppInfoShowFunction(FlashAppInfoVOPB flashAppInfo, String source, boolean flagFirst, boolean flagSecond, boolean flagThird) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{flashAppInfo, source, Boolean.valueOf(flagFirst), Boolean.valueOf(flagSecond), Boolean.valueOf(flagThird)});
            // When the patch supplies the constructor body, the assignments below do not run, so
            // the references stay null and the three flags keep their default false.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.flashAppInfo = flashAppInfo;
        this.source = source;
        this.flagFirst = flagFirst;
        this.flagSecond = flagSecond;
        this.flagThird = flagThird;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The flags are passed by position only, so swapping any two here silently changes the
        // call; a non-Map argument fails the cast with ClassCastException.
        FlashAppTurn2Helper.buildCreativeParams(this.flashAppInfo, this.source, this.flagFirst, this.flagSecond, this.flagThird, (Map) obj);
        return kotlin.Unit.INSTANCE;
    }
}
