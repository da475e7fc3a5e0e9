/*
 * A Scrollable that also registers and updates child Scrollables by position, accepts a current
 * position, exposes the touch-down location and vertical velocity, and can adjust a delta for the
 * child with a given id.
 */
package com.dalvebex.cube.cubecore.component.recycler.view.nested;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-cube_api", Level = "base-component", Product = "Cube引擎")
public interface ScrollableParent extends Scrollable {

    void addScrollableChild(int position, Scrollable scrollable);

    void updateScrollableChild(int position, Scrollable inScrollable);

    void setScrollablePosition(int position);

    int[] getDownLocation();

    boolean canScrollChild();

    int correctDelta(int delta, String id);

    int getVelocityY();
}
