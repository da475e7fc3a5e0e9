package com.alipay.mobile.commonui.widget.keyboard;

/** Told when an edit session of the app's keyboard ends: whether text was entered, and its timing figures. */
public interface KeyboardBehavor {
    void onEditEnd(boolean edited, float speed, long duration, int length);
}
