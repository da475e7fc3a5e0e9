/*
 * Variant of the alpha bundle that points every class hook and the package name at the nova SDK
 * package. It reuses the rest of the alpha behaviour, but reports no JSI support and supports
 * WebView unconditionally.
 */
package com.alipay.mywebview.export.bundles;

import android.support.annotation.NonNull;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-myweb_api", BundleName = "android-phone-myweb_api")
@SuppressWarnings({"BadMethodUse-java.lang.Class.forName", "BadMethodUse-java.lang.reflect.Method.invoke"})
public class MYWebCoreNovaBundleImpl extends MYWebCoreAlphaBundleImpl {

    // Hides the alpha FEATURE_NAME; code that reads the constant through the parent class still
    // gets the alpha value.
    public static final String FEATURE_NAME = "android-phone-myweb_core_nova_feature";

    @Override
    public Class<?> getSdkVersionClass() {
        return loadClassInBundle("com.alipay.mywebview.sdk.nova.setup.SdkVersionConstants");
    }

    @Override
    public Class<?> getMYWebCoreConstantsClass() {
        return loadClassInBundle("com.alipay.mywebview.sdk.nova.MYWebCoreConstants");
    }

    @Override
    public Class<?> getBuildFlagsClass () {
        return loadClassInBundle("com.alipay.mywebview.sdk.nova.BuildFlags");
    }
    @Override
    public String getDelegatePackageName () {
        return "com.alipay.mywebview.sdk.nova";
    }

    @Override
    public String getFeatureName () {
        return FEATURE_NAME;
    }

    @NonNull
    @Override
    public String getName () {
        return "android-phone-myweb_core_nova";
    }

    @Override
    public boolean supportJSI() {
        // JSI is switched off for this variant, whatever the parent reports.
        return false;
    }

    @Override
    public boolean supportWebView() {
        // Replaces the alpha version threshold check, so any installed nova bundle version is
        // treated as supporting WebView.
        return true;
    }

}
