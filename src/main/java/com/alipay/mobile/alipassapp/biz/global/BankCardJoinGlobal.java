/*
 * Keeps the bank card join version in a lazily built singleton. getInstance creates it on first
 * call. loadIml fills version from AlkbVersionConfig and logs it, and loadDefault sets it to null.
 */
package com.alipay.mobile.alipassapp.biz.global;

import com.alipay.mobile.alipassapp.alkb.data.AlkbVersionConfig;
import com.alipay.mobile.alipassapp.services.AlipassLogger;

/** Version of the bank card shortcut entry on card lists sent with the card-list RPCs (config; none by default). */
public class BankCardJoinGlobal extends DefaultBusinessVersionLoader {
    private static final String TAG = "BankCardJoinGlobal";
    private static BankCardJoinGlobal sInstance;

    public static BankCardJoinGlobal getInstance() {
        // Creation and reset both lock the class, so two threads can't build two instances at
        // once.
        synchronized (BankCardJoinGlobal.class) {
            if (sInstance == null) {
                sInstance = new BankCardJoinGlobal();
            }
            return sInstance;
        }
    }

    @Override
    public void loadDefault() {
        version = null;
    }

    @Override
    public void loadIml() {
        version = AlkbVersionConfig.getBankCardJoinVersion();
        AlipassLogger.debug(TAG, "version:" + version);
    }

    @Override
    public void reset() {
        // After reset the next getInstance builds a fresh instance, while callers still holding
        // the old one keep using it.
        synchronized (BankCardJoinGlobal.class) {
            sInstance = null;
        }
    }
}
