/*
 * Contract for something that scrolls by a given delta on either axis, can be flung with
 * velocities, reports whether touch scrolling applies, and carries a uniqueId for coordination.
 */
package com.dalvebex.cube.cubecore.component.recycler.view.nested;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-cube_api", Level = "base-component", Product = "Cube引擎")
public interface Scrollable {
    int scrollVerticallyBy(int dy, int[] recordBundles);

    int scrollHorizontallyBy(int dx, int[] recordBundles);

    boolean canScrollableIfTouch();

    void scrollFling(int velocityX, int vecolictY);

    boolean isTopTotalVisible();

    String uniqueId();
}
