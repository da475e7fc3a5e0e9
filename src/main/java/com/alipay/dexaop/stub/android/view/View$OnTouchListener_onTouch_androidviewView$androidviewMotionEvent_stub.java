package com.alipay.dexaop.stub.android.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Woven {@code View.OnTouchListener.onTouch}: {@link #__onTouch_stub} holds the class's own body,
 * which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {

    boolean __onTouch_stub(View view, MotionEvent event);
}
