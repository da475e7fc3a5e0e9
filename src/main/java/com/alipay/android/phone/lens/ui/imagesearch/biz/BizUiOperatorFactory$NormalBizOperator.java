/*
 * Abstract base holding one public delegate reference, null until a caller assigns it, for
 * reporting operations and notifications.
 */
package com.alipay.android.phone.lens.ui.imagesearch.biz;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public abstract class BizUiOperatorFactory$NormalBizOperator {
    public BizUiOperatorFactory$BizUiOperatorDelegate delegate;
}
