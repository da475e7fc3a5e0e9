/*
 * Comparator that sorts Prioritized objects in descending priority, so a sorted list starts with
 * its highest priority element.
 */
package com.alipay.android.phone.home.animation;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Comparator;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Product = ":android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product")
public class PriorityComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        // Arguments are swapped: comparing priority 3 with 7 yields a positive result, placing 7
        // first.
        return Integer.compare(((Prioritized) o2).getPriority(), ((Prioritized) o1).getPriority());
    }
}
