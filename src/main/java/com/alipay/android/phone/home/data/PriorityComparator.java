/*
 * Comparator that orders Prioritized objects by descending getPriority, so the highest priority
 * comes first.
 */
package com.alipay.android.phone.home.data;

import com.alipay.android.phone.home.animation.Prioritized;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Comparator;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class PriorityComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The HeadDataProcessor argument goes only to PatchProxy, and the comparator holds no state.
     */
    public PriorityComparator(HeadDataProcessor headDataProcessor) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{headDataProcessor});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // java.util.Comparator
    public int compare(Object first, Object second) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{first, second, Object.class, Object.class, Integer.TYPE}, this, changeQuickRedirect, "1");
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Both arguments are cast to Prioritized, so null or another type fails here or at
        // getPriority. For example, priorities 3 and 7 give Integer.compare(7, 3) = 1, which puts
        // the 7 first. Equal priorities return 0 and keep their order under a stable sort.
        Prioritized prioritized = (Prioritized) first;
        // Higher priority sorts first
        return Integer.compare(((Prioritized) second).getPriority(), prioritized.getPriority());
    }
}
