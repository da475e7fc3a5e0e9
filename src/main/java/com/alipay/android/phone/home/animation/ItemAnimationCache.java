/*
 * Holds a list of DynamicInfoWrapper entries together with a report count limit and a report
 * recall time, reachable only through getters, setters and toString. Every method and the
 * constructor first check the static changeQuickRedirect. When it is set, each calls
 * PatchProxy.proxy with its own string key, and if the result is supported, that result replaces
 * the member's own body.
 */
package com.alipay.android.phone.home.animation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ItemAnimationCache {

    /**
     * Shared by all instances; while it is null, every member runs its own body directly.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<DynamicInfoWrapper> dynamicInfoWrapperList;
    private int reportMaxNums;
    private long reportRecallTime;

    /**
     * When the redirect returns a ConstructorCode, afterSuper runs and the two zero assignments
     * are skipped; they match Java's defaults anyway, so both numbers still start at 0 unless
     * afterSuper sets them.
     */
    public ItemAnimationCache() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.reportRecallTime = 0L;
        this.reportMaxNums = 0;
    }

    /**
     * Returns the stored reference itself, which stays null until setDynamicInfoWrapperList is
     * called, so callers share the same list.
     */
    public List<DynamicInfoWrapper> getDynamicInfoWrapperList() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        return this.dynamicInfoWrapperList;
    }

    public int getReportMaxNums() {
        if (changeQuickRedirect != null) {
            // Integer.TYPE tells the redirect that the return type is a primitive int; the boxed
            // result is unboxed before it is returned.
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "2", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return this.reportMaxNums;
    }

    public long getReportRecallTime() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "3", Long.TYPE);
            if (proxy.isSupported) {
                return ((Long) proxy.result).longValue();
            }
        }
        return this.reportRecallTime;
    }

    public void setDynamicInfoWrapperList(List<DynamicInfoWrapper> list) {
        // Assigns only when no redirect is set or the redirect does not handle key "4"; a
        // supported redirect leaves the field unchanged.
        if (changeQuickRedirect == null || !PatchProxy.proxy(list, this, changeQuickRedirect, "4", List.class, Void.TYPE).isSupported) {
            this.dynamicInfoWrapperList = list;
        }
    }

    public void setReportMaxNums(int reportMaxNums) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(Integer.valueOf(reportMaxNums), this, changeQuickRedirect, "5", Integer.TYPE, Void.TYPE).isSupported) {
            this.reportMaxNums = reportMaxNums;
        }
    }

    public void setReportRecallTime(long reportRecallTime) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(Long.valueOf(reportRecallTime), this, changeQuickRedirect, "6", Long.TYPE, Void.TYPE).isSupported) {
            this.reportRecallTime = reportRecallTime;
        }
    }

    @Override
    public String toString() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "7", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // Prints the recall time before the max count, the reverse of the field order; a null list
        // prints as "null".
        return "ItemAnimationCache{dynamicInfoWrapperList=" + this.dynamicInfoWrapperList + ", reportRecallTime=" + this.reportRecallTime + ", reportMaxNums=" + this.reportMaxNums + '}';
    }
}
