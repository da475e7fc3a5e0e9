/*
 * Binds the core bundle to the alpha SDK: each class hook loads a fixed class name from the alpha
 * package through loadClassInBundle, the naming hooks return fixed package, feature and bundle
 * names, and WebView support depends on the installed bundle version.
 */
package com.alipay.mywebview.export.bundles;

import android.support.annotation.NonNull;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mywebview.api.utils.MYWebUtils;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-myweb_api", BundleName = "android-phone-myweb_api")
@SuppressWarnings({"BadMethodUse-java.lang.Class.forName", "BadMethodUse-java.lang.reflect.Method.invoke"})
public class MYWebCoreAlphaBundleImpl extends MYWebCoreBundleImpl {

    // Returned by getFeatureName; the Nova subclass hides this field with its own constant and
    // overrides that getter.
    public static final String FEATURE_NAME = "android-phone-myweb_core_alpha_sdk";

    @Override
    public Class<?> getSdkVersionClass() {
        return loadClassInBundle("com.alipay.mywebview.sdk.alpha.setup.SdkVersionConstants");
    }

    @Override
    public Class<?> getMYWebCoreConstantsClass() {
        return loadClassInBundle("com.alipay.mywebview.sdk.alpha.MYWebCoreConstants");
    }

    @Override
    public Class<?> getBuildFlagsClass () {
        return loadClassInBundle("com.alipay.mywebview.sdk.alpha.BuildFlags");
    }

    @Override
    public String getDelegatePackageName () {
        return "com.alipay.mywebview.sdk.alpha";
    }

    @Override
    public String getFeatureName () {
        return FEATURE_NAME;
    }

    @Override
    @NonNull
    public String getName () {
        return "android-phone-myweb_core_alpha";
    }

    @Override
    public boolean supportWebView() {
        String myWebVersion = getBundleVersion();
        // A result of zero or more means the installed version is equal to or newer than the
        // threshold, so the threshold version itself counts as supported.
        return MYWebUtils.compareVersion(myWebVersion, "1.3.126.250724134611") >= 0;
    }
}
