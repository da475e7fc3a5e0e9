/*
 * Supplies a fallback IBundleInfo whose three getters return the objects given by getInstance on
 * EmptyBuildFlags, EmptyMYWebCoreConstants and EmptySdkVersionConstants. The constructor and each
 * getter first read the static patchRedirect hook; when it is set and the proxy takes the call,
 * the proxy's result or code replaces the default body.
 */
package com.alipay.mywebview.export;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mywebview.api.IBundleInfo;
import com.alipay.mywebview.sdk.extension.EmptyBuildFlags;
import com.alipay.mywebview.sdk.extension.EmptyMYWebCoreConstants;
import com.alipay.mywebview.sdk.extension.EmptySdkVersionConstants;
import com.alipay.mywebview.sdk.extension.IBuildFlags;
import com.alipay.mywebview.sdk.extension.IMYWebCoreConstants;
import com.alipay.mywebview.sdk.extension.ISdkVersion;

@MpaasClassInfo(BundleName = "android-phone-myweb_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-myweb_api")
public class EmptyBundleInfoImpl implements IBundleInfo {
    /**
     * Shared by all instances and read at the start of every method; while null, each method runs
     * only its default body.
     */
    public static ChangeQuickRedirect patchRedirect;

    public EmptyBundleInfoImpl() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // A non-null proxy runs its constructor code through afterSuper and the constructor
            // returns; a null proxy falls through to the empty default.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0");
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
    }

    @Override // com.alipay.mywebview.api.IBundleInfo
    public IBuildFlags getBuildFalgs() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // Method id "1" goes to the proxy; the other getters pass "2" and "3".
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", IBuildFlags.class);
            // Only a supported result is cast and returned; otherwise the empty default below is
            // used.
            if (proxy.isSupported) {
                return (IBuildFlags) proxy.result;
            }
        }
        return EmptyBuildFlags.getInstance();
    }

    @Override // com.alipay.mywebview.api.IBundleInfo
    public IMYWebCoreConstants getMYWebCoreConstants() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "2", IMYWebCoreConstants.class);
            if (proxy.isSupported) {
                return (IMYWebCoreConstants) proxy.result;
            }
        }
        // Reached when no hook is set or the hook declines method "2".
        return EmptyMYWebCoreConstants.getInstance();
    }

    @Override // com.alipay.mywebview.api.IBundleInfo
    public ISdkVersion getSdkVersion() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "3", ISdkVersion.class);
            if (proxy.isSupported) {
                return (ISdkVersion) proxy.result;
            }
        }
        // Reached when no hook is set or the hook declines method "3".
        return EmptySdkVersionConstants.getInstance();
    }
}
