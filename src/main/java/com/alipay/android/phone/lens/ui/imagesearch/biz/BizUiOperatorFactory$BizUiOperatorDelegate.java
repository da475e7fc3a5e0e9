/*
 * Callback contract with two entry points: onOperate reports an action for a key together with a
 * JSON result string, and onNotify signals a key alone.
 */
package com.alipay.android.phone.lens.ui.imagesearch.biz;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public interface BizUiOperatorFactory$BizUiOperatorDelegate {
    void onOperate(String action, String key, String resultJson);

    void onNotify(String key);
}
