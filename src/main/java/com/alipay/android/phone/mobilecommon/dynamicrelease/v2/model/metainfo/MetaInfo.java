/*
 * Bundles a framework flag, a list of DrResource entries and one DynamicInfo into a single record
 * with public fields set by the constructor. toString nests the list's and DynamicInfo's own
 * string forms, so one printout shows every resource and its dynamic settings. The constructor
 * stores the list reference as given rather than copying it, so later changes to that list show
 * through this object.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.v2.model.metainfo;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@Keep
@MpaasClassInfo(ExportJarName = "unknown", Product = "\u57fa\u7840\u6846\u67b6", Level = "framework", BundleName = "android-phone-mobilecommon-dynamicrelease")
public class MetaInfo {
    public static ChangeQuickRedirect patchRedirect;
    public boolean frameworkMetaInfo;
    @NonNull
    public List<DrResource> resources;
    @NonNull
    public DynamicInfo dynamicInfo;

    public MetaInfo(boolean frameworkMetaInfo, @NonNull List<DrResource> resources, @NonNull DynamicInfo dynamicInfo) {
        if (patchRedirect != null) {
            // The flag is boxed with Boolean.valueOf because the patch receives its arguments as
            // an Object array.
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{Boolean.valueOf(frameworkMetaInfo), resources, dynamicInfo});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }

        this.frameworkMetaInfo = frameworkMetaInfo;
        this.resources = resources;
        this.dynamicInfo = dynamicInfo;
    }

    public String toString() {
        PatchProxyResult redirectTarget;
        if (patchRedirect != null) {
            redirectTarget = PatchProxy.proxy(this, patchRedirect, "1", String.class);
            if (redirectTarget.isSupported) {
                return (String) redirectTarget.result;
            }
        }

        // E.g. false, an empty ArrayList and a DynamicInfo give "MetaInfo{frameworkMetaInfo=false,
        // resources=[], dynamicInfo=DynamicInfo{...}}".
        return "MetaInfo{frameworkMetaInfo=" + this.frameworkMetaInfo + ", resources=" + this.resources + ", dynamicInfo=" + this.dynamicInfo + '}';
    }
}
