/*
 * Orders SellingPoint objects by memo priority, highest first, widening both priorities to long
 * and returning -1, 0 or 1 rather than a difference; the constructor's manager argument goes only
 * to the patch hook.
 */
package com.alipay.android.phone.home.animation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Comparator;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SellingPointPriorityComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SellingPointPriorityComparator(ItemAnimationManager itemAnimationManager) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{itemAnimationManager});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public int compare(Object obj, Object obj2) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, obj2, Object.class, Object.class, int.class}, this, changeQuickRedirect, "1");
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        SellingPoint first = (SellingPoint) obj;
        long secondPriority = ((SellingPoint) obj2).getMemo().priority;
        long firstPriority = first.getMemo().priority;
        if (secondPriority < firstPriority) {
            return -1;
        }
        return secondPriority == firstPriority ? 0 : 1;
    }
}
