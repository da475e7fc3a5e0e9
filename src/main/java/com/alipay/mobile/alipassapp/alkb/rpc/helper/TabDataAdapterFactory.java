/*
 * Picks the tab adapter for a group type. "card" and "voucher" get their version-aware subclasses,
 * any other non-empty value gets the default tab adapter, and a null or empty group type yields
 * null.
 */
package com.alipay.mobile.alipassapp.alkb.rpc.helper;

import android.text.TextUtils;

import com.alipay.mobile.alipassapp.alkb.data.IPageLoadAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 标签切换数据适配器工厂
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class TabDataAdapterFactory {

    public static IPageLoadAdapter createTabAdapter(String groupType) {
        IPageLoadAdapter adapter = null;
        // Callers must handle a null result; this check also keeps a null string out of the switch
        // below, which would throw on it.
        if (TextUtils.isEmpty(groupType)) {
            return adapter;
        }
        switch (groupType) {
            case "card":
                adapter = new CardTabPageLoadAdapter(groupType);
                break;
            case "voucher":
                adapter = new VoucherTabPageLoadAdapter(groupType);
                break;
            default:
                adapter = new DefaultTabPageLoadAdapter(groupType);
                break;
        }
        return adapter;
    }

}
