/*
 * Compares two EventTriggers by their getPriority values. EventConfigProvider2 uses it to sort
 * each type list on API 26 and above. The provider passed to the constructor is only handed to
 * PatchProxy.
 */
package com.alipay.mobileaix.resources.config.event;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Comparator;

/**
 * Orders event triggers by descending priority.
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-mobileaix", Level = "container", Product = "MaiDecision")
public class EventTriggerPriorityComparator implements Comparator<EventTrigger> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EventTriggerPriorityComparator(EventConfigProvider2 provider) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{provider});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public int compare(EventTrigger l, EventTrigger r) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{l, r, EventTrigger.class, EventTrigger.class, int.class}, this, redirect, "1");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Subtracting left from right makes higher priorities sort first. For example, l=5 and r=2
        // gives 2-5=-3, so l comes before r. Equal priorities give 0, and a stable sort keeps
        // their load order.
        return r.getPriority() - l.getPriority();
    }
}
