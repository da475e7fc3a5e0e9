package com.alipay.mobile.antcardsdk.api;

import android.view.View;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Keeps track of which card views are on screen, so media cards play only while attached. */
public class CSVisiablePlayController {
    private final Set<View> attached = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    public void onViewAttach(View view) {
        if (view != null) {
            attached.add(view);
        }
    }

    public void onViewDetach(View view) {
        attached.remove(view);
    }

    public boolean isAttached(View view) {
        return attached.contains(view);
    }
}
