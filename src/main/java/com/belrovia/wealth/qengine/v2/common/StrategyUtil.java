/*
 * Reads bit flags from a QEngineSingleStrategy: each static check masks either the refresh type or
 * the enduring type and reports whether any tested bit is set. Every method first lets the static
 * changeQuickRedirect answer through PatchProxy, and falls back to the local mask test only when
 * no redirect is set or the proxy result is not supported.
 */
package com.belrovia.wealth.qengine.v2.common;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.belrovia.wealth.qengine.api.strategy.QEngineSingleStrategy;

/**
 * 根据订阅策略判断type
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-stock_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-stock_api")
public class StrategyUtil {
    /**
     * Shared by all methods here; while it is null, every call runs the local mask logic directly.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public StrategyUtil() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * 立即重载
     */
    public static boolean isRefreshTypeIsOnce(QEngineSingleStrategy strategy) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(strategy, null, redirect, "3", QEngineSingleStrategy.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Tests bit 0x80 of the refresh type; for example a refresh type of 0x81 gives true here
        // and also true in isRefreshTypeIsLoadCache, since the flags are independent bits.
        return (strategy.getRefreshType() & 0x80) != 0;
    }

    /**
     * 读缓存重载
     */
    public static boolean isRefreshTypeIsLoadCache(QEngineSingleStrategy strategy) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(strategy, null, redirect, "2", QEngineSingleStrategy.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Only the lowest bit counts: a refresh type of 3 yields true, 2 yields false.
        return (strategy.getRefreshType() & 1) != 0;
    }


    /**
     * 是否是增量
     */
    public static boolean isRefreshTypeIsIncrement(QEngineSingleStrategy strategy) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(strategy, null, redirect, "1", QEngineSingleStrategy.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Either of two bits counts: 0x40 alone or 2 alone each return true, while 0x81 returns
        // false.
        return (strategy.getRefreshType() & 0x40) != 0
                || (strategy.getRefreshType() & 2) != 0;
    }

    /**
     * 是否是一直订阅
     */
    public static boolean isRefreshTypeIsSync(QEngineSingleStrategy strategy, int target) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{strategy, target, QEngineSingleStrategy.class, int.class, boolean.class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "4");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Unlike the other checks this masks the enduring type with a caller-chosen target, so a
        // target holding several bits returns true if any one of them is set, and a target of 0
        // always returns false.
        return (strategy.getEnduringType() & target) != 0;
    }
}
