/*
 * Lets an object expose the ScrollableParent that owns its scrolling, so nested scrollers can
 * reach their coordinating parent.
 */
package com.dalvebex.cube.cubecore.api;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.dalvebex.cube.cubecore.component.recycler.view.nested.ScrollableParent;

@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-cube_api", Level = "base-component", Product = "Cube引擎")
public interface ICKScrollerApi {

    ScrollableParent getOwnScrollParent();
}
