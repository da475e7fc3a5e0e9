/*
 * Packages a call to CapsuleGroupView.onImageLoaded as a Kotlin Function0 so it can run later. The
 * constructor captures the view, the item list, a boolean flag and two Function0 callbacks. invoke
 * passes all five, in that order, to that static method and returns its result. Both the
 * constructor and invoke first read the static changeQuickRedirect, and when a patch takes the
 * call the normal body is skipped.
 */
package com.pelrilia.leopard.async;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.widget.CapsuleGroupView;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class CapsuleGroupDelegate implements Function0 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean flag;
    public CapsuleGroupView capsuleGroupView;
    public List items;
    public Function0 onSuccess;
    public Function0 onFailure;

    public CapsuleGroupDelegate(CapsuleGroupView capsuleGroupView, List items, boolean flag,
                                Function0 onSuccess, Function0 onFailure) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{capsuleGroupView, items, Boolean.valueOf(flag), onSuccess, onFailure});
            // A non-null ConstructorCode means the patch performs construction; the early return
            // leaves every field at its default, null or false, and invoke would then pass those
            // defaults on.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.capsuleGroupView = capsuleGroupView;
        this.items = items;
        this.flag = flag;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // Only a result marked isSupported replaces the normal call; otherwise control falls
            // through to onImageLoaded.
            if (result.isSupported) {
                return result.result;
            }
        }
        return CapsuleGroupView.onImageLoaded(capsuleGroupView, items, flag, onSuccess, onFailure);
    }
}
