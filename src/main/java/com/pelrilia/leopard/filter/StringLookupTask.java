/*
 * Binds a SelectionPillAnimData at construction, then acts as a Kotlin Function2. It passes spec,
 * a String and an LpAnimSegmentSpec to SelectionPillSpecPatcher.applySegmentFilter. spec is
 * assigned only on the constructor's normal path. A set changeQuickRedirect lets PatchProxy answer
 * invoke or take over construction first.
 */
package com.pelrilia.leopard.filter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSegmentSpec;
import com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab.SelectionPillAnimData;
import com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab.SelectionPillSpecPatcher;

import kotlin.jvm.functions.Function2;

public final class StringLookupTask implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and not final, so it can be replaced after construction. invoke reads its current
     * value on every call.
     */
    public SelectionPillAnimData spec;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object str, Object lpAnimSegmentSpec) {
        ChangeQuickRedirect changeQuickRedirect = StringLookupTask.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            // arguments first, then their types, then the return type
            Object[] proxyArgs = new Object[5];
            proxyArgs[0] = str;
            proxyArgs[2] = Object.class;
            proxyArgs[1] = lpAnimSegmentSpec;
            proxyArgs[3] = Object.class;
            proxyArgs[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(proxyArgs, this, changeQuickRedirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // spec goes first, then the cast call arguments. A null spec is passed along as it is.
        return SelectionPillSpecPatcher.applySegmentFilter(this.spec, (String) str, (LpAnimSegmentSpec) lpAnimSegmentSpec);
    }

    public StringLookupTask(SelectionPillAnimData selectionPillAnimData) {
        ChangeQuickRedirect changeQuickRedirect = StringLookupTask.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            // The constructor argument is forwarded to PatchProxy in an array. If afterSuper runs,
            // the return skips the assignment of spec below.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{selectionPillAnimData});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.spec = selectionPillAnimData;
    }
}
