package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.view.View;

/**
 * A fun-fact card whose text the user can edit: the edit dialog shows a copy of the card and writes the draft back.
 * The cards name the two members differently (copyView / copyModifyContentView; setContentAnimated / modifyContent /
 * setContentText) and the container and dialog use yet other names. Each name defaults to the next one of its ring,
 * so a call under any name reaches the one member the card implements.
 */
public interface BaseModifyContentView {
    default View createModifyContentView() { return copyView(); }
    default View copyView() { return copyModifyContentView(); }
    default View copyModifyContentView() { return createModifyContentView(); }

    default void setContent(String content, boolean animate) { updateContent(content, animate); }
    default void updateContent(String content, boolean animate) { setContentAnimated(content, animate); }
    default void setContentAnimated(String content, boolean animate) { modifyContent(content, animate); }
    default void modifyContent(String content, boolean animate) { setContentText(content, animate); }
    default void setContentText(String content, boolean animate) { setContent(content, animate); }
}
