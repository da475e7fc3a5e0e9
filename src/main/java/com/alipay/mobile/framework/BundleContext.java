package com.alipay.mobile.framework;

import android.content.res.Resources;

/**
 * The bundles' resources. Each bundle's resource package (bundles/res-PP.ap_, one per package id)
 * is added to the app's AssetManager at start (LauncherApplicationAgent), so the app's Resources
 * resolve every bundle's ids and serve as each bundle's resources.
 */
public class BundleContext {
    private final Resources mResources;

    public BundleContext(Resources resources) {
        mResources = resources;
    }

    public Resources getResourcesByBundle(String bundleName) {
        return mResources;
    }
}
