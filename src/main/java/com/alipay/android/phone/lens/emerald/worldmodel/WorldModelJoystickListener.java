/*
 * Joystick direction listener whose only state is the fragment it was created for.
 */
package com.alipay.android.phone.lens.emerald.worldmodel;

public final class WorldModelJoystickListener implements WorldModelJoystickDirectionView.OnDirectionChangeListener {
    public WorldModelFragment mFragment;

    public WorldModelJoystickListener(WorldModelFragment fragment) {
        this.mFragment = fragment;
    }

}
