/*
 * Orders map entries with SellingPoint values by memo priority, highest first, using the same rule
 * as EntryPriorityDescComparator: second priority minus first. The constructor's manager argument
 * is passed only to the patch hook.
 */
package com.alipay.android.phone.home.animation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Comparator;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class EntryPriorityReverseComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EntryPriorityReverseComparator(ItemAnimationManager itemAnimationManager) {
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
        Map.Entry entry = (Map.Entry) obj;
        Map.Entry entry2 = (Map.Entry) obj2;
        return ((SellingPoint) entry2.getValue()).getMemo().priority - ((SellingPoint) entry.getValue()).getMemo().priority;
    }
}
