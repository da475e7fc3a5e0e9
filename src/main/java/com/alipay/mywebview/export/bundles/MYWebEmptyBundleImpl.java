/*
 * Null-object bundle used when no WebView core is present. It is named none, reports no JSI or
 * WebView support, and has no JSI root directory. Each controller getter returns the same shared
 * empty controller instead of creating one.
 */
package com.alipay.mywebview.export.bundles;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mywebview.api.bundle.Controller;

import java.io.File;

import myweb_api_jar.StringLookupTask;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-myweb_api", BundleName = "android-phone-myweb_api")
@SuppressWarnings({"BadMethodUse-java.lang.Class.forName", "BadMethodUse-java.lang.reflect.Method.invoke"})
public class MYWebEmptyBundleImpl extends StringLookupTask {
    // One shared instance for the JSI, V8 and ICU getters, so all callers receive the identical
    // object.
    public static final Controller<File> emptyController = new Controller<>();

    @NonNull
    @Override
    public String getName() {
        return "none";
    }

    @Override
    public String getFeatureName() {
        return "";
    }

    @Override
    public boolean supportJSI() {
        return false;
    }

    @Override
    public File getJSIRootDir(Context context) {
        // Unlike the other bundles, this returns null, so callers must check the result before
        // building paths from it.
        return null;
    }

    @Override
    public Controller<File> getJSIController(@NonNull Context context, @NonNull File hostJSIRootDir) {
        return emptyController;
    }

    @Override
    public boolean supportWebView() {
        return false;
    }

    @Override
    public Controller<File> getV8Controller(@NonNull Context context, @NonNull File jsiRootDir) {
        return emptyController;
    }

    @Override
    public Controller<File> getICUController(@NonNull Context context) {
        return emptyController;
    }
}
