package com.alipay.dexaop.stub.android.view;

import android.view.MotionEvent;

/**
 * Woven {@code ViewGroup.onInterceptTouchEvent}: {@link #__onInterceptTouchEvent_stub} holds the
 * class's own body, which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub {

    boolean __onInterceptTouchEvent_stub(MotionEvent event);
}
