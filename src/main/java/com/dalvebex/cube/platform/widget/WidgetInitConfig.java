/*
 * Abstract holder for the handlers that a widget setup receives: class loading, requests,
 * configuration, images and logging. The fields are public and mutable with no defaults, so each
 * stays null until a caller assigns it.
 */
package com.dalvebex.cube.platform.widget;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.dalvebex.cube.platform.handler.ICKClassLoaderHandler;
import com.dalvebex.cube.platform.handler.ICKConfigHandler;
import com.dalvebex.cube.platform.handler.ICKImageHandler;
import com.dalvebex.cube.platform.handler.ICKLogHandler;
import com.dalvebex.cube.platform.handler.ICKRequestHandler;

@MpaasClassInfo(BundleName = "android-phone-wallet-cube_api", ExportJarName = "api", Level = "base-component", Product = "Cube引擎")
public abstract class WidgetInitConfig {
    public ICKClassLoaderHandler classLoaderHandler;
    public ICKRequestHandler requestHandler;
    public ICKConfigHandler configHandler;
    public ICKImageHandler imageHandler;
    public ICKLogHandler logHandler;
}
