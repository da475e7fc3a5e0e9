package com.alipay.mobile.openplatform.biz;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * Result of adding an app to the home grid: the grid's app ids after the add, the reason it
 * failed, or the user's cancel.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformbiz", ExportJarName = "unknown", Level = "product", Product = "宫格&更多")
public interface HomeAddCallback {
    void onSuccess(List<String> appList);

    void onFail(FailReasonEnum failReason);

    void onCancel();
}
