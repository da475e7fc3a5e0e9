/*
 * Sorts Prioritized objects by getPriority, highest first, by swapping the operands given to
 * Integer.compare; the constructor's manager argument is passed only to the patch hook.
 */
package com.alipay.android.phone.home.animation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Comparator;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class PrioritizedComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PrioritizedComparator(ItemAnimationManager itemAnimationManager) {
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
        return Integer.compare(((Prioritized) obj2).getPriority(), ((Prioritized) obj).getPriority());
    }
}
