/*
 * Bundles six handler references (class loading, config, images, logging, requests and monitoring)
 * into one object that callers fill field by field. Nothing here checks them or gives them
 * defaults.
 */
package com.dalvebex.cube.platform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.dalvebex.cube.platform.handler.CubeMonitorHandler;
import com.dalvebex.cube.platform.handler.ICKClassLoaderHandler;
import com.dalvebex.cube.platform.handler.ICKConfigHandler;
import com.dalvebex.cube.platform.handler.ICKImageHandler;
import com.dalvebex.cube.platform.handler.ICKLogHandler;
import com.dalvebex.cube.platform.handler.ICKRequestHandler;

@MpaasClassInfo(BundleName = "android-phone-wallet-cube_api", ExportJarName = "api", Level = "base-component", Product = "Cube\u5F15\u64CE")
public class CubeKitConfiguration {
    public static ChangeQuickRedirect patchRedirect;
    public ICKClassLoaderHandler classLoaderHandler;
    public ICKConfigHandler configHandler;
    public ICKImageHandler imageHandler;
    public ICKLogHandler logHandler;
    public ICKRequestHandler requestHandler;
    public CubeMonitorHandler monitorHandler;

    /**
     * No field is assigned, so each handler stays null until a caller sets it. When a patch
     * redirect supplies constructor code, that code runs after super instead.
     */
    public CubeKitConfiguration() {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
