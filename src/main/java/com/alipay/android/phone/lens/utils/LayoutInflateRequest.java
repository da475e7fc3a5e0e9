package com.alipay.android.phone.lens.utils;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.Executor;

/**
 * A mutable holder passed from the caller to the inflater thread and back. view stays null until
 * inflation succeeds.
 */
public final class LayoutInflateRequest {
    /** Inflater to use to inflate current request */
    public LayoutInflater             inflater;
    /** Layout resource ID to inflate */
    public int                        resourceId;
    /**
     * View root to inflate into
     */
    public ViewGroup                  parent;
    /**
     * View created from layout resource ID
     */
    public View                       view;
    /**
     * Original callback into which the resulting view will be passed
     */
    public AsyncLayoutInflater.OnInflateFinishedListener  callback;
    /**
     * Handler
     */
    public Handler                    handler;

    /**
     * When set and inflation succeeded, the result is delivered through this executor instead of
     * handler.
     */
    public Executor                   executor;
}
