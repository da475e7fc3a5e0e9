package com.alipay.mywebview.export.bundles;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.File;

/**
 * A MyWeb core feature bundle: names the feature and the SDK classes it carries, and loads them. No feature bundle is
 * installed in this build, so classes load from the app's own class loader (null when absent) and the bundle has no
 * version.
 */
public abstract class MYWebCoreBundleImpl {
    public abstract Class<?> getSdkVersionClass();

    public abstract Class<?> getMYWebCoreConstantsClass();

    public abstract Class<?> getBuildFlagsClass();

    public abstract String getDelegatePackageName();

    public abstract String getFeatureName();

    @NonNull
    public abstract String getName();

    public boolean supportJSI() {
        return true;
    }

    public boolean supportWebView() {
        return false;
    }

    public File getJSIRootDir(Context context) {
        return null;
    }

    public String getBundleVersion() {
        return null;
    }

    public Class<?> loadClassInBundle(String className) {
        try {
            return Class.forName(className, false, MYWebCoreBundleImpl.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
