/*
 * Contract for a result view that supplies tracking parameters and is told whether the front
 * camera is in use.
 */
package com.alipay.android.phone.lens.emerald;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public interface IEmeraldEyesResultView {
    Map getTrackParams();

    void setFrontCamera(boolean frontCamera);
}
