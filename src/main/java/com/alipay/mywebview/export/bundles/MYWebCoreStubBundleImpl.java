/*
 * Binds the core bundle to the stub SDK: class lookups and the package name point at the stub
 * package. It also keeps its own JSI root directory and reports fixed feature and bundle names.
 */
package com.alipay.mywebview.export.bundles;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-myweb_api", BundleName = "android-phone-myweb_api")
@SuppressWarnings({"BadMethodUse-java.lang.Class.forName", "BadMethodUse-java.lang.reflect.Method.invoke"})
public class MYWebCoreStubBundleImpl extends MYWebCoreBundleImpl {

    // Returned by getFeatureName; it is separate from the alpha and nova feature names.
    public static final String FEATURE_NAME = "android-phone-myweb_core_stub_api";

    @Override
    public Class<?> getSdkVersionClass() {
        return loadClassInBundle("com.alipay.mywebview.sdk.stub.setup.SdkVersionConstants");
    }

    @Override
    public Class<?> getMYWebCoreConstantsClass() {
        return loadClassInBundle("com.alipay.mywebview.sdk.stub.MYWebCoreConstants");
    }

    @Override
    public Class<?> getBuildFlagsClass () {
        return loadClassInBundle("com.alipay.mywebview.sdk.stub.BuildFlags");
    }

    @Override
    public String getDelegatePackageName () {
        return "com.alipay.mywebview.sdk.stub";
    }
    @Override
    public File getJSIRootDir(Context context) {
        // Places the JSI root under the app's private files directory, with a directory name
        // specific to the stub variant.
        return new File(context.getFilesDir(), "mywebstub_jsi_link");
    }

    @Override
    public String getFeatureName () {
        return FEATURE_NAME;
    }

    @NonNull
    @Override
    public String getName () {
        return "android-phone-myweb_core_stub";
    }
}
