package com.dalvebex.cube.platform.handler;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * doLoadLibrary declares Throwable, so callers must catch Throwable, not only Exception, to see
 * load errors.
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-cube_api", Product = "Cube引擎", Level = "base-component")
public interface ICKClassLoaderHandler {

    /**
     * doLoadLibrary for .so
     * 
     * @param context 上下文
     * @param libName .so名
     */
    void doLoadLibrary(Context context, String libName) throws Throwable;
}
