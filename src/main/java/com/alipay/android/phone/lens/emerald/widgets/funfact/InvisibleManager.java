/*
 * Holds one mutable map, entries, created empty by the constructor; callers read and write it
 * directly.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public final class InvisibleManager {
    public HashMap entries;

    public InvisibleManager() {
        this.entries = new HashMap();
    }
}
