/*
 * Mutable value pairing an event button size with x and y pixel offsets.
 */
package com.alipay.android.phone.lens.emerald.worldmodel;

public final class EventButtonOffset {
    public WorldModelEventButton.Size size;
    public int offsetX;
    public int offsetY;

    public EventButtonOffset(WorldModelEventButton.Size size, int offsetX, int offsetY) {
        this.size = size;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
