/*
 * Base for the scan-code events. It records two ints, a hash of the owning activity and a hash of
 * the sender object, and exposes them through final getters that subclasses cannot override. The
 * hashes arrive ready-made or are computed from a Context and sender. As in the subclasses, the
 * static changeQuickRedirect may supply a replacement for each constructor and getter.
 */
package com.alipay.android.phone.scancode.apibundle.event;

import android.content.Context;

import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-scancode-lens_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-scancode-lens_api")
public class BaseEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int mActivityHashCode;
    private int mSenderHashCode;

    public BaseEvent(Context context, Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A replacement constructor runs through afterSuper and returns early, so both fields
            // stay 0 unless that body sets them.
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{context, obj});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.mActivityHashCode = ActivityUtils.getActivityHashCode(context);
        // obj must be non-null, because a null sender throws NullPointerException here.
        this.mSenderHashCode = obj.hashCode();
    }

    public final int getActivityHashCode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", int.class);
            if (result.isSupported) {
                // The boxed Integer from the redirect is unboxed into the int return value.
                return (Integer) result.result;
            }
        }
        return this.mActivityHashCode;
    }

    public final int getSenderHashCode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return this.mSenderHashCode;
    }

    public BaseEvent(int activityHashCode, int senderHashCode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Integer.valueOf(activityHashCode), Integer.valueOf(senderHashCode)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Stored exactly as given, with no check that they match any live activity or object.
        this.mActivityHashCode = activityHashCode;
        this.mSenderHashCode = senderHashCode;
    }
}
