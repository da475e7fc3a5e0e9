/*
 * Holds one shared map from each view to its translations, keyed per edit batch.
 * FunFactTouchListener.onDragging fills it by storing a Pair of translationX and translationY
 * under container.currentBatchId.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class TranslationManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw HashMap whose keys are views and whose values are SparseArrays; the writer creates each
     * view's SparseArray on first use.
     */
    public HashMap translationMap;

    public TranslationManager() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.translationMap = new HashMap();
    }
}
