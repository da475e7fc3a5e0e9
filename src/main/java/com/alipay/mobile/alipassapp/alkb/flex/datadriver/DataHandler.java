/*
 * Callbacks that a card data load reports to: cancel, empty with a message, error with a code and
 * message, loading, or a card list plus two untyped values.
 */
package com.alipay.mobile.alipassapp.alkb.flex.datadriver;

import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Product = "卡包", Level = "product")
public interface DataHandler {
    void onCancel();

    void onEmpty(String str);

    void onError(int i, String str);

    void onLoading();

    void onResult(List<CSCardInstance> list, Object obj, Object obj2);
}
