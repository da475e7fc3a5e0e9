/*
 * Contract for a callback identified by getCallbackId that receives a result through invoke, or
 * through invokeAndKeepAlive with an explicit keepAlive flag.
 */
package com.dalvebex.cube.cubecore.api;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-cube_api", Level = "base-component", Product = "Cube引擎")
public interface JSCallback {

    void invoke(Object result);

    void invokeAndKeepAlive(Object result, boolean keepAlive);

    public String getCallbackId();

}
