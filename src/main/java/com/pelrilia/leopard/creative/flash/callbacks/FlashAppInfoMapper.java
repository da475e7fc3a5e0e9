/*
 * Function1 that adds values from one FlashAppInfoVOPB to a map by passing both to
 * SelectMyCreativeFlashAppActivity.fillFlashAppParams and returning its result. A patch on the
 * static redirect can take over construction or invoke.
 */
package com.pelrilia.leopard.creative.flash.callbacks;

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.my.flash.SelectMyCreativeFlashAppActivity;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class FlashAppInfoMapper implements Function1 {
    // Hot-patch redirect; when set, calls are routed to the installed patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashAppInfoVOPB flashApp;

    public FlashAppInfoMapper(FlashAppInfoVOPB flashApp) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{flashApp});
            if (code != null) {
                code.afterSuper(this);
                // With patch constructor code, flashApp is left unassigned, so invoke would pass
                // null to fillFlashAppParams unless the patch sets it.
                return;
            }
        }
        this.flashApp = flashApp;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                // A handling patch supplies the return value itself, and fillFlashAppParams is not
                // called.
                return result.result;
            }
        }
        // The raw Function1 gives no type check: a non-Map argument fails here with
        // ClassCastException, while null passes the cast and is handed on.
        return SelectMyCreativeFlashAppActivity.fillFlashAppParams(this.flashApp, (Map) obj);
    }
}
