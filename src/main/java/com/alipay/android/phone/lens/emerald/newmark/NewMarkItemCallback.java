package com.alipay.android.phone.lens.emerald.newmark;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Receives a NewMarkItem; NewMarkManager.findNewMarkItem takes one as the target for its lookup
 * outcome.
 */
@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="multiplatform-phone-product_lens", Product=":multiplatform-phone-product_lens")
public interface NewMarkItemCallback {
    void onItemLoaded(NewMarkItem newMarkItem);
}
