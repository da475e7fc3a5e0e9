package com.alipay.mobile.antcardsdk.api.base;

import android.view.View;

/** The views of one native card, looked up once from its root view. */
public class CSViewHolder {
    public final View itemView;

    public CSViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
