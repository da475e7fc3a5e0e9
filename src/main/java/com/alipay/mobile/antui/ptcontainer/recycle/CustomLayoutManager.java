package com.alipay.mobile.antui.ptcontainer.recycle;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/** antui main list's layout manager: a vertical list (CustomMainRecyclerView's rows). */
public class CustomLayoutManager extends LinearLayoutManager {
    public CustomLayoutManager(Context context) {
        super(context);
    }
}
