/*
 * Contract for a video container that is told when the detail page shows or hides and when the
 * result page attaches.
 */
package com.alipay.android.phone.lens.emerald;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public interface IEmeraldEyesVideoContainer {
    void setDetailPageVisibility(boolean visible);

    void setResultPageAttached(boolean attached);
}
