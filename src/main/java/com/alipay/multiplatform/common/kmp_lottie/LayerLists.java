/*
 * Holds the layer and mask lists of one record, built from a bit mask of which fields were
 * supplied. The constructor checks that the low two bits are both set before it stores the lists,
 * unless a registered redirect handles construction first.
 */
package com.alipay.multiplatform.common.kmp_lottie;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import java.util.List;

public final class LayerLists {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List layers;
    public List masks;

    /**
     * One DefaultEntry per list field, each built with the argument 0.
     */
    public static final x.x6.e_2[] $childSerializers = {new DefaultEntry(0), new DefaultEntry(0)};

    public LayerLists(int seen, List layers, List masks) {
        // When the static changeQuickRedirect is set and the proxy returns a ConstructorCode, that
        // code finishes construction and the fields below are left unassigned.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{Integer.valueOf(seen), layers, masks});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // both lists are required
        if (3 != (seen & 3)) {
            // Reached when either low bit is clear. For example, seen = 1 gives 1 & 3 = 1, not 3,
            // so this call receives seen, the mask 3 and LayerDefaults.masks.
            x.b7.b2.a(seen, 3, LayerDefaults.masks);
        }
        this.layers = layers;
        this.masks = masks;
    }
}
