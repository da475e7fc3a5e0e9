/*
 * Lets a view react to being shown or hidden through adjustSizeChange and report the
 * ICKFalconInstance bound to it.
 */
package com.dalvebex.cube.cubecore.api;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-cube_api", ExportJarName = "api", Level = "base-component", Product = "Cube引擎")
public interface ICKFalconView {

    void adjustSizeChange(boolean isShown);

    ICKFalconInstance getBindInstance();
}
