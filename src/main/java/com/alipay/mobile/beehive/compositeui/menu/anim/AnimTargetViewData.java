package com.alipay.mobile.beehive.compositeui.menu.anim;

/** Where a menu entry's fly-to animation lands: the target view's size and position on screen (px). */
public class AnimTargetViewData {
    public int viewWidth;
    public int viewHeight;
    public int viewLeft;
    public int viewTop;

    @Override
    public String toString() {
        return "AnimTargetViewData{viewWidth=" + viewWidth + ", viewHeight=" + viewHeight + ", viewLeft=" + viewLeft + ", viewTop=" + viewTop + "}";
    }
}
