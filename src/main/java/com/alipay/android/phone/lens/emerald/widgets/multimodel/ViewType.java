/*
 * Distinguishes two kinds of view, QUESTION and ANSWER, declared in that order.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public enum ViewType {
    QUESTION, ANSWER
}
