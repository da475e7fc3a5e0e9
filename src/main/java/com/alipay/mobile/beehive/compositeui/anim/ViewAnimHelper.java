package com.alipay.mobile.beehive.compositeui.anim;

/** An animation helper a page uses for its views. */
public abstract class ViewAnimHelper {
}
