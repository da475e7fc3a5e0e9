/*
 * Lists the three failure reasons HomeAddCallback.onFail can report for an add-to-home request.
 */
package com.alipay.mobile.openplatform.biz;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Why an add-to-home request failed.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformbiz", ExportJarName = "unknown", Level = "product", Product = "宫格&更多")
public enum FailReasonEnum {
    REASON_PARAM_INVALID,
    REASON_UNAVAILABLE,
    REASON_EXCEPTION
}
