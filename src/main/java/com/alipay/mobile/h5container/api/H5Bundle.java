/*
 * Carries a page's start parameters and listeners; both the constructor and the setter swap a null
 * Bundle for an empty one, so getParams never returns null.
 */
package com.alipay.mobile.h5container.api;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** What opens a page: its start parameters (u = url, st/sb/sl/dt ...) and listeners. */
public class H5Bundle {
    private Bundle params;
    private final List<H5Listener> listeners = new ArrayList<>();

    public H5Bundle() {
        this(new Bundle());
    }

    public H5Bundle(Bundle params) {
        this.params = params != null ? params : new Bundle();
    }

    public Bundle getParams() {
        return params;
    }

    public void setParams(Bundle params) {
        this.params = params != null ? params : new Bundle();
    }

    /**
     * Null listeners are skipped; getListeners hands out this same list, so changes made through
     * it show here.
     */
    public void addListener(H5Listener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public List<H5Listener> getListeners() {
        return listeners;
    }
}
