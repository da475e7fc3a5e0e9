package com.alipay.mobile.antcardsdk.api.base;

import android.view.View;

/** Binds a native card's data to its view holder; the binder of a card view is kept as its root view's tag (android.R.id.content). */
public abstract class CSControlBinder<T extends CSViewHolder> {
    /** The binder set on itemView (null when the view has none). */
    public static CSControlBinder getControlBinder(View itemView) {
        Object tag = itemView == null ? null : itemView.getTag(android.R.id.content);
        return tag instanceof CSControlBinder ? (CSControlBinder) tag : null;
    }
}
