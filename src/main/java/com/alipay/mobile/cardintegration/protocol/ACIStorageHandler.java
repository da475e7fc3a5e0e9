/*
 * Declares a pluggable string key-value store: every call takes a Context, an spKey grouping and a
 * key; reads fall back to a caller-given default, and writes report success as a boolean.
 */
package com.alipay.mobile.cardintegration.protocol;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public interface ACIStorageHandler {

    /**
     * The result comes from the implementation; defaultValue is what it is handed for a key that
     * holds nothing.
     */
    public String getString(Context context, String spKey, String key, String defaultValue);

    public boolean commitString(Context context, String spKey, String key, String value);

    public boolean applyString(Context context, String spKey, String key, String value);

    public boolean removeString(Context context, String spKey, String key);

}
