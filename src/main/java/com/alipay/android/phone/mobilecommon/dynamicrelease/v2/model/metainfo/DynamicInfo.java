/*
 * Plain value holder for two int settings and a LoadOnAddMode, set by its constructor and printed
 * by toString; MetaInfo carries one of these beside its resource list. All fields are public and
 * non-final, so callers can change them after construction.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.v2.model.metainfo;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@Keep
@MpaasClassInfo(ExportJarName = "unknown", Product = "\u57fa\u7840\u6846\u67b6", Level = "framework", BundleName = "android-phone-mobilecommon-dynamicrelease")
public class DynamicInfo {
    /**
     * When non-null, the constructor and toString first offer the call to PatchProxy, and the
     * local body runs only if the patch declines it.
     */
    public static ChangeQuickRedirect patchRedirect;
    public int predownload;
    public LoadOnAddMode loadOnAdd;
    public int persistence;

    public DynamicInfo(int predownload, @NonNull LoadOnAddMode loadOnAdd, int persistence) {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{Integer.valueOf(predownload), loadOnAdd, Integer.valueOf(persistence)});
            // Patch-supplied constructor code runs after super and skips the three assignments
            // below.
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }

        this.predownload = predownload;
        // @NonNull is only an annotation here; a null is stored unchecked and prints as "null" in
        // toString.
        this.loadOnAdd = loadOnAdd;
        this.persistence = persistence;
    }

    public String toString() {
        PatchProxyResult redirectTarget;
        if (patchRedirect != null) {
            redirectTarget = PatchProxy.proxy(this, patchRedirect, "1", String.class);
            if (redirectTarget.isSupported) {
                return (String) redirectTarget.result;
            }
        }

        // E.g. predownload 1 and persistence 0 give "DynamicInfo{predownload=1, loadOnAdd=<mode's
        // toString>, persistence=0}".
        return "DynamicInfo{predownload=" + this.predownload + ", loadOnAdd=" + this.loadOnAdd + ", persistence=" + this.persistence + '}';
    }
}
