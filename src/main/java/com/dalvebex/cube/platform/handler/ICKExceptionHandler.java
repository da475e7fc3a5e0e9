package com.dalvebex.cube.platform.handler;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 容器基础能力-CK运行时的异常处理
 *
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-cube_api", Product = "Cube引擎", Level = "base-component")
public interface ICKExceptionHandler {

    /**
     * 收集系统级异常
     *
     * @param ckException 业务封装异常
     */
    void error(CKException ckException);

    /**
     * 返回运行时Crash信息<br>
     * 
     * @param crashInfo CKCrashInfo
     */
    void onCrashInfo(CKCrashInfo crashInfo);
}
