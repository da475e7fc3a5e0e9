/*
 * Describes a DrResource of type ResourceTypePb.InstantRun that also carries a name. The fixed
 * type and the optional obsoletes list go to the DrResource constructor, while getName and
 * toString read the name back. The constructor and each method can be taken over by a patch
 * through patchRedirect.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.v2.model.metainfo;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alipay.android.phone.mobilecommon.dynamicrelease.v2.api.model.ResourceTypePb;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@Keep
@MpaasClassInfo(ExportJarName = "unknown", Product = "\u57fa\u7840\u6846\u67b6", Level = "framework", BundleName = "android-phone-mobilecommon-dynamicrelease")
public class InstantRunResource extends DrResource {
    public static ChangeQuickRedirect patchRedirect;
    private String name;

    public InstantRunResource(@Nullable List<String> obsoletes, @NonNull String name) {
        // Java requires super first, so type and obsoletes are stored even when patch code later
        // takes over the constructor.
        super(ResourceTypePb.InstantRun, obsoletes);
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{obsoletes, name});
            // Patch constructor code skips the name assignment below.
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }

        this.name = name;
    }

    @NonNull
    public String getName() {
        if (patchRedirect != null) {
            // The string id tells the patch which member is being called: "0" is the constructor,
            // "1" getName, "2" toString.
            PatchProxyResult redirectTarget = PatchProxy.proxy(this, patchRedirect, "1", String.class);
            if (redirectTarget.isSupported) {
                return (String) redirectTarget.result;
            }
        }

        return this.name;
    }

    public String toString() {
        if (patchRedirect != null) {
            PatchProxyResult redirectTarget = PatchProxy.proxy(this, patchRedirect, "2", String.class);
            if (redirectTarget.isSupported) {
                return (String) redirectTarget.result;
            }
        }

        // E.g. name "x" gives "InstantRunResource{name='x'} " followed by DrResource's own
        // toString output.
        return "InstantRunResource{name='" + this.name + '\'' + "} " + super.toString();
    }
}
