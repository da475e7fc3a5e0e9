/*
 * Records, for each view, a per-batch ordering value in viewOrders: a SparseLongArray from batch
 * id to the click time written by FunFactTouchListener.onClick. revertEditing drops one batch's
 * value for every view at once.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.util.SparseLongArray;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class ZOrderManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HashMap viewOrders;

    /**
     * Removes batch i from every view's array; a view without that batch is left as is, and views
     * stay in the map even when their arrays become empty.
     */
    public final void revertEditing(int i) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(Integer.valueOf(i), this, changeQuickRedirect, "1", int.class, void.class).isSupported) {
            LogCatLog.d("ZOrderManager", "revertEditing, batchId=" + i);
            for (Map.Entry entry : (Set<Map.Entry>) this.viewOrders.entrySet()) {
                ((SparseLongArray) entry.getValue()).delete(i);
            }
        }
    }

    public ZOrderManager() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Starts empty; entries appear only when a view is first clicked in edit mode.
        this.viewOrders = new HashMap();
    }
}
