/*
 * Lets code switch refreshing on or off in an enclosing refresh container and reset its refresh
 * state.
 */
package com.dalvebex.cube.cubecore.component.recycler.view.nested;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-cube_api", Level = "base-component", Product = "Cube引擎")
public interface CKOutLayerPTRSetter {
    void setRefreshEnable(boolean enable);

    void resetRefresh();
}
