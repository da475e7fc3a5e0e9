package com.alipay.dexaop.stub.android.view;

import android.view.MotionEvent;

/**
 * Woven {@code View.onTouchEvent}: {@link #__onTouchEvent_stub} holds the class's own body, which
 * {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface View_onTouchEvent_androidviewMotionEvent_stub {

    boolean __onTouchEvent_stub(MotionEvent event);
}
