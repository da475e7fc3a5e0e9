/*
 * Orders DynamicInfoWrapper objects, choosing the rule from the manager's
 * canUseServerClearStrategy on each comparison. With the server strategy, higher priority sorts
 * first. Otherwise earlier firstReceiveTime sorts first, and priority, highest first, only breaks
 * ties. Both long fields go through compareLong.
 */
package com.alipay.android.phone.home.animation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Comparator;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class DynamicInfoWrapperComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ItemAnimationManager this$0;

    public DynamicInfoWrapperComparator(ItemAnimationManager itemAnimationManager) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{itemAnimationManager});
            if (code != null) {
                this.this$0 = (ItemAnimationManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = itemAnimationManager;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, obj2, Object.class, Object.class, int.class}, this, changeQuickRedirect, "2");
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        DynamicInfoWrapper dynamicInfoWrapper = (DynamicInfoWrapper) obj;
        DynamicInfoWrapper dynamicInfoWrapper2 = (DynamicInfoWrapper) obj2;
        if (this.this$0.canUseServerClearStrategy()) {
            return compareLong(dynamicInfoWrapper2.getPriority(), dynamicInfoWrapper.getPriority());
        }
        int compareLong = compareLong(dynamicInfoWrapper.getFirstReceiveTime(), dynamicInfoWrapper2.getFirstReceiveTime());
        return compareLong == 0 ? compareLong(dynamicInfoWrapper2.getPriority(), dynamicInfoWrapper.getPriority()) : compareLong;
    }

    /**
     * Returns only -1, 0 or 1, so any two long values fit the int result, unlike a subtraction.
     */
    public int compareLong(long first, long second) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{first, second, long.class, long.class, int.class}, this, changeQuickRedirect, "1");
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        if (first < second) {
            return -1;
        }
        return first == second ? 0 : 1;
    }
}
