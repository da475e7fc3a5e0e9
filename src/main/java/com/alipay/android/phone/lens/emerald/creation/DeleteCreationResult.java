/*
 * Carries whether deleting a creation succeeded, as one public flag set by the constructor.
 */
package com.alipay.android.phone.lens.emerald.creation;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class DeleteCreationResult {
    public boolean deleted;

    public DeleteCreationResult(boolean deleted) {
        this.deleted = deleted;
    }
}
