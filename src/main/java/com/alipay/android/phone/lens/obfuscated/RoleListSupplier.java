/*
 * Kotlin no-argument supplier that returns the result of one of five static RoleListViewMonitor
 * methods for a captured monitor, picked by $id, unless PatchProxy claims the call first when
 * patchRedirect is set.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.monitor.RoleListViewMonitor;

import kotlin.jvm.functions.Function0;

public final class RoleListSupplier implements Function0 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 0 to 3 map to supplyFirst through supplyFourth; 4 and any value outside 0 to 3, negative
     * ones included, map to supplyFifth.
     */
    public final int $id;
    public final RoleListViewMonitor this$0;

    public RoleListSupplier(RoleListViewMonitor roleListViewMonitor, int id) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A ConstructorCode from the patch supplies both fields, in the order id then monitor.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{roleListViewMonitor, Integer.valueOf(id)});
            if (code != null) {
                this.$id = (Integer) code.getFieldValue(0);
                this.this$0 = (RoleListViewMonitor) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.$id = id;
        this.this$0 = roleListViewMonitor;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        // The monitor method's return value is passed back unchanged, so the type the caller gets
        // depends on which $id was chosen.
        switch (this.$id) {
            case 0:
                return RoleListViewMonitor.supplyFirst(this.this$0);
            case 1:
                return RoleListViewMonitor.supplySecond(this.this$0);
            case 2:
                return RoleListViewMonitor.supplyThird(this.this$0);
            case 3:
                return RoleListViewMonitor.supplyFourth(this.this$0);
            default:
                return RoleListViewMonitor.supplyFifth(this.this$0);
        }
    }
}
