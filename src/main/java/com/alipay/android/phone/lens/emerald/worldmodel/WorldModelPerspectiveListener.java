/*
 * Perspective listener holding the fragment that updatePerspective reads through a cast to this
 * type.
 */
package com.alipay.android.phone.lens.emerald.worldmodel;

public final class WorldModelPerspectiveListener implements WorldModelPerspectiveTouchView.OnPerspectiveChangeListener {
    public WorldModelFragment mFragment;

    public WorldModelPerspectiveListener(WorldModelFragment fragment) {
        this.mFragment = fragment;
    }

}
