/*
 * Holds the shopping guide version in a singleton created on first getInstance. loadIml reads the
 * version from AlkbVersionConfig and logs it, and loadDefault sets it back to null.
 */
package com.alipay.mobile.alipassapp.biz.global;

import com.alipay.mobile.alipassapp.alkb.data.AlkbVersionConfig;
import com.alipay.mobile.alipassapp.services.AlipassLogger;

/** Version of the shopping guide on card lists sent with the card-list RPCs (config; none by default). */
public class ShoppingGuideGlobal extends DefaultBusinessVersionLoader {
    private static final String TAG = "ShoppingGuideGlobal";
    private static ShoppingGuideGlobal sInstance;

    public static ShoppingGuideGlobal getInstance() {
        // Locking on the class, as reset does, keeps creation and reset from interleaving.
        synchronized (ShoppingGuideGlobal.class) {
            if (sInstance == null) {
                sInstance = new ShoppingGuideGlobal();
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
        version = AlkbVersionConfig.getShoppingGuideVersion();
        AlipassLogger.debug(TAG, "version:" + version);
    }

    @Override
    public void reset() {
        // Clearing the reference only affects later getInstance calls, which then get a new
        // instance.
        synchronized (ShoppingGuideGlobal.class) {
            sInstance = null;
        }
    }
}
