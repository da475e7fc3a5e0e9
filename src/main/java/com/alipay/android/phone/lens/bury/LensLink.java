/*
 * Holds two static, insertion-ordered raw maps and a findLink lookup. Unless the PatchProxy
 * redirect handles the call, findLink returns null, whatever the arguments and map contents.
 */
package com.alipay.android.phone.lens.bury;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.LinkedHashMap;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public abstract class LensLink {

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public static abstract class LinkResult {}

    // hot patch redirect, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public and mutable, so any code can add or remove entries; it is shared by all callers.
     */
    public static final LinkedHashMap linkMap = new LinkedHashMap();
    private static final LinkedHashMap aboutMap = new LinkedHashMap();

    public static LinkResult findLink(String linkName, String keyword) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{linkName, keyword, String.class, String.class, LinkResult.class},
                    null, redirect, "1");
            if (result.isSupported) {
                return (LinkResult) result.result;
            }
        }
        // The map's emptiness is checked, but the result does not change what is returned.
        if (null != linkMap) {
            linkMap.isEmpty();
        }
        return null;
    }
}
